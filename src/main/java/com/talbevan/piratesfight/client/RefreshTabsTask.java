/*
 * Refreshes the UI on the UI thread after a successful client-data response.
 */
package com.talbevan.piratesfight.client;

class RefreshTabsTask implements Runnable {
    final TabsMainResponseCallback outer;

    RefreshTabsTask(TabsMainResponseCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.updateAnimations();
        // When the menu is the active controller, it is refreshed here and again after the reload
        // and update below, so it gets two refreshes.
        if (outer.activity.currentController == outer.activity.menuController) {
            outer.activity.menuController.refreshMoney();
        }
        outer.activity.refreshShipInfo();

        outer.activity.menuController.rebuildShipList();
        outer.activity.menuController.refreshShipInfo();
        outer.activity.menuController.refreshMoney();
    }
}
