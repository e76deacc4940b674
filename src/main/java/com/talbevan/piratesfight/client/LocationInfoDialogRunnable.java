/*
 * Builds a dialog showing the location's description and connects its go-to button to
 * GotoLocationListener, which enters the game.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.game.LocationInfo;
import com.talbevan.warships.R;

class LocationInfoDialogRunnable implements Runnable {
    final LocationListCallback callback;
    final LocationInfo info;

    LocationInfoDialogRunnable(LocationListCallback callback, LocationInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        Dialog dialog = new Dialog(callback.activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.location_info);
        // The dialog is not cancelable, so the back key and outside touches do not close it; it
        // closes through the button's listener.
        dialog.setCancelable(false);

        TextView text = (TextView) dialog.findViewById(R.id.location_description);
        text.setText(info.getDescription());

        Button btnOk = (Button) dialog.findViewById(R.id.button_goto_loc);
        btnOk.setOnClickListener(new GotoLocationListener(this, dialog));

        // The dialog is skipped while the activity is finishing, so no window is opened on an
        // activity that is going away.
        if(!callback.activity.isFinishing()) dialog.show();
    }
}
