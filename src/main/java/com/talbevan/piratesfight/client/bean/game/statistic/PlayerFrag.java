/*
 * Holds one player's result line from a frag element: ints for kills, deaths, damage, pay and
 * repair cost, plus optional award and drop lists. Simple XML fills the annotated fields by
 * attribute and element name. rating has no annotation, so it never comes from the XML and is set
 * only with setRating.
 */
package com.talbevan.piratesfight.client.bean.game.statistic;

import com.talbevan.piratesfight.client.bean.game.GameSide;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * One player's line in the fight result: side, kills, deaths, damage, what the battle paid and
 * cost, the awards won and the drops picked up. The rating is the place after sorting, set by the
 * client.
 */
@Root(name = "frag", strict = false)
public class PlayerFrag implements Serializable {

    @Attribute(name = "player", required = false)
    private String player;
    /**
     * GameSide is read by constant name; when absent, it stays null.
     */
    @Attribute(name = "gameSide", required = false)
    private GameSide gameSide;
    /**
     * Each count from here to repairCost defaults to 0 when its attribute is missing.
     */
    @Attribute(name = "frag", required = false)
    private int frag;
    @Attribute(name = "dead", required = false)
    private int dead;
    @Attribute(name = "damage", required = false)
    private int damage;
    @Attribute(name = "experience", required = false)
    private int experience;
    @Attribute(name = "money", required = false)
    private int money;
    @Attribute(name = "realMoney", required = false)
    private int realMoney;
    @Attribute(name = "repairCost", required = false)
    private int repairCost;
    /**
     * Raw list: each award entry inside the awards element is built as an Award. With no awards
     * element the field stays null, so a reader must test for null before iterating.
     */
    @ElementList(entry = "award", name = "awards", required = false, type = Award.class)
    private List awards;
    /**
     * Same rule as awards, with each drop entry built as a Drop object.
     */
    @ElementList(entry = "drop", name = "drops", required = false, type = Drop.class)
    private List drops;

    /**
     * transient keeps the rating out of Java serialization; it is 0 until setRating stores the
     * place.
     */
    private transient int rating;

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public GameSide getGameSide() {
        return gameSide;
    }

    public void setGameSide(GameSide gameSide) {
        this.gameSide = gameSide;
    }

    public int getFrag() {
        return frag;
    }

    public void setFrag(int frag) {
        this.frag = frag;
    }

    public int getDead() {
        return dead;
    }

    public void setDead(int dead) {
        this.dead = dead;
    }

    public int getDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(int realMoney) {
        this.realMoney = realMoney;
    }

    public int getRepairCost() {
        return repairCost;
    }

    public void setRepairCost(int repairCost) {
        this.repairCost = repairCost;
    }

    /**
     * Returns the stored list itself, so changes made through it change this frag.
     */
    public List getAwards() {
        return awards;
    }

    public void setAwards(List awards) {
        this.awards = awards;
    }

    public List getDrops() {
        return drops;
    }

    public void setDrops(List drops) {
        this.drops = drops;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
