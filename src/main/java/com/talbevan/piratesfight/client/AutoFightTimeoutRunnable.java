/*
 * Shows the auto-fight wait-timeout dialog on the UI thread. The dialog is built from the
 * autofight_timeout layout, with the wait-timeout message placed in its description view. The
 * close and OK buttons each get a listener that only dismisses the dialog, so closing it starts
 * nothing new.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talbevan.warships.R;

class AutoFightTimeoutRunnable implements Runnable {
    final AutoFightCallback callback;

    AutoFightTimeoutRunnable(AutoFightCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Dialog dialog = new Dialog(callback.activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.autofight_timeout);

        View close = dialog.findViewById(R.id.close);
        close.setOnClickListener(new TimeoutCloseListener(this, dialog));

        TextView text = (TextView) dialog.findViewById(R.id.location_description);
        text.setText(R.string.autofightWaitTimeout);

        View btnOk = dialog.findViewById(R.id.button_ok);
        btnOk.setOnClickListener(new TimeoutOkListener(this, dialog));

        dialog.show();
    }
}
