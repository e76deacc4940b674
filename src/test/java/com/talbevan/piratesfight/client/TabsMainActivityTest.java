package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.talbevan.host.HostTestRunner;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The main screen as Play opens it after the stand-in's AUTO_LOGIN: its header shows the account's
 * purse and experience, and the tab buttons switch the panel and go back.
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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
