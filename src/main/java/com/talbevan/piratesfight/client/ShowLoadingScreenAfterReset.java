/*
 * Clears the start screen's active flag, shows the enter view, stops the loading animation and
 * hides its view; 0 is View.VISIBLE and 8 is View.GONE.
 */
package com.talbevan.piratesfight.client;

class ShowLoadingScreenAfterReset implements Runnable {

	ShowLoadingScreenAfterReset(StartActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.active = false;
		activity.enterView.setVisibility(0);
		activity.loadingAnimation.stop();
		activity.startLoadingView.setVisibility(8);
	}

	final StartActivity activity;
}
