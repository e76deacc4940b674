/*
 * Click listener that only dismisses its dialog. The FleetTabView reference is stored but never
 * read in onClick.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class NoMoneyDialogCloseListener implements View.OnClickListener {

    final FleetTabView fragment;
    final Dialog dialog;


    NoMoneyDialogCloseListener(FleetTabView fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
