/*
 * On click, passes the stored member id, the message text and the dialog to the activity's
 * removeFleetMember; it does not dismiss the dialog itself.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class InviteClickListener implements View.OnClickListener {
    private final ForumActivity activity;
    private final long id;
    private final String message;
    private final Dialog dialog;

    InviteClickListener(ForumActivity activity, long id, String message, Dialog dialog) {
        this.activity = activity;
        this.id = id;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.removeFleetMember(id, message, dialog);
    }
}
