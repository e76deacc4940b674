/*
 * Builds and shows a price dialog for one money goods item when its view is tapped. The close
 * listener and the buy listener, BuyGoldListener, each receive this listener and the same Dialog
 * instance, so either one can dismiss the dialog. The buy listener then reads shop and goods back
 * through this listener.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.tabs.market.MoneyGoods;
import com.talbevan.warships.R;

class MoneyGoodsClickListener implements View.OnClickListener {

    final ShopPanel shop;
    final MoneyGoods goods;

    MoneyGoodsClickListener(ShopPanel shop, MoneyGoods goods) {
        this.shop = shop;
        this.goods = goods;
    }

    public void onClick(View v) {
        final Dialog dialog = new Dialog(shop.activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.price_dialog);
        dialog.findViewById(R.id.close).setOnClickListener(new DialogDismissListener3(this, dialog));

        ((TextView) dialog.findViewById(R.id.real_price_text_view)).setText(String.valueOf(goods.getEuroCost()));
        ((TextView) dialog.findViewById(R.id.title)).setText(shop.activity.getString(R.string.buyGood, goods.getTitle()));

        // Money goods show only a real-money price, so the coin row is always hidden and the
        // real-price row is the single buy option.
        dialog.findViewById(R.id.virt_price).setVisibility(View.GONE);

        ((LinearLayout) dialog.findViewById(R.id.real_price)).setOnClickListener(new BuyGoldListener(this, dialog));

        // The dialog is shown only while the activity is not finishing.
        if (!shop.activity.isFinishing()) {
            dialog.show();
        }
    }
}
