/*
 * Click listener that only dismisses its dialog, the same as the close listener. The FleetTabView
 * field is stored but unused here.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class NoMoneyDialogYesListener implements View.OnClickListener {

    final FleetTabView fragment;
    final Dialog dialog;

    NoMoneyDialogYesListener(FleetTabView fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
