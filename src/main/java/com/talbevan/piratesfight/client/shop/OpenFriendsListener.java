/*
 * On click, shows socialWrapper, hides friendsHeader, then calls SocialTab.showSupport.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class OpenFriendsListener implements View.OnClickListener {
	final SocialTab activity;

	OpenFriendsListener(final SocialTab aThis) {
		super();
		this.activity = aThis;
	}

	@Override
	public void onClick(final View v) {
		activity.socialWrapper.setVisibility(View.VISIBLE);
		activity.friendsHeader.setVisibility(View.GONE);
		activity.showSupport();

	}
}
