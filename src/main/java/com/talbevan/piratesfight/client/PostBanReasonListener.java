/*
 * Confirm button of the ban-message dialog. It checks the entered reason and, if there is one,
 * asks the activity to ban the post with it, then closes the dialog.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talbevan.piratesfight.client.bean.forum.ForumPostData;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class PostBanReasonListener implements View.OnClickListener {
    final ForumActivity activity;
    final EditText editText;
    final ForumPostData postData;
    final Dialog dialog;

    PostBanReasonListener(ForumActivity activity, EditText editText, ForumPostData postData, Dialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.postData = postData;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String str = editText.getText().toString().trim();
        // Trimming first makes a reason of only spaces count as empty. In that case the dialog
        // stays open with the error popup, so a reason can still be entered.
        if (str.length() == 0) {
            PiratesFightApp.getInstance().showPopup(activity, activity.getResources().getString(R.string.banMessageReasonEmptyError));
        } else {
            activity.banPost(postData, str);
            dialog.dismiss();
        }
    }
}
