/*
 * Opens the pirates shop view. It sets the header background, shows the pirates info view in place
 * of the main shop content, and sets the pirates title.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.warships.R;

class PiratesShopClickListener implements View.OnClickListener {

    final ShopPanel shop;

    PiratesShopClickListener(ShopPanel shop) {
        this.shop = shop;
    }

    public void onClick(View v) {
        shop.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        shop.piratesInfoView.setVisibility(View.VISIBLE);
        shop.shopContentMain.setVisibility(View.GONE);
        shop.titleView.setText(shop.activity.getString(R.string.shop_pirates));
    }
}
