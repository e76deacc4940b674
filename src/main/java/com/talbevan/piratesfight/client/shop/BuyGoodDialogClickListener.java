/*
 * Handles the buy button of a goods dialog: it dismisses that dialog, re-enables the row view and
 * builds a second, untitled price dialog for the same goods. The price dialog shows the euro cost
 * and the coin cost in two clickable blocks, each wired to a listener that keeps a reference back
 * to this object and reads shop, goods and ship through it. A block whose cost is 0 is hidden, so
 * goods priced only in coins offer one option. The close button gets a listener that only
 * dismisses the price dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.warships.R;

class BuyGoodDialogClickListener implements View.OnClickListener {
    final ShipsAndSettingsTab shop;
    final Dialog dialog;
    final View view;
    final Goods goods;
    final Ship ship;

    BuyGoodDialogClickListener(ShipsAndSettingsTab shop, Dialog dialog, View view, Goods goods, Ship ship) {
        this.shop = shop;
        this.dialog = dialog;
        this.view = view;
        this.goods = goods;
        this.ship = ship;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        view.setEnabled(true);
        final Dialog priceDialog = new Dialog(shop.activity, R.style.MyDialog);
        // The no-title feature is requested before setContentView, because Android rejects window
        // feature requests once content has been set.
        priceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        priceDialog.setContentView(R.layout.price_dialog);
        priceDialog.findViewById(R.id.close).setOnClickListener(new ClosePriceDialogListener(this, priceDialog));

        TextView textView = (TextView) priceDialog.findViewById(R.id.title);
        textView.setText(shop.activity.getString(R.string.buyGood, goods.getTitle()));

        TextView t1 = (TextView) priceDialog.findViewById(R.id.real_price_text_view);
        t1.setText(String.valueOf(goods.getEuroCost()));
        TextView t2 = (TextView) priceDialog.findViewById(R.id.virt_price_text_view);
        t2.setText(String.valueOf(goods.getCoinCost()));

        LinearLayout virtPrice = (LinearLayout) priceDialog.findViewById(R.id.virt_price);
        virtPrice.setOnClickListener(new VirtPriceClickListener(this, priceDialog));
        // A cost of exactly 0 hides the block; for example euro cost 0 and coin cost 300 leave
        // only the coin block visible.
        if (goods.getCoinCost() == 0)
            virtPrice.setVisibility(View.GONE);

        LinearLayout realPrice = (LinearLayout) priceDialog.findViewById(R.id.real_price);
        realPrice.setOnClickListener(new RealPriceClickListener(this, priceDialog));
        if (goods.getEuroCost() == 0)
            realPrice.setVisibility(View.GONE);

        // Nothing is shown while the activity is finishing, even though all listeners are already
        // attached.
        if (!shop.activity.isFinishing())
            priceDialog.show();
    }
}
