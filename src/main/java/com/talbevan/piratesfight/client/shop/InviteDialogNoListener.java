/*
 * Decline button of the fleet invite dialog. It only dismisses the dialog and sends no invite; the
 * FleetTabView field goes unused.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class InviteDialogNoListener implements View.OnClickListener {

    final FleetTabView fragment;
    final Dialog dialog;

    InviteDialogNoListener(final FleetTabView fragment, final Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
