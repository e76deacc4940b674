/*
 * List callbacks for the ship experience list. A click recalculates the transferable experience
 * and both prices, a long click is passed to onShipSelected, and a load-more request asks the shop
 * for the experience shop again.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;
import android.widget.TextView;

import com.talbevan.paging.ListAdapterBase;
import com.talbevan.paging.ListCallbacks;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.warships.R;

class ShipExpSelectionListener implements ListCallbacks {
    final ShopPanel shop;

    ShipExpSelectionListener(ShopPanel shop) {
        this.shop = shop;
    }

    @Override
    public void onItemClick(Object item, View view) {
        applyShipExp((Ship) item, view);
    }

    public void onShipSelected(Ship ship, View view) {

    }

    @Override
    public void onItemLongClick(Object item, View view) {
        onShipSelected((Ship) item, view);
    }

    @Override
    public void onLoadMore(ListAdapterBase list, int page) {
        shop.requestExpShop();
    }

    public void applyShipExp(Ship ship, View v) {
        // Only clicks on a view with id R.id.checkbox are handled; clicks on any other view change
        // nothing.
        switch (v.getId()) {
            case R.id.checkbox:
                // The total is computed from MarketUtils.getShipIdsList(), not from the clicked
                // ship alone. It is then stored and shown in the transfer field.
                int exp = shop.calculateShipExp(MarketUtils.getShipIdsList());
                MarketUtils.setCurrentShipExp(exp);
                MarketUtils.setMinShipExp(MarketUtils.getMinShipExp());
                shop.currentTransExpField.setText(String.valueOf(exp));
                if (exp > 0) {
                    shop.checkAllButton.setSelected(false);
                }

                // The price is charged per whole block of minimum experience, and integer division
                // drops the remainder. For example, exp 250 with a minimum of 100 and a game price
                // of 10 gives 2 blocks, so the price is 20. The minimum must be non-zero, or the
                // division throws ArithmeticException.
                shop.gameMoneyView.setText(String.valueOf(MarketUtils.getPriceTransGame() * (exp / MarketUtils.getMinShipExp())));
                TextView realPriceView = shop.realMoneyView;
                int priceTransReal = MarketUtils.getPriceTransReal();
                // The real price uses the same block count, because exp / minimum is evaluated
                // before the multiplication. For example, 250 / 100 * 3 gives 6.
                realPriceView.setText(String.valueOf(exp / MarketUtils.getMinShipExp() * priceTransReal));
                break;
        }
    }
}
