/*
 * Makes the same screen switch as ShowLoadingScreenAfterReset without clearing active: the enter
 * view is shown (0, VISIBLE) and the loading view hidden (8, GONE).
 */
package com.talbevan.piratesfight.client;

class ShowLoadingScreenTask implements Runnable {

	ShowLoadingScreenTask(StartActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.enterView.setVisibility(0);
		activity.loadingAnimation.stop();
		activity.startLoadingView.setVisibility(8);
	}

	final StartActivity activity;
}
