/*
 * On click, asks the panel for the fleet-member removal dialog for the shown player, passing both
 * the id and the login from the response.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class LeaveFleetListener implements View.OnClickListener {
	final ProfileResponseRunnable parent;

	LeaveFleetListener(ProfileResponseRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.owner.owner.showRemoveFleetMemberDialog(parent.response.getId(),
		parent.response.getLogin());
	}
}
