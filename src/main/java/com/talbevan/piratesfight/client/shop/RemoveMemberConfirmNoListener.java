/*
 * Decline button of the remove-member dialog. It dismisses the dialog and sends no request,
 * leaving the fleet unchanged.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class RemoveMemberConfirmNoListener implements View.OnClickListener {

    final FleetTabView fragment;
    final Dialog dialog;

    RemoveMemberConfirmNoListener(final FleetTabView fragment, final Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
