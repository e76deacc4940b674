/*
 * A click listener bound to a ForumActivity and one of its dialogs; a press closes that dialog and
 * leaves the activity's state unchanged.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class ModerateThemeNoListener implements View.OnClickListener {
    final ForumActivity activity;
    final Dialog dialog;

    ModerateThemeNoListener(ForumActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Only dismisses the dialog; nothing is sent.
     */
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
