/*
 * Click handler that sends an experience transfer paid with in-game money. On click it gathers the
 * ids of every checked ship from the app's client data and builds a SEND_SHIP_EXP request with the
 * fixed amount and the GAMEMANEY money type. It queues the request with SendExpGameMoneyCallback
 * and closes the dialog without waiting for the reply.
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

class SendExpGameMoneyListener implements View.OnClickListener {

	final ShopPanel tab;
	final View view;
	final int expAmount;
	final Dialog dialog;

	SendExpGameMoneyListener(final ShopPanel tabValue, final View viewValue, final int expAmountValue, final Dialog dialogValue) {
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
		// Ships are selected by their checked flag in the shared client data; when none is
		// checked, an empty id list is still sent.
		for (Ship ship : shipsList) {
			if (ship.isChecked()) {
				shipIdsList.add(ship.getIdGoods());
			}
		}
		request.setExp(expAmount);
		request.setMoneyType(MoneyType.GAMEMANEY);
		request.setShipListIds(shipIdsList);
		tab.requestSender.enqueue(new ServerRequest(com.talbevan.piratesfight.client.ServerConnection.progressActionUrl, request, ProgressActionResponse.class,
				new SendExpGameMoneyCallback(this)));
		// The dialog closes right after queuing. The reply arrives later through the callback,
		// which keeps this listener to reach the panel and the dialog.
		dialog.dismiss();
	}

}
