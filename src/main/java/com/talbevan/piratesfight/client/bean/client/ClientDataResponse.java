/*
 * Simple XML bean for the answer to a client-data request. It holds the player's ClientData and,
 * for each kind of market goods and for purchased goods, a list that is null unless the server
 * sent it. The lists are raw Lists whose element class is fixed only by each annotation's type, so
 * a reader casts every item to that class. Unknown content is skipped because the root is not
 * strict.
 */
package com.talbevan.piratesfight.client.bean.client;

import com.talbevan.piratesfight.client.bean.tabs.market.ArmorGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonBallGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.MoneyGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.PirateGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.PurchasedGood;
import com.talbevan.piratesfight.client.bean.tabs.market.SailGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The answer to a ClientDataRequest (/service/client-data): the player's data, goods lists that
 * changed and the purchased goods, as in AuthResponse. Read by SAX (xml.ClientDataXmlParser).
 */
@Root(name = "client-data-response", strict = false)
public class ClientDataResponse implements Serializable {

    /**
     * Null when the answer carries no <client-data>. The nested bean's own rules then apply, such
     * as its lists being null when they have no entries.
     */
    @Element(name = "client-data", required = false, type = ClientData.class)
    private ClientData clientData;
    /**
     * Not inline, so the entries sit inside a wrapper element that takes its default name from the
     * field, such as armorGoodsList. Renaming the field therefore changes the expected XML. The
     * type attribute is what makes each entry an ArmorGoods, because the raw List gives no generic
     * type.
     */
    @ElementList(entry = "armorGoods", required = false, type = ArmorGoods.class)
    private List armorGoodsList;
    @ElementList(entry = "cannonBallGoods", required = false, type = CannonBallGoods.class)
    private List cannonBallGoodsList;
    @ElementList(entry = "cannonGoods", required = false, type = CannonGoods.class)
    private List cannonGoodsList;
    @ElementList(entry = "magicGoods", required = false, type = MagicGoods.class)
    private List magicGoodsList;
    @ElementList(entry = "moneyGoods", required = false, type = MoneyGoods.class)
    private List moneyGoodsList;
    @ElementList(entry = "pirateGoods", required = false, type = PirateGoods.class)
    private List pirateGoodsList;
    @ElementList(entry = "sailGoods", required = false, type = SailGoods.class)
    private List sailGoodsList;
    @ElementList(entry = "shipGoods", required = false, type = ShipGoods.class)
    private List shipGoodsList;
    /**
     * Same wrapper rule as the goods lists; purchased goods arrive in their own list, separate
     * from the catalogue lists above.
     */
    @ElementList(entry = "purchasedGood", required = false, type = PurchasedGood.class)
    private List purchasedGoodList;

    public ClientData getClientData() {
        return clientData;
    }

    public void setClientData(ClientData clientData) {
        this.clientData = clientData;
    }

    /**
     * Returns the raw stored list: callers get items typed as Object and must cast them to
     * ArmorGoods. This getter can also return null.
     */
    public List getArmorGoodsList() {
        return armorGoodsList;
    }

    public void setArmorGoodsList(List armorGoodsList) {
        this.armorGoodsList = armorGoodsList;
    }

    public List getCannonBallGoodsList() {
        return cannonBallGoodsList;
    }

    public void setCannonBallGoodsList(List cannonBallGoodsList) {
        this.cannonBallGoodsList = cannonBallGoodsList;
    }

    public List getCannonGoodsList() {
        return cannonGoodsList;
    }

    public void setCannonGoodsList(List cannonGoodsList) {
        this.cannonGoodsList = cannonGoodsList;
    }

    public List getMagicGoodsList() {
        return magicGoodsList;
    }

    public void setMagicGoodsList(List magicGoodsList) {
        this.magicGoodsList = magicGoodsList;
    }

    public List getMoneyGoodsList() {
        return moneyGoodsList;
    }

    public void setMoneyGoodsList(List moneyGoodsList) {
        this.moneyGoodsList = moneyGoodsList;
    }

    public List getPirateGoodsList() {
        return pirateGoodsList;
    }

    public void setPirateGoodsList(List pirateGoodsList) {
        this.pirateGoodsList = pirateGoodsList;
    }

    public List getSailGoodsList() {
        return sailGoodsList;
    }

    public void setSailGoodsList(List sailGoodsList) {
        this.sailGoodsList = sailGoodsList;
    }

    public List getShipGoodsList() {
        return shipGoodsList;
    }

    public void setShipGoodsList(List shipGoodsList) {
        this.shipGoodsList = shipGoodsList;
    }

    /**
     * Returns null when no purchased goods were sent. Otherwise each item is a PurchasedGood and
     * must be cast by the caller.
     */
    public List getPurchasedGoodList() {
        return purchasedGoodList;
    }

    public void setPurchasedGoodList(List purchasedGoodList) {
        this.purchasedGoodList = purchasedGoodList;
    }

}
