/*
 * Start button of a quest dialog. With a known location and host it enters the game for the quest
 * in PLAY_QUEST mode; without them it starts a plain game. In both cases it then dismisses the
 * dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.LocationEnterMode;
import com.talbevan.piratesfight.client.bean.game.LocationInfo;

class QuestStartClickListener implements View.OnClickListener {
    final ShipsAndSettingsTab shop;
    final long locationId;
    final String host;
    final long questId;
    final Dialog dialog;

    QuestStartClickListener(ShipsAndSettingsTab shop, long locationId, String host, long questId, Dialog dialog) {
        this.shop = shop;
        this.locationId = locationId;
        this.host = host;
        this.questId = questId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Disabling the tapped button blocks a second start while the game is loading; this
        // listener never re-enables it.
        v.setEnabled(false);
        shop.activity.setProgressVisible(true);
        // A location id of 0 or a null host means there is no target, so startGame is used
        // instead; for example, locationId 5 with a non-null host enters quest questId at location
        // 5.
        if (locationId != 0 && host != null) {
            LocationInfo info = new LocationInfo();
            info.setBaseLocationID(locationId);
            info.setHost(host);
            shop.activity.getUiHelper().enterGame(shop.activity, questId,
                    info, LocationEnterMode.PLAY_QUEST, true);
        } else
            shop.activity.getUiHelper().startGame(shop.activity);
        dialog.dismiss();
    }
}
