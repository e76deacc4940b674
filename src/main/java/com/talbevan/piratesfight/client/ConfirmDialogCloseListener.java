/*
 * Close button of the create-account confirmation dialog. Dismissing it sends no request and
 * leaves the loading state and account data as they were.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

class ConfirmDialogCloseListener implements View.OnClickListener {


    final CreateAccountClickListener parent;
    final Dialog dialog;

    ConfirmDialogCloseListener(CreateAccountClickListener createAccountClickListener, Dialog dialog) {
        parent = createAccountClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
