/*
 * Close button of the fleet invite dialog. It only dismisses the dialog and sends no invite; the
 * FleetTabView field goes unused.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class InviteDialogCloseListener implements View.OnClickListener {

    final FleetTabView fragment;
    final Dialog dialog;

    InviteDialogCloseListener(final FleetTabView fragment, final Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
