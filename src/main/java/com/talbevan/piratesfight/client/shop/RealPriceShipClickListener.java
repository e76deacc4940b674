/*
 * Real-money option of the tree-item price dialog. It closes the dialog and sends a BUY request
 * for one unit of the owner's goods, paid with REALMONEY.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.hints.MoneyType;
import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;

class RealPriceShipClickListener implements View.OnClickListener {
    final BuyShipGoodDialogListener owner;
    final Dialog dialog;

    RealPriceShipClickListener(BuyShipGoodDialogListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The progress indicator is shown after dismissing and before the request is sent.
        owner.shop.activity.setProgressVisible(true);
        // Unlike RealPriceClickListener, this passes the owner's tree item id together with the
        // ship.
        owner.shop.activity.getShopController().sendGoodItemRequest(owner.goods.getGoodsType(), MoneyType.REALMONEY,
                owner.goods, 1, ShopAction.BUY, owner.item.getId(), owner.ship);
    }
}
