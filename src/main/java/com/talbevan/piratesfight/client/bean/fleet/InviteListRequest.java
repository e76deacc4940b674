package com.talbevan.piratesfight.client.bean.fleet;


import org.simpleframework.xml.Root;

/**
 * Asks for the invites the player has received; it carries no data.
 */
@Root(name = "invite-list-request", strict = false)
public class InviteListRequest {

}
