/*
 * Confirm button of a dialog tied to an auth response, which closes the dialog and continues into
 * the main activity with the stored auth type and response.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.client.AuthResponse;
import com.talbevan.piratesfight.client.bean.client.AuthType;

class AuthDialogConfirmListener implements View.OnClickListener {

    final StartActivity activity;
    final Dialog dialog;
    final AuthType authType;
    final AuthResponse response;

    AuthDialogConfirmListener(StartActivity startActivity, Dialog dialog, AuthType authType, AuthResponse response) {
        activity = startActivity;
        this.dialog = dialog;
        this.authType = authType;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        // Disabling the button first stops a second quick tap from requesting the main activity
        // twice before the dialog has gone.
        view.setEnabled(false);
        dialog.dismiss();
        activity.setLoading(true);
        activity.openMainActivity(authType, response);
    }
}
