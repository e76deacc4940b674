/*
 * No button of the create-account confirmation dialog. Unlike the yes button, it only dismisses
 * the dialog and neither starts loading nor sends an auth request.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class ConfirmNoListener implements View.OnClickListener {

    final CreateAccountClickListener parent;
    final Dialog dialog;

    ConfirmNoListener(CreateAccountClickListener createAccountClickListener, Dialog dialog) {
        parent = createAccountClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
