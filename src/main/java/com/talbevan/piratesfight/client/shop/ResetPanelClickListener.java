package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.warships.R;

class ResetPanelClickListener implements View.OnClickListener {

    final ShopPanel shop;

    ResetPanelClickListener(ShopPanel shop) {
        this.shop = shop;
    }

    /**
     * Restores the ship info background and refills the magic list, then shows the magic shop view
     * in place of the menu.
     */
    public void onClick(View v) {
        shop.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        shop.fillMagicList(null);
        shop.shopContentMain.setVisibility(View.GONE);
        shop.magicView.setVisibility(View.VISIBLE);
    }

}
