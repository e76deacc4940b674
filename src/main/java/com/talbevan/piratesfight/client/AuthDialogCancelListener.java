/*
 * Handles cancelling a dialog tied to an auth response, for example with the back key, by still
 * continuing into the main activity with the stored auth type and response, just as the confirm
 * button does.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.content.DialogInterface;

import com.talbevan.piratesfight.client.bean.client.AuthResponse;
import com.talbevan.piratesfight.client.bean.client.AuthType;

class AuthDialogCancelListener implements DialogInterface.OnCancelListener {

    final StartActivity activity;
    final Dialog dialog;
    final AuthType authType;
    final AuthResponse response;

    AuthDialogCancelListener(StartActivity startActivity, Dialog dialog, AuthType authType, AuthResponse response) {
        activity = startActivity;
        this.dialog = dialog;
        this.authType = authType;
        this.response = response;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.dismiss();
        // Loading is switched on before navigating so the start screen shows progress while the
        // main activity opens.
        activity.setLoading(true);
        activity.openMainActivity(authType, response);
    }
}
