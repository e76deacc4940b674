/*
 * Steps the experience-transfer amount up by one unit of MarketUtils.getMinShipExp(), capped at
 * MarketUtils.getCurrentShipExp(), and reprices both currency fields. It works like the decrease
 * listener, reading and writing the shared text field.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;

class ExpIncreaseClickListener implements View.OnClickListener {

    final ShopPanel panel;

    ExpIncreaseClickListener(ShopPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        try {
            int exp = Integer.parseInt(panel.currentTransExpField.getText().toString());
            // An amount of 0, the value the select-all toggle writes when cleared, makes this
            // button do nothing until ships are selected again.
            if (exp > 0) {
                // With a unit of 100 and a current total of 450, an amount of 400 would become
                // 500, which is at least 450, so it is set to 450.
                exp = (exp + MarketUtils.getMinShipExp() >= MarketUtils.getCurrentShipExp()) ? MarketUtils.getCurrentShipExp() : exp + MarketUtils.getMinShipExp();
                panel.currentTransExpField.setText(String.valueOf(exp));
                // Prices use whole units only, so 450 with a unit of 100 counts as 4 units.
                panel.gameMoneyView.setText(String.valueOf((exp / MarketUtils.getMinShipExp()) * MarketUtils.getPriceTransGame()));
                int valueS = exp / MarketUtils.getMinShipExp();
                panel.realMoneyView.setText(String.valueOf(MarketUtils.getPriceTransReal() * valueS));
            }
        } catch (Exception e) {
        }
    }
}
