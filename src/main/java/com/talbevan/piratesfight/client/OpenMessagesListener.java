/*
 * Opens messages with the shown player by passing their id and login to onOpenMessages; this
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
        profileRunnable.callback.activity.onOpenMessages(profileRunnable.profile.getId(), profileRunnable.profile.getLogin());
	}
}
