/*
 * Opens a confirmation dialog before the settings switch to their defaults. The close and no
 * buttons only dismiss it. Yes goes to ConfirmSwitchDefaultsClickListener, which receives this
 * listener and the dialog so it can reach the settings tab and close the dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.talbevan.warships.R;

/**
 * Asks for confirmation before switching to the default settings
 */
class SwitchDefaultsClickListener implements View.OnClickListener {
    final ShipsAndSettingsTab owner;

    SwitchDefaultsClickListener(ShipsAndSettingsTab paramShipsAndSettingsTab) {
        owner = paramShipsAndSettingsTab;
    }

    public void onClick(View paramView) {
        // A new dialog is built on every click, and each set of button listeners holds that
        // particular dialog.
        Dialog localDialog = new Dialog(owner.activity, R.style.MyDialog);
        localDialog.requestWindowFeature(1);
        localDialog.setContentView(R.layout.confirm_dialog);
        localDialog.findViewById(R.id.close).setOnClickListener(new CloseSwitchDefaultsClickListener(this, localDialog));
        ((TextView) localDialog.findViewById(R.id.title)).setText(this.owner.activity.getResources()
                                                                                     .getString(R.string.switchDefaultSettings));
        localDialog.findViewById(R.id.yes).setOnClickListener(new ConfirmSwitchDefaultsClickListener(this, localDialog));
        localDialog.findViewById(R.id.no).setOnClickListener(new CancelSwitchDefaultsClickListener(this, localDialog));
        localDialog.show();
    }
}
