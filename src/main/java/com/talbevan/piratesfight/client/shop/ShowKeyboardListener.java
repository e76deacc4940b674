/*
 * On click, toggles the soft keyboard with SHOW_FORCED and then focuses the friend search field so
 * typing goes straight into it. Because toggleSoftInput toggles, a click while the keyboard is up
 * hides it.
 */
package com.talbevan.piratesfight.client.shop;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardListener implements View.OnClickListener {
	final SocialTab panel;

	ShowKeyboardListener(SocialTab panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View view) {
		InputMethodManager inputManager = (InputMethodManager) panel.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		panel.friendSearchEditText.requestFocus();
	}
}
