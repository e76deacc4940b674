/*
 * List callbacks for the fleet invite list. A click on an item is routed by the id of the clicked
 * child view: one id accepts the invite, one removes it, and one opens its owner's profile. A
 * load-more request clears the list controller and requests the invite list again.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.paging.ListAdapterBase;
import com.talbevan.paging.ListCallbacks;
import com.talbevan.piratesfight.client.bean.fleet.Invite;
import com.talbevan.warships.R;

class InviteActionListener implements ListCallbacks {

	

	InviteActionListener(FleetTabView screen) {
		this.screen = screen;
	}

	public void onItemClick(Object item, View view) {
		handleInviteAction((Invite) item, view);
	}

	public void onItemLongClick(Object object, View view) {
		onInviteBound((Invite) object, view);
	}

	public void onLoadMore(ListAdapterBase listAdapterBase, int i) {
		screen.inviteListController.clear();
		screen.requestInviteList();
	}

	public void handleInviteAction(Invite invite, View view) {
		// Clicks on any other view id reach default and do nothing.
		switch (view.getId()) {
		default:
			break;

		case R.id.inviteSubmit:
			screen.acceptInvite(invite);
			break;

		case R.id.removeInvite:
			screen.removeInvite(invite);
			break;

		// The invite panel is hidden and progress shown before the owner's profile is requested.
		case R.id.loginText:
			screen.fleetInviteView.setVisibility(View.GONE);
			screen.activity.setProgressVisible(true);
			screen.requestClientProfile(invite.getOwnerID());
			break;
		}
	}

	public void onInviteBound(Invite invite, View view) {
	}

	final FleetTabView screen;
}
