/*
 * Switches the tab from its main view to the ship info view. It shows the tutorial and the header
 * with the panel background, clicks the module button, shows ship info and hides the main view.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.warships.R;

class ShowPanelClickListener implements View.OnClickListener {
    final ShipsAndSettingsTab shop;

    ShowPanelClickListener(ShipsAndSettingsTab shop) {
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        shop.showShipInfoTutorial();
        shop.headerContainer.setVisibility(View.VISIBLE);
        shop.headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        // performClick runs the module button's own click listener, as if the user had tapped it.
        shop.shipInfoModuleButton.performClick();
        shop.shipInfoView.setVisibility(View.VISIBLE);
        shop.mainView.setVisibility(View.GONE);
    }
}
