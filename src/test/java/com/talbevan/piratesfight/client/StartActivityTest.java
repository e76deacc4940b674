package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbevan.host.GameServer;
import com.talbevan.host.HostTestRunner;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.piratesfight.client.bean.resource.ResourceFile;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start-up against the stand-in game server: from the launcher (CheckActivity) through the
 * resource download to the start screen's enter buttons, without a card, and the sign-in the start
 * screen offers (Play, New account, Log in and the password reminder); a client below the accepted
 * version is asked to update, and a battle not left is offered again at the next start, where
 * returning to it counts no second battle.
 */
@RunWith(HostTestRunner.class)
public class StartActivityTest {

    /**
     * Set in setUp. It is the Robolectric application that holds the account manager, the popups
     * and the resources.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        GameServer.start();
        app = RuntimeEnvironment.getApplication();
        // the app's preferences stay in a static from one test to the next: each test starts afresh
        SharedPreferences kept = PreferencesHelper.initPreferences(null);
        // A null result means no preferences have been kept yet, so there is nothing to clear.
        if (kept != null) {
            // commit writes at once, so the test body reads emptied preferences.
            kept.edit().clear().commit();
        }
        ConfigurationInfo gles = new ConfigurationInfo();
        // The high 16 bits are the major version and the low 16 bits the minor, so 0x00020000
        // means GLES 2.0, which the device configuration then reports.
        gles.reqGlEsVersion = 0x00020000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles);
    }

    /** Runs the main looper (the background threads in real time) until the next activity starts. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // The loop gives up after 60 seconds and then throws, rather than returning null.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            // Sleeping 10 ms lets the background threads progress. Advancing the looper clock by
            // 16 ms lets delayed main-thread posts come due, one frame at a time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // reported once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError("no activity started");
    }

    /** The launcher, then the StartActivity it opens, run until its enter buttons show. */
    private StartActivity startScreen() throws InterruptedException {
        // Without a mounted card the start screen stops and asks for one, as
        // withoutACardTheStartScreenAsksForOne shows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CheckActivity check = Robolectric.buildActivity(CheckActivity.class).setup().get();
        Intent next = nextStarted(check);
        // The launcher must hand over to StartActivity and to no other screen.
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // Building with the launcher's intent passes along any extras it carries.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        for (long end = System.currentTimeMillis() + 60000; !start.findViewById(R.id.enter).isShown(); ) {
            // A finishing StartActivity will never show the buttons, so the loop fails at once and
            // reports the status text the screen shows.
            if (System.currentTimeMillis() > end || start.isFinishing()) {
                fail("no enter buttons; status: " + start.progressStateText.getText());
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        return start;
    }

    @Test
    public void startUpDownloadsTheListedFilesThenOffersToPlay() throws Exception {
        StartActivity start = startScreen();

        assertEquals("renderer stand-in", CheckActivity.getGpuRenderer());
        assertFalse(start.findViewById(R.id.start_loading).isShown());
        // A progress of 100 means the download reached its end, not just the buttons being shown.
        assertEquals(100, ((ProgressBar) start.findViewById(R.id.progress_bar)).getProgress());
        List<ResourceFile> files = FileUtils.listArray(FileUtils.createExternalDir(start, "resources").toString());
        URL held = getClass().getResource("/stand-in/resources/battle/arrow/green_up.png");
        assertTrue(files.contains(new ResourceFile("battle/arrow/green_up.png", new File(held.toURI()).length())));
        // the sounds come in one archive, unpacked and then removed
        held = getClass().getResource("/stand-in/resources/sounds.zip/sounds/gong.ogg");
        assertTrue(files.contains(new ResourceFile("sounds/gong.ogg", new File(held.toURI()).length())));
        for (ResourceFile file : files) {
            // No archive may remain once it has been unpacked.
            assertFalse(file.getName(), file.getName().endsWith(".zip"));
        }
    }

    @Test
    public void withoutACardTheStartScreenAsksForOne() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // StartActivity is built directly, without CheckActivity, and idle runs the tasks it
        // posted while starting.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(start.getString(R.string.insert_sd), start.progressStateText.getText().toString());
        assertFalse(start.findViewById(R.id.enter).isShown());
    }

    @Test
    public void playWithoutAnAccountOpensOneAndTheMainScreen() throws Exception {
        StartActivity start = startScreen();
        // No login is kept in the cleared preferences, so Play has to open an account first.
        start.findViewById(R.id.buttonPlay).performClick();

        Intent main = nextStarted(start);
        assertEquals(TabsMainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is told to sign in by itself with the account just kept.
        assertTrue(main.getBooleanExtra("autoLogin", false));
        // The login saved in the preferences must equal the one in the app's client data.
        String login = PreferencesHelper.initPreferences(null).getString("login", null);
        assertNotNull(login);
        assertEquals(login, com.talbevan.warships.PiratesFightApp.getInstance().getClientData().getLogin());
    }

    @Test
    public void newAccountKeepsTheDeviceMailThatThePasswordReminderAsksFor() throws Exception {
        // A Google account on the device supplies the mail address that the new account keeps.
        shadowOf(AccountManager.get(app)).addAccount(new Account("captain@example.org", "com.google"));
        StartActivity start = startScreen();
        start.findViewById(R.id.buttonUseAccount).performClick();
        start.findViewById(R.id.newAccount).performClick();
        // The yes button on the confirmation dialog creates the account.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals(TabsMainActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        // The password kept for the new account is read back later and must equal what the
        // reminder shows.
        String password = PreferencesHelper.initPreferences(null).getString("password", null);

        // The preferences are cleared only in setUp, so the second start still keeps the account
        // just made.
        start = startScreen();
        start.findViewById(R.id.buttonUseAccount).performClick();
        start.findViewById(R.id.forgotPassword).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.forgot_pass)).setText("captain@example.org");
        form.findViewById(R.id.forgot_pass_submit).performClick();
        // The loop waits until a new dialog replaces the form; this happens when the reminder's
        // answer arrives.
        for (long end = System.currentTimeMillis() + 60000; ShadowDialog.getLatestDialog() == form; ) {
            assertTrue("no answer", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        TextView shown = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.passwordText);
        // The dialog shows the yourPassword string, a colon, and the kept password, with no space
        // between them.
        assertEquals(start.getString(R.string.yourPassword) + ":" + password, shown.getText().toString());
    }

    @Test
    public void logInToAnUnknownAccountShowsTheError() throws Exception {
        StartActivity start = startScreen();
        start.findViewById(R.id.buttonUseAccount).performClick();
        ((EditText) start.findViewById(R.id.loginEditText)).setText("nobody");
        ((EditText) start.findViewById(R.id.passwordEditText)).setText("secret");
        start.findViewById(R.id.buttonEnter).performClick();

        // The loop waits while the request's progress view shows, because the error popup comes
        // only after the answer.
        for (long end = System.currentTimeMillis() + 60000; start.findViewById(R.id.progress_response).isShown(); ) {
            assertTrue("no answer", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        // texts joins the texts of every view in the popup, so contains finds the message wherever
        // the layout places it.
        assertTrue(texts(popup.getContentView()).contains(start.getString(R.string.errorLoginOrPassword)));
    }

    @Test
    public void aClientBelowTheAcceptedVersionIsAskedToUpdate() throws Exception {
        int version = app.getResources().getInteger(R.integer.version);
        // The server's lowest accepted version is set one above the client's own, so the client is
        // too old.
        GameServer.start().setLowestVersion(version + 1);
        try {
            StartActivity start = startScreen();
            start.findViewById(R.id.buttonPlay).performClick();
            assertTrue("no update dialog", MainScreen.until(10000, () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.simple_update_dialog_header) != null));
            assertEquals(start.getString(R.string.wrongVersion),
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.simple_update_dialog_header)).getText().toString());
            // The update dialog must stop the start: no main screen may be started.
            assertNull(shadowOf(start).getNextStartedActivity());
        } finally {
            // The finally block restores the accepted version, so later tests can sign in even if
            // an assertion here fails.
            GameServer.start().setLowestVersion(version);
        }
    }

    @Test
    @Config(qualifiers = "land")
    public void aBattleNotLeftIsOfferedAtTheNextStartAndYesEntersIt() throws Exception {
        TabsMainActivity main = MainScreen.open();
        main.findViewById(R.id.tab_battle).performClick();
        main.findViewById(R.id.battle_content).findViewById(R.id.fight).performClick();
        // The fight opens Activity3D, and the test never leaves that battle, so it stays
        // unfinished for the next start.
        assertEquals(Activity3D.class.getName(), nextStarted(main).getComponent().getClassName());

        // the program starts again and Play signs in to the account it keeps
        StartActivity start = startScreen();
        start.findViewById(R.id.buttonPlay).performClick();
        // The main screen is built from Play's intent, so its extras reach it as they would on a
        // device.
        main = Robolectric.buildActivity(TabsMainActivity.class, nextStarted(start)).setup().get();
        String title = main.getString(R.string.notCompleteLocation);
        // The loop waits for a showing dialog whose title is the notCompleteLocation string, the
        // offer to return to the battle.
        assertTrue("no offer", MainScreen.until(10000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.title) != null
                && title.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString())));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals(Activity3D.class.getName(), nextStarted(main).getComponent().getClassName());

        // the return is no second battle in the statistic (the profile tab asks for the client data)
        MainScreen.tap(main.findViewById(R.id.tab_profile));
        // A condition that is never true makes until run its whole 1500 bound, giving the client
        // data request time to answer. The result is ignored.
        MainScreen.until(1500, () -> false);
        MainScreen.tap(main.findViewById(R.id.showStatisticView));
        // One battle means the return to the unfinished battle was not counted as a second one.
        assertEquals("1", ((TextView) main.findViewById(R.id.profile_content).findViewById(R.id.profileBattles)).getText().toString());
    }

    /**
     * A TextView gives its own text. A group joins its children's texts, each followed by a
     * newline. Any other view gives an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return texts.toString();
    }
}
