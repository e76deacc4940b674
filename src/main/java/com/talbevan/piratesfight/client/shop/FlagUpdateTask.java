/*
 * Runs on the UI thread after a successful SET_FLAG reply. It writes the chosen flag into the
 * app's ClientData as its profile flag (the one flag it holds), then asks the activity to refresh with
 * UPDATE_ALL_WITHOUT_GO0DS.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientDataUpdateType;

class FlagUpdateTask implements Runnable {
	final FlagResponseListener responseHandler;
	
	FlagUpdateTask(FlagResponseListener responseHandler) {
		super();
		this.responseHandler = responseHandler;
	}
	
	@Override
	public void run() {
		ClientData data = responseHandler.flagClickListener.settings.app.getClientData();
		data.setProfileFlag(responseHandler.flagClickListener.flag);
		// The refresh comes after the setter, so the activity already sees the new flag.
		responseHandler.flagClickListener.settings.activity.requestClientData(ClientDataUpdateType.UPDATE_ALL_WITHOUT_GO0DS, true);
	}
}
