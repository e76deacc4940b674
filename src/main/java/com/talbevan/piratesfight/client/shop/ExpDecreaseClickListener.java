/*
 * Steps the shop panel's experience-transfer amount down by one unit of
 * MarketUtils.getMinShipExp() and refreshes both price fields to match. The amount is read back
 * from the text field on every click, so the field itself holds the state shared with the increase
 * listener and the select-all toggle.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;

class ExpDecreaseClickListener implements View.OnClickListener {

    final ShopPanel panel;

    ExpDecreaseClickListener(ShopPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        try {
            int exp = Integer.parseInt(panel.currentTransExpField.getText().toString());
            // Amounts at or below one unit are left untouched, so the field never goes below one
            // unit through this button.
            if (exp > MarketUtils.getMinShipExp()) {
                // The result is clamped to one unit: with a unit of 100, 350 becomes 250, but 180
                // would give 80, so it becomes 100.
                exp = (exp - MarketUtils.getMinShipExp() <= MarketUtils.getMinShipExp()) ? MarketUtils.getMinShipExp() : exp - MarketUtils.getMinShipExp();
                panel.currentTransExpField.setText(String.valueOf(exp));
                // Integer division counts only whole units, so with a unit of 100 an amount of 250
                // is priced as 2 units times the game price.
                panel.gameMoneyView.setText(String.valueOf((exp / MarketUtils.getMinShipExp()) * MarketUtils.getPriceTransGame()));
                int valueS = exp / MarketUtils.getMinShipExp();
                panel.realMoneyView.setText(String.valueOf(MarketUtils.getPriceTransReal() * valueS));
            }
        } catch (Exception e) {
        }
    }
}
