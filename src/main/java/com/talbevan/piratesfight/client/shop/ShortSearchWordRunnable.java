/*
 * Shows the shortSearchWord popup through the panel's app on the UI thread, after
 * SearchEditorListener rejects a login shorter than 3 characters.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.warships.R;

class ShortSearchWordRunnable implements Runnable {
	final SearchEditorListener listener;

	ShortSearchWordRunnable(SearchEditorListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.panel.app.showPopup(listener.panel.activity,
		listener.panel.resources.getString(R.string.shortSearchWord));
	}
}
