/*
 * A click listener bound to a ForumActivity and one of its dialogs; a press closes that dialog and
 * leaves the activity's state as it was.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class ModeratePostCancelListener implements View.OnClickListener {
    final ForumActivity activity;
    final Dialog dialog;

    ModeratePostCancelListener(ForumActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Only dismisses; no request is sent.
     */
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
