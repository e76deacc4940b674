/*
 * Click handler for the ban dialog's negative choice that only dismisses the dialog; the
 * FleetTabView argument is ignored.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class BanDialogNoListener implements android.view.View.OnClickListener {
    final Dialog dialog;

    BanDialogNoListener(FleetTabView outerClass, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
