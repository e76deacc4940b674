package com.talbevan.piratesfight.client.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbevan.host.HostTestRunner;
import com.talbevan.piratesfight.client.MainScreen;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The profile tab of the main screen against the stand-in: a new login is sent over https and
 * kept, a short one is refused before anything is sent.
 */
@RunWith(HostTestRunner.class)
@Config(qualifiers = "land")
public class ProfileScreenTest {

    @After
    public void settle() throws Exception {
        MainScreen.settle();
    }

    @Test
    public void aNewLoginIsKept() throws Exception {
        final TabsMainActivity main = openProfile();
        final String login = "captain" + PiratesFightApp.getInstance().getClientData().getId();
        ((EditText) main.findViewById(R.id.login_edit_text)).setText(login);
        main.findViewById(R.id.change_login).performClick();
        assertTrue("no answer", MainScreen.until(10000, new MainScreen.Condition() {
            public boolean holds() {
                return main.getString(R.string.editLoginSuccess).equals(popup());
            }
        }));
        assertEquals(login, PiratesFightApp.getInstance().getClientData().getLogin());
        assertEquals(login, ((EditText) main.findViewById(R.id.login_edit_text)).getText().toString());
    }

    @Test
    public void aShortLoginIsRefusedHere() throws Exception {
        final TabsMainActivity main = openProfile();
        String login = PiratesFightApp.getInstance().getClientData().getLogin();
        ((EditText) main.findViewById(R.id.login_edit_text)).setText("abc");
        main.findViewById(R.id.change_login).performClick();
        assertEquals(main.getString(R.string.LoginTooShort), popup());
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
        View other = flags.getChildAt(0).isSelected() ? flags.getChildAt(1) : flags.getChildAt(0);
        other.performClick();
        assertTrue(other.isSelected());
        // the client data that the answer has the main screen ask for again holds the server's flag
        assertTrue("the flag stayed", MainScreen.until(10000, new MainScreen.Condition() {
            public boolean holds() {
                return !"flag_1.png".equals(PiratesFightApp.getInstance().getClientData().getProfileFlag());
            }
        }));
    }

    private static TabsMainActivity openProfile() throws Exception {
        TabsMainActivity main = MainScreen.open();
        main.findViewById(R.id.tab_profile).performClick();
        // the tab's client-data answer comes back first
        MainScreen.until(1500, new MainScreen.Condition() {
            public boolean holds() {
                return false;
            }
        });
        assertTrue(main.findViewById(R.id.profile_view).isShown());
        return main;
    }

    /** The text of the last popup shown, null when none was. */
    private static String popup() {
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window == null ? null : ((TextView) window.getContentView().findViewById(R.id.text)).getText().toString();
    }
}
