package com.talbevan.piratesfight.client.shop;

import android.view.View;

/**
 * Switches the ship panel to the ship tab. Exactly one tab ends selected, and only its content
 * stays visible.
 */
class MenuTabClickListener implements View.OnClickListener {

    final ShopPanel shop;

    MenuTabClickListener(ShopPanel shop) {
        this.shop = shop;
    }

    public void onClick(View v) {
        // Stats are refreshed before the ship content is made visible.
        shop.updateShipStats();
        shop.titleView.setText(shop.selectedShipGoods.getTitle());
        shop.shipInfoLayout.setVisibility(View.VISIBLE);
        shop.shipStatsLayout.setVisibility(View.VISIBLE);
        shop.shipContent.setVisibility(View.VISIBLE);
        shop.shipTab.setSelected(true);
        shop.modulesTab.setSelected(false);
        shop.magicTab.setSelected(false);
        shop.cannonTab.setSelected(false);
        shop.modulesContent.setVisibility(View.GONE);
        shop.magicContent.setVisibility(View.GONE);
        shop.cannonContent.setVisibility(View.GONE);
    }
}
