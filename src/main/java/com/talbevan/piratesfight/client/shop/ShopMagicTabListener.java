/*
 * Switches the info area to the magic page after calling refreshMagicSlots. The page is titled
 * with the shop_magic string, the subtitle and icon are hidden, and the magic button and view
 * become the only selected and visible ones.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.warships.R;

class ShopMagicTabListener implements View.OnClickListener {
    final ShipsAndSettingsTab screen;

    ShopMagicTabListener(ShipsAndSettingsTab startupSettingsScreen) {
        this.screen = startupSettingsScreen;
    }

    @Override
    public void onClick(View view) {
        screen.modificationsScroll.setVisibility(View.GONE);
        screen.refreshMagicSlots();
        screen.titleView.setText(screen.resources.getString(R.string.shop_magic));
        screen.subtitleView.setVisibility(View.GONE);
        screen.iconView.setVisibility(View.GONE);
        screen.modificationsScroll.setVisibility(View.GONE);
        screen.shipInfoMagicView.setVisibility(View.VISIBLE);
        // Every setSelected call is independent, so selecting this button before clearing the
        // other three leaves the same final state as any other order.
        screen.shipInfoMagicButton.setSelected(true);

        screen.shipInfoPiratesButton.setSelected(false);
        screen.shipInfoModuleButton.setSelected(false);
        screen.shipInfoBaseButton.setSelected(false);

        screen.shipInfoPiratesView.setVisibility(View.GONE);
        screen.shipInfoModulesView.setVisibility(View.GONE);
        screen.shipInfoBaseView.setVisibility(View.GONE);
    }
}
