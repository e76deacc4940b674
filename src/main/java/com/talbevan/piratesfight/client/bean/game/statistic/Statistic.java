/*
 * Holds the player's overall battle figures read from a statistic element: level, experience with
 * its next and maximum marks, won and lost map counts, damage totals, and player-against-player
 * kills and money. Each field is an optional attribute; a missing one leaves 0, and attributes the
 * class does not know are skipped.
 */
package com.talbevan.piratesfight.client.bean.game.statistic;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The player's battle statistics. Simple XML bean read from the attributes of its element, by name (the SAX handlers in the xml
 * package read the same names).
 */
@Root(name = "statistic", strict = false)
public class Statistic implements Serializable {

    @Attribute(name = "level", required = false)
    private int level;
    /**
     * Experience, damage and money figures are long, while the counts and the level are int, so
     * values past the int range still parse for the long fields.
     */
    @Attribute(name = "experience", required = false)
    private long experience;
    /**
     * experienceNext and maxExperience are stored as read; nothing here relates them to experience
     * or to each other.
     */
    @Attribute(name = "experienceNext", required = false)
    private long experienceNext;
    @Attribute(name = "maxExperience", required = false)
    private long maxExperience;
    /**
     * Win and loss counts are kept apart; this class computes no total or ratio from them.
     */
    @Attribute(name = "countWinMaps", required = false)
    private int countWinMaps;
    @Attribute(name = "countLoseMaps", required = false)
    private int countLoseMaps;
    @Attribute(name = "damage", required = false)
    private long damage;
    /**
     * Each max field is read as given, with no comparison to the running total beside it.
     */
    @Attribute(name = "maxDamage", required = false)
    private long maxDamage;
    @Attribute(name = "fragsPVP", required = false)
    private int fragsPVP;
    @Attribute(name = "maxFragsPVP", required = false)
    private int maxFragsPVP;
    @Attribute(name = "moneyPVP", required = false)
    private long moneyPVP;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getExperience() {
        return experience;
    }

    public void setExperience(long experience) {
        this.experience = experience;
    }

    public long getExperienceNext() {
        return experienceNext;
    }

    public void setExperienceNext(long experienceNext) {
        this.experienceNext = experienceNext;
    }

    public long getMaxExperience() {
        return maxExperience;
    }

    public void setMaxExperience(long maxExperience) {
        this.maxExperience = maxExperience;
    }

    public int getCountWinMaps() {
        return countWinMaps;
    }

    public void setCountWinMaps(int countWinMaps) {
        this.countWinMaps = countWinMaps;
    }

    public int getCountLoseMaps() {
        return countLoseMaps;
    }

    public void setCountLoseMaps(int countLoseMaps) {
        this.countLoseMaps = countLoseMaps;
    }

    /**
     * Returns the value as parsed; no setter here rejects negative input.
     */
    public long getDamage() {
        return damage;
    }

    public void setDamage(long damage) {
        this.damage = damage;
    }

    public long getMaxDamage() {
        return maxDamage;
    }

    public void setMaxDamage(long maxDamage) {
        this.maxDamage = maxDamage;
    }

    public int getFragsPVP() {
        return fragsPVP;
    }

    public void setFragsPVP(int fragsPVP) {
        this.fragsPVP = fragsPVP;
    }

    public int getMaxFragsPVP() {
        return maxFragsPVP;
    }

    public void setMaxFragsPVP(int maxFragsPVP) {
        this.maxFragsPVP = maxFragsPVP;
    }

    /**
     * Like every getter here, returns the stored value with nothing derived.
     */
    public long getMoneyPVP() {
        return moneyPVP;
    }

    public void setMoneyPVP(long moneyPVP) {
        this.moneyPVP = moneyPVP;
    }

}
