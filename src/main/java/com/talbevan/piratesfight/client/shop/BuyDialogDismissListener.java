/*
 * Click listener for the close control of the not-enough-money dialog; a click dismisses the
 * dialog it was given and does nothing else.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class BuyDialogDismissListener
        implements View.OnClickListener {
    final Dialog dialog;

    BuyDialogDismissListener(BuyResultRunnable buyResultRunnable,
                             Dialog dialog) {
        owner = buyResultRunnable;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }

    final BuyResultRunnable owner;
}
