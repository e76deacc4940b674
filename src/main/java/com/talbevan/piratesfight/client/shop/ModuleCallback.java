/*
 * Answer to the GET_TREE request of one module slot of the ship info (sails, armour, bow, board or
 * fodder cannons). The slot is named by its goods type and, for cannons, its cannon type; the
 * list of the goods fitting the ship in that slot is built on the UI thread by ModuleListLoader,
 * and an error is reported by ErrorResponseTask.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

import java.util.List;

class ModuleCallback implements ServerResponseListener {
    final ShipsAndSettingsTab owner;
    final Ship ship;
    final ClientData data;
    final GoodsType goodsType;
    final CannonType cannonType;

    ModuleCallback(ShipsAndSettingsTab owner, Ship ship, ClientData data, GoodsType goodsType, CannonType cannonType) {
        this.owner = owner;
        this.ship = ship;
        this.data = data;
        this.goodsType = goodsType;
        this.cannonType = cannonType;
    }

    /**
     * The goods the shop offers for this slot: cannons of the slot's cannon type that fit the
     * ship, or the sails or armours.
     */
    List slotGoods() {
        switch (goodsType) {
            case SAILS:
                return MarketUtils.filterGoodsData(MarketUtils.getSailGoodsList(), goodsType, ship, data);
            case ARMORS:
                return MarketUtils.filterGoodsData(MarketUtils.getArmorGoodsList(), goodsType, ship, data);
            default:
                return MarketUtils.filterCannonGoodsData(MarketUtils.getCannonGoodsList(), goodsType, cannonType, ship, data);
        }
    }

    @Override
    public void onResponse(Object response) {
        owner.activity.runOnUiThread(new ModuleListLoader(this, (ProgressActionResponse) response));
    }

    @Override
    public void onError(ErrorResponse error) {
        owner.activity.runOnUiThread(new ErrorResponseTask(this, error));
    }
}
