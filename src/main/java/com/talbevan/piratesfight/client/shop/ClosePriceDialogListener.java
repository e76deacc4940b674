/*
 * Close-button handler for the price dialog built by BuyGoodDialogClickListener; a click only
 * dismisses that dialog and sends no purchase request.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class ClosePriceDialogListener implements View.OnClickListener {
    final BuyGoodDialogClickListener owner;
    final Dialog dialog;

    ClosePriceDialogListener(BuyGoodDialogClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
