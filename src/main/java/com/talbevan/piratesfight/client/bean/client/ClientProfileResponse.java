/*
 * Simple XML bean for another player's profile as the server returns it. The scalar values come
 * from attributes, statistics from one child element, and awards from a wrapped list. The three
 * relation flags are booleans that read false when absent. Because the root is not strict, extra
 * content from the server is ignored.
 */
package com.talbevan.piratesfight.client.bean.client;

import com.talbevan.piratesfight.client.bean.game.statistic.Award;
import com.talbevan.piratesfight.client.bean.game.statistic.Statistic;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

/**
 * Another player's profile: statistics, awards, and whether the player is a friend, in the
 * asking player's fleet, and whether the asking player is a moderator.
 */
@Root(name = "client-profile-response", strict = false)
public class ClientProfileResponse {

    /**
     * Reads 0 when the attribute is absent, as level does.
     */
    @Attribute(name = "id", required = false)
    private long id;

    @Attribute(name = "login", required = false)
    private String login;

    @Attribute(name = "level", required = false)
    private int level;

    /**
     * Null when the <statistic> element is missing, so readers check it before using it.
     */
    @Element(name = "statistic", required = false)
    private Statistic statistic;

    /**
     * Starts as an empty ArrayList, and a missing <awards> wrapper leaves that default in place.
     * Unlike the lists in ClientData, this one is never null after parsing unless setAwards(null)
     * is called. The entries sit inside an <awards> element, not directly under the root.
     */
    @ElementList(name = "awards", entry = "award", required = false, type = Award.class)
    private List<Award> awards = new ArrayList<Award>();

    /**
     * Like inFleet and moderator, this reads false both when the flag is false and when the server
     * omits it.
     */
    @Attribute(name = "friend", required = false)
    private boolean friend;

    @Attribute(name = "inFleet", required = false)
    private boolean inFleet;

    @Attribute(name = "moderator", required = false)
    private boolean moderator;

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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Statistic getStatistic() {
        return statistic;
    }

    public void setStatistic(Statistic statistic) {
        this.statistic = statistic;
    }

    public List<Award> getAwards() {
        return awards;
    }

    public void setAwards(List<Award> awards) {
        this.awards = awards;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public boolean isInFleet() {
        return inFleet;
    }

    public void setInFleet(boolean inFleet) {
        this.inFleet = inFleet;
    }

    public boolean isModerator() {
        return moderator;
    }

    public void setModerator(boolean moderator) {
        this.moderator = moderator;
    }
}
