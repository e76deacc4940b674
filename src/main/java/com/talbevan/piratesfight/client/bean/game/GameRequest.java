/*
 * Gathers the values of one game request into a serializable entity. These cover a text message
 * and its receiver, the lx, lz, rx and rz values, an angle, a list of ClientShoot entries, several
 * Long id lists, flags, and timing and index fields. Each field carries a Member id and type for
 * com.obvovia.serialize, and every getter and setter stores or returns the value as-is. Apart from
 * lastRouteId, every field is a wrapper or a list, so each starts as null until it is set.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.piratesfight.client.bean.client.UsedAbilities;

import java.util.List;

/**
 * Unlike GameMovingObject, this entity gives an explicit id of 1 in its Entity annotation.
 */
@Entity(id = 1)
public class GameRequest {

    /**
     * The fields from message through shipRespawn are protected rather than private, so subclasses
     * and classes in this package can reach them directly and not only through the accessors.
     */
    @Member(id = 1, type = String.class)
    protected String message;

    @Member(id = 2, type = Long.class)
    protected Long receiverId;

    @Member(id = 3, type = Integer.class)
    protected Integer lx;

    @Member(id = 4, type = Integer.class)
    protected Integer lz;

    @Member(id = 5, type = Integer.class)
    protected Integer rx;

    @Member(id = 6, type = Integer.class)
    protected Integer rz;

    @Member(id = 7, type = Integer.class)
    protected Integer clientAngle;

    /**
     * A raw List whose ClientShoot element type is named only in the annotation.
     */
    @Member(id = 8, type = ClientShoot.class)
    private List bombs;

    @Member(id = 9, type = Long.class)
    protected Long br;

    @Member(id = 10, type = Boolean.class)
    protected Boolean requestMyShipData;

    @Member(id = 11, type = Integer.class)
    protected Integer currentCannonBallSubType;

    /**
     * rqo, rqi and rqStat are raw Lists declared by their annotations to hold Long values.
     */
    @Member(id = 12, type = Long.class)
    private List rqo;

    @Member(id = 13, type = Long.class)
    private List rqi;

    @Member(id = 14, type = Long.class)
    private List rqStat;

    @Member(id = 15, type = Boolean.class)
    protected Boolean shipRespawn;

    /**
     * This field is declared before usedAbilities but has id 17, while usedAbilities has id 16, so
     * the ids do not follow the order of declaration.
     */
    @Member(id = 17, type = Boolean.class)
    private Boolean stop;

    @Member(id = 16, type = UsedAbilities.class)
    private List usedAbilities;

    /**
     * An Integer that may be null, unlike lastRouteId; nothing here sets or increments it.
     */
    @Member(id = 18, type = Integer.class)
    private Integer clientRequestIndex;

    /**
     * Both serverLastTact and requestSentTime are Long wrappers that stay null unless the setters
     * are called.
     */
    @Member(id = 19, type = Long.class)
    private Long serverLastTact;

    @Member(id = 20, type = Long.class)
    private Long requestSentTime;

    @Member(id = 21, type = Integer.class)
    private Integer battleControlFlags;

    @Member(id = 22, type = Long.class)
    private Long selectedTargetId;

    @Member(id = 23, type = Boolean.class)
    private Boolean getPlayers;

    @Member(id = 24, type = Long.class)
    private Long voteMuteClientID;

    @Member(id = 25, type = String.class)
    private String agentResponse;

    /**
     * A primitive long, so it defaults to 0 and cannot be null, unlike every other field in this
     * class.
     */
    @Member(id = 26, type = long.class)
    private long lastRouteId;

    /**
     * Leaves every field null except lastRouteId, which stays at 0.
     */
    public GameRequest() {
    }

    public Long getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(Long receiverId) {
        this.receiverId = receiverId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getLx() {
        return lx;
    }

    public void setLx(Integer lx) {
        this.lx = lx;
    }

    public Integer getLz() {
        return lz;
    }

    public void setLz(Integer lz) {
        this.lz = lz;
    }

    public Integer getRx() {
        return rx;
    }

    public void setRx(Integer rx) {
        this.rx = rx;
    }

    public Integer getRz() {
        return rz;
    }

    public void setRz(Integer rz) {
        this.rz = rz;
    }

    public Integer getClientAngle() {
        return clientAngle;
    }

    public void setClientAngle(Integer clientAngle) {
        this.clientAngle = clientAngle;
    }

    /**
     * Returns the stored list itself rather than a copy, so any change to it shows up in this
     * request.
     */
    public List getBombs() {
        return bombs;
    }

    public void setBombs(List bombs) {
        this.bombs = bombs;
    }

    public Long getBr() {
        return br;
    }

    public void setBr(Long br) {
        this.br = br;
    }

    public Integer getCurrentCannonBallSubType() {
        return currentCannonBallSubType;
    }

    public void setCurrentCannonBallSubType(Integer currentCannonBallSubType) {
        this.currentCannonBallSubType = currentCannonBallSubType;
    }

    public List getRqo() {
        return rqo;
    }

    public void setRqo(List rqo) {
        this.rqo = rqo;
    }

    public List getRqi() {
        return rqi;
    }

    public void setRqi(List rqi) {
        this.rqi = rqi;
    }

    public List getRqStat() {
        return rqStat;
    }

    public void setRqStat(List rqStat) {
        this.rqStat = rqStat;
    }

    public Boolean getShipRespawn() {
        return shipRespawn;
    }

    public void setShipRespawn(Boolean shipRespawn) {
        this.shipRespawn = shipRespawn;
    }

    public List getUsedAbilities() {
        return usedAbilities;
    }

    public void setUsedAbilities(List usedAbilities) {
        this.usedAbilities = usedAbilities;
    }

    public Boolean getRequestMyShipData() {
        return requestMyShipData;
    }

    public void setRequestMyShipData(Boolean requestMyShipData) {
        this.requestMyShipData = requestMyShipData;
    }

    public Boolean getStop() {
        return stop;
    }

    public void setStop(Boolean stop) {
        this.stop = stop;
    }

    public Integer getClientRequestIndex() {
        return clientRequestIndex;
    }

    public void setClientRequestIndex(Integer clientRequestIndex) {
        this.clientRequestIndex = clientRequestIndex;
    }

    public Long getServerLastTact() {
        return serverLastTact;
    }

    public void setServerLastTact(Long serverLastTact) {
        this.serverLastTact = serverLastTact;
    }

    public Long getRequestSentTime() {
        return requestSentTime;
    }

    public void setRequestSentTime(Long requestSentTime) {
        this.requestSentTime = requestSentTime;
    }

    public Integer getBattleControlFlags() {
        return battleControlFlags;
    }

    public void setBattleControlFlags(Integer battleControlFlags) {
        this.battleControlFlags = battleControlFlags;
    }

    public Long getSelectedTargetId() {
        return selectedTargetId;
    }

    public void setSelectedTargetId(Long selectedTargetId) {
        this.selectedTargetId = selectedTargetId;
    }

    /**
     * The accessor name doubles the word "get" because the field itself is named getPlayers.
     */
    public Boolean getGetPlayers() {
        return getPlayers;
    }

    public void setGetPlayers(Boolean getPlayers) {
        this.getPlayers = getPlayers;
    }

    public Long getVoteMuteClientID() {
        return voteMuteClientID;
    }

    public void setVoteMuteClientID(Long voteMuteClientID) {
        this.voteMuteClientID = voteMuteClientID;
    }

    public String getAgentResponse() {
        return agentResponse;
    }

    public void setAgentResponse(String agentResponse) {
        this.agentResponse = agentResponse;
    }

    /**
     * Returns the primitive directly, so a request that was never given a route id reports 0.
     */
    public long getLastRouteId() {
        return lastRouteId;
    }

    public void setLastRouteId(long lastRouteId) {
        this.lastRouteId = lastRouteId;
    }

    @Override
    public String toString() {
        // Joins the fields by string concatenation, so a null wrapper appears as "null". It stops
        // at usedAbilities, so the fields from stop through lastRouteId never appear in the
        // output.
        return "GameRequest{" + "message='" + message + '\'' + ", receiverId=" + receiverId + ", lx=" + lx + ", lz=" + lz + ", rx=" + rx + ", rz=" + rz + ", clientAngle=" + clientAngle + ", bombs=" + bombs + ", br=" + br + ", requestMyShipData=" + requestMyShipData + ", currentCannonBallSubType=" + currentCannonBallSubType + ", rqo=" + rqo + ", rqi=" + rqi + ", rqStat=" + rqStat + ", shipRespawn=" + shipRespawn + ", usedAbilities=" + usedAbilities + '}';
    }


}
