/*
 * Simple XML request bean that sends one attribute, the id of the player whose profile is wanted.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Asks for another player's profile.
 */
@Root(name = "client-profile-request", strict = false)
public class ClientProfileRequest {

    /**
     * Primitive: if the id is left unset, it is sent as 0.
     */
    @Attribute(name = "userId", required = false)
    private long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
