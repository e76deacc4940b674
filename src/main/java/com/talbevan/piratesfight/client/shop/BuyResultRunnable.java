/*
 * Turns a purchase result code into UI actions on the UI thread. The code string from the response
 * is mapped to a ShopResult. On success, the player is set to not ready when in a fleet and the
 * shop tree is rebuilt. A shortage of money opens a confirm dialog whose buttons lead to money
 * exchange or to buying pearls, and every other code shows a message. Whatever the code, a shop
 * dialog that is showing is refreshed at the end.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodItemResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.hints.ShopResult;
import com.talbevan.warships.R;

class BuyResultRunnable implements Runnable {
    final BuyItemCallback owner;
    final GoodItemResponse response;

    BuyResultRunnable(BuyItemCallback owner, GoodItemResponse response) {
        this.owner = owner;
        this.response = response;
    }

    public void run() {
        final ClientData data = owner.tab.app.getClientData();
        // ShopResult.valueOf needs the exact constant name, so an unknown result string throws
        // IllegalArgumentException and a null one throws NullPointerException, and either way the
        // refresh below is skipped.
        switch (ShopResult.valueOf(response.getPurchaseResult())) {
            case OK:
                // A NO_READY fleet action is sent only when the client data reports fleet
                // membership; outside a fleet the purchase goes straight to the tree update.
                if (data.getFleetInfo().isInFleet()) {
                    owner.tab.sendFleetAction(FleetAction.NO_READY);
                }
                // The next tree request value is reset to 0 before updateTree receives the
                // purchase context and the response.
                MarketUtils.setNextTreeRequest(0L);
                owner.tab.updateTree(owner.shopController, data, owner.ship, owner.goods, owner.itemRequest, response);
                break;
            case NO_MONEY:
                final Dialog dialog = new Dialog(owner.tab.activity, R.style.MyDialog);
                // The no-title feature has to be requested before setContentView, because Android
                // rejects window features once content is set.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.confirm_dialog);
                dialog.findViewById(R.id.close).setOnClickListener(new BuyDialogDismissListener(this, dialog));
                final View yes = dialog.findViewById(R.id.yes);
                // The currency chooses both the title text and what yes does: GAMEMANEY leads to
                // money exchange and REALMONEY to buying pearls. Any other currency leaves the
                // title as laid out and gives yes no listener, and a null currency throws
                // NullPointerException in this switch.
                switch (owner.currency) {
                    case GAMEMANEY:
                        // With game money, cannon balls and magic each have their own text, and
                        // every other goods type shares the ammunition text.
                        switch (owner.goodsType) {
                            case CANNON_BALLS:
                                ((TextView) dialog.findViewById(R.id.title)).setText(owner.tab.resources.getString(R.string.notEnoughCoinsCannonball));
                                break;
                            case MAGIC:
                                ((TextView) dialog.findViewById(R.id.title)).setText(owner.tab.resources.getString(R.string.notEnoughCoinsMagic));
                                break;
                            default:
                                ((TextView) dialog.findViewById(R.id.title)).setText(owner.tab.resources.getString(R.string.notEnoughCoinsAmmunition));
                                break;
                        }
                        yes.setOnClickListener(new ChangeMoneyConfirmListener(this, dialog));
                        break;
                    case REALMONEY:
                        // With real money, GOLD also has its own text: for example, buying gold
                        // with too few pearls shows notEnoughPearlsChangeMoney.
                        switch (owner.goodsType) {
                            case CANNON_BALLS:
                                ((TextView) dialog.findViewById(R.id.title)).setText(owner.tab.resources.getString(R.string.notEnoughPearlsCannonball));
                                break;
                            case MAGIC:
                                ((TextView) dialog.findViewById(R.id.title)).setText(owner.tab.resources.getString(R.string.notEnoughPearlsMagic));
                                break;
                            case GOLD:
                                ((TextView) dialog.findViewById(R.id.title)).setText(owner.tab.resources.getString(R.string.notEnoughPearlsChangeMoney));
                                break;
                            default:
                                ((TextView) dialog.findViewById(R.id.title)).setText(owner.tab.resources.getString(R.string.notEnoughPearlsAmmunition));
                                break;
                        }
                        yes.setOnClickListener(new RealMoneyConfirmListener(this, dialog));
                        break;
                }
                // Close and no only dismiss the dialog, while yes, when it has a listener,
                // dismisses the dialog and then opens another screen.
                dialog.findViewById(R.id.no).setOnClickListener(new BuyCancelListener(this, dialog));
                // Showing a dialog on a finishing activity fails with a window token error, so
                // while the activity is closing the dialog is built but never shown.
                if (!owner.tab.activity.isFinishing()) {
                    dialog.show();
                }
                break;
            case SHIP_ID_ERROR:
                owner.tab.app.showPopup(owner.tab.activity, owner.tab.resources.getString(R.string.buy_item_ship_id_error));
                break;
            case MONEY_ERROR:
                owner.tab.app.showPopup(owner.tab.activity, owner.tab.resources.getString(R.string.buy_item_money_error));
                break;
            case MAX_CANNON_ERROR:
                owner.tab.app.showPopup(owner.tab.activity, owner.tab.resources.getString(R.string.buy_item_max_cannon_error));
                break;
            case LEVEL_ERROR:
                if (owner.goods.getGoodsType() == GoodsType.SHIPS) {
                    owner.tab.app.showPopup(owner.tab.activity, owner.tab.resources.getString(R.string.buy_item_level_ship_error));
                } else {
                    owner.tab.app.showPopup(owner.tab.activity, owner.tab.resources.getString(R.string.buy_item_level_ship_error));
                }
                break;
            case SHIP_LEVEL_ERROR:
                owner.tab.app.showPopup(owner.tab.activity, owner.tab.resources.getString(R.string.buy_item_ship_level_error));
                break;
            case SHIP_CLIENT_ERROR:
                owner.tab.app.showPopup(owner.tab.activity, owner.tab.resources.getString(R.string.buy_item_ship_client_error));
                break;
            case ALREADY_BOUGHT_ERROR:
                owner.tab.app.showPopup(owner.tab.activity, owner.tab.resources.getString(R.string.buy_item_already_bought_error));
                break;
            case CANCEL:
                owner.tab.app.showPopup(owner.tab.activity, owner.tab.resources.getString(R.string.buy_item_canceled_error));
                break;
            case SHIP_TYPE_ERROR:
                owner.tab.app.showPopup(owner.tab.activity, owner.tab.resources.getString(R.string.buy_item_already_bought_error));
                break;
            case SALE_LAST_SHIP_ERROR:
                owner.tab.app.showPopup(owner.tab.activity, owner.tab.resources.getString(R.string.sale_ship__size_error));
                break;
            case SHIP_IN_BATTLE:
                owner.tab.app.showPopup(owner.tab.activity, owner.tab.resources.getString(R.string.buy_item_ship_client_blocked_error));
                break;
            case NOT_OPEN:
                owner.tab.app.showPopup(owner.tab.activity, owner.tab.resources.getString(R.string.buy_not_open_error));
                break;
        }
        // This runs after every handled code, including NO_MONEY while the confirm dialog is up,
        // so a showing shop dialog is refreshed after every purchase attempt and not only after a
        // successful one.
        if (owner.tab.activity.isShopDialogShown()) {
            owner.tab.activity.getShopDialog().refresh();
        }
    }
}
