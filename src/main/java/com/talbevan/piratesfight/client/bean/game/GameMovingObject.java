/*
 * Holds the state of one moving game object: its progress along a route, its integer position and
 * rotation, its combat stats, its flags and its display data. Each field carries a
 * com.obvovia.serialize Member id and element type, and the plain getters and setters store and
 * return values with no checks or copying. Most fields are wrapper types, so an unset value stays
 * null, and toString relies on that to skip them. Only id and elapsedTime are primitives, so they
 * always hold a number and start at 0.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

import java.util.List;

/**
 * The Entity annotation here has no id argument, unlike the one on GameRequest.
 */
@Entity
public class GameMovingObject {

    /**
     * Route data, kept together with currentSegment and elapsedTime as the object's progress along
     * that route; toString prints it only when it is non-null.
     */
    @Member(id = 1, type = RouteSerial.class)
    private RouteSerial route;

    /**
     * A wrapper that may be null; toString prints it with no null check, so an unset segment shows
     * as "null".
     */
    @Member(id = 2, type = Integer.class)
    private Integer currentSegment;

    /**
     * A primitive float, so it can never be null and starts at 0.0; toString always prints it.
     */
    @Member(id = 3, type = float.class)
    private float elapsedTime;

    /**
     * A primitive long, so it starts at 0 and is never null; it is the first value toString prints
     * after the header.
     */
    @Member(id = 4, type = long.class)
    private long id;

    /**
     * A raw List whose element type, CannonInfo, is stated only in the annotation; nothing in this
     * class checks what is actually put into it.
     */
    @Member(id = 5, type = CannonInfo.class)
    private List cannons;

    /**
     * A raw List whose elements are declared as CannonBallInfo by the annotation alone.
     */
    @Member(id = 6, type = CannonBallInfo.class)
    private List cannonBallInfos;

    @Member(id = 7, type = Float.class)
    private Float speed;

    /**
     * Position is held as whole numbers; the declaration and Member id order is X, Z, Y, and this
     * order is kept in toString.
     */
    @Member(id = 8, type = Integer.class)
    private Integer posX;

    @Member(id = 9, type = Integer.class)
    private Integer posZ;

    @Member(id = 10, type = Integer.class)
    private Integer posY;

    /**
     * Rotations are integers like the position values and are nullable, so a missing axis is
     * simply left out of toString.
     */
    @Member(id = 11, type = Integer.class)
    private Integer rotationX;

    @Member(id = 12, type = Integer.class)
    private Integer rotationY;

    @Member(id = 13, type = Integer.class)
    private Integer rotationZ;

    /**
     * A raw List declared by its annotation to hold String elements.
     */
    @Member(id = 14, type = String.class)
    private List models;

    @Member(id = 15, type = Boolean.class)
    private Boolean remove;

    @Member(id = 16, type = String.class)
    private String name;

    @Member(id = 17, type = Integer.class)
    private Integer health;

    @Member(id = 18, type = Integer.class)
    private Integer maxHealth;

    @Member(id = 19, type = Integer.class)
    private Integer damage;

    @Member(id = 20, type = Integer.class)
    private Integer range;

    @Member(id = 21, type = Boolean.class)
    private Boolean shootAble;

    @Member(id = 22, type = Boolean.class)
    private Boolean boardingAble;

    @Member(id = 23, type = Boolean.class)
    private Boolean alive;

    @Member(id = 24, type = Integer.class)
    private Integer countBoardCannon;

    @Member(id = 25, type = Boolean.class)
    private Boolean fort;

    @Member(id = 26, type = Integer.class)
    private Integer radius;

    /**
     * Typed as GameSide in both the field and the annotation, unlike the list fields, whose
     * element types appear only in the annotation.
     */
    @Member(id = 27, type = GameSide.class)
    private GameSide gameSide;

    @Member(id = 28, type = Integer.class)
    private Integer timeOut;

    @Member(id = 29, type = Boolean.class)
    private Boolean createObject;

    @Member(id = 30, type = Float.class)
    private Float targetWidth;

    @Member(id = 31, type = Float.class)
    private Float targetLength;

    /**
     * A single String, not a list, unlike models.
     */
    @Member(id = 32, type = String.class)
    private String simplifiedModel;

    @Member(id = 33, type = Float.class)
    private Float targetHeight;

    /**
     * A raw List declared by its annotation to hold String elements, like models.
     */
    @Member(id = 34, type = String.class)
    private List critIcons;

    @Member(id = 35, type = Integer.class)
    private Integer myHitsToOpponent;

    @Member(id = 36, type = Float.class)
    private Float cameraHeight;

    /**
     * The no-argument constructor leaves every wrapper and list field null and both primitives at
     * 0.
     */
    public GameMovingObject() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns the stored list reference itself, so a caller who changes the list also changes this
     * object's state.
     */
    public List getCannons() {
        return cannons;
    }

    /**
     * Stores the given reference without copying it; passing null clears the field, and toString
     * then leaves it out.
     */
    public void setCannons(List cannons) {
        this.cannons = cannons;
    }

    public List getCannonBallInfos() {
        return cannonBallInfos;
    }

    public void setCannonBallInfos(List cannonBallInfos) {
        this.cannonBallInfos = cannonBallInfos;
    }

    public Float getSpeed() {
        return speed;
    }

    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    public Integer getPosX() {
        return posX;
    }

    public void setPosX(Integer posX) {
        this.posX = posX;
    }

    public Integer getPosZ() {
        return posZ;
    }

    public void setPosZ(Integer posZ) {
        this.posZ = posZ;
    }

    public Integer getPosY() {
        return posY;
    }

    public void setPosY(Integer posY) {
        this.posY = posY;
    }

    public Integer getRotationX() {
        return rotationX;
    }

    public void setRotationX(Integer rotationX) {
        this.rotationX = rotationX;
    }

    public Integer getRotationY() {
        return rotationY;
    }

    public void setRotationY(Integer rotationY) {
        this.rotationY = rotationY;
    }

    public Integer getRotationZ() {
        return rotationZ;
    }

    public void setRotationZ(Integer rotationZ) {
        this.rotationZ = rotationZ;
    }

    public List getModels() {
        return models;
    }

    public void setModels(List models) {
        this.models = models;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getHealth() {
        return health;
    }

    public void setHealth(Integer health) {
        this.health = health;
    }

    public Integer getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(Integer maxHealth) {
        this.maxHealth = maxHealth;
    }

    public Integer getDamage() {
        return damage;
    }

    public void setDamage(Integer damage) {
        this.damage = damage;
    }

    public Integer getRange() {
        return range;
    }

    public void setRange(Integer range) {
        this.range = range;
    }

    public Boolean getShootAble() {
        return shootAble;
    }

    public void setShootAble(Boolean shootAble) {
        this.shootAble = shootAble;
    }

    public Boolean getBoardingAble() {
        return boardingAble;
    }

    public void setBoardingAble(Boolean boardingAble) {
        this.boardingAble = boardingAble;
    }

    public Boolean getAlive() {
        return alive;
    }

    public void setAlive(Boolean alive) {
        this.alive = alive;
    }

    public Integer getCountBoardCannon() {
        return countBoardCannon;
    }

    public void setCountBoardCannon(Integer countBoardCannon) {
        this.countBoardCannon = countBoardCannon;
    }

    public Boolean getFort() {
        return fort;
    }

    public void setFort(Boolean fort) {
        this.fort = fort;
    }

    public void setRoute(RouteSerial route) {
        this.route = route;
    }

    /**
     * Returns the stored RouteSerial reference, so changes made through it are visible here.
     */
    public RouteSerial getRoute() {
        return route;
    }

    public Integer getCurrentSegment() {
        return currentSegment;
    }

    public void setCurrentSegment(Integer currentSegment) {
        this.currentSegment = currentSegment;
    }

    /**
     * Returns the primitive value directly, so callers never need a null check, unlike
     * getCurrentSegment.
     */
    public float getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(float elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public GameSide getGameSide() {
        return gameSide;
    }

    public void setGameSide(GameSide gameSide) {
        this.gameSide = gameSide;
    }

    public Integer getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(Integer timeOut) {
        this.timeOut = timeOut;
    }

    public Boolean getCreateObject() {
        return createObject;
    }

    public void setCreateObject(Boolean createObject) {
        this.createObject = createObject;
    }

    public Float getTargetWidth() {
        return targetWidth;
    }

    public void setTargetWidth(Float targetWidth) {
        this.targetWidth = targetWidth;
    }

    public Float getTargetLength() {
        return targetLength;
    }

    public void setTargetLength(Float targetLength) {
        this.targetLength = targetLength;
    }

    public String getSimplifiedModel() {
        return simplifiedModel;
    }

    public void setSimplifiedModel(String simplifiedModel) {
        this.simplifiedModel = simplifiedModel;
    }

    public Float getTargetHeight() {
        return targetHeight;
    }

    public void setTargetHeight(Float targetHeight) {
        this.targetHeight = targetHeight;
    }

    /**
     * Returns the live list reference, just as the other list getters do.
     */
    public List getCritIcons() {
        return critIcons;
    }

    public void setCritIcons(List critIcons) {
        this.critIcons = critIcons;
    }

    public Integer getMyHitsToOpponent() {
        return myHitsToOpponent;
    }

    public void setMyHitsToOpponent(Integer myHitsToOpponent) {
        this.myHitsToOpponent = myHitsToOpponent;
    }

    public Float getCameraHeight() {
        return cameraHeight;
    }

    public void setCameraHeight(Float cameraHeight) {
        this.cameraHeight = cameraHeight;
    }

    @Override
    public String toString() {
        // Builds one "~~name=value" line per field, each ending in a newline. For example, an
        // object with id 7 and only posX set to 3 gives
        // "~~GameMovingObject{~~id=7\n~~currentSegment=null\n~~elapsedTime=0.0\n~~posX=3\n~~}".
        StringBuilder sb = new StringBuilder();
        sb.append("~~GameMovingObject{");
        sb.append("~~id=").append(id).append('\n');
        // Every optional field is guarded this way, so a null value adds nothing at all rather
        // than a "null" entry.
        if (route != null) sb.append("~~route=").append(route).append('\n');
        sb.append("~~currentSegment=").append(currentSegment).append('\n');
        sb.append("~~elapsedTime=").append(elapsedTime).append('\n');
        if (cannons != null) sb.append("~~cannons=").append(cannons).append('\n');
        if (cannonBallInfos != null) sb.append("~~cannonBallInfos=").append(cannonBallInfos).append('\n');
        if (speed != null) sb.append("~~speed=").append(speed).append('\n');
        if (posX != null) sb.append("~~posX=").append(posX).append('\n');
        if (posZ != null) sb.append("~~posZ=").append(posZ).append('\n');
        if (posY != null) sb.append("~~posY=").append(posY).append('\n');
        if (rotationX != null) sb.append("~~rotationX=").append(rotationX).append('\n');
        if (rotationY != null) sb.append("~~rotationY=").append(rotationY).append('\n');
        if (rotationZ != null) sb.append("~~rotationZ=").append(rotationZ).append('\n');
        if (models != null) sb.append("~~models=").append(models).append('\n');
        if (remove != null) sb.append("~~remove=").append(remove).append('\n');
        // The name line opens a single quote after the equals sign and adds no closing quote.
        if (name != null) sb.append("~~name='").append(name).append('\n');
        if (health != null) sb.append("~~health=").append(health).append('\n');
        if (maxHealth != null) sb.append("~~maxHealth=").append(maxHealth).append('\n');
        if (damage != null) sb.append("~~damage=").append(damage).append('\n');
        if (range != null) sb.append("~~range=").append(range).append('\n');
        if (shootAble != null) sb.append("~~shootAble=").append(shootAble).append('\n');
        // Only some fields are printed; boardingAble, radius, gameSide, timeOut, createObject, the
        // target sizes, simplifiedModel, critIcons and myHitsToOpponent never appear, even when
        // they are set.
        if (alive != null) sb.append("~~alive=").append(alive).append('\n');
        if (countBoardCannon != null) sb.append("~~countBoardCannon=").append(countBoardCannon).append('\n');
        if (fort != null) sb.append("~~fort=").append(fort).append('\n');
        if (cameraHeight != null) sb.append("~~cameraHeight=").append(cameraHeight).append('\n');
        // The closing marker is added with no newline after it, so it ends the returned text.
        sb.append("~~}");
        return sb.toString();
    }
}
