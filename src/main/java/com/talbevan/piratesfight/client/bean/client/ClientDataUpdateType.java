package com.talbevan.piratesfight.client.bean.client;

/**
 * What a client-data request asks the server to send back. The constant is spelled with a zero
 * (GO0DS), as its callers and the server name it.
 */
public enum ClientDataUpdateType {

	UPDATE_ALL_WITHOUT_GO0DS

}
