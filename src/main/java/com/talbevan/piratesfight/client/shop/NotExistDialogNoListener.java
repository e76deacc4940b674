/*
 * Decline button of the fleet-not-exist dialog. It only dismisses the dialog, so no fleet is
 * created.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class NotExistDialogNoListener implements View.OnClickListener {

    final FleetTabView fragment;
    final Dialog dialog;

    NotExistDialogNoListener(final FleetTabView fragment, final Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
