/*
 * When run, passes the notSupportingOpenGL2 string resource to the activity's
 * showErrorAndFinishActivity.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.warships.R;

class ShowOpenGlErrorRunnable implements Runnable {

    final StartActivity activity;

    ShowOpenGlErrorRunnable(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void run() {
        activity.showErrorAndFinishActivity(R.string.notSupportingOpenGL2);
    }
}
