/*
 * Submit handler of the forgot-password form, which passes the trimmed entry on to the activity's
 * password reminder.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class ForgotPasswordSubmitListener implements View.OnClickListener {

    final ForgotPasswordClickListener parent;
    final Dialog dialog;
    final EditText text;

    ForgotPasswordSubmitListener(ForgotPasswordClickListener forgotPasswordClickListener, Dialog dialog, EditText editText) {
        parent = forgotPasswordClickListener;
        this.dialog = dialog;
        text = editText;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes even when the field is blank, and an entry of only spaces trims to
        // length 0 and sends no request.
        dialog.dismiss();
        if ((text.getText().toString().trim().length() != 0)) {
            parent.activity.remindPassword(text.getText().toString().trim());
        }
    }
}
