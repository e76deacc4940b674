/*
 * Handles yes on the not-enough-pearls dialog: it dismisses the dialog and asks the activity to
 * open the pearl purchase screen, reaching the activity through the result runnable's callback and
 * panel.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class RealMoneyConfirmListener
        implements View.OnClickListener {
    final Dialog dialog;

    RealMoneyConfirmListener(BuyResultRunnable buyResultRunnable,
                             Dialog dialog) {
        owner = buyResultRunnable;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
        owner.owner.tab.activity.openBank();
    }

    final BuyResultRunnable owner;
}
