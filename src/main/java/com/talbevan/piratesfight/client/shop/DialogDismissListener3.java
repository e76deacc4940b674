/*
 * Close button handler for the price dialog built by MoneyGoodsClickListener; it dismisses that
 * dialog and starts no purchase.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener3 implements View.OnClickListener {

    final MoneyGoodsClickListener parent;
    final Dialog dialog;

    DialogDismissListener3(MoneyGoodsClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }

}
