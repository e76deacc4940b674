package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

/**
 * A line of text the battle screen shows among its system messages.
 */
@Entity
public class SystemMessage {

    @Member(id = 1, type = String.class)
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
