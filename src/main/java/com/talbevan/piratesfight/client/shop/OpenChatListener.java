/*
 * On click, opens the ignore dialog for the profile on screen, passing showIgnoreDialog the id and
 * login from the shared response.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class OpenChatListener implements View.OnClickListener {
	final ProfileResponseRunnable parent;

	OpenChatListener(ProfileResponseRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.owner.owner.showIgnoreDialog(parent.response.getId(), parent.response.getLogin());
	}
}
