package com.talbevan.piratesfight.client.bean.tabs.market;

import java.io.Serializable;
import java.util.List;

/**
 * The purchased goods as the app stores them in its "purchasedGoods" file.
 */
public class PurchasedGoods implements Serializable {

    private List purchasedGoodList;

    public List getPurchasedGoodList() {
        return purchasedGoodList;
    }

    public void setPurchasedGoodList(List purchasedGoodList) {
        this.purchasedGoodList = purchasedGoodList;
    }

}
