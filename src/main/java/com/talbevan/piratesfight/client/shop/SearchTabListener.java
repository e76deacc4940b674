/*
 * Switches the social tab to the ignore list, with the same guard as the friend tabs. Nothing
 * happens if the ignore button is already selected or another tab button holds a tag. Otherwise it
 * tags itself "loading", clears the search field and calls showIgnoreList.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class SearchTabListener implements View.OnClickListener {
	final SocialTab panel;

	SearchTabListener(SocialTab panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View view) {
		if (!panel.ignoreListButton.isSelected() && panel.requestFriendButton.getTag() == null &&
		panel.myFriendsButton.getTag() == null && panel.findFriendsButton.getTag() == null) {
			panel.ignoreListButton.setTag("loading");
			panel.friendSearchEditText.setText(null);

			panel.requestFriendButton.setSelected(false);
			panel.myFriendsButton.setSelected(false);
			panel.ignoreListButton.setSelected(true);

			panel.showIgnoreList();
		}
	}
}
