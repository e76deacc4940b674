/*
 * Click handler that sends an experience transfer paid with real money. On click it collects the
 * ids of all checked ships from the app's client data and builds a SEND_SHIP_EXP request with the
 * fixed amount and the REALMONEY money type. It queues the request with SendExpRealMoneyCallback
 * and closes the dialog at once.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.ServerRequest;
import com.talbevan.piratesfight.client.bean.progress.ProgressAction;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionRequest;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.hints.MoneyType;

import java.util.ArrayList;
import java.util.List;

class SendExpRealMoneyListener implements View.OnClickListener {

	final ShopPanel tab;
	final View view;
	final int expAmount;
	final Dialog dialog;

	SendExpRealMoneyListener(final ShopPanel tabValue, final View viewValue, final int expAmountValue, final Dialog dialogValue) {
		tab = tabValue;
		view = viewValue;
		expAmount = expAmountValue;
		dialog = dialogValue;
	}

	@Override
	public void onClick(final View arg) {
		view.setEnabled(true);
		final ProgressActionRequest request = new ProgressActionRequest(ProgressAction.SEND_SHIP_EXP);
		final List<Ship> shipsList = tab.app.getClientData().getShipList();
		final List<Long> shipIdsList = new ArrayList<Long>();
		// The checked flag on each ship in the shared client data decides the selection; with
		// nothing checked, the request carries an empty id list.
		for (Ship ship : shipsList) {
			if (ship.isChecked()) {
				shipIdsList.add(ship.getIdGoods());
			}
		}
		request.setExp(expAmount);
		request.setMoneyType(MoneyType.REALMONEY);
		request.setShipListIds(shipIdsList);
		tab.requestSender.enqueue(new ServerRequest(com.talbevan.piratesfight.client.ServerConnection.progressActionUrl, request, ProgressActionResponse.class,
				new SendExpRealMoneyCallback(this)));
		// The dialog closes without waiting for the server. The callback keeps this listener so
		// the result can still reach the panel and the dialog.
		dialog.dismiss();
	}

}
