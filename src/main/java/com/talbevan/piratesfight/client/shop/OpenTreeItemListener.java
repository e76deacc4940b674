/*
 * Asks the server to open a tree item: on click it closes the dialog, builds an OPEN_ITEM progress
 * request carrying the item's id, and enqueues it on the panel's request sender with an
 * OpenItemCallback that reports the result on the UI thread.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.ServerRequest;
import com.talbevan.piratesfight.client.bean.progress.ProgressAction;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionRequest;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;

class OpenTreeItemListener implements View.OnClickListener {

	final Dialog d;
	final TreeItem item;
	final ShopPanel shopPanel;

	OpenTreeItemListener(ShopPanel shopPanel, Dialog d, TreeItem item) {
		this.shopPanel = shopPanel;
		this.d = d;
		this.item = item;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onClick(View v) {

		d.dismiss();

		ProgressActionRequest r = new ProgressActionRequest(
				ProgressAction.OPEN_ITEM);
		r.setTreeItemID(item.getId());

		// The response class given here is the type OpenItemCallback casts the reply to.
		ServerRequest req = new ServerRequest(ServerConnection.progressActionUrl, r,
				ProgressActionResponse.class,
				new OpenItemCallback(OpenTreeItemListener.this));

		shopPanel.requestSender.enqueue(req);

	}
}
