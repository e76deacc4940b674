/*
 * Receives a player profile from the network and casts the response to ClientProfileResponse. Both
 * success and error handling are posted with runOnUiThread because they update views. userId is
 * later used as the sender id of messages sent from this profile.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientProfileResponse;

class ProfileCallback implements ServerResponseListener {
	final ForumActivity activity;
	final long userId;
	
	ProfileCallback(ForumActivity activity, final long userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void onResponse(Object o) {
		ClientProfileResponse response = (ClientProfileResponse)o;
		showProfile(response);
	}

    public void showProfile(final ClientProfileResponse profile) {
        activity.runOnUiThread(new ProfileUpdateRunnable(this, profile));
    }

	@Override
	public void onError(ErrorResponse errorResponse) {
		activity.runOnUiThread(new ProfileErrorRunnable(this, errorResponse));
	}
}
