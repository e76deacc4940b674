/*
 * Toggles selection of every ship in the experience-transfer list and sets the transfer amount to
 * match. It writes MarketUtils.setCurrentShipExp, which is the ceiling the increase listener caps
 * at, and the text field that both step listeners read.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

import java.util.List;

class ShipSelectAllClickListener implements View.OnClickListener {

    final ShopPanel panel;

    ShipSelectAllClickListener(ShopPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // The toggle flips first, and the new state then decides both the ship checkmarks and the
        // amounts below.
        panel.checkAllButton.setSelected(!panel.checkAllButton.isSelected());
        List<Ship> ships = panel.getMyShips(MarketUtils.getShipIdsList());
        for (Ship ship : ships) {
            ship.setChecked(panel.checkAllButton.isSelected());
        }
        // The adapter is emptied and refilled, so the rows show the updated checked flags.
        panel.shipAdapter.clear();
        panel.shipAdapter.appendItems(ships.size(), ships);
        if (panel.checkAllButton.isSelected()) {
            // Selecting all sets the amount to the maximum. With a maximum of 450, a unit of 100
            // and a game price of 5, the game field shows (450/100)*5 = 20, because integer
            // division counts whole units only.
            panel.currentTransExpField.setText(String.valueOf(MarketUtils.getMaxShipExp()));
            panel.gameMoneyView.setText(String.valueOf((MarketUtils.getMaxShipExp() / MarketUtils.getMinShipExp()) * MarketUtils.getPriceTransGame()));
            panel.realMoneyView.setText(String.valueOf((MarketUtils.getMaxShipExp() / MarketUtils.getMinShipExp()) * MarketUtils.getPriceTransReal()));
            // Storing the maximum as the current total sets the cap the increase button works
            // against.
            MarketUtils.setCurrentShipExp(MarketUtils.getMaxShipExp());
        } else {
            // Clearing resets the total to 0, which also disables the increase button, since it
            // acts only on amounts above 0.
            MarketUtils.setCurrentShipExp(0);
            panel.currentTransExpField.setText("0");
            panel.gameMoneyView.setText("0");
            panel.realMoneyView.setText("0");
        }
    }
}
