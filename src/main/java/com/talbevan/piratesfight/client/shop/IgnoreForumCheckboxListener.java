/*
 * Click handler that toggles the selected state of the view passed in at construction, not
 * necessarily the clicked view.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class IgnoreForumCheckboxListener implements View.OnClickListener {

    final BasePanel owner;
    final View view;


    IgnoreForumCheckboxListener(BasePanel owner, View view) {

        this.owner = owner;
        this.view = view;

    }

    @Override
    public void onClick(final View v) {

        view.setSelected(!view.isSelected());

    }
}
