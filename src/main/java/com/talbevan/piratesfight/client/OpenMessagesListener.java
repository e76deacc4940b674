/*
 * Opens the ignore dialog for the shown player, passing their id and login to showIgnoreDialog; this
 * listener is set on the profile's ignoreView.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class OpenMessagesListener implements View.OnClickListener {
	final ProfileUpdateRunnable profileRunnable;
	
	OpenMessagesListener(ProfileUpdateRunnable profileRunnable) {
		this.profileRunnable = profileRunnable;
	}

	@Override
	public void onClick(View arg0) {
        profileRunnable.callback.activity.showIgnoreDialog(profileRunnable.profile.getId(), profileRunnable.profile.getLogin());
	}
}
