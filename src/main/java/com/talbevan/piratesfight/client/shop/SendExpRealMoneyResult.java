/*
 * Reports the outcome of a real-money experience transfer on the UI thread, choosing a popup text
 * by status and closing the transfer dialog at the end.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.client.ClientDataUpdateType;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.warships.R;

class SendExpRealMoneyResult implements Runnable {

	final SendExpRealMoneyCallback callback;
	final ProgressActionResponse response;

	SendExpRealMoneyResult(final SendExpRealMoneyCallback cb, final ProgressActionResponse resp) {
		callback = cb;
		response = resp;
	}

	@Override
	public void run() {
		switch (response.getStatus()) {
			// Success requests client data again without goods; unlike the game-money result, it
			// does not rebuild the panel's ship list.
			case TRANS_OK:
				callback.clickListener.tab.activity.requestClientData(ClientDataUpdateType.UPDATE_ALL_WITHOUT_GO0DS, false);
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
		// Reached for every status, and a status outside the listed cases dismisses the dialog
		// without any popup.
		callback.clickListener.dialog.dismiss();
	}

}
