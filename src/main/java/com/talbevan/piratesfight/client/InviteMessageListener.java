/*
 * Sends a fleet invite with the message typed in the dialog. The text is trimmed, stored under the
 * inviteMessage preference, then passed with the target id and the dialog to sendInvite.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talbevan.piratesfight.client.support.PreferencesHelper;

class InviteMessageListener implements View.OnClickListener {
    private final ForumActivity activity;
    private final EditText text;
    private final long id;
    private final Dialog dialog;

    InviteMessageListener(ForumActivity activity, EditText text, long id, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String message = text.getText().toString().trim();
        // The message is stored before sending, so the typed text is kept whatever the invite's
        // outcome.
        PreferencesHelper.putValue("inviteMessage", message);
        activity.sendInvite(id, message, dialog);
    }
}
