/*
 * Simple XML "afr" reply for an auto fight. Reading needs the light, middle and hard counts and
 * the id. The player list, the two command lists, the quest list and the remaining attributes are
 * optional and stay null when absent, including the Boolean, Long and enum wrappers. The lists are
 * raw, so each @ElementList names the entry class the serializer builds, and the getters return
 * those lists unchanged.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.talbevan.piratesfight.client.bean.AutoFightResponseStatus;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "afr")
public class AutoFightResponse {
    @Attribute(name = "l", required = true)
    protected int lightNumber;

    @Attribute(name = "m", required = true)
    protected int middleNumber;

    @Attribute(name = "h", required = true)
    protected int hardNumber;

    /**
     * Entries are "p" elements read as AutoFightPlayerInfo inside a "ps" wrapper; the field is
     * null when the wrapper is absent.
     */
    @ElementList(entry = "p", name = "ps", required = false, type = AutoFightPlayerInfo.class)
    protected List autoFightPlayerInfos;

    /**
     * A Boolean wrapper, where null means "t" was absent, which differs from false; unboxing it
     * without a null check throws NullPointerException.
     */
    @Attribute(name = "t", required = false)
    protected Boolean timeout;


    @Attribute(name = "mapDesc", required = false)
    protected String mapDesc;

    @Attribute(name = "mapTitle", required = false)
    protected String mapTitle;

    /**
     * Both command lists use the entry name "command" with AutoFightCommand; only the wrapper
     * names commands1 and commands2 tell them apart.
     */
    @ElementList(entry = "command", name = "commands1", required = false, type = AutoFightCommand.class)
    protected List commands1;

    @ElementList(entry = "command", name = "commands2", required = false, type = AutoFightCommand.class)
    protected List commands2;

    @Attribute(name = "x", required = false)
    protected Boolean stopWaiting;

    @Attribute(name = "mwt", required = false)
    protected Long maxWaitingTime;

    @Attribute(name = "s", required = false)
    protected GameSide gameSide;

    /**
     * A required primitive, so a reply without "id" cannot be read.
     */
    @Attribute(name = "id", required = true)
    protected long baseLocationID;

    /**
     * Quest entries are built as AutoFightQuest. This field is private while the others are
     * protected, so subclasses reach it only through getQuests and setQuests.
     */
    @ElementList(entry = "quest", name = "quests", required = false, type = AutoFightQuest.class)
    private List quests;

    @Attribute(name = "st", required = false)
    protected AutoFightResponseStatus status;

    @Attribute(name = "host", required = false)
    protected String host;

    public long getBaseLocationID() {
        return baseLocationID;
    }

    public void setBaseLocationID(long baseLocationID) {
        this.baseLocationID = baseLocationID;
    }

    public GameSide getGameSide() {
        return gameSide;
    }

    public void setGameSide(GameSide gameSide) {
        this.gameSide = gameSide;
    }

    public int getLightNumber() {
        return lightNumber;
    }

    public void setLightNumber(int lightNumber) {
        this.lightNumber = lightNumber;
    }

    public int getMiddleNumber() {
        return middleNumber;
    }

    public void setMiddleNumber(int middleNumber) {
        this.middleNumber = middleNumber;
    }

    public int getHardNumber() {
        return hardNumber;
    }

    public void setHardNumber(int hardNumber) {
        this.hardNumber = hardNumber;
    }

    /**
     * Returns the raw list as List<AutoFightPlayerInfo> through an unchecked conversion. A list
     * with other element types passed to the raw setter shows up only as a ClassCastException when
     * an element is read as AutoFightPlayerInfo.
     */
    public List<AutoFightPlayerInfo> getAutoFightPlayerInfos() {
        return autoFightPlayerInfos;
    }

    public void setAutoFightPlayerInfos(List autoFightPlayerInfos) {
        this.autoFightPlayerInfos = autoFightPlayerInfos;
    }

    public Boolean getStopWaiting() {
        return stopWaiting;
    }

    public void setStopWaiting(Boolean stopWaiting) {
        this.stopWaiting = stopWaiting;
    }

    public Boolean getTimeout() {
        return timeout;
    }

    public void setTimeout(Boolean timeout) {
        this.timeout = timeout;
    }

    /**
     * Null when "mwt" was absent; returning the wrapper keeps that case visible to callers.
     */
    public Long getMaxWaitingTime() {
        return maxWaitingTime;
    }

    public void setMaxWaitingTime(Long maxWaitingTime) {
        this.maxWaitingTime = maxWaitingTime;
    }

    public List getCommands1() {
        return commands1;
    }

    public void setCommands1(List commands1) {
        this.commands1 = commands1;
    }

    public List getCommands2() {
        return commands2;
    }

    public void setCommands2(List commands2) {
        this.commands2 = commands2;
    }

    public String getMapTitle() {
        return mapTitle;
    }

    public void setMapTitle(String mapTitle) {
        this.mapTitle = mapTitle;
    }

    public String getMapDesc() {
        return mapDesc;
    }

    public void setMapDesc(String mapDesc) {
        this.mapDesc = mapDesc;
    }

    public List getQuests() {
        return quests;
    }

    public void setQuests(List quests) {
        this.quests = quests;
    }

    public AutoFightResponseStatus getStatus() {
        return status;
    }

    public void setStatus(AutoFightResponseStatus status) {
        this.status = status;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
