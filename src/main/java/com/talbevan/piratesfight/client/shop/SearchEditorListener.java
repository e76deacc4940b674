/*
 * Runs a player search by login when the search field's editor action fires.
 */
package com.talbevan.piratesfight.client.shop;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.friends.FriendsRequestType;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;

class SearchEditorListener implements TextView.OnEditorActionListener {
	final SocialTab panel;

	SearchEditorListener(SocialTab panel) {
		this.panel = panel;
	}

	@Override
	public boolean onEditorAction(final TextView view, int i, KeyEvent event) {
		// The event is null when the action comes from an input-method button rather than a key
		// press, and in that case nothing happens.
		if (event != null) {
			// No search starts while a tab button holds a "loading" tag set by the tab listeners.
			if (panel.requestFriendButton.getTag() == null && panel.myFriendsButton.getTag() == null &&
			panel.ignoreListButton.getTag() == null) {
				panel.searchLogin = panel.friendSearchEditText.getText().toString().trim();
				// Logins under 3 characters after trimming only show a popup: "ab " trims to "ab"
				// and is rejected, while "abc" is searched.
				if (panel.searchLogin.length() < 3) {
					panel.activity.runOnUiThread(new ShortSearchWordRunnable(this));
				} else {
					// The find button's tag makes the tab listeners ignore clicks while it is set.
					// No tab stays selected, and the keyboard is hidden before showFriendsList
					// runs.
					panel.findFriendsButton.setTag("loading");

					panel.friendsRequestType = FriendsRequestType.SEARCH_FRIENDS;
					FriendsUtils.setFriendsContainer(null);
					InputMethodManager inputManager = (InputMethodManager) panel.activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(panel.friendSearchEditText.getWindowToken(), 0);

					panel.myFriendsButton.setSelected(false);
					panel.requestFriendButton.setSelected(false);
					panel.ignoreListButton.setSelected(false);
					panel.showFriendsList();
				}
				// The field is cleared after both branches; searchLogin already holds the trimmed
				// login.
				panel.friendSearchEditText.setText(null);
			}
		}
		// Returning false leaves the framework's default editor handling in place.
		return false;
	}
}
