/*
 * Sends the fleet invite with the typed message, which is kept as the next dialog's default. The
 * dialog stays open until InviteResponseCallback gets the answer.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talbevan.piratesfight.client.support.PreferencesHelper;

class InviteSendListener implements View.OnClickListener {
    final UserProfilePopup owner;
    final EditText messageField;
    final long receiverId;
    final Dialog dialog;

    InviteSendListener(UserProfilePopup owner, EditText messageField, long receiverId, Dialog dialog) {
        this.owner = owner;
        this.messageField = messageField;
        this.receiverId = receiverId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String message = messageField.getText().toString().trim();
        PreferencesHelper.putValue("inviteMessage", message);
        owner.sendInvite(receiverId, message, dialog);
    }
}
