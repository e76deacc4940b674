/*
 * Click handler that, like the confirm listener, proceeds to the main activity with a stored auth
 * type and response, turning loading on first.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.client.AuthResponse;
import com.talbevan.piratesfight.client.bean.client.AuthType;

class AuthRetryClickListener implements View.OnClickListener {


    final StartActivity activity;
    final AuthType authType;
    final AuthResponse response;
    final Dialog dialog;

    AuthRetryClickListener(StartActivity startActivity, AuthType authType, AuthResponse response, Dialog dialog) {
        activity = startActivity;
        this.authType = authType;
        this.response = response;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.setLoading(true);
        activity.openMainActivity(authType, response);
        // Here the dialog is dismissed only after the main activity has been requested, which is
        // the reverse of the confirm listener's order.
        dialog.dismiss();
    }
}
