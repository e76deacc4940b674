/*
 * Declares a loader taking text and a tag map; load returns null.
 */
package com.talbevan.piratesfight.client.hints;

import java.util.HashMap;

public class ObjectLoader {
	
	public Object load(String txt, HashMap tags) {
		return null;
	}
	
	
}
