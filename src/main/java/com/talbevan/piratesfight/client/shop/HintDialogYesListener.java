/*
 * Dismisses the tutorial hint dialog when its yes view is clicked, the same action the close
 * view's listener takes.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

// dialog: the tutorial hint Dialog
class HintDialogYesListener implements View.OnClickListener {
    final QuestPanel panel;
    final Dialog dialog;

    HintDialogYesListener(QuestPanel questPanel, Dialog dialog) {
        this.panel = questPanel;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
