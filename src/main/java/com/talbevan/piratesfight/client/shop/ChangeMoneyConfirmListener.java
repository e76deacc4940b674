/*
 * Handles yes on the not-enough-coins dialog by opening money exchange. When the shop dialog is
 * showing, the exchange opens as a separate screen; otherwise it appears inside the panel by
 * swapping the panel's views.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.warships.R;

class ChangeMoneyConfirmListener implements View.OnClickListener {
    final BuyResultRunnable owner;
    final Dialog dialog;

    ChangeMoneyConfirmListener(BuyResultRunnable buyResultRunnable, Dialog dialog) {
        owner = buyResultRunnable;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // The confirm dialog is dismissed first in both branches, so it never stays above the
        // exchange view.
        dialog.dismiss();
        if (owner.owner.tab.activity.isShopDialogShown()) {
            // The shop dialog is marked hidden before openChangeMoney opens the exchange.
            owner.owner.tab.activity.getShopDialog().setHidden(true);
            owner.owner.tab.activity.openChangeMoney();
        } else {
            // show the money exchange inside this panel
        	owner.owner.tab.treeVisible = true;
        	owner.owner.tab.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
            owner.owner.tab.titleView.setText(owner.owner.tab.resources.getString(R.string.changeMoney));
            // The silver options are filled before silverLayout becomes visible, and treeView
            // is set to GONE so that only the exchange list and the footer take up the space.
            owner.owner.tab.fillSilverOptions();
            owner.owner.tab.headerContainer.setVisibility(View.VISIBLE);
            owner.owner.tab.silverLayout.setVisibility(View.VISIBLE);
            owner.owner.tab.treeView.setVisibility(View.GONE);
        }
    }


}
