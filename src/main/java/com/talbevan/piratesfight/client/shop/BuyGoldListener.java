/*
 * Handles a tap on the real-money row of the money goods price dialog. It dismisses the dialog,
 * then calls the shop panel's purchaseGoods with GoodsType.GOLD, MoneyType.REALMONEY, the parent's
 * goods and ShopAction.BUY.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.hints.MoneyType;

class BuyGoldListener implements View.OnClickListener {

    final MoneyGoodsClickListener parent;
    final Dialog dialog;

    BuyGoldListener(MoneyGoodsClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        parent.shop.purchaseGoods(GoodsType.GOLD, MoneyType.REALMONEY, parent.goods, 1, ShopAction.BUY, 0L);
    }
}
