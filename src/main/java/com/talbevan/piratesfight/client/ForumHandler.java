/*
 * Any message re-enables the forum refresh button; the message contents are ignored.
 */
package com.talbevan.piratesfight.client;

import android.os.Handler;
import android.os.Message;

class ForumHandler extends Handler {
    final ForumActivity activity;

	ForumHandler(ForumActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.refreshButton.setEnabled(true);
	}
}
