/*
 * Repair button handler: closes the dialog, disables the button and asks the controller to repair
 * the ship and enter, passing the auto-repair checkbox state.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

class RepairConfirmListener implements View.OnClickListener {

    final RepairDialogTask owner;

    final Dialog dialog;

    final View view;

    final CheckBox checkBox;

    RepairConfirmListener(RepairDialogTask o, Dialog d, View v, CheckBox c) {
        owner = o;
        dialog = d;
        view = v;
        checkBox = c;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Disabling the stored button blocks a second repair request from a repeated tap.
        view.setEnabled(false);
        owner.owner.repairShipAndEnter(owner.activity, owner.ship,
                owner.locationId, owner.actionType, checkBox.isChecked());
    }
}
