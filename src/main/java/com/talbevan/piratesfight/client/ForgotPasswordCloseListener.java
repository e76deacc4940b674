/*
 * Close button of the forgot-password dialog, which dismisses the form without sending anything,
 * so any text typed into the field is dropped.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class ForgotPasswordCloseListener implements View.OnClickListener {

    final ForgotPasswordClickListener parent;
    final Dialog dialog;

    ForgotPasswordCloseListener(ForgotPasswordClickListener forgotPasswordClickListener, Dialog dialog) {
        parent = forgotPasswordClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
