/*
 * Sets the progress status label to the text of a string resource, looked up when the runnable
 * runs, then invalidates the label so it redraws.
 */
package com.talbevan.piratesfight.client;

class SetStatusTextResourceRunnable implements Runnable {

    final StartActivity activity;
    final int textResId;

    SetStatusTextResourceRunnable(StartActivity startActivity, int i) {
        activity = startActivity;
        textResId = i;
    }

    @Override
    public void run() {
        activity.progressStateText.setText(activity.getResources().getString(textResId));
        activity.progressStateText.invalidate();
    }
}
