/*
 * Opens the remove-member dialog with the shown player's id and login; this listener is set only
 * when the player is already in the fleet.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class LeaveFleetListener implements View.OnClickListener {
	final ProfileUpdateRunnable profileRunnable;
	
	LeaveFleetListener(ProfileUpdateRunnable profileRunnable) {
		this.profileRunnable = profileRunnable;
	}

	@Override
	public void onClick(View arg0) {
        profileRunnable.callback.activity.showRemoveMemberDialog(profileRunnable.profile.getId(), profileRunnable.profile.getLogin());
	}
}
