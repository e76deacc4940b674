package com.talbevan.piratesfight.client;

import android.view.View;

/**
 * Toggles the forum-message check of the ignore dialog: the stored view, not the clicked one.
 */
class ForumMessageToggleListener implements View.OnClickListener {
    final ForumActivity activity;
    final View checkView;

    ForumMessageToggleListener(ForumActivity activity, View checkView) {
        this.activity = activity;
        this.checkView = checkView;
    }

    @Override
    public void onClick(View view) {
        checkView.setSelected(!checkView.isSelected());
    }
}
