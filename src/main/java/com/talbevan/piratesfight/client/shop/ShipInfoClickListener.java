/*
 * Opens the cannon ball shop. It sets the header background, fills the cannon ball list, then
 * hides the main shop content and shows the cannon ball view.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.warships.R;

class ShipInfoClickListener implements View.OnClickListener {

    final ShopPanel shop;

    ShipInfoClickListener(ShopPanel shop) {
        this.shop = shop;
    }

    public void onClick(View v) {
        shop.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        shop.fillCannonBalls();
        shop.shopContentMain.setVisibility(View.GONE);
        shop.shopCannonBall.setVisibility(View.VISIBLE);
    }
}
