/*
 * Closes the post dialog, then asks the activity for the profile of the post's author, using the
 * id taken from postData.getUser().getUserId().
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.forum.ForumPostData;

class ShowProfileListener implements View.OnClickListener {
    final ForumActivity activity;
    final Dialog dialog;
    final ForumPostData postData;

    ShowProfileListener(ForumActivity activity, Dialog dialog, ForumPostData postData) {
        this.activity = activity;
        this.dialog = dialog;
        this.postData = postData;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.requestClientProfile(postData.getUser().getUserId());
    }
}
