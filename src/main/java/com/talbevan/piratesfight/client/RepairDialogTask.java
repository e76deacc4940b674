/*
 * Builds and shows, on the UI thread, the dialog that offers to repair a ship for coins before
 * entering a location. It fills in the cost and the ship's saved auto-repair choice, disables
 * repair when coins fall short, and wires close, cancel and repair to listeners that read this
 * task's fields.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.hints.AutoRepairPrefs;
import com.talbevan.warships.R;

class RepairDialogTask implements Runnable {

    final GameEntryController owner;

    final Activity activity;

    final Ship ship;

    final int cost;

    final ClientData data;

    final long locationId;

    final LocationEnterMode actionType;

    RepairDialogTask(GameEntryController o, Activity a,
                     Ship s, int c, ClientData d, long l, LocationEnterMode t) {
        owner = o;
        activity = a;
        ship = s;
        cost = c;
        data = d;
        locationId = l;
        actionType = t;
    }

    @Override
    public void run() {
        Dialog dialog = new Dialog(activity, R.style.MyDialog);
        // Not cancelable, so the back key and outside taps do not close it; only the close, cancel
        // and repair buttons do.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.repair_dialog_just_for_money);

        dialog.findViewById(R.id.close).setOnClickListener(
                new RepairDialogCloseListener(this, dialog));

        final CheckBox checkBox =
                (CheckBox) dialog.findViewById(R.id.repairJustForMoneyCheckBox);
        // The checkbox starts from the per-ship auto-repair setting; its state at click time goes
        // to the repair request.
        checkBox.setChecked(AutoRepairPrefs.isAutoRepairEnabled(activity, ship.getId()));

        ((TextView) dialog.findViewById(R.id.repairJustForMoneyCostText)).
                setText(String.valueOf(cost));

        dialog.findViewById(R.id.repairJustForMoneyButtonCancel).
                setOnClickListener(new RepairDialogCancelListener(this, dialog));

        View repairView = dialog.findViewById(R.id.repairJustForMoneyButtonRepair);
        // Repair stays allowed when cost equals coins: cost 100 with 100 coins stays enabled,
        // while cost 150 with 100 coins is disabled and marked selected.
        if (cost > data.getCoins()) {
            repairView.setEnabled(false);
            repairView.setSelected(true);
        }

        repairView.setOnClickListener(new RepairConfirmListener(this, dialog, repairView, checkBox));

        // Skipped when the activity is finishing, so no dialog is attached to a closing window.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
