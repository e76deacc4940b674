/*
 * Shows the outcome of a password reminder on the UI thread after turning loading off. Status OK
 * opens a dialog that displays the password, and MAIL_ERROR shows the fixed
 * incorrect-login-or-mail popup. Any other status string is shown unchanged as the popup text.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.client.ClientRemindPasswordResponse;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class RemindPasswordResultRunnable implements Runnable {

    final RemindPasswordCallback parent;
    final ClientRemindPasswordResponse response;

    RemindPasswordResultRunnable(RemindPasswordCallback remindPasswordCallback, ClientRemindPasswordResponse response) {
        parent = remindPasswordCallback;
        this.response = response;
    }



    @Override
    public void run() {
        // Loading is cleared before branching, so it ends up off in all three branches.
        parent.activity.setLoading(false);

        // The comparisons ignore case, and because the literal comes first a null status never
        // throws here but falls through to the last branch.
        if ("OK".equalsIgnoreCase(response.getStatus())) {
            Dialog dialog = new Dialog(parent.activity, R.style.MyDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The password line is built as the localized label, then a colon, then the returned
            // password, and the yes button only dismisses the dialog.
            dialog.setContentView(R.layout.password_remind_dialog);

            ( (TextView)dialog.findViewById(R.id.simple_dialog_header)).setText(parent.activity.getResources().getString(R.string.passwordRemind));
            ( (TextView)dialog.findViewById(R.id.passwordText)).setText(parent.activity.getResources().getString(R.string.yourPassword)+":"+response.getPassword());
            ( (Button) dialog.findViewById(R.id.yes)).setOnClickListener(new RemindDialogDismissListener(this, dialog));
            dialog.show();
        } else if ("MAIL_ERROR".equalsIgnoreCase(response.getStatus())) {
            PiratesFightApp.getInstance().showPopup(parent.activity, parent.activity.getResources().getString(R.string.incorrectLoginOrMail));
        } else {
            PiratesFightApp.getInstance().showPopup(parent.activity, response.getStatus());
        }
    }


}
