/*
 * Shows a message popup anchored to a view and dismisses it on request. Clicks on the popup reach
 * the empty onClick.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.view.View;

import com.talbevan.piratesfight.client.hints.ToastPopup;

public class HintPopupHelper implements View.OnClickListener {

	private ToastPopup popup;

	public void showHint(Activity parent, View anchor, String message, int position, int x, int y) {

		// Each call creates a new popup and replaces the reference, so hideHint dismisses only the
		// latest one.
		popup = new ToastPopup(anchor.getContext());
		popup.setMessage(message);
		popup.setDelay(2000);
		popup.setOnClickListener(this);
		popup.show(parent, anchor, anchor.getWidth(), anchor.getHeight(), position);
	}

	@Override
	public void onClick(View view) {
	}

	public void hideHint() {
		if (this.popup != null)
			this.popup.dismiss();
	}
}
