/*
 * Click handler that flips the selected state of the view given at construction, which need not be
 * the view that was clicked.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class ToggleSelectedClickListener implements View.OnClickListener {

    final BasePanel owner;
    final View view;


    ToggleSelectedClickListener(BasePanel owner, View view) {

        this.owner = owner;
        this.view = view;

    }

    @Override
    public void onClick(final View v) {

        view.setSelected(!view.isSelected());

    }
}
