/*
 * Holds the server's authentication reply, read from an auth-response XML element through the
 * Simple XML annotations. Scalar values such as login, status, host and the location ids come from
 * attributes. Friends, eight goods catalogues, purchased goods and information messages come from
 * element lists, and client data comes from one nested element. Each accessor only reads or
 * replaces its field, so the lists are raw and their entry types are fixed by each annotation's
 * type setting. Callers can ask hasUpdateGoods whether any goods catalogue arrived in this reply.
 */
package com.talbevan.piratesfight.client.bean.client;

import com.talbevan.piratesfight.client.bean.friends.Friend;
import com.talbevan.piratesfight.client.bean.game.InformationMessage;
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

@Root(name = "auth-response")
public class AuthResponse
        implements Serializable {

    @Attribute(name = "login", required = false)
    private String login;
    @Attribute(name = "password", required = false)
    private String password;
    //  user id
    @Attribute(name = "user-id", required = false)
    private long userID;
    /**
     * The only required member: Simple rejects a document with no status attribute, while every
     * other member here keeps its default when absent.
     */
    @Attribute(name = "status", required = true)
    private String status;

    @Attribute(name = "host", required = false)
    private String host;

    /**
     * This list sets its wrapping element name to list-friends; the goods lists below set only the
     * entry element name, so their wrapper name defaults to the field name.
     */
    @ElementList(name = "list-friends", required = false, type = Friend.class)
    private List listFriends;

    /**
     * Boxed, so a missing lc attribute reads as null, not 0.
     */
    @Attribute(name = "lc", required = false)
    private Long locationID;

    /**
     * Each of the eight goods lists stays null when its element is absent, and that null check is
     * all hasUpdateGoods relies on.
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
     * Not counted by hasUpdateGoods, so a reply carrying only purchased goods reports no goods
     * update.
     */
    @ElementList(entry = "purchasedGood", required = false, type = PurchasedGood.class)
    private List purchasedGoodList;

    /**
     * Entries are read from elements named y into InformationMessage objects; this list is also
     * ignored by hasUpdateGoods.
     */
    @ElementList(entry = "y", required = false, type = InformationMessage.class)
    private List informationMessages;

    @Element(name = "client-data", required = false, type = ClientData.class)
    private ClientData clientData;

    /**
     * Boxed like locationID, so an absent blc attribute gives null.
     */
    @Attribute(name = "blc", required = false)
    private Long baseLocationID;

//------------------------------------------------------------------------------
    public ClientData getClientData() {
        return clientData;
    }

    public void setClientData(ClientData clientData) {
        this.clientData = clientData;
    }

    public String getLogin() {
        return login;
    }

    /**
     * The parameter named status holds the login value, which is stored unchanged.
     */
    public void setLogin(String status) {
        this.login = status;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String status) {
        this.password = status;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List getListFriends() {
        return listFriends;
    }

    public void setListFriends(List listFriends) {


        this.listFriends = listFriends;
    }

    public Long getLocationID() {
        return locationID;
    }

    public void setLocationID(Long locationID) {
        this.locationID = locationID;
    }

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

    public List getInformationMessages() {
        return informationMessages;
    }

    public void setInformationMessages(List informationMessages) {
        this.informationMessages = informationMessages;
    }

    public Long getBaseLocationID() {
        return baseLocationID;
    }

    public void setBaseLocationID(Long baseLocationID) {
        this.baseLocationID = baseLocationID;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public List getPurchasedGoodList() {
        return purchasedGoodList;
    }

    public void setPurchasedGoodList(List purchasedGoodList) {
        this.purchasedGoodList = purchasedGoodList;
    }

    /**
     * True when at least one of the eight catalogue lists is non-null; for example, a reply with
     * only sailGoods gives true, and one with only purchasedGood entries gives false.
     */
    public boolean hasUpdateGoods() {
        boolean hasUpdate = armorGoodsList != null || cannonGoodsList != null
                || cannonBallGoodsList != null || pirateGoodsList != null || shipGoodsList != null
                || sailGoodsList != null || magicGoodsList != null || moneyGoodsList != null;
        return hasUpdate;
    }
}
