package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.talbevan.host.GameServer;
import com.talbevan.host.HostTestRunner;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The main screen as Play opens it after the stand-in's AUTO_LOGIN: its header shows the account's
 * purse and experience, and the tab buttons switch the panel and go back.
 */
@RunWith(HostTestRunner.class)
@Config(qualifiers = "land")
public class TabsMainActivityTest {

    @Test
    public void playOpensTheMainScreenWithThePurseAndItsTabs() throws Exception {
        GameServer.start();
        SharedPreferences kept = PreferencesHelper.initPreferences(null);
        if (kept != null) {
            kept.edit().clear().commit();
        }
        ConfigurationInfo gles = new ConfigurationInfo();
        gles.reqGlEsVersion = 0x00020000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StartActivity start = Robolectric.buildActivity(StartActivity.class,
                StartActivityTest.nextStarted(Robolectric.buildActivity(CheckActivity.class).setup().get())).setup().get();
        for (long end = System.currentTimeMillis() + 60000; !start.findViewById(R.id.enter).isShown(); ) {
            assertTrue("no enter buttons", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        start.findViewById(R.id.buttonPlay).performClick();
        TabsMainActivity main = Robolectric.buildActivity(TabsMainActivity.class, StartActivityTest.nextStarted(start)).setup().get();
        idle();

        // the header as the client-data answer (asked for on resume) left it
        ClientData data = PiratesFightApp.getInstance().getClientData();
        assertEquals(String.valueOf(data.getPearls()), text(main, R.id.ship_info_gold));
        assertEquals(String.valueOf(data.getCoins()), text(main, R.id.ship_info_silver));
        assertEquals(String.valueOf(data.getFreeExperience()), text(main, R.id.ship_info_client_exp));

        main.findViewById(R.id.tab_shop).performClick();
        idle();
        assertTrue(main.findViewById(R.id.tab_shop).isSelected());
        assertTrue(main.findViewById(R.id.shop_content).isShown());
        assertFalse(main.findViewById(R.id.menu_content).isShown());
        main.onBackPressed();
        assertTrue(main.findViewById(R.id.tab_menu).isSelected());
        assertTrue(main.findViewById(R.id.menu_content).isShown());
        assertFalse(main.findViewById(R.id.shop_content).isShown());
    }

    /** Lets the client-data request come back and its refresh run. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
