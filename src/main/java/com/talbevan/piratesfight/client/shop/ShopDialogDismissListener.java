/*
 * Click handler built for BillingHandler that only dismisses the dialog given at construction.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class ShopDialogDismissListener implements View.OnClickListener {
    final BillingHandler owner;
    final Dialog dialog;

    ShopDialogDismissListener(BillingHandler owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
