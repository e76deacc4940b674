/*
 * Refreshes the start screen's hint, then posts updateRunnable to run again 15000 ms (15 s) later.
 */
package com.talbevan.piratesfight.client;

class DelayedRefreshTask implements Runnable {

	DelayedRefreshTask(StartActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.refreshHint();

		activity.handler.postDelayed(activity.updateRunnable, 15000L);
	}

	final StartActivity activity;

}
