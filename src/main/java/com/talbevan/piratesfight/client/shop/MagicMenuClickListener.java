/*
 * Moves the magic menu selection to the tapped entry and shows that item's info.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;
import com.talbevan.warships.R;

class MagicMenuClickListener implements View.OnClickListener {
    final ShopPanel shop;
    final MagicGoods goods;
    final View menuView;

    MagicMenuClickListener(ShopPanel shop, MagicGoods goods, View menuView) {
        this.shop = shop;
        this.goods = goods;
        this.menuView = menuView;
    }

    public void onClick(View v) {
        shop.showMagicInfo(goods);
        // The previous entry is unmarked and its menu_down_back is made visible again before the
        // new entry takes its place. shop.selectedMagicView must be non-null before the first tap.
        shop.selectedMagicView.setSelected(false);
        shop.selectedMagicView.findViewById(R.id.menu_down_back).setVisibility(View.VISIBLE);
        menuView.setSelected(true);
        shop.selectedMagicView = menuView;
        shop.selectedMagicView.findViewById(R.id.menu_down_back).setVisibility(View.INVISIBLE);

    }
}
