// Stand-in for the in-app billing sample's purchase (com.android.vending.billing.Purchase): one
// store order. The stand-in store never makes one.
package com.android.vending.billing;

public class Purchase {

    private final String itemType;
    private final String orderId;
    private final String packageName;
    private final String sku;
    private final long purchaseTime;
    private final int purchaseState;
    private final String developerPayload;
    private final String token;

    /**
     * Takes every field directly; the billing sample's Purchase is built from the store's purchase
     * JSON and a signature, parses that JSON (throwing JSONException on bad input) and keeps the
     * signature.
     */
    public Purchase(String itemType, String orderId, String packageName, String sku, long purchaseTime,
            int purchaseState, String developerPayload, String token) {
        this.itemType = itemType;
        this.orderId = orderId;
        this.packageName = packageName;
        this.sku = sku;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.developerPayload = developerPayload;
        this.token = token;
    }

    public String getItemType() {
        return itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSku() {
        return sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):{\"orderId\":\"" + orderId + "\",\"packageName\":\"" + packageName
                + "\",\"productId\":\"" + sku + "\",\"purchaseTime\":" + purchaseTime + ",\"purchaseState\":"
                + purchaseState + ",\"developerPayload\":\"" + developerPayload + "\",\"purchaseToken\":\"" + token
                + "\"}";
    }
}
