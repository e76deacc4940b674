/*
 * Shows the longSearchMessage popup, which SupportSearchEditorListener uses when the trimmed
 * support text is longer than 255 characters.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.warships.R;

class LongSearchMessageRunnable implements Runnable {
	final SupportSearchEditorListener parent;

	LongSearchMessageRunnable(SupportSearchEditorListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.panel.app.showPopup(parent.panel.activity,
		parent.panel.resources.getString(R.string.longSearchMessage));
	}
}
