/*
 * Click listener that only dismisses its dialog; the panel reference is stored but not used in
 * onClick.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener3 implements View.OnClickListener {
    final BasePanel tab;
    final Dialog dialog;
    DismissDialogListener3(BasePanel tab, Dialog dialog) {
        this.tab = tab;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
