/*
 * On each click, flips the selected state of the view given at construction, whichever view
 * actually received the click.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

class ToggleSelectedListener implements View.OnClickListener {
    final ForumActivity activity;
    final View view;

    ToggleSelectedListener(ForumActivity activity, View view){
        this.activity=activity;
        this.view=view;
    }

    public void onClick(View editLayout) {
        view.setSelected(!view.isSelected());
    }
}
