/*
 * Names the account value that a ChangeDefaultDataRequest targets; it is sent as that request's
 * type attribute.
 */
package com.talbevan.piratesfight.client.bean.client;

public enum ChangeDefaultDataType {
	LOGIN, MAIL, PASSWORD
}
