/*
 * Game-money option of the goods price dialog. It closes the dialog and sends a BUY request for
 * one unit of the owner's goods, paid with GAMEMANEY, with the owner's ship.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.hints.MoneyType;
import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;

class VirtPriceClickListener implements View.OnClickListener {
    final BuyGoodDialogClickListener owner;
    final Dialog dialog;

    VirtPriceClickListener(BuyGoodDialogClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The progress indicator is shown after dismissing and before the request is sent.
        owner.shop.activity.setProgressVisible(true);
        // 0L stands in the item id position because the plain goods flow has no tree item.
        owner.shop.activity.getShopController().sendGoodItemRequest(owner.goods.getGoodsType(), MoneyType.GAMEMANEY,
                owner.goods, 1, ShopAction.BUY, 0L, owner.ship);
    }
}
