/*
 * Round-trips three social beans through Simple XML: a friends page, a rating list and a messages
 * container. Each test checks what survives: counts, request type, list entries, and which
 * optional fields come back null. roundTrip writes and reads with the same Persister, so these
 * tests check that writing and reading agree, not that a fixed wire format is produced.
 */
package com.talbevan.piratesfight.client.bean.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainer;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainerResponse;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

import java.io.StringWriter;

public class SocialBeansXmlTest {

    private static <T> T roundTrip(Object bean, Class<T> type) throws Exception {
        Persister persister = new Persister();
        StringWriter xml = new StringWriter();
        // The bean is written to a string and parsed back into the requested type, which may be
        // the same class or a declared one for the same element.
        persister.write(bean, xml);
        return persister.read(type, xml.toString());
    }

    @Test
    public void friendsPageKeepsItsFriendsCountAndFlags() throws Exception {
        Friend friend = new Friend();
        friend.setFriendId(7);
        friend.setFriendLogin("anne");
        FriendsContainer container = new FriendsContainer();
        container.setFriendsRequestType(FriendsRequestType.GET_FRIENDS_REQUESTS);
        container.setAllFriendsCount(31);
        container.setRemoved(Boolean.TRUE);
        // The friend is added through the getter, so getListFriends must return a non-null list
        // that the container keeps and writes out.
        container.getListFriends().add(friend);
        FriendsContainerResponse response = new FriendsContainerResponse();
        response.setFriendsContainer(container);

        FriendsContainer read = roundTrip(response, FriendsContainerResponse.class).getFriendsContainer();
        assertEquals(FriendsRequestType.GET_FRIENDS_REQUESTS, read.getFriendsRequestType());
        // The total of 31 is a field of its own, independent of the one friend in the list.
        assertEquals(31, read.getAllFriendsCount());
        assertEquals("anne", read.getListFriends().get(0).getFriendLogin());
        // Only a flag the server sets reads back; the other stays null, as the callbacks expect.
        assertTrue(read.getRemoved());
        assertNull(read.getAdded());
    }

    @Test
    public void topTenRatingCarriesNoTotalOrPosition() throws Exception {
        RatingUnit unit = new RatingUnit();
        unit.setPosition(1);
        unit.setLogin("bo");
        RatingResponse response = new RatingResponse();
        // The rating unit is added through the getter, so getRatings must return the list the
        // response keeps.
        response.getRatings().add(unit);

        RatingResponse read = roundTrip(response, RatingResponse.class);
        assertEquals("bo", read.getRatings().get(0).getLogin());
        // Only the unit's position and login were set; the response's own total count and position
        // were never set, so after the round trip both stay null rather than 0.
        assertNull(read.getTotalCount());
        assertNull(read.getPosition());
    }

    @Test
    public void dialogsAndDialogMessagesStayApart() throws Exception {
        MessageSend dialog = new MessageSend();
        dialog.setText("hello");
        MessageSend inDialog = new MessageSend();
        inDialog.setText("reply");
        MessagesContainer container = new MessagesContainer();
        container.getListDialogs().add(dialog);
        container.getListMessagesDialogs().add(inDialog);
        container.setAllCount(12);
        MessagesContainerResponse response = new MessagesContainerResponse();
        response.setMessagesContainer(container);

        MessagesContainer read = roundTrip(response, MessagesContainerResponse.class).getMessagesContainer();
        // A size of 1 shows the reply was not merged into the dialogs list; each MessageSend stays
        // in the list it was added to.
        assertEquals(1, read.getListDialogs().size());
        assertEquals("hello", read.getListDialogs().get(0).getText());
        assertEquals("reply", read.getListMessagesDialogs().get(0).getText());
        // allCount 12 is kept separately from the two one-item lists.
        assertEquals(12, read.getAllCount());
    }
}
