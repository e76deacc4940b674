/*
 * Builds and shows a price dialog for one cannon ball item when its view is tapped, offering a
 * coin price, a real-money price, or both. The close, coin and real-money listeners each receive
 * this listener and the same Dialog instance. Each one dismisses that dialog, and the buy
 * listeners then read shop and goods back through this listener.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.tabs.market.CannonBallGoods;
import com.talbevan.warships.R;

class CannonBallClickListener implements View.OnClickListener {
    final ShopPanel shop;
    final CannonBallGoods goods;

    CannonBallClickListener(ShopPanel shop, CannonBallGoods goods) {
        this.shop = shop;
        this.goods = goods;
    }

    public void onClick(View v) {
        final Dialog dialog = new Dialog(shop.activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.price_dialog);
        dialog.findViewById(R.id.close).setOnClickListener(new CannonBallDismissListener(this, dialog));

        ((TextView) dialog.findViewById(R.id.title)).setText(shop.activity.getString(R.string.buyGood, goods.getTitle()));
        ((TextView) dialog.findViewById(R.id.real_price_text_view)).setText(String.valueOf(goods.getEuroCost()));
        ((TextView) dialog.findViewById(R.id.virt_price_text_view)).setText(String.valueOf(goods.getCoinCost()));

        LinearLayout coinsLayout = (LinearLayout) dialog.findViewById(R.id.virt_price);
        coinsLayout.setOnClickListener(new BuyCannonBallGameMoneyListener(this, dialog));
        // A zero coin cost hides the coin row, so an item priced only in real money offers a
        // single buy option.
        if (goods.getCoinCost() == 0) {
            coinsLayout.setVisibility(View.GONE);
        }

        LinearLayout euroLayout = (LinearLayout) dialog.findViewById(R.id.real_price);
        euroLayout.setOnClickListener(new BuyCannonBallRealMoneyListener(this, dialog));
        // If both costs are zero, both rows are hidden and only the close button remains.
        if (goods.getEuroCost() == 0) {
            euroLayout.setVisibility(View.GONE);
        }

        // The dialog is shown only while the activity is not finishing; otherwise it is built and
        // never displayed.
        if (!shop.activity.isFinishing()) {
            dialog.show();
        }
    }
}
