/*
 * Gathers the game state fields of a single response message into one mutable bean that the
 * imported serialization library reads and writes through its annotations: @Entity gives the class
 * id 2, and each @Member gives a field a numeric id plus a type. For the raw List fields that type
 * names the element class, so callers must cast each element themselves. Accessors store and
 * return references directly, with no copying or checks. toString renders a readable dump of only
 * part of the fields and skips most of those that are null.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.piratesfight.client.bean.GravityType;
import com.talbevan.piratesfight.client.bean.LocationState;
import com.talbevan.piratesfight.client.bean.chat.Message;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.piratesfight.client.bean.game.statistic.PVPDeathMatchStatistic;
import com.talbevan.piratesfight.client.bean.quests.QuestInfo;
import com.talbevan.piratesfight.client.bean.quests.QuestTargetPosition;

import java.util.List;

@Entity(id = 2)
public class GameResponse {

    /**
     * Primitive long, so it holds 0 until set and can never be null, which lets it sit unguarded
     * in toString and in getServerTime's primitive return.
     */
    @Member(id = 1, type = long.class)
    private long serverTime;

    /**
     * Raw List whose elements are Message objects per the annotation; it is protected rather than
     * private, so subclasses and classes in this package can reach it without the accessors.
     */
    @Member(id = 2, type = Message.class)
    protected List listMessage;

    @Member(id = 3, type = LocationState.class)
    private LocationState state;

    @Member(id = 4, type = QuestInfo.class)
    private List questInfos;

    @Member(id = 5, type = QuestTargetPosition.class)
    private QuestTargetPosition questTargetPosition;

    @Member(id = 6, type = PVPDeathMatchStatistic.class)
    private PVPDeathMatchStatistic pvpDeathMatchStatistic;

    @Member(id = 7, type = GameMovingObject.class)
    private GameMovingObject myShip;

    /**
     * gameMovingObjects and gameDrowningObjects share the GameMovingObject element type with
     * myShip but use ids 8 and 9, so the same class travels in two separate lists and a caller
     * must pick the list to know which group an object is in.
     */
    @Member(id = 8, type = GameMovingObject.class)
    private List gameMovingObjects;

    @Member(id = 9, type = GameMovingObject.class)
    private List gameDrowningObjects;

    @Member(id = 10, type = IslandMetadata.class)
    private List islandMetaObjects;

    /**
     * staticObjects and staticObjectsAll (id 33) both carry GameStaticObject elements under
     * different ids, so they are filled and read independently and setting one never touches the
     * other.
     */
    @Member(id = 11, type = GameStaticObject.class)
    private List staticObjects;

    @Member(id = 12, type = ServerShot.class)
    private List shots;

    @Member(id = 13, type = TemporaryObject.class)
    private List temporaryObjects;

    @Member(id = 14, type = PlayerInfo.class)
    private List playerInfos;

    /**
     * Boolean flags such as this one and paused have three values: null when the member was not
     * set, otherwise true or false, so unboxing them in an if without a null check throws
     * NullPointerException.
     */
    @Member(id = 15, type = Boolean.class)
    private Boolean activeRespawnDialog;

    @Member(id = 16, type = Long.class)
    private Long leftTimeLocation;

    @Member(id = 17, type = AbilityInfo.class)
    private List abilityInfos;

    @Member(id = 18, type = InformationMessage.class)
    private List informationMessages;

    @Member(id = 19, type = GravityType.class)
    private GravityType gravityType;

    @Member(id = 20, type = Boolean.class)
    private Boolean paused;

    /**
     * Member ids jump from 20 to 22 here, so the id numbers are not positions in the field list.
     */
    @Member(id = 22, type = ScoreInfo.class)
    private ScoreInfo scoreInfo;

    @Member(id = 23, type = ChannelInfo.class)
    private ChannelInfo channelInfo;

    /**
     * clientRequestIndex, serverLastTact and requestSentTime are boxed, so each stays null unless
     * set, unlike the primitive serverTime.
     */
    @Member(id = 24, type = Integer.class)
    private Integer clientRequestIndex;

    @Member(id = 25, type = Long.class)
    private Long serverLastTact;

    @Member(id = 26, type = Long.class)
    private Long requestSentTime;

    @Member(id = 27, type = SystemMessage.class)
    private List systemMessageList;

    @Member(id = 28, type = AutoSightProperties.class)
    private AutoSightProperties autoSightProperties;

    @Member(id = 29, type = Vector2d.class)
    private Vector2d windDir;

    @Member(id = 30, type = Long.class)
    private Long mainTargetId;

    @Member(id = 31, type = ServerCommand.class)
    private ServerCommand serverCommand;

    @Member(id = 32, type = ShipTack.class)
    private List shipTack;

    @Member(id = 33, type = GameStaticObject.class)
    private List staticObjectsAll;

    @Member(id = 34, type = HitPointDTO.class)
    private List hitPoints;

    @Member(id = 35, type = ModuleInfoDTO.class)
    private List moduleInfoDTOs;

    @Member(id = 36, type = ModuleStateDTO.class)
    private List moduleStateDTOs;

    @Member(id = 37, type = String.class)
    private String agentScript;

    public Vector2d getWindDir() {
        return windDir;
    }

    public void setWindDir(Vector2d windDir) {
        this.windDir = windDir;
    }

    /**
     * Like every getter here, returns the stored list itself rather than a copy, so adding to or
     * clearing the result changes this response's own state.
     */
    public List getShipTack() {
        return shipTack;
    }

    public void setShipTack(List shipTack) {
        this.shipTack = shipTack;
    }

    public List getListMessage() {
        return listMessage;
    }

    public void setListMessage(List listMessage) {
        this.listMessage = listMessage;
    }

    public LocationState getState() {
        return state;
    }

    public void setState(LocationState state) {
        this.state = state;
    }

    public GameMovingObject getMyShip() {
        return myShip;
    }

    public void setMyShip(GameMovingObject myShip) {
        this.myShip = myShip;
    }

    public List getGameMovingObjects() {
        return gameMovingObjects;
    }

    public void setGameMovingObjects(List gameMovingObjects) {
        this.gameMovingObjects = gameMovingObjects;
    }

    public List getGameDrowningObjects() {
        return gameDrowningObjects;
    }

    public void setGameDrowningObjects(List gameDrowningObjects) {
        this.gameDrowningObjects = gameDrowningObjects;
    }

    public List getStaticObjects() {
        return staticObjects;
    }

    public void setStaticObjects(List staticObjects) {
        this.staticObjects = staticObjects;
    }

    public List getShots() {
        return shots;
    }

    public void setShots(List shots) {
        this.shots = shots;
    }

    public PVPDeathMatchStatistic getPvpDeathMatchStatistic() {
        return pvpDeathMatchStatistic;
    }

    public void setPvpDeathMatchStatistic(PVPDeathMatchStatistic pvpDeathMatchStatistic) {
        this.pvpDeathMatchStatistic = pvpDeathMatchStatistic;
    }

    public List getTemporaryObjects() {
        return temporaryObjects;
    }

    public void setTemporaryObjects(List temporaryObjects) {
        this.temporaryObjects = temporaryObjects;
    }

    public List getPlayerInfos() {
        return playerInfos;
    }

    public void setPlayerInfos(List playerInfos) {
        this.playerInfos = playerInfos;
    }

    public List getQuestInfos() {
        return questInfos;
    }

    public void setQuestInfos(List questInfos) {
        this.questInfos = questInfos;
    }

    public Boolean getActiveRespawnDialog() {
        return activeRespawnDialog;
    }

    public void setActiveRespawnDialog(Boolean activeRespawnDialog) {
        this.activeRespawnDialog = activeRespawnDialog;
    }

    public List getAbilityInfos() {
        return abilityInfos;
    }

    public void setAbilityInfos(List abilityInfos) {
        this.abilityInfos = abilityInfos;
    }

    public List getInformationMessages() {
        return informationMessages;
    }

    public void setInformationMessages(List informationMessages) {
        this.informationMessages = informationMessages;
    }

    public Long getLeftTimeLocation() {
        return leftTimeLocation;
    }

    public void setLeftTimeLocation(Long leftTimeLocation) {
        this.leftTimeLocation = leftTimeLocation;
    }

    public GravityType getGravityType() {
        return gravityType;
    }

    public void setGravityType(GravityType gravityType) {
        this.gravityType = gravityType;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public Boolean getPaused() {
        return paused;
    }

    public void setPaused(Boolean paused) {
        this.paused = paused;
    }

    public List getIslandMetaObjects() {
        return islandMetaObjects;
    }

    public void setIslandMetaObjects(List islandMetaObjects) {
        this.islandMetaObjects = islandMetaObjects;
    }

    public QuestTargetPosition getQuestTargetPosition() {
        return questTargetPosition;
    }

    public void setQuestTargetPosition(QuestTargetPosition questTargetPosition) {
        this.questTargetPosition = questTargetPosition;
    }

    public ScoreInfo getScoreInfo() {
        return scoreInfo;
    }

    public void setScoreInfo(ScoreInfo scoreInfo) {
        this.scoreInfo = scoreInfo;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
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

    public List getSystemMessageList() {
        return systemMessageList;
    }

    public void setSystemMessageList(List systemMessageList) {
        this.systemMessageList = systemMessageList;
    }

    public AutoSightProperties getAutoSightProperties() {
        return autoSightProperties;
    }

    public void setAutoSightProperties(AutoSightProperties autoSightProperties) {
        this.autoSightProperties = autoSightProperties;
    }

    public Long getMainTargetId() {
        return mainTargetId;
    }

    public void setMainTargetId(Long mainTargetId) {
        this.mainTargetId = mainTargetId;
    }

    public ServerCommand getServerCommand() {
        return serverCommand;
    }

    public void setServerCommand(ServerCommand serverCommand) {
        this.serverCommand = serverCommand;
    }

    public List getStaticObjectsAll() {
        return staticObjectsAll;
    }

    public void setStaticObjectsAll(List staticObjectsAll) {
        this.staticObjectsAll = staticObjectsAll;
    }

    public List getHitPoints() {
        return hitPoints;
    }

    public void setHitPoints(List hitPoints) {
        this.hitPoints = hitPoints;
    }

    public List getModuleInfoDTOs() {
        return moduleInfoDTOs;
    }

    public void setModuleInfoDTOs(List moduleInfoDTOs) {
        this.moduleInfoDTOs = moduleInfoDTOs;
    }

    public List getModuleStateDTOs() {
        return moduleStateDTOs;
    }

    public void setModuleStateDTOs(List moduleStateDTOs) {
        this.moduleStateDTOs = moduleStateDTOs;
    }

    public String getAgentScript() {
        return agentScript;
    }

    public void setAgentScript(String agentScript) {
        this.agentScript = agentScript;
    }

    @Override
    public String toString() {
        // Builds a multi-line dump with one ~~name=value line per printed field; for example, a
        // fresh instance with only serverTime set to 5 yields the lines ~~GameResponse{,
        // ~~serverTime=5, ~~leftTimeLocation=null and a closing brace.
        StringBuilder b = new StringBuilder();
        b.append("~~GameResponse{").append('\n');
        b.append("~~serverTime=").append(serverTime).append('\n');
        // From here on null fields are left out, except leftTimeLocation below, so a missing line
        // means that field was null; an empty list still prints as [].
        if (listMessage != null) {
            b.append("~~listMessage=").append(listMessage).append('\n');
        }
        if (state != null) {
            b.append("~~state='").append(state).append('\n');
        }
        if (questInfos != null) {
            b.append("~~questInfos=").append(questInfos).append('\n');
        }
        if (pvpDeathMatchStatistic != null) {
            b.append("~~pvpDeathMatchStatistic=").append(pvpDeathMatchStatistic).append('\n');
        }
        if (myShip != null) {
            b.append("~~myShip=").append(myShip).append('\n');
        }
        if (gameMovingObjects != null) {
            b.append("~~gameMovingObjects=").append(gameMovingObjects).append('\n');
        }
        if (gameDrowningObjects != null) {
            b.append("~~gameDrowningObjects=").append(gameDrowningObjects).append('\n');
        }
        if (staticObjects != null) {
            b.append("~~staticObjects=").append(staticObjects).append('\n');
        }
        if (shots != null) {
            b.append("~~shots=").append(shots).append('\n');
        }
        if (temporaryObjects != null) {
            b.append("~~temporaryObjects=").append(temporaryObjects).append('\n');
        }
        if (playerInfos != null) {
            b.append("~~playerInfos=").append(playerInfos).append('\n');
        }
        if (activeRespawnDialog != null) {
            b.append("~~activeRespawnDialog=").append(activeRespawnDialog).append('\n');
        }
        if (abilityInfos != null) {
            b.append("~~abilityInfos=").append(abilityInfos).append('\n');
        }
        // No null check here, so an unset leftTimeLocation prints as the text null.
        b.append("~~leftTimeLocation=").append(leftTimeLocation).append('\n');
        if (informationMessages != null) {
            b.append("~~informationMessages=").append(informationMessages).append('\n');
        }

        // questTargetPosition, islandMetaObjects and every field from gravityType through
        // agentScript never reach this dump, so it shows only part of the response.
        b.append('}');
        return b.toString();
    }



}
