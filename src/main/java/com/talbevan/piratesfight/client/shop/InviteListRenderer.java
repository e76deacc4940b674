/*
 * Refills the invite list on the UI thread from a server response, always clearing the old items
 * first.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.fleet.InviteListResponse;

class InviteListRenderer implements Runnable {
	public void run() {
		// The three cases work out as follows. A null list leaves the controller empty and the
		// empty-state view hidden. A non-empty list is appended and the empty view hidden. Only an
		// empty, non-null list shows the empty view.
		callback.screen.inviteListController.clear();
		if (response.getListInvite() != null) {
			callback.screen.inviteListController
					.appendItems(response.getListInvite().size(), response.getListInvite());
			callback.screen.emptyInvitesView.setVisibility(8);
		}
		if (response.getListInvite() != null && response.getListInvite().isEmpty())
			callback.screen.emptyInvitesView.setVisibility(View.VISIBLE);
		else
			callback.screen.emptyInvitesView.setVisibility(8);
	}

	InviteListRenderer(InviteListCallback callback, InviteListResponse response) {
		this.callback = callback;
		this.response = response;
	}

	final InviteListCallback callback;
	final InviteListResponse response;
}
