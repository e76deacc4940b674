/*
 * On click, opens the ban dialog for the shown player's id; ProfileResponseRunnable attaches it
 * only for moderator responses.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class ModerateListener implements View.OnClickListener {
	final ProfileResponseRunnable parent;

	ModerateListener(ProfileResponseRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.owner.owner.showBanDialog(parent.response.getId());
	}
}
