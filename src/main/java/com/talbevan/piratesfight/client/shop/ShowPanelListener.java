/*
 * On click, reveals the social wrapper, hides the friends header and asks the panel to show the
 * rating list.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class ShowPanelListener implements View.OnClickListener {
	final SocialTab panel;

	ShowPanelListener(SocialTab panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View view) {
		panel.socialWrapper.setVisibility(View.VISIBLE);
		panel.friendsHeader.setVisibility(View.GONE);
		panel.showRating();
	}
}
