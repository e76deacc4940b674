/*
 * Shows the shortSearchMessage popup, which SupportSearchEditorListener uses when the trimmed
 * support text has fewer than 5 characters.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.warships.R;

class ShortSearchMessageRunnable implements Runnable {
	final SupportSearchEditorListener parent;

	ShortSearchMessageRunnable(SupportSearchEditorListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.panel.app.showPopup(parent.panel.activity,
		parent.panel.resources.getString(R.string.shortSearchMessage));
	}
}
