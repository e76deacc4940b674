package com.talbevan.piratesfight.client.bean.game.statistic;

import com.obvovia.serialize.Entity;

/**
 * The statistic of a player-against-player battle. No client code reads its content.
 */
@Entity
public class PVPDeathMatchStatistic {
}
