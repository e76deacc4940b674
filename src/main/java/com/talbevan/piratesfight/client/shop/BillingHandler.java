/*
 * Runs the bank panel. On show it clears and reloads the item list from the server, creates the
 * shared in-app billing helper on the activity if it is missing, and shows a one-time tutorial
 * dialog. launchPurchase starts a store purchase with the client id as payload. sendGoogleCheckout
 * forwards a finished purchase to the server. hide disposes the helper and sets it to null, so
 * each show sets billing up again. The inventory, purchase and consume listeners are created once
 * per panel and all point back to it.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabHelper.OnConsumeFinishedListener;
import com.android.vending.billing.IabHelper.OnIabPurchaseFinishedListener;
import com.android.vending.billing.IabHelper.QueryInventoryFinishedListener;
import com.android.vending.billing.Purchase;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.ServerRequest;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.bean.bank.BankItemRequest;
import com.talbevan.piratesfight.client.bean.bank.BankItemResponse;
import com.talbevan.piratesfight.client.bean.bank.GoogleCheckoutRequest;
import com.talbevan.piratesfight.client.bean.bank.GoogleCheckoutResponse;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

import java.text.DecimalFormat;
import java.util.Locale;

public class BillingHandler extends BasePanel {
    
    /**
     * Two-decimal price pattern: for example, 3.5 formats as "3.50".
     */
    DecimalFormat priceFormat = new DecimalFormat("0.00");
    QueryInventoryFinishedListener inventoryListener = new QueryInventoryListener(this);
    OnIabPurchaseFinishedListener purchaseListener = new IabPurchaseListener(this);
    OnConsumeFinishedListener consumeListener = new ConsumeFinishedListener(this);
    private TelephonyManager telephonyManager;
    private String language;
    private String simCountry;
    View bankContentView;
    LinearLayout priceList;
    LinearLayout bankItems;
    private View button1View;
    private View button2View;
    private View button3View;
    private View button4View;
    private View button5View;

    public BillingHandler(TabsMainActivity activity, View view) {
        super(activity, view);
        telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        language = Locale.getDefault().getLanguage();
        // Stored in lower case so onReturn can compare it with lower-case country codes directly.
        simCountry = telephonyManager.getSimCountryIso().toLowerCase();

        bankContentView = findView(R.id.bank_content_view);
        priceList = (LinearLayout) findView(R.id.price_list);
        bankItems = (LinearLayout) findView(R.id.bank_items);

        button1View = findView(R.id.button1View);
        button2View = findView(R.id.button2View);
        button3View = findView(R.id.button3View);
        button4View = findView(R.id.button4View);
        button5View = findView(R.id.button5View);
    }
    

    public void sendGoogleCheckout(Purchase info) {
        GoogleCheckoutRequest request = new GoogleCheckoutRequest();
        // The whole Purchase's toString text is sent as the purchase state. Quantity is always 1,
        // and the order id is sent both as order id and as merchant order number.
        request.setPurchaseState(info.toString());
        request.setOrderId(info.getOrderId());
        request.setProductId(info.getSku());
        request.setQuantity(1);
        request.setToken(info.getToken());
        request.setMerchantOrderNumber(info.getOrderId());
        request.setPurchaseTime(info.getPurchaseTime());
        request.setDeveloperPayload(info.getDeveloperPayload());
        // The callback keeps the Purchase, so the response handler still has the original purchase
        // in hand.
        requestSender.enqueue(new ServerRequest(ServerConnection.googleCheckoutUrl, request, GoogleCheckoutResponse.class, new GoogleCheckoutCallback(this, info)));
    }

    private void requestBankItems(){
            // Old item views are removed before the request, so a slow response never leaves stale
            // rows next to new ones.
            bankItems.removeAllViews();
            BankItemRequest request = new BankItemRequest();
            request.setCurrency("USD");
            requestSender.enqueue(new ServerRequest(ServerConnection.bankUrl, request, BankItemResponse.class, new BankItemsCallback(this)));

    }

    @Override
    public void onShow() {
        super.onShow();
        resetView();
        requestBankItems();

        // The helper lives on the activity and is created only when absent. onHide() sets it back to
        // null, so every show after a hide runs setup again through BillingSetupListener.
        if (activity.billingHelper == null) {
            activity.billingHelper = new IabHelper(activity, "YOUR_BASE64_PUBLIC_KEY");
            activity.billingHelper.enableDebugLogging(true);
            activity.billingHelper.startSetup(new BillingSetupListener(this));
        }

        // The tutorial flag is written after this block whether or not the dialog was actually
        // shown, so the hint is offered at most once.
        if (!preferences.getBoolean("tutorialTabBankFinished", false)) {
            final Dialog dlg = new Dialog(activity, R.style.MyDialog);
            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dlg.setContentView(R.layout.hint_dialog);
            dlg.findViewById(R.id.close).setOnClickListener(new ShopDialogDismissListener(this, dlg));

            ((TextView) dlg.findViewById(R.id.title)).setText(resources.getString(R.string.tutorial_5));
            dlg.findViewById(R.id.yes).setOnClickListener(new DialogDismissListener4(this, dlg));
            
            if (!activity.isFinishing()) {
                dlg.show();
            }
            
            PreferencesHelper.putValue("tutorialTabBankFinished", true);
        }
    }

    private void resetView(){
        headerView.setBackgroundDrawable(null);
        headerContainer.setVisibility(View.VISIBLE);
        titleView.setText(null);

        priceList.setVisibility(View.GONE);
        activity.setProgressVisible(true);
    }

    /**
     * Returning to the tab reloads the bank items only when the SIM country matches one of the listed values;
     * for any other value the view is left as it is.
     */
    @Override
    public void onReturn() {
        super.onReturn();
        if ("ua".equals(simCountry) || "ru".equals(simCountry) || "".equals(simCountry)) {
            resetView();       
            requestBankItems();
        } 
    }

    @Override
    public void onHide() {
        // The helper is disposed before the shared reference is cleared, so a later onShow() builds
        // a fresh one rather than reusing a disposed helper.
        if (activity.billingHelper != null) {
            activity.billingHelper.dispose();
        }
        
        activity.billingHelper = null;
        
        // resetView also shows the progress indicator, which the next panel's onShow hides.
        resetView();
        
        super.onHide();
    }

    /**
     * A null helper gives a not-supported message instead of an exception. Any exception thrown
     * while launching the flow is logged and shown as a purchasing error.
     */
    final void launchPurchase(String sku) {
        try {
            if (activity.billingHelper != null) {
                // The payload carries the client id as JSON: id 42 becomes {"userId":42}.
                String payload = "{\"userId\":" + app.getClientData().getId() + "}";
                activity.billingHelper.launchPurchaseFlow(activity, sku, 10001, purchaseListener, payload);
            } else {
                app.showPopup(activity, resources.getString(R.string.purchase_not_supported));
            }
        } catch (Exception e) {
            Logger.error("Purchase", e);
            app.showPopup(activity, resources.getString(R.string.error_purchasing));
        }
    }    
}
