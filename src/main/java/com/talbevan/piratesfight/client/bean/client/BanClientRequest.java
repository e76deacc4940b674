/*
 * Simple XML request bean for banning a player: a moderator screen fills the player id, a ban
 * length and a reason, and the framework writes each field as an attribute of
 * <ban-client-request>. Unknown attributes are ignored on reading because the root is not strict.
 */
package com.talbevan.piratesfight.client.bean.client;

import com.talbevan.piratesfight.client.bean.forum.BanUserTime;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A moderator's ban of a player for a time, with a reason.
 */
@Root(name = "ban-client-request", strict = false)
public class BanClientRequest {

    /**
     * Primitive, so if it is never set, the attribute is written as 0 and names no real player.
     */
    @Attribute(name = "banUserId", required = false)
    private long banUserId;

    /**
     * Serialized by the BanUserTime constant's name; if it is left null, the attribute is omitted.
     */
    @Attribute(name = "forumBanUserTime", required = false)
    private BanUserTime forumBanUserTime;

    /**
     * May be null or empty here; the BAN_REASON_EMPTY result suggests the server checks the
     * reason.
     */
    @Attribute(name = "reason", required = false)
    private String reason;

    public long getBanUserId() {
        return banUserId;
    }

    public void setBanUserId(long banUserId) {
        this.banUserId = banUserId;
    }

    public BanUserTime getForumBanUserTime() {
        return forumBanUserTime;
    }

    public void setForumBanUserTime(BanUserTime forumBanUserTime) {
        this.forumBanUserTime = forumBanUserTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
