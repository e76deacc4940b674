/*
 * Yes button of the create-account confirmation dialog. It closes the dialog, shows loading and
 * resets the tutorial flags, then sends a new AUTO_LOGIN auth request that the activity fills with
 * a null login and password.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.client.AuthRequest;
import com.talbevan.piratesfight.client.bean.client.AuthType;

class ConfirmYesListener implements View.OnClickListener {

    final CreateAccountClickListener parent;
    final Dialog dialog;

    ConfirmYesListener(CreateAccountClickListener createAccountClickListener, Dialog dialog) {
        parent = createAccountClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        parent.activity.setLoading(true);
        // Tutorial flags are cleared before the request is sent, so they are already reset by the
        // time the response for the new account arrives.
        parent.activity.clearTutorialFlags();

        AuthRequest request = new AuthRequest();                    //create account
        request.setAuthType(AuthType.AUTO_LOGIN);
        parent.activity.fillAuthRequest(request, null, null);
        parent.activity.sendAuthRequest(request);
    }
}
