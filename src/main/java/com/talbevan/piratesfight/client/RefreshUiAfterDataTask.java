/*
 * Runs on the UI thread after client data arrives and redraws the main screen in a fixed order:
 * animations, social data and ship info first, then the menu controller, then private messages.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientDataResponse;

class RefreshUiAfterDataTask implements Runnable {
    final TabsMainDataCallback outer;
    final ClientDataResponse response;

    RefreshUiAfterDataTask(TabsMainDataCallback outer, ClientDataResponse response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void run() {
        final ClientData clientData = response.getClientData();
        outer.activity.updateAnimations();
        outer.activity.socialController.updateRequestIcons();
        outer.activity.refreshShipInfo();

        // The menu is reloaded only when the callback was built with refreshAfterData; update and
        // refresh always run.
        if (outer.refreshAfterData) {
            outer.activity.menuController.rebuildShipList();
        }

        outer.activity.menuController.refreshShipInfo();
        outer.activity.menuController.refreshMoney();

        // clientData is non-null here because the callback posts this task only after checking
        // getClientData.
        TabsMainActivity.deliverPrivateMessages(outer.activity, clientData.getPrivateMessages());
    }
}
