/*
 * Shows the outcome of a game-money experience transfer on the UI thread, picking a popup text by
 * response status and then closing the transfer dialog.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.client.ClientDataUpdateType;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.warships.R;

class SendExpGameMoneyResult implements Runnable {

	final SendExpGameMoneyCallback callback;
	final ProgressActionResponse response;

	SendExpGameMoneyResult(final SendExpGameMoneyCallback cb, final ProgressActionResponse resp) {
		callback = cb;
		response = resp;
	}

	@Override
	public void run() {
		switch (response.getStatus()) {
			// Only success refreshes state: client data is requested again without goods, and the
			// panel's ship list is rebuilt before the popup.
			case TRANS_OK:
				callback.clickListener.tab.activity.requestClientData(ClientDataUpdateType.UPDATE_ALL_WITHOUT_GO0DS, false);
				callback.clickListener.tab.initShipList();
				callback.clickListener.tab.app.showPopup(callback.clickListener.tab.activity, callback.clickListener.tab.resources.getString(R.string.trans_exp_ok));
				break;
			case TRANS_NO_EXP:
				callback.clickListener.tab.app.showPopup(callback.clickListener.tab.activity, callback.clickListener.tab.resources.getString(R.string.trans_exp_no_exp));
				break;
			case TRANS_NO_MONEY:
				callback.clickListener.tab.app.showPopup(callback.clickListener.tab.activity, callback.clickListener.tab.resources.getString(R.string.trans_exp_no_money));
				break;
			case TRANS_ERROR:
				callback.clickListener.tab.app.showPopup(callback.clickListener.tab.activity, callback.clickListener.tab.resources.getString(R.string.trans_exp_error));
				break;
		}
		// Runs for every status, including any status not listed above, which gets no popup.
		callback.clickListener.dialog.dismiss();
	}

}
