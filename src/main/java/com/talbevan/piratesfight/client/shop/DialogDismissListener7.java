/*
 * Click listener built with a BasePanel and a dialog; a click dismisses that dialog and does
 * nothing with the panel.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener7
        implements android.view.View.OnClickListener {

    DialogDismissListener7(BasePanel basePanel, Dialog dialog) {
        owner = basePanel;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }

    final BasePanel owner;
    final Dialog dialog;
}
