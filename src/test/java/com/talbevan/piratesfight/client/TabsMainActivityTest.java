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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen as Play opens it after the stand-in's AUTO_LOGIN: its header shows the account's
 * purse and experience, and the tab buttons switch the panel and go back; a message from another
 * player opens the private-message dialog.
 */
@RunWith(HostTestRunner.class)
@Config(qualifiers = "land")
public class TabsMainActivityTest {

    @Test
    public void playOpensTheMainScreenWithThePurseAndItsTabs() throws Exception {
        TabsMainActivity main = MainScreen.open();

        // the header as the client-data answer (asked for on resume) left it
        ClientData data = PiratesFightApp.getInstance().getClientData();
        assertEquals(String.valueOf(data.getPearls()), text(main, R.id.ship_info_gold));
        assertEquals(String.valueOf(data.getCoins()), text(main, R.id.ship_info_silver));
        assertEquals(String.valueOf(data.getFreeExperience()), text(main, R.id.ship_info_client_exp));

        main.findViewById(R.id.tab_shop).performClick();
        assertTrue(main.findViewById(R.id.tab_shop).isSelected());
        assertTrue(main.findViewById(R.id.shop_content).isShown());
        assertFalse(main.findViewById(R.id.menu_content).isShown());
        main.onBackPressed();
        assertTrue(main.findViewById(R.id.tab_menu).isSelected());
        assertTrue(main.findViewById(R.id.menu_content).isShown());
        assertFalse(main.findViewById(R.id.shop_content).isShown());
    }

    @Test
    public void aMessageFromAnotherPlayerOpensThePrivateMessageDialog() throws Exception {
        TabsMainActivity main = MainScreen.open();
        OtherPlayer other = OtherPlayer.signIn();
        MessageSend message = new MessageSend();
        message.setReceiverId(PiratesFightApp.getInstance().getClientData().getId());
        message.setText("meet me at the reef");
        message.setMessageType(MessageType.USER);
        MessageSendRequest request = new MessageSendRequest();
        request.setMessage(message);
        other.ask(ServerConnection.messageSendUrl, request, MessageSendResponse.class);

        // a tab asks for the client data, which brings it
        main.findViewById(R.id.tab_shop).performClick();
        assertTrue("no message", MainScreen.until(10000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals(other.login + ": meet me at the reef", ((TextView) shown.findViewById(R.id.message)).getText().toString());
        shown.findViewById(R.id.ok).performClick();
        assertFalse(shown.isShowing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
