/*
 * Moves the cannon ball menu selection to the tapped entry and shows that item's info.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.tabs.market.CannonBallGoods;
import com.talbevan.warships.R;

class CannonBallMenuClickListener implements View.OnClickListener {
    final ShopPanel shop;
    final CannonBallGoods goods;
    final View menuView;

    CannonBallMenuClickListener(ShopPanel shop, CannonBallGoods goods, View menuView) {
        this.shop = shop;
        this.goods = goods;
        this.menuView = menuView;
    }

    public void onClick(View v) {
        shop.showCannonBallInfo(goods);
        // The previous entry is unmarked and its menu_down_back is made visible again before the
        // new entry takes its place. shop.selectedCannonBallView must be non-null before the first
        // tap.
        shop.selectedCannonBallView.setSelected(false);
        shop.selectedCannonBallView.findViewById(R.id.menu_down_back).setVisibility(View.VISIBLE);
        menuView.setSelected(true);
        shop.selectedCannonBallView = menuView;
        shop.selectedCannonBallView.findViewById(R.id.menu_down_back).setVisibility(View.INVISIBLE);

    }
}
