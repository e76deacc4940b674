/*
 * When the button is tapped, it reads the experience amount typed into the field and, if the
 * amount is positive, asks the shop to show the transfer dialog for it.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;
import android.widget.EditText;

class ShipExpButtonClickListener implements View.OnClickListener {

    final ShopPanel shop;
    final EditText expField;
    final View buttonView;

    ShipExpButtonClickListener(ShopPanel shop, EditText expField, View buttonView) {
        this.shop = shop;
        this.expField = expField;
        this.buttonView = buttonView;
    }

    public void onClick(View v) {
        // Empty or non-numeric text makes parseInt throw, and the exception is swallowed, so the
        // tap does nothing; zero and negative values are ignored too.
        try {
            int val = Integer.parseInt(expField.getText().toString());
            if (val > 0) {
                shop.showExpTransferDialog(val, buttonView);
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
