package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Root;

/**
 * Body of /service/game-statistic. The session names the player and the battle, so it has no
 * fields.
 */
@Root(name = "gs-request")
public class ClientGameStatisticRequest {
}
