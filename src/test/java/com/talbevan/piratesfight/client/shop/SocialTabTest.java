package com.talbevan.piratesfight.client.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbevan.host.HostTestRunner;
import com.talbevan.piratesfight.client.MainScreen;
import com.talbevan.piratesfight.client.OtherPlayer;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerRequest;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsRequestType;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The social tab of the main screen, run as a user runs it against the stand-in game server, with
 * other stand-in accounts as the other players.
 */
@RunWith(HostTestRunner.class)
@Config(qualifiers = "land")
public class SocialTabTest {

    @Test
    public void searchAPlayerAskHimRemoveTheFriend() throws Exception {
        OtherPlayer other = OtherPlayer.signIn();
        TabsMainActivity main = social();
        main.findViewById(R.id.social_main_button_friends).performClick();
        View friends = main.findViewById(R.id.friends_layout);
        assertTrue(shows(main, R.id.friendsEmpty, main.getString(R.string.friends_my_empty)));

        search(main, other.login);
        View row = row(friends, other.login);
        row.findViewById(R.id.img_friend).performClick();
        assertEquals(main.getString(R.string.addFriend, other.login), text(ShadowDialog.getLatestDialog(), R.id.title));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();

        // he accepts: the asker is his friend now, and on the own friends list
        assertTrue(MainScreen.until(10000, () -> requests(other).getListFriends().size() == 1));
        ask(other, FriendsRequestType.FRIEND_REQUEST, other.id, requests(other).getListFriends().get(0).getFriendId());
        main.findViewById(R.id.requestFriend).performClick();
        assertTrue(shows(main, R.id.friendsEmpty, main.getString(R.string.friends_request_empty)));
        main.findViewById(R.id.myFriends).performClick();
        row(friends, other.login).findViewById(R.id.img_friend).performClick();
        assertEquals(main.getString(R.string.removeFriend, other.login), text(ShadowDialog.getLatestDialog(), R.id.title));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(shows(main, R.id.friendsEmpty, main.getString(R.string.friends_my_empty)));
    }

    @Test
    public void aSearchUnderThreeCharactersSendsNothing() throws Exception {
        TabsMainActivity main = social();
        main.findViewById(R.id.social_main_button_friends).performClick();
        assertTrue(shows(main, R.id.friendsEmpty, main.getString(R.string.friends_my_empty)));

        search(main, "pl ");
        assertTrue(popup(main, main.getString(R.string.shortSearchWord)));
        assertTrue(main.findViewById(R.id.myFriends).isSelected());
        assertEquals(null, main.findViewById(R.id.findFriends).getTag());
    }

    private static TabsMainActivity social() throws Exception {
        TabsMainActivity main = MainScreen.open();
        main.findViewById(R.id.tab_social).performClick();
        return main;
    }

    private static FriendsContainerResponse ask(OtherPlayer player, FriendsRequestType type, long self, long other) throws Exception {
        FriendsContainerRequest request = new FriendsContainerRequest();
        request.setFriendsRequestType(type);
        request.setSelfId(self);
        request.setOtherId(other);
        request.setLimit(10);
        return player.ask(ServerConnection.friendsContainerUrl, request, FriendsContainerResponse.class);
    }

    private static com.talbevan.piratesfight.client.bean.friends.FriendsContainer requests(OtherPlayer player) throws Exception {
        return ask(player, FriendsRequestType.GET_FRIENDS_REQUESTS, player.id, 0).getFriendsContainer();
    }

    /** Types into the search field and presses Enter. */
    private static void search(Activity main, String login) {
        EditText field = (EditText) main.findViewById(R.id.search_edit_text);
        field.setText(login);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The row of the layout's list that shows the text, once it shows. */
    static View row(View layout, final String text) throws Exception {
        final ListView list = (ListView) layout.findViewById(R.id.list);
        final View[] found = new View[1];
        MainScreen.until(10000, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        assertNotNull("no row shows " + text, found[0]);
        return found[0];
    }

    static boolean shows(final Activity activity, final int id, final String text) throws Exception {
        return MainScreen.until(10000, () -> activity.findViewById(id).isShown() && text(activity, id).equals(text));
    }

    static boolean popup(Activity activity, final String text) throws Exception {
        return MainScreen.until(10000, () -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && texts(popup.getContentView()).contains(text);
        });
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            return view.isShown() ? ((TextView) view).getText().toString() : "";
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
