package com.talbevan.piratesfight.client.bean.game;

import org.simpleframework.xml.Root;

/**
 * Answer of /service/leave-game. The client reads nothing from it; its arrival ends the request.
 */
@Root(name = "lg-response")
public class LeaveGameResponse {
}
