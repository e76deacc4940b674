/*
 * Flips the selected flag of the stored view on each click, whichever view received the click, so
 * any view can act as a checkbox.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class SelectedToggleListener implements View.OnClickListener {
    final ForumActivity activity;
    final View selectableView;

    SelectedToggleListener(ForumActivity activity, View selectableView) {
        this.activity = activity;
        this.selectableView = selectableView;
    }

    @Override
    public void onClick(View view) {
        selectableView.setSelected(!selectableView.isSelected());
    }
}
