/*
 * Close button handler for the magic price dialog; it dismisses the dialog and starts no purchase.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class MagicDismissListener implements View.OnClickListener {
    final MagicClickListener parent;
    final Dialog dialog;

    MagicDismissListener(MagicClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
