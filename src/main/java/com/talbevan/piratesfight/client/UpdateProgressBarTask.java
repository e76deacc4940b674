/*
 * Copies the start screen's current progress percentage and byte text into the progress widgets
 * and invalidates each one so it redraws.
 */
package com.talbevan.piratesfight.client;

class UpdateProgressBarTask implements Runnable {

	UpdateProgressBarTask(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.progressBar.setProgress(activity.progressPercent);
		activity.progressBar.invalidate();
		activity.progressBytesText.setText(activity.progressText);
		activity.progressBytesText.invalidate();
	}

	final StartActivity activity;
}
