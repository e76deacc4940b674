/*
 * Switches the ship info area to its base tab. It refreshes the ship stats, titles the panel with
 * the selected ship goods, and shows the info, header and base views. It then selects only the
 * base tab and hides the modules, magic and pirates panels. shop.selectedShipGoods must be
 * non-null.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class MenuTabClickListener implements View.OnClickListener {

    final ShopPanel shop;

    MenuTabClickListener(ShopPanel shop) {
        this.shop = shop;
    }

    public void onClick(View v) {
        shop.updateShipStats();
        shop.titleView.setText(shop.selectedShipGoods.getTitle());
        shop.shipInfoView.setVisibility(View.VISIBLE);
        shop.headerContainer.setVisibility(View.VISIBLE);
        shop.shipInfoBaseView.setVisibility(View.VISIBLE);
        shop.shipInfoBase.setSelected(true);
        shop.shipInfoModule.setSelected(false);
        shop.shipInfoMagic.setSelected(false);
        shop.shipInfoPirates.setSelected(false);
        shop.shipInfoModulesView.setVisibility(View.GONE);
        shop.shipInfoMagicView.setVisibility(View.GONE);
        shop.piratesInfoPanel.setVisibility(View.GONE);
    }
}
