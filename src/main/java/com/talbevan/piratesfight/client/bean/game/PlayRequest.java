package com.talbevan.piratesfight.client.bean.game;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Body of /service/play-service: asks the server which location to play. The tutorial sends its
 * battle level; a normal play leaves it null.
 */
@Root(name = "play-request")
public class PlayRequest {
    @Attribute(name = "tl", required = false)
    protected Integer tutorBattleLevel;

    public Integer getTutorBattleLevel() {
        return tutorBattleLevel;
    }

    public void setTutorBattleLevel(Integer tutorBattleLevel) {
        this.tutorBattleLevel = tutorBattleLevel;
    }
}
