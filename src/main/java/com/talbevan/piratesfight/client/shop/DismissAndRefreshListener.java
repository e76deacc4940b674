/*
 * Click listener that closes its dialog and then sends the buy-new-place request of the owning panel, so the
 * panel reacts only after the dialog is gone.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

final class DismissAndRefreshListener implements View.OnClickListener {
    final BasePanel tab;
    final Dialog dialog;
    DismissAndRefreshListener(BasePanel tab, Dialog dialog) {
        this.tab = tab;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        tab.sendBuyNewPlaceRequest();
    }
}
