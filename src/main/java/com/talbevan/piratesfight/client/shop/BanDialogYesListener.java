/*
 * Confirms a ban from the dialog by reading the typed reason. A blank reason is rejected with a
 * message and the dialog stays open; otherwise FleetTabView.banClient is asked to ban userId for
 * the chosen period and the dialog closes.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.talbevan.piratesfight.client.bean.forum.BanUserTime;
import com.talbevan.warships.R;

class BanDialogYesListener implements android.view.View.OnClickListener {
    final FleetTabView outerClass;
    final EditText reasonField;
    final long userId;
    final Spinner timeSpinner;
    final Dialog dialog;

    BanDialogYesListener(FleetTabView outerClass, EditText reasonField, long userId, Spinner timeSpinner, Dialog dialog) {
        this.outerClass = outerClass;
        this.reasonField = reasonField;
        this.userId = userId;
        this.timeSpinner = timeSpinner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        // Trimming means a reason made only of spaces, such as "   ", becomes empty and is
        // refused.
        final String reason = reasonField.getText().toString().trim();
        if (reason.length() == 0) {
            outerClass.app.showPopup(outerClass.activity, outerClass.resources.getString(R.string.banResultReasonEmptyError));
        } else {
            // BanUserTime.valueOf receives the spinner's selected index, not the item's label.
            outerClass.banClient(userId, BanUserTime.valueOf(timeSpinner.getSelectedItemPosition()), reason);
            dialog.dismiss();
        }
    }
}
