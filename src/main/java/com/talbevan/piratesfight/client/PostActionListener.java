/*
 * Menu action on a forum post. It closes the current dialog first, so the ban-message dialog for
 * the same post opens in its place rather than over it.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.forum.ForumPostData;

class PostActionListener implements View.OnClickListener {
    final ForumActivity activity;
    final Dialog dialog;
    final ForumPostData postData;

    PostActionListener(ForumActivity activity, Dialog dialog, ForumPostData postData) {
        this.activity = activity;
        this.dialog = dialog;
        this.postData = postData;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.showBanMessageDialog(postData);
    }
}
