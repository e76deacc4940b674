/*
 * Parses a statistic response with two frag elements and checks that the list keeps document
 * order, that numeric and enum attributes become typed fields, and that an award nested inside the
 * first frag is read.
 */
package com.talbevan.piratesfight.client.bean.client;

import static org.junit.Assert.assertEquals;

import com.talbevan.piratesfight.client.bean.game.GameSide;
import com.talbevan.piratesfight.client.bean.game.statistic.Award;
import com.talbevan.piratesfight.client.bean.game.statistic.PlayerFrag;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

/**
 * The battle's statistic, which the fight result is built from: one frag line per player with
 * its side, pay and awards.
 */
public class ClientGameStatisticXmlTest {

    @Test
    public void readsEachPlayersFragWithItsAwards() throws Exception {
        // The second frag gives only player, side and a frag count, so a successful read shows
        // that awards, experience and repair cost may be absent.
        ClientGameStatisticResponse response = new Persister().read(ClientGameStatisticResponse.class,
                "<gs-response><frags>"
                        + "<frag player=\"anne\" gameSide=\"FIRST\" experience=\"1234\" repairCost=\"40\">"
                        + "<awards><award title=\"Sniper\" pathImage=\"sniper.png\"/></awards></frag>"
                        + "<frag player=\"bob\" gameSide=\"SECOND\" frag=\"2\"/>"
                        + "</frags></gs-response>");

        assertEquals(2, response.getFrags().size());
        PlayerFrag anne = (PlayerFrag) response.getFrags().get(0);
        assertEquals(GameSide.FIRST, anne.getGameSide());
        // The attribute text "1234" is read as the int 1234, and "40" below as the repair cost 40.
        assertEquals(1234, anne.getExperience());
        assertEquals(40, anne.getRepairCost());
        assertEquals("Sniper", ((Award) anne.getAwards().get(0)).getTitle());
        PlayerFrag bob = (PlayerFrag) response.getFrags().get(1);
        assertEquals(GameSide.SECOND, bob.getGameSide());
        // The frag count comes from the frag attribute of the second element, so index 1 is bob in
        // document order.
        assertEquals(2, bob.getFrag());
    }
}
