/*
 * Submits the support text when its editor action fires, after hiding the keyboard whatever the
 * outcome.
 */
package com.talbevan.piratesfight.client.shop;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SupportSearchEditorListener implements TextView.OnEditorActionListener {
	final SocialTab panel;

	SupportSearchEditorListener(SocialTab panel) {
		this.panel = panel;
	}

	@Override
	public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
		String message = textView.getText().toString().trim();
		InputMethodManager inputManager = (InputMethodManager) panel.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(panel.supportEditText.getWindowToken(), 0);
		// Only trimmed lengths from 5 to 255 are sent. "help" (4 characters) shows the
		// short-message popup and 300 characters shows the long one. The field is not cleared
		// here.
		if (message.length() == 0 || message.length() < 5) {
			panel.activity.runOnUiThread(new ShortSearchMessageRunnable(this));
		} else {
			if (message.length() > 255) {
				panel.activity.runOnUiThread(new LongSearchMessageRunnable(this));
			} else {
				panel.sendSupport(message);
			}
		}
		return false;
	}
}
