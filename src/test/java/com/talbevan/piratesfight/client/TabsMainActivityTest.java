/*
 * Drives the main tab screen under Robolectric in landscape. One test checks that the header's
 * three text views show the held client data's pearls, coins and free experience as plain decimal
 * strings, and that a tab click and a back press switch which content panel is shown. The other
 * test has a second signed-in player send three user messages to this account. It then checks that
 * after a tab tap exactly three message dialogs show, each reading "login: text", and that later
 * tab taps bring no further ones. Both tests go through messages(), which filters the dialogs
 * Robolectric recorded as shown.
 */
package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.talbevan.host.HostTestRunner;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageType;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen as Play opens it after the stand-in's AUTO_LOGIN: its header shows the account's
 * purse and experience, and the tab buttons switch the panel and go back; messages from another
 * player open a private-message dialog each, once.
 */
@RunWith(HostTestRunner.class)
@Config(qualifiers = "land")
public class TabsMainActivityTest {

    @Test
    public void playOpensTheMainScreenWithThePurseAndItsTabs() throws Exception {
        TabsMainActivity main = MainScreen.open();

        // the header as the client-data answer (asked for on resume) left it
        ClientData data = PiratesFightApp.getInstance().getClientData();
        // The expected strings come from String.valueOf on the same ClientData object the app
        // holds, so a purse of 250 pearls must read exactly "250", with no grouping or suffix.
        assertEquals(String.valueOf(data.getPearls()), text(main, R.id.ship_info_gold));
        assertEquals(String.valueOf(data.getCoins()), text(main, R.id.ship_info_silver));
        assertEquals(String.valueOf(data.getFreeExperience()), text(main, R.id.ship_info_client_exp));

        // performClick runs the view's click listener as a real tap would, so the checks below see
        // the selection and visibility state that listener leaves.
        main.findViewById(R.id.tab_shop).performClick();
        assertTrue(main.findViewById(R.id.tab_shop).isSelected());
        assertTrue(main.findViewById(R.id.shop_content).isShown());
        assertFalse(main.findViewById(R.id.menu_content).isShown());
        // Back from the shop tab must return to the menu tab rather than finish the activity, as
        // the three assertions after it require.
        main.onBackPressed();
        assertTrue(main.findViewById(R.id.tab_menu).isSelected());
        assertTrue(main.findViewById(R.id.menu_content).isShown());
        assertFalse(main.findViewById(R.id.shop_content).isShown());
    }

    @Test
    public void messagesFromAnotherPlayerShowOnceEachAsTyped() throws Exception {
        TabsMainActivity main = MainScreen.open();
        OtherPlayer other = OtherPlayer.signIn();
        // The second text holds an ampersand, an angle bracket and a digit, and the set comparison
        // below needs them to arrive unchanged in the dialog.
        String[] texts = {"meet me at the reef", "Fish & chips <3 at the tavern", "bring the map"};
        for (String text : texts) {
            MessageSend message = new MessageSend();
            // Every message is addressed to the id of the account signed in on the main screen, so
            // all three are meant to reach this screen.
            message.setReceiverId(PiratesFightApp.getInstance().getClientData().getId());
            message.setText(text);
            message.setMessageType(MessageType.USER);
            MessageSendRequest request = new MessageSendRequest();
            request.setMessage(message);
            other.ask(ServerConnection.messageSendUrl, request, MessageSendResponse.class);
        }

        // a tab asks for the client data, which brings them, one dialog each
        MainScreen.tap(main.findViewById(R.id.tab_shop));
        // The wait succeeds only once three message dialogs are showing together, so a message
        // that never arrives fails the test with "no messages".
        assertTrue("no messages", MainScreen.until(10000, () -> messages().size() == 3));
        // A set makes the check independent of the order the dialogs show in; a duplicate text
        // would collapse to one entry and fail the equality below.
        Set<String> shown = new HashSet<String>();
        for (Dialog dialog : messages()) {
            shown.add(((TextView) dialog.findViewById(R.id.message)).getText().toString());
            // OK must close the dialog; messages() filters on isShowing, so a closed dialog drops
            // out of every later count.
            MainScreen.tap(dialog.findViewById(R.id.ok));
            assertFalse(dialog.isShowing());
        }
        // Each expected line is the sender's login, a colon and a space, then the sent text, for
        // example login + ": bring the map".
        assertEquals(new HashSet<String>(Arrays.asList(other.login + ": " + texts[0], other.login + ": " + texts[1],
                other.login + ": " + texts[2])), shown);
        // the next tabs' client data brings none again
        for (int tab : new int[] {R.id.tab_menu, R.id.tab_shop, R.id.tab_social}) {
            MainScreen.tap(main.findViewById(tab));
            // The wait's result is ignored: each tap just gets up to 1.5 s for a repeated message
            // to show, so the final count of zero catches any message delivered twice.
            MainScreen.until(1500, () -> !messages().isEmpty());
        }
        assertEquals(0, messages().size());
    }

    /** The private-message dialogs that show. */
    private static List<Dialog> messages() {
        List<Dialog> shown = new ArrayList<Dialog>();
        // getShownDialogs returns every dialog shown during the test, closed ones included, so
        // both the isShowing check and the presence of a message view are needed to count only
        // open private-message dialogs.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.message) != null) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    private static String text(Activity activity, int id) {
        // A missing id gives a NullPointerException and a view of another type a
        // ClassCastException; either one fails the test.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
