package com.talbevan.piratesfight.client.shop;

import android.view.View;

class TabSwitchClickListener implements View.OnClickListener {

    final ShopPanel shop;

    TabSwitchClickListener(ShopPanel shop) {
        this.shop = shop;
    }

    /**
     * Switches to the modules tab. Modules are refreshed first, then only the modules tab is
     * selected and only its content shown.
     */
    public void onClick(View v) {
        shop.updateShipModules();
        shop.shipInfoLayout.setVisibility(View.VISIBLE);
        shop.shipStatsLayout.setVisibility(View.VISIBLE);
        shop.modulesContent.setVisibility(View.VISIBLE);
        shop.modulesTab.setSelected(true);
        shop.magicTab.setSelected(false);
        shop.cannonTab.setSelected(false);
        shop.shipTab.setSelected(false);
        shop.shipContent.setVisibility(View.GONE);
        shop.magicContent.setVisibility(View.GONE);
        shop.cannonContent.setVisibility(View.GONE);
    }
}
