/*
 * Dismisses the dialog it was created with when the attached view is clicked; each listener
 * instance is tied to one dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

// dialog: Dialog reference
class ProfileHintYesListener implements View.OnClickListener {
    final ProfileScreen owner;
    final Dialog dialog;

    ProfileHintYesListener(ProfileScreen profileScreen, Dialog dialog) {
        this.owner = profileScreen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
