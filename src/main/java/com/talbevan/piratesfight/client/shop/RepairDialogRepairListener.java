/*
 * Confirms the repair dialog. It dismisses the dialog, disables the view given at construction,
 * then asks the owner to repair the ship, passing the checkbox state read at click time.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

class RepairDialogRepairListener implements View.OnClickListener {

    final FleetTabView owner;
    final Dialog dialog;
    final View view;
    final Ship ship;
    final CheckBox checkBox;

    RepairDialogRepairListener(FleetTabView owner, Dialog dialog, View view, Ship ship, CheckBox checkBox) {
        this.owner = owner;
        this.dialog = dialog;
        this.view = view;
        this.ship = ship;
        this.checkBox = checkBox;
    }

    public void onClick(View view) {
        dialog.dismiss();
        // this.view is the constructor's view, not the clicked view passed in as the parameter.
        this.view.setEnabled(false);
        owner.requestShipRepair(ship, checkBox.isChecked());
    }
}
