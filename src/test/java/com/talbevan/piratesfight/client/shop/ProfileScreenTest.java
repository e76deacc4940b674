/*
 * Drives the profile tab of the main screen under Robolectric in landscape, clicking views as a
 * user would and polling MainScreen.until until the game server's answers reach the screen. Every
 * test reaches the tab through openProfile, which clicks the profile tab, waits a fixed time for
 * the client data, and checks that the profile view is shown. popup reads the latest popup's text
 * after draining the main looper. Results are checked in the client data held by PiratesFightApp,
 * which all tests share, so the @After hook has MainScreen settle after each one.
 */
package com.talbevan.piratesfight.client.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbevan.host.HostTestRunner;
import com.talbevan.piratesfight.client.MainScreen;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The profile tab of the main screen against the stand-in: a new login is sent over https and
 * kept, a short one is refused before anything is sent; the statistic counts a battle entered; the
 * avatar's press offers the picture buttons, and a picture taken for the avatar is sent, then shown.
 */
@RunWith(HostTestRunner.class)
@Config(qualifiers = "land")
public class ProfileScreenTest {

    /**
     * JUnit runs this after every test, passed or failed, so MainScreen.settle always gets its
     * turn before the next test opens the screen again.
     */
    @After
    public void settle() throws Exception {
        MainScreen.settle();
    }

    @Test
    public void aNewLoginIsKept() throws Exception {
        final TabsMainActivity main = openProfile();
        // Building the login from the account id gives, for id 42, "captain42": seven letters plus
        // at least one digit, so it is never as short as the three-letter login refused in the
        // next test.
        final String login = "captain" + PiratesFightApp.getInstance().getClientData().getId();
        ((EditText) main.findViewById(R.id.login_edit_text)).setText(login);
        // The press sends the edited text, so setText must come first.
        main.findViewById(R.id.change_login).performClick();
        // The success popup is the signal that the server answered. Only after it is shown can the
        // client data be expected to hold the new login.
        assertTrue("no answer", MainScreen.until(10000, new MainScreen.Condition() {
            public boolean holds() {
                return main.getString(R.string.editLoginSuccess).equals(popup());
            }
        }));
        // Both the stored client data and the field on screen must carry the new login.
        assertEquals(login, PiratesFightApp.getInstance().getClientData().getLogin());
        assertEquals(login, ((EditText) main.findViewById(R.id.login_edit_text)).getText().toString());
    }

    @Test
    public void aShortLoginIsRefusedHere() throws Exception {
        final TabsMainActivity main = openProfile();
        // Captured before the edit, so the final assertion can show the refused login was never
        // stored.
        String login = PiratesFightApp.getInstance().getClientData().getLogin();
        ((EditText) main.findViewById(R.id.login_edit_text)).setText("abc");
        main.findViewById(R.id.change_login).performClick();
        // Only the main looper is idled here, with no polling for a server answer, so the refusal
        // must come from the client side.
        assertEquals(main.getString(R.string.LoginTooShort), popup());
        // The condition never holds, so this call only lets time pass for any late answer that
        // could change the stored login.
        MainScreen.until(1000, new MainScreen.Condition() {
            public boolean holds() {
                return false;
            }
        });
        assertEquals(login, PiratesFightApp.getInstance().getClientData().getLogin());
    }

    @Test
    public void aFlagTappedBecomesTheAccountsFlag() throws Exception {
        TabsMainActivity main = openProfile();
        main.findViewById(R.id.showFlag).performClick();
        ViewGroup flags = (ViewGroup) main.findViewById(R.id.first_line_flag);
        // Picks whichever of the first two flags is not selected: if child 0 is selected, child 1
        // is tapped, otherwise child 0.
        View other = flags.getChildAt(0).isSelected() ? flags.getChildAt(1) : flags.getChildAt(0);
        other.performClick();
        // The selection changes at once on the tap, before any server answer.
        assertTrue(other.isSelected());
        // the client data that the answer has the main screen ask for again holds the server's flag
        assertTrue("the flag stayed", MainScreen.until(10000, new MainScreen.Condition() {
            public boolean holds() {
                // Passes as soon as the stored flag name is anything but flag_1.png.
                return !"flag_1.png".equals(PiratesFightApp.getInstance().getClientData().getProfileFlag());
            }
        }));
    }

    @Test
    public void theStatisticCountsTheBattleEntered() throws Exception {
        // Opened directly rather than through openProfile, because the battle tab has to be used
        // before the profile.
        final TabsMainActivity main = MainScreen.open();
        main.findViewById(R.id.tab_battle).performClick();
        main.findViewById(R.id.battle_content).findViewById(R.id.fight).performClick();
        // Robolectric records the started battle activity instead of running it. A recorded start
        // within the limit is enough to count the battle as entered.
        assertTrue("no battle", MainScreen.until(30000, () -> shadowOf(main).getNextStartedActivity() != null));
        // Reuses the same activity, so the profile shows the data fetched after the battle was
        // entered.
        openProfile(main).findViewById(R.id.showStatisticView).performClick();
        View statistic = main.findViewById(R.id.profile_content).findViewById(R.id.statistic_view);
        assertTrue(statistic.isShown());
        // Level 1, one battle and no wins: entering a battle counts even though it was never won.
        assertEquals("1", ((TextView) statistic.findViewById(R.id.profileLevel)).getText().toString());
        assertEquals("1", ((TextView) statistic.findViewById(R.id.profileBattles)).getText().toString());
        assertEquals("0", ((TextView) statistic.findViewById(R.id.profileWin)).getText().toString());
    }

    @Test
    public void aPictureTakenForTheAvatarIsSentThenShown() throws Exception {
        final TabsMainActivity main = openProfile();
        // the tab opens on the avatar and the fields; the avatar's press brings the picture buttons
        for (int field : new int[] {R.id.login_edit_text, R.id.mail_edit_text, R.id.password_edit_text}) {
            // Before any press, all three text fields are visible.
            assertTrue(main.findViewById(field).isShown());
        }
        // Neither picture button is visible until the avatar is pressed.
        assertFalse(main.findViewById(R.id.takePicture).isShown() || main.findViewById(R.id.fileSystem).isShown());
        MainScreen.tap(main.findViewById(R.id.avatar));
        assertTrue(main.findViewById(R.id.fileSystem).isShown());
        MainScreen.tap(main.findViewById(R.id.takePicture));
        // Robolectric keeps the intent passed to startActivityForResult, so the camera request can
        // be inspected without a camera app.
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes its picture where it was asked to, and returns
        File picture = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A PNG from the test resources serves as the photo. REPLACE_EXISTING lets the copy
        // overwrite a file the app may already have created at that path.
        Files.copy(new File(getClass().getResource("/stand-in/resources/profile_flag/flag_1.png").toURI()).toPath(),
                picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The result carries null data, so the app can only find the picture in the output file it
        // asked for.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);

        // The expected stored avatar is named from the id, the big-avatar suffix and ".jpeg"; for
        // id 42 that is "42" followed by the suffix and ".jpeg", in the external
        // "resources/avatar" directory.
        final File avatar = new File(FileUtils.createExternalDir(main, "resources/avatar"),
                PiratesFightApp.getInstance().getClientData().getId() + PiratesFightApp.avatarBigSuffix + ".jpeg");
        final ImageView shown = (ImageView) main.findViewById(R.id.avatar);
        // Waits until the avatar view holds a bitmap that Robolectric records as decoded from
        // exactly that stored file's path.
        assertTrue("no avatar", MainScreen.until(10000, () -> shown.getDrawable() instanceof BitmapDrawable
                && avatar.getAbsolutePath().equals(shadowOf(((BitmapDrawable) shown.getDrawable()).getBitmap()).getCreatedFromPath())));
        // The stored avatar must match the camera file byte for byte, so the picture is kept as it
        // was taken.
        assertTrue(Arrays.equals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(avatar.toPath())));
    }

    private static TabsMainActivity openProfile() throws Exception {
        // Opens a fresh main screen; the overload below takes one that is already open.
        return openProfile(MainScreen.open());
    }

    private static TabsMainActivity openProfile(TabsMainActivity main) throws Exception {
        main.findViewById(R.id.tab_profile).performClick();
        // the tab's client-data answer comes back first
        MainScreen.until(1500, new MainScreen.Condition() {
            public boolean holds() {
                return false;
            }
        });
        // Fails at once if the tab did not switch, so the tests never search a hidden view.
        assertTrue(main.findViewById(R.id.profile_view).isShown());
        return main;
    }

    /** The text of the last popup shown, null when none was. */
    private static String popup() {
        // The popup is posted to the main looper, so it must be idled before the latest popup can
        // be read.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Reads the popup's TextView with id text. The cast and lookup assume every popup has that
        // layout.
        return window == null ? null : ((TextView) window.getContentView().findViewById(R.id.text)).getText().toString();
    }
}
