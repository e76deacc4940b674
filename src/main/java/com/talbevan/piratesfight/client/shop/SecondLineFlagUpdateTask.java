/*
 * Applies a second-line flag choice after the server has accepted it: on the UI thread it sets the
 * client data's profile flag, then refreshes the activity with
 * UPDATE_ALL_WITHOUT_GO0DS.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.client.ClientDataUpdateType;

class SecondLineFlagUpdateTask implements Runnable {
	final SecondLineFlagResponseListener responseHandler;
	
	SecondLineFlagUpdateTask(SecondLineFlagResponseListener responseHandler) {
		super();
		this.responseHandler = responseHandler;
	}
	
	@Override
	public void run() {
		responseHandler.clickListener.settings.app.getClientData().setProfileFlag(responseHandler.clickListener.flag);
		responseHandler.clickListener.settings.activity.requestClientData(ClientDataUpdateType.UPDATE_ALL_WITHOUT_GO0DS, true);
	}
}
