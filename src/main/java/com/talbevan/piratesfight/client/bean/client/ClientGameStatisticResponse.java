package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Root;

/**
 * Answer of /service/game-statistic. StatisticsResponseHandler takes it and reads nothing from it.
 */
@Root(name = "gs-response", strict = false)
public class ClientGameStatisticResponse {
}
