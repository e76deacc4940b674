/*
 * Opens the fleet-invite dialog for the shown player's id; this listener is set only when the
 * player is not in the fleet.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class InviteToFleetListener implements View.OnClickListener {
	final ProfileUpdateRunnable profileRunnable;
	
	InviteToFleetListener(ProfileUpdateRunnable profileRunnable) {
		this.profileRunnable = profileRunnable;
	}

	@Override
	public void onClick(View arg0) {
        profileRunnable.callback.activity.showInviteDialog(profileRunnable.profile.getId());
	}
}
