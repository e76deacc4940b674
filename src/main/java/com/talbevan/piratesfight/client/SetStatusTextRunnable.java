/*
 * Replaces the progress status label's text with a ready-made string and invalidates the label so
 * it redraws with the new text.
 */
package com.talbevan.piratesfight.client;

class SetStatusTextRunnable implements Runnable {

    final StartActivity activity;
    final String text;

    SetStatusTextRunnable(StartActivity startActivity, String s) {
        activity = startActivity;
        text = s;
    }

    @Override
    public void run() {
        activity.progressStateText.setText(text);
        activity.progressStateText.invalidate();
    }
}
