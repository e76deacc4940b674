/*
 * Drives the social tab of the main activity under Robolectric the way a user does, by finding
 * views and clicking them. Other players are OtherPlayer accounts that sign in beside the user and
 * act on the game server directly through ask. Each test starts with social(), which opens the
 * main screen and selects the social tab, and MainScreen.settle runs after each test. Server
 * answers reach the views asynchronously, so row, shows and popup poll their condition through
 * MainScreen.until instead of checking once. The static seen set is shared by all tests of the
 * class, so a popup window that matched once is never matched again.
 */
package com.talbevan.piratesfight.client.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.view.inputmethod.EditorInfo;

import com.talbevan.host.GameServer;
import com.talbevan.host.HostTestRunner;
import com.talbevan.piratesfight.client.MainScreen;
import com.talbevan.piratesfight.client.OtherPlayer;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerRequest;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsRequestType;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.client.IgnoreRequest;
import com.talbevan.piratesfight.client.bean.client.IgnoreResponse;
import com.talbevan.piratesfight.client.bean.client.News;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageStatus;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageType;
import com.talbevan.piratesfight.client.support.NewsStore;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The social tab of the main screen, run as a user runs it against the stand-in game server, with
 * other stand-in accounts as the other players.
 */
@RunWith(HostTestRunner.class)
@Config(qualifiers = "land")
public class SocialTabTest {

    @After
    public void settle() throws Exception {
        // Runs after every test, passed or failed, and leaves the settling itself to MainScreen.
        MainScreen.settle();
    }

    @Test
    public void theMenuNamesItsSections() throws Exception {
        TabsMainActivity main = social();
        // texts gives each shown label of the menu in child order, each followed by a newline;
        // trim drops the trailing newlines so the six section names compare exactly.
        assertEquals("Forum\nRating\nFriends\nNews\nMessages\nSupport", texts(main.findViewById(R.id.social_content_view)).trim());
    }

    @Test
    public void searchAPlayerAskHimRemoveTheFriend() throws Exception {
        // The other player signs in before the screen opens, so a search for his login can find
        // him.
        OtherPlayer other = OtherPlayer.signIn();
        TabsMainActivity main = social();
        press(main, R.id.social_main_button_friends);
        View friends = main.findViewById(R.id.friends_layout);
        // The empty label with the my-friends text shows the list has loaded with no friends
        // before the search starts.
        assertTrue(shows(main, R.id.friendsEmpty, main.getString(R.string.friends_my_empty)));

        search(main, other.login);
        // row waits until a row of the result list contains the login; the friend icon on a search
        // result offers to add him.
        View row = row(friends, other.login);
        row.findViewById(R.id.img_friend).performClick();
        assertEquals(main.getString(R.string.addFriend, other.login), text(ShadowDialog.getLatestDialog(), R.id.title));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();

        // he accepts: the asker is his friend now, and on the own friends list
        assertTrue(MainScreen.until(10000, () -> requests(other).getListFriends().size() == 1));
        // The other player answers with FRIEND_REQUEST from himself to the asker, whose id is the
        // friendId of that single request entry.
        ask(other, FriendsRequestType.FRIEND_REQUEST, other.id, requests(other).getListFriends().get(0).getFriendId());
        main.findViewById(R.id.requestFriend).performClick();
        // The user's own request tab then shows its empty text.
        assertTrue(shows(main, R.id.friendsEmpty, main.getString(R.string.friends_request_empty)));
        main.findViewById(R.id.myFriends).performClick();
        // On a friend's row the same icon now offers removal, and the dialog title confirms it.
        row(friends, other.login).findViewById(R.id.img_friend).performClick();
        assertEquals(main.getString(R.string.removeFriend, other.login), text(ShadowDialog.getLatestDialog(), R.id.title));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Confirming the removal leaves the my-friends list empty again.
        assertTrue(shows(main, R.id.friendsEmpty, main.getString(R.string.friends_my_empty)));
    }

    @Test
    public void aSearchUnderThreeCharactersSendsNothing() throws Exception {
        TabsMainActivity main = social();
        press(main, R.id.social_main_button_friends);
        assertTrue(shows(main, R.id.friendsEmpty, main.getString(R.string.friends_my_empty)));

        // "pl " is three characters counting the trailing space, and the test treats it as under
        // three; the app answers with the short-word popup.
        search(main, "pl ");
        assertTrue(popup(main, main.getString(R.string.shortSearchWord)));
        // The my-friends tab stays selected and the find tab has no tag, which the test takes as
        // proof that no search ran.
        assertTrue(main.findViewById(R.id.myFriends).isSelected());
        assertEquals(null, main.findViewById(R.id.findFriends).getTag());
    }

    @Test
    public void acceptOneRequestDeclineTheOther() throws Exception {
        TabsMainActivity main = social();
        // The user's own id, the receiver of both players' requests.
        long self = PiratesFightApp.getInstance().getClientData().getId();
        OtherPlayer first = OtherPlayer.signIn();
        OtherPlayer second = OtherPlayer.signIn();
        // Both requests go straight to the server, not through the app's views.
        ask(first, FriendsRequestType.FRIEND_REQUEST, first.id, self);
        ask(second, FriendsRequestType.FRIEND_REQUEST, second.id, self);

        // back in the game, the client data tells of the requests, and the icons pulse
        // (androidx.test's monitor is on the run's class path only)
        Instrumentation instrumentation = (Instrumentation) Class.forName("androidx.test.platform.app.InstrumentationRegistry")
                .getMethod("getInstrumentation").invoke(null);
        // Pausing before resuming gives the activity a return to the foreground, not a second
        // resume of an activity that is already running.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        // The friends icon's animation is polled because it depends on the server's answer; the
        // social tab icon is then checked once and must be pulsing by the same time.
        assertTrue(MainScreen.until(10000, () -> main.findViewById(R.id.friends_icon).getAnimation() != null));
        assertNotNull(main.findViewById(R.id.tab_social_icon).getAnimation());

        press(main, R.id.social_main_button_friends);
        assertTrue(shows(main, R.id.friendsEmpty, main.getString(R.string.friends_my_empty)));
        main.findViewById(R.id.requestFriend).performClick();
        View friends = main.findViewById(R.id.friends_layout);
        // Accepts the first player's request through the yes button of its dialog.
        row(friends, first.login).findViewById(R.id.img_friend).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.addRequestFriend, first.login), text(dialog, R.id.title));
        dialog.findViewById(R.id.yes).performClick();
        row(friends, second.login).findViewById(R.id.img_friend).performClick();
        // The second request is declined with no; with both answered, the request tab shows its
        // empty text.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertTrue(shows(main, R.id.friendsEmpty, main.getString(R.string.friends_request_empty)));
        // No request is left, so the friends icon loses its animation.
        assertTrue(MainScreen.until(10000, () -> main.findViewById(R.id.friends_icon).getAnimation() == null));

        main.findViewById(R.id.myFriends).performClick();
        // Only the accepted player joins the friend list; the declined one must appear in no row.
        row(friends, first.login);
        assertFalse(texts(friends).contains(second.login));
    }

    @Test
    public void readADialogAnswerItAndDeleteIt() throws Exception {
        TabsMainActivity main = social();
        long self = PiratesFightApp.getInstance().getClientData().getId();
        OtherPlayer other = OtherPlayer.signIn();
        // The other player sends a private message to the user through the server, without the UI.
        assertEquals(MessageStatus.SUCCESS, message(other, self, "Ahoy, captain! Shall we sail together?"));

        press(main, R.id.social_main_button_messages);
        View dialogs = main.findViewById(R.id.dialogsLayout);
        View dialogRow = row(dialogs, other.login);
        // The dialog list previews the message shortened: its first 20 characters, "Ahoy, captain!
        // Shall", followed by three dots.
        assertTrue(texts(dialogRow).contains("Ahoy, captain! Shall..."));
        dialogRow.performClick();
        // Opening the row switches the title to the conversation with that player and lists the
        // full message.
        assertEquals(main.getString(R.string.speechWith, other.login), text(main, R.id.title));
        View messages = main.findViewById(R.id.messagesDialogLayout);
        row(messages, "Ahoy, captain! Shall we sail together?");

        EditText reply = (EditText) main.findViewById(R.id.editTextMessage);
        reply.setText("Aye");
        // onEditorAction with IME_ACTION_SEND triggers the same editor action as a keyboard's send
        // key.
        reply.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(popup(main, main.getString(R.string.messageSuccess)));
        // The reply appears as a row that starts with the user's own label and an opening
        // parenthesis; texts then confirms its body.
        row(messages, main.getString(R.string.you) + " (");
        assertTrue(texts(messages).contains("Aye"));

        // Back leaves the conversation for the dialog list, where the row's remove button asks for
        // confirmation.
        main.onBackPressed();
        row(dialogs, other.login).findViewById(R.id.removeDialog).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Deletion completes asynchronously, so the empty label is polled.
        assertTrue(MainScreen.until(10000, () -> main.findViewById(R.id.dialogsEmpty).isShown()));
    }

    @Test
    public void sendStatusesShowTheirMessage() throws Exception {
        OtherPlayer other = OtherPlayer.signIn();
        TabsMainActivity main = social();
        press(main, R.id.social_main_button_friends);
        assertTrue(shows(main, R.id.friendsEmpty, main.getString(R.string.friends_my_empty)));
        search(main, other.login);
        View friends = main.findViewById(R.id.friends_layout);
        // send opens the message dialog from the search result row and submits the text; each send
        // is followed by its status popup.
        send(friends, other.login, "message 1");
        assertTrue(popup(main, main.getString(R.string.messageStatusSuccess)));
        // The same text sent twice in a row is refused as spam.
        send(friends, other.login, "message 1");
        assertTrue(popup(main, main.getString(R.string.messageStatusSpam)));
        // the stand-in takes 5 messages to one player a minute
        for (int i = 2; i <= 5; i++) {
            send(friends, other.login, "message " + i);
            assertTrue(popup(main, main.getString(R.string.messageStatusSuccess)));
        }
        // The successful texts so far are message 1 to message 5, five in all, and the refused
        // repeat is not among them; so the sixth distinct text is the first to hit the limit.
        send(friends, other.login, "message 6");
        assertTrue(popup(main, main.getString(R.string.messageStatusLimit)));

        IgnoreItem item = new IgnoreItem();
        // The other player puts the user on his ignore list for private messages, sending the
        // request himself rather than through the UI.
        item.setIgnoreClientID(PiratesFightApp.getInstance().getClientData().getId());
        item.setPrivateMessage(true);
        IgnoreRequest request = new IgnoreRequest();
        request.setIgnoreItem(item);
        other.ask(ServerConnection.ignoreUrl, request, IgnoreResponse.class);
        // Once the user is ignored, the next message gets the ignore status popup.
        send(friends, other.login, "message 7");
        assertTrue(popup(main, main.getString(R.string.messageStatusIgnore)));
    }

    @Test
    public void supportTakesOneQuestionOfFiveTo255Characters() throws Exception {
        TabsMainActivity main = social();
        press(main, R.id.social_main_button_support);
        EditText question = (EditText) main.findViewById(R.id.send_support_edit_text);
        // "help" has four characters, one short of the minimum of five, so the short-message popup
        // appears.
        question.setText("help");
        question.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(popup(main, main.getString(R.string.shortSearchMessage)));

        question.setText("My sails are torn, help");
        // At 23 characters the question fits the 5 to 255 range. It is accepted and shows in the
        // support list as a row that starts with the user's own label.
        question.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(popup(main, main.getString(R.string.supportMessageSuccess)));
        assertTrue(texts(row(main.findViewById(R.id.support_layout), "My sails are torn, help")).startsWith(main.getString(R.string.you)));

        question.setText("Any news?");
        question.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A second question is refused with the one-question limit popup.
        assertTrue(popup(main, main.getString(R.string.supportMessageOneQuestionLimit)));
    }

    @Test
    public void ratingOpensAPlayersProfileWhomAModeratorBans() throws Exception {
        OtherPlayer other = OtherPlayer.signIn();
        TabsMainActivity main = social();
        String login = PiratesFightApp.getInstance().getClientData().getLogin();
        // The user's login is made a moderator on the game server, which the ban at the end relies
        // on.
        GameServer.start().makeModerator(login);
        press(main, R.id.social_main_button_rating);
        View rating = main.findViewById(R.id.rating_layout);
        // A row starting with "1. " shows the rating has loaded from its first place.
        row(rating, "1. ");

        main.findViewById(R.id.ratingMyPosition).performClick();
        // Under my-position the user's own row carries a background that marks it out from the
        // rest.
        assertTrue(row(rating, login).getBackground() != null);
        main.findViewById(R.id.ratingFriends).performClick();
        // The friends rating also lists the user himself.
        row(rating, login);
        main.findViewById(R.id.ratingMyPosition).performClick();
        // Clicking the other player's name in the rating opens his profile, which loads
        // asynchronously.
        row(rating, other.login).findViewById(R.id.user_in_rating).performClick();

        assertTrue(MainScreen.until(10000, () -> main.findViewById(R.id.diff_profile_layout).isShown()));
        assertEquals(other.login, text(main, R.id.userName));
        main.findViewById(R.id.diffStatistic).performClick();
        assertTrue(main.findViewById(R.id.statistic_view).isShown());
        // A new account has fought no battles, so the statistic reads 0.
        assertEquals("0", text(main, R.id.profileBattles));
        main.findViewById(R.id.diffAwards).performClick();
        assertTrue(main.findViewById(R.id.diffAwardViewScroll).isShown());

        // The ban gets a reason in the dialog before yes sends it.
        main.findViewById(R.id.banView).performClick();
        Dialog ban = ShadowDialog.getLatestDialog();
        ((EditText) ban.findViewById(R.id.reasonEditText)).setText("cheating");
        ban.findViewById(R.id.yes).performClick();
        assertTrue(popup(main, main.getString(R.string.banResultOk)));
    }

    @Test
    public void ignoreAPlayerFromHisProfileThenForgiveHim() throws Exception {
        OtherPlayer other = OtherPlayer.signIn();
        TabsMainActivity main = social();
        long self = PiratesFightApp.getInstance().getClientData().getId();
        press(main, R.id.social_main_button_friends);
        assertTrue(shows(main, R.id.friendsEmpty, main.getString(R.string.friends_my_empty)));
        search(main, other.login);
        View friends = main.findViewById(R.id.friends_layout);
        // Clicking the login on a search result opens that player's profile.
        row(friends, other.login).findViewById(R.id.friends_login).performClick();
        assertTrue(MainScreen.until(10000, () -> main.findViewById(R.id.diff_profile_layout).isShown()));

        main.findViewById(R.id.ignoreView).performClick();
        Dialog ignore = ShadowDialog.getLatestDialog();
        // Checking the personal message box selects private messages for the ignore before it is
        // submitted.
        ignore.findViewById(R.id.personal_message_check).performClick();
        ignore.findViewById(R.id.submit).performClick();
        // The ignore is done once the user's client data holds exactly one ignore item.
        assertTrue(MainScreen.until(10000, () -> PiratesFightApp.getInstance().getClientData().getIgnoreItems() != null
                && PiratesFightApp.getInstance().getClientData().getIgnoreItems().size() == 1));
        // The server now refuses the other player's messages with the ignore status.
        assertEquals(MessageStatus.IGNORE, message(other, self, "Ahoy"));

        // Back leaves the profile for the friends layout, whose ignore list tab lists the player
        // with a delete button.
        main.onBackPressed();
        main.findViewById(R.id.ignoreList).performClick();
        row(friends, other.login).findViewById(R.id.img_delete_from_ignore).performClick();
        assertTrue(shows(main, R.id.friendsEmpty, main.getString(R.string.ignoreListEmpty)));
        // The removal can reach the server after the list empties, so the message is retried until
        // it succeeds.
        assertTrue(MainScreen.until(10000, () -> message(other, self, "Ahoy") == MessageStatus.SUCCESS));
    }

    @Test
    public void newsShowsTheStoredNewsAsHtml() throws Exception {
        TabsMainActivity main = social();
        News news = new News();
        // The news is saved straight into the local store and read back when the news section
        // opens.
        news.setDate("2026-12-18 10:00:00");
        news.setTextNews("<b>Regatta</b> on Sunday");
        new NewsStore(main).saveNews(news);

        press(main, R.id.social_main_button_news);
        // The text is rendered as HTML, so the bold tags drop out and only the plain words remain.
        assertEquals("Regatta on Sunday", text(main, R.id.newsTextView));
        assertTrue(main.findViewById(R.id.news_layout).isShown());
    }

    /**
     * Opens the message dialog from the send icon on the row for the login, types the text and
     * submits it; the caller checks the resulting popup.
     */
    private static void send(View friends, String login, String text) throws Exception {
        row(friends, login).findViewById(R.id.img_send_message).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.messageFormEditText)).setText(text);
        dialog.findViewById(R.id.submit).performClick();
    }

    /**
     * Sends a USER private message as the player straight to the server and returns the status the
     * server gives, without touching the activity.
     */
    private static MessageStatus message(OtherPlayer player, long receiver, String text) throws Exception {
        MessageSend message = new MessageSend();
        message.setSenderId(player.id);
        message.setReceiverId(receiver);
        message.setText(text);
        message.setMessageType(MessageType.USER);
        MessageSendRequest request = new MessageSendRequest();
        request.setMessage(message);
        return player.ask(ServerConnection.messageSendUrl, request, MessageSendResponse.class).getMessageStatus();
    }

    /** Presses the social menu's button of that id, which the user must see. */
    private static void press(TabsMainActivity main, int id) {
        // isShown is true only when the view and all its ancestors are visible, so a hidden menu
        // fails here instead of being clicked blind.
        assertTrue(main.findViewById(id).isShown());
        main.findViewById(id).performClick();
    }

    private static TabsMainActivity social() throws Exception {
        TabsMainActivity main = MainScreen.open();
        // Clicking the social tab switches the main screen to it; every test starts from this
        // state.
        main.findViewById(R.id.tab_social).performClick();
        return main;
    }

    /**
     * Posts a friends request as the player; self and other are the two ids the type acts on, and
     * the limit is always 10.
     */
    private static FriendsContainerResponse ask(OtherPlayer player, FriendsRequestType type, long self, long other) throws Exception {
        FriendsContainerRequest request = new FriendsContainerRequest();
        request.setFriendsRequestType(type);
        request.setSelfId(self);
        request.setOtherId(other);
        request.setLimit(10);
        return player.ask(ServerConnection.friendsContainerUrl, request, FriendsContainerResponse.class);
    }

    private static com.talbevan.piratesfight.client.bean.friends.FriendsContainer requests(OtherPlayer player) throws Exception {
        // Fetches the player's incoming friend requests, with the other id left at 0.
        return ask(player, FriendsRequestType.GET_FRIENDS_REQUESTS, player.id, 0).getFriendsContainer();
    }

    /** Types into the search field and presses Enter. */
    private static void search(Activity main, String login) {
        EditText field = (EditText) main.findViewById(R.id.search_edit_text);
        field.setText(login);
        // Only a key-down of Enter is dispatched, with no key-up, so the field has to act on the
        // down event.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The row of the layout's list that shows the text, once it shows. */
    static View row(View layout, final String text) throws Exception {
        // Only the list's current child views are searched, which are the rows laid out on screen;
        // a row scrolled out of view would not be found.
        final ListView list = (ListView) layout.findViewById(R.id.list);
        // A one-element array lets the lambda store the match, since a lambda can only capture
        // effectively final locals.
        final View[] found = new View[1];
        MainScreen.until(10000, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // A row matches when the joined texts of its shown labels contain the text, not
                // only when one label equals it.
                if (texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        // until returns even when the row never shows, so this assertion names the missing text.
        assertNotNull("no row shows " + text, found[0]);
        return found[0];
    }

    static boolean shows(final Activity activity, final int id, final String text) throws Exception {
        // The view must be shown and its text must equal the expected one exactly; both are
        // rechecked on every poll.
        return MainScreen.until(10000, () -> activity.findViewById(id).isShown() && text(activity, id).equals(text));
    }

    /**
     * Popup windows that popup has already matched; being static, the set persists across all
     * tests of the class.
     */
    private static final Set<View> seen = new HashSet<View>();

    /** Whether a new popup shows the text, whatever popups came after it. */
    static boolean popup(Activity activity, final String text) throws Exception {
        return MainScreen.until(10000, () -> {
            // Robolectric's window manager shadow lists every view added as a window, including
            // earlier popups still attached.
            for (View window : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
                TextView shown = window.findViewById(R.id.text);
                // Only application panels with a text view of that id count. seen.add is false for
                // a window matched before, so each popup satisfies one call and a repeated text
                // needs a new window.
                if (((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
                        && shown != null && shown.getText().toString().equals(text) && seen.add(window)) {
                    return true;
                }
            }
            return false;
        });
    }

    static String text(Activity activity, int id) {
        // Casts to TextView, so an id naming another kind of view throws ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            // A hidden TextView gives an empty string, yet its parent still appends a newline
            // after it.
            return view.isShown() ? ((TextView) view).getText().toString() : "";
        }
        StringBuilder texts = new StringBuilder();
        // Each child's text is followed by a newline, so a group's result ends with one; a view
        // that is neither a TextView nor a ViewGroup gives an empty string.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return texts.toString();
    }
}
