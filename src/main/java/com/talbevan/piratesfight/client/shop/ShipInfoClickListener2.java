package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.warships.R;

class ShipInfoClickListener2 implements View.OnClickListener {

    final ShopPanel panel;

    ShipInfoClickListener2(ShopPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // Switches the panel to the ship-info view: it restores the background and label, reloads
        // the list, then shows info and hides stats.
        panel.shipInfoPanel.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        panel.expLabel.setText(panel.activity.getString(R.string.experience));
        panel.initShipList();
        panel.shipInfoLayout.setVisibility(View.VISIBLE);
        panel.shipStatLayout.setVisibility(View.GONE);
    }
}
