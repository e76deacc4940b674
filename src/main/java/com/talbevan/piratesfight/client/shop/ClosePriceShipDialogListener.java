/*
 * Close-button handler for the price dialog built by BuyShipGoodDialogListener; a click only
 * dismisses that dialog and sends no purchase request.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class ClosePriceShipDialogListener implements View.OnClickListener {
    final BuyShipGoodDialogListener owner;
    final Dialog dialog;

    ClosePriceShipDialogListener(BuyShipGoodDialogListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
