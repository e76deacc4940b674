/*
 * Carries per-player details as a mutable bean for the annotated serializer: identity and names,
 * user and ship levels, side, fight and frag counts, combat figures, friend and alive flags and
 * ping, each under its own @Member id. Two fields, nameCutt and voiceActive, are transient and
 * have no @Member id, so they sit outside the annotated member set and change only through their
 * setters. Accessors are direct reads and writes with no checks.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.piratesfight.client.hints.Difficulty;

@Entity
public class PlayerInfo {

    /**
     * id and ping are primitives and read 0 when never set; every other annotated field is a boxed
     * or reference type that stays null until set, so unboxing a getter such as getLevelUser into
     * an int without a check can throw NullPointerException.
     */
    @Member(id = 1, type = long.class)
    protected long id;

    @Member(id = 2, type = String.class)
    protected String name;

    @Member(id = 3, type = String.class)
    protected String nameShip;

    @Member(id = 4, type = Integer.class)
    protected Integer levelUser;

    @Member(id = 5, type = Integer.class)
    protected Integer levelShip;


    @Member(id = 6, type = Integer.class)
    protected Integer speed;

    @Member(id = 7, type = GameSide.class)
    protected GameSide gameSide;
    private transient String nameCutt;

    /**
     * The ship type is held as a Difficulty value, the type imported from the hints package.
     */
    @Member(id = 8, type = Difficulty.class)
    protected Difficulty shipType;

    private transient boolean voiceActive;

    @Member(id = 9, type = int.class)
    protected Integer fightsHeld;
    @Member(id = 10, type = Integer.class)
    protected Integer fightsWon;

    @Member(id = 11, type = Integer.class)
    protected Integer fragsAverage;

    @Member(id = 12, type = Integer.class)
    protected Integer fragsInFight;

    @Member(id = 13, type = Integer.class)
    protected Integer maxHealth;

    @Member(id = 14, type = Integer.class)
    protected Integer damage;

    /**
     * Member ids skip 15 between damage (14) and boardingHit (16), so ids are not consecutive
     * positions.
     */
    @Member(id = 16, type = Integer.class)
    protected Integer boardingHit;

    @Member(id = 17, type = Integer.class)
    protected Integer flexibility;


    @Member(id = 18, type = Boolean.class)
    protected Boolean friend;

    @Member(id = 19, type = int.class)
    protected int ping;

    @Member(id = 20, type = Boolean.class)
    protected Boolean alive;


    /**
     * The explicit no-argument constructor leaves every field at its default, so a new instance
     * has id 0, ping 0, voiceActive false and all other fields null.
     */
    public PlayerInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Integer getLevelUser() {
        return levelUser;
    }

    public void setLevelUser(Integer levelUser) {
        this.levelUser = levelUser;
    }

    public Integer getLevelShip() {
        return levelShip;
    }

    public void setLevelShip(Integer levelShip) {
        this.levelShip = levelShip;
    }

    public String getNameShip() {
        return nameShip;
    }

    public void setNameShip(String nameShip) {
        this.nameShip = nameShip;
    }

    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public GameSide getGameSide() {
        return gameSide;
    }

    public void setGameSide(GameSide gameSide) {
        this.gameSide = gameSide;
    }

    public String getNameCutt() {
        return nameCutt;
    }

    public void setNameCutt(String nameCutt) {
        this.nameCutt = nameCutt;
    }

    public boolean isVoiceActive() {
        return voiceActive;
    }

    public void setVoiceActive(boolean voiceActive) {
        this.voiceActive = voiceActive;
    }

    public Difficulty getShipType() {
        return shipType;
    }

    public void setShipType(Difficulty shipType) {
        this.shipType = shipType;
    }

    public Integer getFightsHeld() {
        return fightsHeld;
    }

    public void setFightsHeld(Integer fightsHeld) {
        this.fightsHeld = fightsHeld;
    }

    public Integer getFightsWon() {
        return fightsWon;
    }

    public void setFightsWon(Integer fightsWon) {
        this.fightsWon = fightsWon;
    }

    public Integer getFragsAverage() {
        return fragsAverage;
    }

    public void setFragsAverage(Integer fragsAverage) {
        this.fragsAverage = fragsAverage;
    }

    public Integer getFragsInFight() {
        return fragsInFight;
    }

    public void setFragsInFight(Integer fragsInFight) {
        this.fragsInFight = fragsInFight;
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

    public Integer getBoardingHit() {
        return boardingHit;
    }

    public void setBoardingHit(Integer boardingHit) {
        this.boardingHit = boardingHit;
    }

    public Integer getFlexibility() {
        return flexibility;
    }

    public void setFlexibility(Integer flexibility) {
        this.flexibility = flexibility;
    }

    public Boolean getFriend() {
        return friend;
    }

    public void setFriend(Boolean friend) {
        this.friend = friend;
    }

    public int getPing() {
        return ping;
    }

    public void setPing(int ping) {
        this.ping = ping;
    }

    public Boolean getAlive() {
        return alive;
    }

    public void setAlive(Boolean alive) {
        this.alive = alive;
    }

    @Override
    public String toString() {
        // Prints only name, ping, alive and shipType, with name in single quotes and null fields
        // as the text null; a fresh instance gives PlayerInfo{name='null', ping=0, alive=null,
        // shipType=null}.
        return "PlayerInfo{" +
            "name='" + name + '\'' +
            ", ping=" + ping +
            ", alive=" + alive +
            ", shipType=" + shipType +
            '}';
    }
}
