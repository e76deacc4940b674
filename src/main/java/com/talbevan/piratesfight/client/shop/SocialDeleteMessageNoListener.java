/*
 * Click listener that closes the dialog passed to its constructor; the SocialTab reference is
 * stored alongside, but a click only reads the dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class SocialDeleteMessageNoListener implements View.OnClickListener {
    final SocialTab social;

    final Dialog dialog;

    SocialDeleteMessageNoListener(SocialTab social, Dialog dialog) {
        this.social = social;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
