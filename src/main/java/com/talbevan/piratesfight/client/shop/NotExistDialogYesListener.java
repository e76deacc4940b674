/*
 * Confirm button of the fleet-not-exist dialog. It calls FleetTabView.createFleet with the dialog
 * and does not dismiss the dialog itself.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class NotExistDialogYesListener implements View.OnClickListener {

    final FleetTabView fragment;
    final Dialog dialog;

    NotExistDialogYesListener(FleetTabView fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.createFleet(dialog);
    }
}
