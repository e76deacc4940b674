package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.warships.R;

class ShowExpTransferClickListener implements View.OnClickListener {

    final ShopPanel panel;

    ShowExpTransferClickListener(ShopPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // Switches the panel to the experience transfer: it sets the header background and title,
        // reloads the ship list, then shows the transfer view and hides the main buttons.
        panel.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        panel.titleView.setText(panel.activity.getString(R.string.experience));
        panel.initShipList();
        panel.expView.setVisibility(View.VISIBLE);
        panel.shopContentMain.setVisibility(View.GONE);
    }
}
