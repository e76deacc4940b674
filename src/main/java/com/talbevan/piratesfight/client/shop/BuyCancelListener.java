/*
 * Listener for the no button of the not-enough-money dialog; a click dismisses the dialog and
 * starts no other step.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class BuyCancelListener
        implements View.OnClickListener {
    final Dialog dialog;

    BuyCancelListener(BuyResultRunnable buyResultRunnable,
                      Dialog dialog) {
        owner = buyResultRunnable;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }

    final BuyResultRunnable owner;
}
