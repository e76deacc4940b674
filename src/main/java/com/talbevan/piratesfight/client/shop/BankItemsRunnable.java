/*
 * Fills the bank price list on the UI thread once the bank items arrive. It inflates one bank_item
 * row per BankItem showing pearl count, total price and price per pearl, and attaches a purchase
 * click listener to each row. It then shows the price list and hides bankContentView and the
 * progress indicator.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.bank.BankItem;
import com.talbevan.warships.R;

import java.util.List;

class BankItemsRunnable implements Runnable {
    final BankItemsCallback holder;
    final List bankItems;

    BankItemsRunnable(BankItemsCallback bankItemsCallback, List bankItems) {
        this.holder = bankItemsCallback;
        this.bankItems = bankItems;
    }

    @Override
    public void run() {
        // When the activity is not active the whole body is skipped, including
        // showProgress(false), so no views are touched for an activity that has gone away.
        if (!holder.outerClass.activity.isFinishing()) {
            // The weight sum is the number of items, for example 4 for four offers.
            holder.outerClass.bankItems.setWeightSum(bankItems.size());
            holder.outerClass.headerContainer.setVisibility(View.VISIBLE);
            holder.outerClass.headerView.setBackgroundDrawable(
                    SoftResources.get(R.drawable.ship_info_panel)
            );
            holder.outerClass.titleView.setText(holder.outerClass.resources.getString(R.string.googleCheckout));
            int banksCount = 0;
            for (final Object entry : bankItems) {
                final BankItem bi = (BankItem) entry;
                // Inflated with attachToRoot false so the layout parameters come from bankItems,
                // while addView below attaches the row itself.
                final View bankView = holder.outerClass.inflater.inflate(R.layout.bank_item, holder.outerClass.bankItems, false);
                // alternate row backgrounds
                if (banksCount % 2 == 0) {
                    // banksCount 0, 2 and 4 get the plain selector; 1, 3 and 5 get the _1 variant.
                    bankView.setBackgroundDrawable(
                            SoftResources.get(R.drawable.ship_info_panel_selector)
                    );
                } else {
                    bankView.setBackgroundDrawable(
                            SoftResources.get(R.drawable.ship_info_panel_selector_1)
                    );
                }
                final TextView quantityView = (TextView) bankView.findViewById(R.id.quantity);
                final TextView priceView = (TextView) bankView.findViewById(R.id.price);
                final TextView priceForPearlView = (TextView) bankView.findViewById(R.id.priceForPearl);
                final View purchaseView = bankView.findViewById(R.id.purchaseView);
                purchaseView.setOnClickListener(new BankItemClickListener(this, bi));
                quantityView.setText(String.valueOf(bi.getPearls()));
                // Prices are held in cents: 199 becomes 1.99 before priceFormat formats it and "
                // $" is appended.
                priceView.setText(holder.outerClass.priceFormat.format(bi.getPrice() / 100f) + " $");
                // Price per pearl divides the dollar price by getPearls in float arithmetic. For
                // example, 199 cents for 100 pearls gives 0.0199 before formatting, and a pearl
                // count of 0 would give Infinity.
                priceForPearlView.setText(
                        holder.outerClass.resources.getString(R.string.by,
                                holder.outerClass.priceFormat.format(bi.getPrice() / 100f / bi.getPearls()) + " $"));
                holder.outerClass.bankItems.addView(bankView);
                banksCount++;
            }
            holder.outerClass.priceList.setVisibility(View.VISIBLE);
            holder.outerClass.bankContentView.setVisibility(View.GONE);
            holder.outerClass.activity.setProgressVisible(false);
        }
    }

}
