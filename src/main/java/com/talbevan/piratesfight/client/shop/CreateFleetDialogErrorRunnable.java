/*
 * Runs on the UI thread when fleet creation fails. It shows the error's message, passes the error
 * to ClientUtils.onErrorAction for the activity, then hides the progress indicator, and it leaves
 * the creation dialog open.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class CreateFleetDialogErrorRunnable implements Runnable {
    final CreateFleetDialogResponseListener parent;
    final ErrorResponse error;

    CreateFleetDialogErrorRunnable(
            final CreateFleetDialogResponseListener createFleetDialogResponseListener,
            final ErrorResponse error) {
        this.parent = createFleetDialogResponseListener;
        this.error = error;
    }

    @Override
    public void run() {
        parent.outerClass.app.showPopup(parent.outerClass.activity, error.getMessage());
        ClientUtils.onErrorAction(error, parent.outerClass.activity);
        parent.outerClass.activity.setProgressVisible(false);
    }

}
