/*
 * Close button of the fleet-not-exist dialog. It only dismisses the dialog; the stored
 * FleetTabView goes unused.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class NotExistDialogCloseListener implements View.OnClickListener {

    final FleetTabView fragment;
    final Dialog dialog;


    NotExistDialogCloseListener(FleetTabView fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
