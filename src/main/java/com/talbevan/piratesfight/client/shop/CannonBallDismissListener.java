/*
 * Close button handler for the cannon ball price dialog; it dismisses the dialog and starts no
 * purchase.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class CannonBallDismissListener implements View.OnClickListener {

    final CannonBallClickListener parent;
    final Dialog dialog;

    CannonBallDismissListener(CannonBallClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
