/*
 * Simple XML bean for one "command" entry: a player's login and level plus the ship's level, title
 * and shipType. All five are required attributes, so reading fails if any is absent.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.talbevan.piratesfight.client.hints.Difficulty;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "command")
public class AutoFightCommand implements Serializable{
    @Attribute(name = "login", required = true)
    private String login;

    @Attribute(name = "level", required = true)
    private int level;

    @Attribute(name = "shipLvl", required = true)
    private int shipLvl;

    @Attribute(name = "shipTitle", required = true)
    private String shipTitle;

    /**
     * The attribute's value is read and written as a Difficulty constant, not as a ship class.
     */
    @Attribute(name = "shipType", required = true)
    private Difficulty shipType;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getShipTitle() {
        return shipTitle;
    }

    public void setShipTitle(String shipTitle) {
        this.shipTitle = shipTitle;
    }

    public int getShipLvl() {
        return shipLvl;
    }

    public void setShipLvl(int shipLvl) {
        this.shipLvl = shipLvl;
    }

    public Difficulty getShipType() {
        return shipType;
    }

    public void setShipType(Difficulty shipType) {
        this.shipType = shipType;
    }
}
