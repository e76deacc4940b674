/*
 * On click, switches the settings tab to its zoomed-out state: the main panel and the activity's
 * tabs are hidden, the zoom-out view is shown, and the surface content is made active.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

/**
 * Hides the main panel and the tabs and shows the zoom-out view
 */
class ZoomIconClickListener implements View.OnClickListener {
    final ShipsAndSettingsTab owner;

    ZoomIconClickListener(ShipsAndSettingsTab paramShipsAndSettingsTab) {
        owner = paramShipsAndSettingsTab;
    }

    public void onClick(View paramView) {
        owner.mainView.setVisibility(View.GONE);
        owner.activity.setTabsVisible(false);
        owner.zoomOutView.setVisibility(View.VISIBLE);
        owner.activity.getSurfaceContent().setTouchEnabled(true);
    }
}
