/*
 * Opens a confirmation dialog without a title, asking whether to create a new account, and wires
 * its close, yes and no buttons to their listeners. Of the three, only the yes listener goes on to
 * send an auth request.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talbevan.warships.R;

class CreateAccountClickListener implements View.OnClickListener {

    final StartActivity activity;

    CreateAccountClickListener(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(activity, R.style.MyDialog);
        // requestWindowFeature has to run before setContentView, because Android throws an
        // AndroidRuntimeException when a window feature is requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);

        dialog.findViewById(R.id.close).setOnClickListener(new ConfirmDialogCloseListener(this, dialog));
        ( (TextView)dialog.findViewById(R.id.title)).setText(activity.getResources().getString(R.string.createNewAccount));
        dialog.findViewById(R.id.yes).setOnClickListener(new ConfirmYesListener(this, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new ConfirmNoListener(this, dialog));

        dialog.show();
    }
}
