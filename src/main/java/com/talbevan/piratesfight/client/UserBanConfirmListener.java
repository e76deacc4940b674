/*
 * Confirm button of the user-ban dialog. After checking the reason, it asks the activity to ban
 * userId for the period picked in the spinner, then closes the dialog.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.talbevan.piratesfight.client.bean.forum.BanUserTime;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class UserBanConfirmListener implements View.OnClickListener {
    final ForumActivity activity;
    final EditText editText;
    final long userId;
    final Spinner spinner;
    final Dialog dialog;

    UserBanConfirmListener(ForumActivity activity, EditText editText, long userId, Spinner spinner, Dialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.userId = userId;
        this.spinner = spinner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String str = editText.getText().toString().trim();
        // A blank reason shows the same string ClientBanResultRunnable uses for an empty-reason
        // result, and the dialog stays open.
        if (str.length() == 0) {
            PiratesFightApp.getInstance().showPopup(activity, activity.getResources().getString(R.string.banResultReasonEmptyError));
        } else {
            // The spinner's selected position, not its item, is passed to BanUserTime.valueOf.
            activity.banClient(userId, BanUserTime.valueOf(spinner.getSelectedItemPosition()), str);
            dialog.dismiss();
        }
    }
}
