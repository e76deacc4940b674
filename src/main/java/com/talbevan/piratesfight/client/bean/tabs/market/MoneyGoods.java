package com.talbevan.piratesfight.client.bean.tabs.market;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Coins sold for pearls. Simple XML bean: each field maps to an attribute of the same name, which the SAX handlers in the
 * xml package read as well.
 */
@Root(name = "moneyGoods", strict = false)
public class MoneyGoods extends Goods {

    @Attribute(name = "coins", required = false)
    private int coins;

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

}
