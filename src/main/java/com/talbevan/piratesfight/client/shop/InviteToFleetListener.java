/*
 * On click, opens the fleet-invite dialog through showInviteDialog, passing only the id of the
 * player whose profile is shown.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class InviteToFleetListener implements View.OnClickListener {
	final ProfileResponseRunnable parent;

	InviteToFleetListener(ProfileResponseRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.owner.owner.showInviteDialog(parent.response.getId());
	}
}
