/*
 * Click handler that inverts the selected state of the stored view on each click, whichever view
 * received the click.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class IgnoreBattleCheckboxListener implements View.OnClickListener {

    final BasePanel owner;
    final View view;


    IgnoreBattleCheckboxListener(BasePanel owner, View view) {

        this.owner = owner;
        this.view = view;

    }

    @Override
    public void onClick(final View v) {

        view.setSelected(!view.isSelected());

    }
}
