/*
 * Handles a tap on the real-money price row of the cannon ball price dialog. It dismisses the
 * dialog, then calls the shop panel's purchaseGoods with GoodsType.CANNON_BALLS,
 * MoneyType.REALMONEY, the parent's goods and ShopAction.BUY.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.hints.MoneyType;

class BuyCannonBallRealMoneyListener implements View.OnClickListener {

    final CannonBallClickListener parent;
    final Dialog dialog;

    BuyCannonBallRealMoneyListener(CannonBallClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        parent.shop.purchaseGoods(GoodsType.CANNON_BALLS, MoneyType.REALMONEY, parent.goods, 1, ShopAction.BUY, 0L);
    }

}
