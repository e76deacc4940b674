/*
 * Opens a yes/no dialog with no title that asks whether to switch to default settings. Yes resets
 * the settings and reopens the options dialog, and no just closes the prompt.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talbevan.warships.R;

class SwitchSettingsClickListener implements View.OnClickListener {
    final TutorialButtonStep outer;

    SwitchSettingsClickListener(TutorialButtonStep outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        // A new dialog is built on every click, each with its own pair of listeners bound to it.
        Dialog dialog = new Dialog(outer.activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.simple_dialog);
        // Because the dialog is cancelable, back also closes it, with the same effect as no.
        dialog.setCancelable(true);

        TextView textView = (TextView) dialog.findViewById(R.id.simple_dialog_header);
        textView.setText(outer.activity.getResources().getString(R.string.switchDefaultSettings));
        dialog.findViewById(R.id.yes).setOnClickListener(new ConfirmSwitchSettingsListener(this, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new CancelSwitchSettingsListener(this, dialog));

        dialog.show();
    }
}
