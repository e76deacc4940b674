package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.content.Context;

/**
 * A shop panel shown as a dialog over another tab. BuyResultRunnable refreshes it after each
 * purchase attempt; ChangeMoneyConfirmListener hides it before the shop tab opens the money
 * exchange.
 */
public class ShopDialog extends Dialog {

    private final BasePanel panel;

    public ShopDialog(Context context, int theme, BasePanel panel) {
        super(context, theme);
        this.panel = panel;
    }

    /**
     * Shows the panel again with the money and goods as they are now.
     */
    public void refresh() {
        panel.onShow();
    }

    public void setHidden(boolean hidden) {
        if (hidden) {
            hide();
        } else {
            show();
        }
    }
}
