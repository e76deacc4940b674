package com.talbevan.piratesfight.client.bean.game;

import org.simpleframework.xml.Root;

/**
 * Body of /service/leave-game. The session names the player and the battle, so it has no fields.
 */
@Root(name = "lg-request")
public class LeaveGameRequest {
}
