/*
 * Confirm button of the fleet invite dialog. It trims the typed text, saves it under the
 * inviteMessage preference key, then passes fleetId, text and dialog to FleetTabView.sendInvite.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talbevan.piratesfight.client.support.PreferencesHelper;

class InviteDialogYesListener implements View.OnClickListener {

    final FleetTabView fragment;
    final EditText editText;
    final long fleetId;
    final Dialog dialog;

    InviteDialogYesListener(FleetTabView fragment, final EditText editText, final long fleetId,
                            final Dialog dialog) {
        this.fragment = fragment;
        this.editText = editText;
        this.fleetId = fleetId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final String text = editText.getText().toString().trim();
        // The text is saved before sending, so it is kept even if the request fails. An empty
        // string is saved too.
        PreferencesHelper.putValue("inviteMessage", text);
        fragment.sendInvite(fleetId, text, dialog);
    }
}
