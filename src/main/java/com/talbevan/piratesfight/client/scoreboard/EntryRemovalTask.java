/*
 * Removes one entry from the activity's entry list and rebuilds the list's display text off the UI
 * thread, then hands that text to a TextUpdateTask posted to the UI thread.
 */
package com.talbevan.piratesfight.client.scoreboard;

import com.talbevan.piratesfight.client.Activity3D;

import java.util.List;

public class EntryRemovalTask implements Runnable {
	
    Activity3D activity;
	
	String name;
	
	String address;
	
	public EntryRemovalTask(Activity3D activity, String name, String address) {
		this.activity = activity;
		this.name = name;
		this.address = address;
	}

	@Override
	public void run() {
		StringBuilder sb = new StringBuilder();
		String device = name + ":" + address;

		List list = activity.getEntries();
		// Removal and the text rebuild share one lock on the list, so the text reflects the list
		// right after the removal.
		synchronized(list) {
			for (Object o : list) {
				String name = (String)o;
				if (name.equals(device)) {
					activity.removeEntry(name);
					// Stopping at the first match means at most one entry is removed per run, even
					// when duplicates exist.
					break;
				}
			}

			for (Object o : list) {
				String name = (String)o;
				sb.append(name).append("\n");
			}
		}

		activity.runOnUiThread(new TextUpdateTask(this, sb));
	}
}
