/*
 * Shows the forgot-password dialog, a form without a title whose text field accepts only what the
 * login input filter lets through. The close button dismisses the form, and the submit button is
 * given the same field so it can read the entered value.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.warships.R;

class ForgotPasswordClickListener implements View.OnClickListener {

    final StartActivity activity;

    ForgotPasswordClickListener(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void onClick(View view) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.forgot_pass_form_container);
        dialog.findViewById(R.id.close).setOnClickListener(new ForgotPasswordCloseListener(this, dialog));

        EditText editText = (EditText) dialog.findViewById(R.id.forgot_pass);
        // Applying the login filter here keeps the characters that can be typed in this field the
        // same as those the login filter allows.
        editText.setFilters(new InputFilter[] {new ClientUtils.LoginInputFilter()});
        // The submit listener trims the field and asks the activity for a reminder only when
        // something remains.
        dialog.findViewById(R.id.forgot_pass_submit).setOnClickListener(new ForgotPasswordSubmitListener(this, dialog, editText));
        dialog.show();
    }
}
