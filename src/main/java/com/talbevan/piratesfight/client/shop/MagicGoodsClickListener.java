/*
 * Click listener of a magic slot in the ship info's magic page: opens the shop on the magic goods
 * shown in that slot, so more of them can be bought.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;

class MagicGoodsClickListener implements View.OnClickListener {
    final ShipsAndSettingsTab screen;
    final MagicGoods magicGoods;

    MagicGoodsClickListener(ShipsAndSettingsTab screen, MagicGoods magicGoods) {
        this.screen = screen;
        this.magicGoods = magicGoods;
    }

    @Override
    public void onClick(View view) {
        screen.activity.showMagicGoods(magicGoods);
    }
}
