/*
 * Two Simple XML checks for fleet beans. One reads a long-poll fleet answer with two members and
 * looks members up by client id; the other writes a fleet action request, then reads an action
 * response. The member status comes from the short attribute s, and the request's action and flag
 * are checked as the literal attribute names fa and invitefriends, so these assertions pin those
 * wire names.
 */
package com.talbevan.piratesfight.client.bean.fleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

import java.io.StringWriter;

public class FleetBeansXmlTest {

    @Test
    public void longPollAnswerFindsThePlayersOwnMember() throws Exception {
        String xml = "<async-fleet-response status=\"OK\">"
                + "<fleet ownerID=\"5\" fleetState=\"ALIVE\"><fleetMembers>"
                + "<fleet-member clientID=\"5\" clientLogin=\"anne\" s=\"READY\" shipName=\"Brig\" shipLevel=\"3\"/>"
                + "<fleet-member clientID=\"9\" clientLogin=\"bob\" s=\"NOT_READY\" shipLevel=\"2\"/>"
                + "</fleetMembers></fleet></async-fleet-response>";

        AsyncFleetResponse response = new Persister().read(AsyncFleetResponse.class, xml);

        assertEquals(FleetStatus.OK, response.getStatus());
        Fleet fleet = response.getFleet();
        assertEquals(5, fleet.getOwnerID());
        assertEquals(FleetState.ALIVE, fleet.getFleetState());
        assertEquals(2, fleet.getFleetMembers().size());
        // getFleetMember looks a member up by client id, not by list position: id 9 is the second
        // entry, bob.
        assertEquals("bob", fleet.getFleetMember(9).getClientLogin());
        assertEquals(ClientStatus.READY, fleet.getFleetMember(5).getClientStatus());
        // A player no longer in the fleet has no member entry; the tab then leaves it alone.
        assertNull(fleet.getFleetMember(7));
        // The fleet element has no channel info, so that field reads back null.
        assertNull(fleet.getChannelInfo());
    }

    @Test
    public void inviteFriendsSettingTravelsBothWays() throws Exception {
        FleetActionRequest request = new FleetActionRequest();
        request.setFleetAction(FleetAction.SET_INVITE_FRIENDS);
        request.setInviteFriends(true);
        StringWriter written = new StringWriter();
        new Persister().write(request, written);
        // Checking the written text rather than reading it back fixes the attribute names on the
        // wire, including the all-lowercase invitefriends.
        assertTrue(written.toString().contains("fa=\"SET_INVITE_FRIENDS\""));
        assertTrue(written.toString().contains("invitefriends=\"true\""));

        FleetActionResponse answer = new Persister().read(FleetActionResponse.class,
                "<fleet-action-response status=\"SHIP_NOT_REPAIR\" priceRepair=\"120\"/>");
        assertEquals(FleetStatus.SHIP_NOT_REPAIR, answer.getStatus());
        // A status that is not OK can still carry a value: priceRepair "120" reads as 120.
        assertEquals(120, answer.getPriceRepair());
        // The response has no inviteFriends attribute, so the boolean keeps its default of false.
        assertFalse(answer.isInviteFriends());
    }
}
