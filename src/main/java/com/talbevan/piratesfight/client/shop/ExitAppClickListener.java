/*
 * Exit handler that saves the application status as false, clears the six cached market goods
 * lists and stops the client session. It then clears the app's current activity, finishes the
 * activity and ends the process.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;

class ExitAppClickListener implements View.OnClickListener {
    final ShipsAndSettingsTab shop;

    ExitAppClickListener(ShipsAndSettingsTab shop) {
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        ClientUtils.saveApplicationStatus(shop.activity, false);

        MarketUtils.setArmorGoodsList(null);
        MarketUtils.setCannonBallGoodsList(null);
        MarketUtils.setCannonGoodsList(null);
        MarketUtils.setSailGoodsList(null);
        MarketUtils.setShipGoodsList(null);
        MarketUtils.setPirateGoodsList(null);
        ClientUtils.stopSession();
        shop.app.setCurrentActivity(null);
        shop.activity.finish();
        // System.exit(0) ends the whole process right after finish() is requested.
        System.exit(0);
    }
}
