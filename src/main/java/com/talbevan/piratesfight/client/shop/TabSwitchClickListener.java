/*
 * Switches the ship info area to its modules tab. It refreshes the ship modules, shows the info,
 * header and modules views, selects only the module tab, and hides the base, magic and pirates
 * panels.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class TabSwitchClickListener implements View.OnClickListener {

    final ShopPanel shop;

    TabSwitchClickListener(ShopPanel shop) {
        this.shop = shop;
    }

    public void onClick(View v) {
        shop.updateShipModules();
        shop.shipInfoView.setVisibility(View.VISIBLE);
        shop.headerContainer.setVisibility(View.VISIBLE);
        shop.shipInfoModulesView.setVisibility(View.VISIBLE);
        shop.shipInfoModule.setSelected(true);
        shop.shipInfoMagic.setSelected(false);
        shop.shipInfoPirates.setSelected(false);
        shop.shipInfoBase.setSelected(false);
        shop.shipInfoBaseView.setVisibility(View.GONE);
        shop.shipInfoMagicView.setVisibility(View.GONE);
        shop.piratesInfoPanel.setVisibility(View.GONE);
    }
}
