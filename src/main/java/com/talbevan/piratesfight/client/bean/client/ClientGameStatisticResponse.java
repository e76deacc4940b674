package com.talbevan.piratesfight.client.bean.client;

import com.talbevan.piratesfight.client.bean.game.statistic.PlayerFrag;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Answer of /service/game-statistic at the end of a battle: one frag line per player, which the
 * fight result shows.
 */
@Root(name = "gs-response", strict = false)
public class ClientGameStatisticResponse {

    @ElementList(entry = "frag", name = "frags", required = false, type = PlayerFrag.class)
    private List frags;

    public List getFrags() {
        return frags;
    }

    public void setFrags(List frags) {
        this.frags = frags;
    }
}
