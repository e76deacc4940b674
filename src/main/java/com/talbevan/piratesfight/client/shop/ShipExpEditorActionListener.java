/*
 * Clamps the typed experience amount to the current ship experience when an editor action fires.
 * For example, 500 typed with 300 available is rewritten to 300.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;

class ShipExpEditorActionListener implements TextView.OnEditorActionListener {
    final ShopPanel shop;
    final EditText expField;

    ShipExpEditorActionListener(ShopPanel shop, EditText expField) {
        this.shop = shop;
        this.expField = expField;
    }

    public boolean onEditorAction(TextView th, int actionId, KeyEvent ev) {
        // Empty or non-numeric text makes parseInt throw, and the text is then left as it is.
        try {
            int val = Integer.parseInt(th.getText().toString());
            if (val > MarketUtils.getCurrentShipExp()) {
                expField.setText(String.valueOf(MarketUtils.getCurrentShipExp()));
            }
        } catch (Exception e) {
            // ignore
        }
        // Returning false leaves the action unconsumed, so the default editor action handling
        // still runs.
        return false;
    }
}
