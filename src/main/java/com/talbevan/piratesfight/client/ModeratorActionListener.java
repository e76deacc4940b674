/*
 * Opens the moderator popup for the shown player's id; this listener is set only when the profile
 * reports isModerator.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class ModeratorActionListener implements View.OnClickListener {
	final ProfileUpdateRunnable profileRunnable;
	
	ModeratorActionListener(ProfileUpdateRunnable profileRunnable) {
		this.profileRunnable = profileRunnable;
	}

	@Override
	public void onClick(View arg0) {
        profileRunnable.callback.activity.showBanUserDialog(profileRunnable.profile.getId());
	}
}
