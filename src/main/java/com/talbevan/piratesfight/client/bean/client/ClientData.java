/*
 * Simple XML bean built from one <client-data> element. The scalar player values come from
 * attributes, two nested objects come from child elements, and the seven repeated item kinds come
 * from entries placed directly under the element. Because the root is not strict, new server
 * attributes or elements are skipped instead of failing the parse. Apart from the two decrement
 * helpers, the methods are plain accessors. Those helpers change the three request counters only
 * in this object, between fresh reads of the element.
 */
package com.talbevan.piratesfight.client.bean.client;

import com.talbevan.piratesfight.client.bean.chat.PrivateMessage;
import com.talbevan.piratesfight.client.bean.game.statistic.Award;
import com.talbevan.piratesfight.client.bean.game.statistic.Statistic;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The player's data as the sign-in and client-data answers carry it (the <client-data> element:
 * attributes, then ships, awards, cannon balls, magic, news, ignored players and private messages).
 * The app keeps it in its "user" file, so it and everything it holds is Serializable.
 */
@Root(name = "client-data", strict = false)
public class ClientData implements Serializable {

    /**
     * Every primitive field here keeps its Java default when its attribute is absent: 0 for the
     * numbers and false for ban. A missing value therefore looks the same as a real zero.
     */
    @Attribute(name = "id", required = false)
    private long id;
    @Attribute(name = "login", required = false)
    private String login;
    @Attribute(name = "mail", required = false)
    private String mail;
    @Attribute(name = "level", required = false)
    private int level;
    @Attribute(name = "nextLevelProgress", required = false)
    private int nextLevelProgress;
    @Attribute(name = "coins", required = false)
    private int coins;
    @Attribute(name = "pearls", required = false)
    private int pearls;
    @Attribute(name = "freeExperience", required = false)
    private int freeExperience;
    @Attribute(name = "points", required = false)
    private int points;
    @Attribute(name = "shipLimit", required = false)
    private int shipLimit;
    /**
     * Boxed on purpose in effect: an absent attribute leaves null, which callers can tell apart
     * from a tutorial level of 0.
     */
    @Attribute(name = "tutorBattleLevel", required = false)
    private Integer tutorBattleLevel;
    /**
     * The XML name is "flag" while the field is profileFlag, so a search by attribute name will
     * not find this field's name.
     */
    @Attribute(name = "flag", required = false)
    private String profileFlag;
    /**
     * Reads as false both when the player is not banned and when the server omits the attribute.
     */
    @Attribute(name = "ban", required = false)
    private boolean ban;
    /**
     * These three counts are the only fields with methods other than get and set; see
     * decRequestCountFriends and decRequestCountFleetInvite below.
     */
    @Attribute(name = "requestCountFleetInvite", required = false)
    private int requestCountFleetInvite;
    @Attribute(name = "requestCountFriends", required = false)
    private int requestCountFriends;
    @Attribute(name = "requestCountUnreadDialog", required = false)
    private int requestCountUnreadDialog;
    /**
     * These are single nested elements, unlike the lists below; each is null when its element is
     * missing.
     */
    @Element(name = "fleetInfo", required = false)
    private FleetInfo fleetInfo;
    @Element(name = "statistic", required = false)
    private Statistic statistic;
    /**
     * Because the list is inline, each <ship> sits directly inside <client-data> with no wrapper
     * element. When no such entry appears, the field stays null rather than becoming an empty
     * list, so readers must null-check it. The same holds for every list below.
     */
    @ElementList(entry = "ship", type = Ship.class, inline = true, required = false)
    private List<Ship> shipList;
    @ElementList(entry = "award", type = Award.class, inline = true, required = false)
    private List<Award> awards;
    @ElementList(entry = "cannonball", type = CannonBall.class, inline = true, required = false)
    private List<CannonBall> cannonBallList;
    @ElementList(entry = "magic", type = MagicGoods.class, inline = true, required = false)
    private List<MagicGoods> myMagicList;
    @ElementList(entry = "news", type = News.class, inline = true, required = false)
    private List<News> newsList;
    @ElementList(entry = "ignoreItem", type = IgnoreItem.class, inline = true, required = false)
    private List<IgnoreItem> ignoreItems;
    /**
     * The entry name is the short "pM", so the server must use exactly that element name for
     * private messages.
     */
    @ElementList(entry = "pM", type = PrivateMessage.class, inline = true, required = false)
    private List<PrivateMessage> privateMessages;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getNextLevelProgress() {
        return nextLevelProgress;
    }

    public void setNextLevelProgress(int nextLevelProgress) {
        this.nextLevelProgress = nextLevelProgress;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getPearls() {
        return pearls;
    }

    public void setPearls(int pearls) {
        this.pearls = pearls;
    }

    public int getFreeExperience() {
        return freeExperience;
    }

    public void setFreeExperience(int freeExperience) {
        this.freeExperience = freeExperience;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getShipLimit() {
        return shipLimit;
    }

    public void setShipLimit(int shipLimit) {
        this.shipLimit = shipLimit;
    }

    public Integer getTutorBattleLevel() {
        return tutorBattleLevel;
    }

    public void setTutorBattleLevel(Integer tutorBattleLevel) {
        this.tutorBattleLevel = tutorBattleLevel;
    }

    public String getProfileFlag() {
        return profileFlag;
    }

    public void setProfileFlag(String profileFlag) {
        this.profileFlag = profileFlag;
    }

    public boolean isBan() {
        return ban;
    }

    public void setBan(boolean ban) {
        this.ban = ban;
    }

    public int getRequestCountFleetInvite() {
        return requestCountFleetInvite;
    }

    public void setRequestCountFleetInvite(int requestCountFleetInvite) {
        this.requestCountFleetInvite = requestCountFleetInvite;
    }

    public int getRequestCountFriends() {
        return requestCountFriends;
    }

    public void setRequestCountFriends(int requestCountFriends) {
        this.requestCountFriends = requestCountFriends;
    }

    public int getRequestCountUnreadDialog() {
        return requestCountUnreadDialog;
    }

    public void setRequestCountUnreadDialog(int requestCountUnreadDialog) {
        this.requestCountUnreadDialog = requestCountUnreadDialog;
    }

    public FleetInfo getFleetInfo() {
        return fleetInfo;
    }

    public void setFleetInfo(FleetInfo fleetInfo) {
        this.fleetInfo = fleetInfo;
    }

    public Statistic getStatistic() {
        return statistic;
    }

    public void setStatistic(Statistic statistic) {
        this.statistic = statistic;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every holder of
     * this ClientData. This includes the copy later saved to the user file.
     */
    public List<Ship> getShipList() {
        return shipList;
    }

    public void setShipList(List<Ship> shipList) {
        this.shipList = shipList;
    }

    public List<Award> getAwards() {
        return awards;
    }

    public void setAwards(List<Award> awards) {
        this.awards = awards;
    }

    public List<CannonBall> getCannonBallList() {
        return cannonBallList;
    }

    public void setCannonBallList(List<CannonBall> cannonBallList) {
        this.cannonBallList = cannonBallList;
    }

    public List<MagicGoods> getMyMagicList() {
        return myMagicList;
    }

    public void setMyMagicList(List<MagicGoods> myMagicList) {
        this.myMagicList = myMagicList;
    }

    public List<News> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<News> newsList) {
        this.newsList = newsList;
    }

    public List<IgnoreItem> getIgnoreItems() {
        return ignoreItems;
    }

    public void setIgnoreItems(List<IgnoreItem> ignoreItems) {
        this.ignoreItems = ignoreItems;
    }

    public List<PrivateMessage> getPrivateMessages() {
        return privateMessages;
    }

    public void setPrivateMessages(List<PrivateMessage> privateMessages) {
        this.privateMessages = privateMessages;
    }

    /**
     * One friend request fewer (accepted or declined).
     */
    public void decRequestCountFriends() {
        // Changes only this object's field and checks no bound: 2 becomes 1, and a call at 0 gives
        // -1.
        requestCountFriends--;
    }

    /**
     * One fleet invite fewer (accepted or removed).
     */
    public void decRequestCountFleetInvite() {
        // Works like decRequestCountFriends: 1 becomes 0, and nothing keeps the count from going
        // negative.
        requestCountFleetInvite--;
    }

}
