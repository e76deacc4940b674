/*
 * Switches the shop panel to the money exchange view. It sets the header background and the title,
 * fills the silver options, then shows the silver layout in place of the main shop content.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.warships.R;

class ChangeMoneyClickListener implements View.OnClickListener {
    final ShopPanel shop;

    ChangeMoneyClickListener(ShopPanel shop) {
        this.shop = shop;
    }

    public void onClick(View v) {
        shop.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        shop.titleView.setText(shop.activity.getString(R.string.changeMoney));
        shop.fillSilverOptions();
        shop.silverLayout.setVisibility(View.VISIBLE);
        shop.shopContentMain.setVisibility(View.GONE);
    }
}
