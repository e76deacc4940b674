/*
 * Opens the forum from the main screen's social tab and drives it through taps and dialogs: parts,
 * new themes and replies, a moderator's close and ban, pagination and the FAQ. openForum builds
 * ForumActivity from the intent the social tab's forum button starts, openGeneral opens the first
 * part and newTheme writes a theme through the create dialog. The reading helpers differ: row()
 * binds a fresh view from the adapter, shown() lays the list out at 800 by 400 so on-screen
 * children exist, and firstShown() reads the first laid-out child. Another signed-in player writes
 * themes straight to the server to set up the lists, and popup() reads the latest popup window
 * after idling the main looper.
 */
package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbevan.host.GameServer;
import com.talbevan.host.HostTestRunner;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeCreateRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeCreateResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeListRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeListResponse;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The forum as a user opens it from the social tab of the main screen, against the stand-in's
 * forum: its parts, a new theme and its posts, a moderator's close and ban with their reasons,
 * and the FAQ.
 */
@RunWith(HostTestRunner.class)
@Config(qualifiers = "land")
public class ForumActivityTest {

    @After
    public void settle() throws Exception {
        // Runs after every test so pending main-screen work ends before the next one.
        MainScreen.settle();
    }

    @Test
    public void aNewThemeAndAReplyShowInThePart() throws Exception {
        final ForumActivity forum = openForum(false);
        final ListView themes = newTheme(forum, "Gunpowder", "Who sells it?");
        // The count column reads "1" because the new theme holds only its first post.
        assertEquals("1", rowText(themes, 0, R.id.count));

        // the theme's posts, shown: its first, then a reply
        assertTrue("theme not shown", MainScreen.until(10000, () -> firstShown(themes, R.id.title).equals("Gunpowder")));
        MainScreen.tap(themes.getChildAt(0));
        final ListView posts = list(forum, R.id.forumPostLayout);
        assertTrue("no post", MainScreen.until(10000, () -> firstShown(posts, R.id.text).equals("Who sells it?")));
        // The first post's author must be the signed-in player's login.
        assertEquals(PiratesFightApp.getInstance().getClientData().getLogin(), rowText(posts, 0, R.id.login));
        forum.findViewById(R.id.createNew).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.newMessageInPost)).setText("The shop does.");
        dialog.findViewById(R.id.send).performClick();
        // The reply must come in as the second bound row, after the theme's first post.
        assertTrue("no reply", MainScreen.until(10000, new MainScreen.Condition() {
            public boolean holds() {
                return rowText(posts, 1, R.id.text).equals("The shop does.");
            }
        }));
    }

    @Test
    public void aThemeWithoutTitleIsNotSent() throws Exception {
        final ForumActivity forum = openForum(false);
        openGeneral(forum);
        forum.findViewById(R.id.createNew).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.newTextInPost)).setText("No title");
        dialog.findViewById(R.id.send).performClick();
        assertFalse(dialog.isShowing());
        final ListView themes = list(forum, R.id.forumThemeLayout);
        // The condition looks for a row titled "No title" or with an empty title within 2 s; the
        // test fails only if that happened and a row is still bound afterwards.
        assertFalse("a theme was sent", MainScreen.until(2000, new MainScreen.Condition() {
            public boolean holds() {
                return rowText(themes, 0, R.id.title).equals("No title") || rowText(themes, 0, R.id.title).equals("");
            }
        }) && row(themes, 0) != null);
    }

    @Test
    public void aThemeWhoseTitleIsOnlySpacesIsNotSent() throws Exception {
        // the user types spaces for the title and a text, and sends: no theme comes in the part
        final ForumActivity forum = openForum(false);
        openGeneral(forum);
        forum.findViewById(R.id.createNew).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.newTitleInTheme)).setText("   ");
        ((EditText) dialog.findViewById(R.id.newTextInPost)).setText("Blank title");
        dialog.findViewById(R.id.send).performClick();
        assertFalse(dialog.isShowing());
        final ListView themes = list(forum, R.id.forumThemeLayout);
        // A first row whose title trims to empty would mean the blank-titled theme was sent.
        assertFalse("a theme was sent", MainScreen.until(3000, () -> row(themes, 0) != null && rowText(themes, 0, R.id.title).trim().isEmpty()));
    }

    @Test
    public void aModeratorClosesAThemeAndBansAPostWithAReason() throws Exception {
        final ForumActivity forum = openForum(true);
        final ListView themes = newTheme(forum, "Spam", "Buy cheap pearls");

        // close the theme: no reason keeps the dialog open with its popup
        shown(themes, 0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Yes without a reason must keep the dialog open and show the empty-reason popup.
        dialog.findViewById(R.id.yes).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(forum.getString(R.string.closeThemeEmptyError), popup());
        ((EditText) dialog.findViewById(R.id.reasonEditText)).setText("advertising");
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
        // The expected popup is the theme-state text filled with the closed state's name.
        final String closed = forum.getString(R.string.forumThemeState, forum.getString(R.string.forumThemeStateClosed));
        assertTrue("not closed", MainScreen.until(10000, new MainScreen.Condition() {
            public boolean holds() {
                return closed.equals(popup());
            }
        }));

        // the closed theme takes no post; ban its post
        row(themes, 0).performClick();
        assertFalse(forum.findViewById(R.id.createNew).isShown());
        final ListView posts = list(forum, R.id.forumPostLayout);
        assertTrue("no post", MainScreen.until(10000, new MainScreen.Condition() {
            public boolean holds() {
                return rowText(posts, 0, R.id.text).equals("Buy cheap pearls");
            }
        }));
        shown(posts, 0).performLongClick();
        // The long press opens a menu dialog; its ban item opens the ban dialog, which then
        // becomes the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.messageBan).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ban).performClick();
        assertTrue(dialog.isShowing());
        // Ban without a reason keeps the dialog open with its popup, just as the close did.
        assertEquals(forum.getString(R.string.banMessageReasonEmptyError), popup());
        ((EditText) dialog.findViewById(R.id.reasonEditText)).setText("advertising");
        dialog.findViewById(R.id.ban).performClick();
        final String removed = forum.getString(R.string.textModeratorRemove);
        assertTrue("not banned", MainScreen.until(10000, new MainScreen.Condition() {
            public boolean holds() {
                return rowText(posts, 0, R.id.text).equals(removed);
            }
        }));
        assertEquals(forum.getString(R.string.postBanned), popup());
        // The banned post is replaced, not removed: the wrapped adapter still holds one post.
        assertEquals(1, ((HeaderViewListAdapter) posts.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void theFaqListsItsItemsAsPlainText() throws Exception {
        final ForumActivity forum = openForum(false);
        MainScreen.tap(forum.findViewById(R.id.faq));
        final ListView items = list(forum, R.id.forumFaqLayout);
        // Waits until the first shown question is numbered 1.
        assertTrue("no FAQ", MainScreen.until(10000, () -> firstShown(items, R.id.question).contains("1.")));
        assertTrue(rowText(items, 1, R.id.question).startsWith("2."));
        // the answer's tags are read, not shown
        assertEquals("Open the ship's card in the menu and press Repair.", rowText(items, 0, R.id.answer));
        // its two items make one page: the last page is the first
        MainScreen.tap(forum.paginationText);
        MainScreen.tap(forum.lastPageView);
        // The condition never holds, so this lets 500 ms pass and a late page change would show.
        MainScreen.until(500, () -> false);
        assertEquals(forum.getString(R.string.page, "1"), forum.paginationText.getText().toString());
        assertTrue(firstShown(items, R.id.question).contains("1."));
        forum.onBackPressed();
        assertTrue(forum.findViewById(R.id.forumPartLayout).isShown());
    }

    /** Drawn natively: the rows take their device heights, and a list that changes its height loses its page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tenThemesMakeOnePageAndThirteenTwoWhoseLastShowsTheLastThree() throws Exception {
        // Another player writes the themes, so they are already on the server when the forum
        // opens.
        OtherPlayer other = OtherPlayer.signIn();
        // write() only tops up, so themes left by earlier runs count toward the 10.
        write(other, 10);
        final ForumActivity forum = openForum(false);
        openGeneral(forum);
        final ListView themes = list(forum, R.id.forumThemeLayout);
        // The newest theme shows first, so Theme 10 tops the first page.
        assertTrue("no themes", MainScreen.until(10000, () -> firstShown(themes, R.id.title).equals("Theme 10")));
        MainScreen.tap(forum.paginationText);
        // The picker's list has one entry, so 10 themes make a single page.
        assertEquals(1, forum.listView.getAdapter().getCount());
        MainScreen.tap(forum.lastPageView);
        MainScreen.until(500, () -> false);
        assertEquals(forum.getString(R.string.page, "1"), forum.paginationText.getText().toString());
        assertEquals("Theme 10", firstShown(themes, R.id.title));

        // 13 themes: the picker's second page, then the last page, each show the three written first
        write(other, 13);
        // The last page is reached once through the picker's second entry and once through the
        // last-page view.
        for (boolean picker : new boolean[] {true, false}) {
            // Going back and reopening the part reloads its themes, including the three new ones.
            forum.onBackPressed();
            openGeneral(forum);
            assertTrue("no new themes", MainScreen.until(10000, () -> firstShown(themes, R.id.title).equals("Theme 13")));
            MainScreen.tap(forum.paginationText);
            // 13 themes give the picker two entries.
            assertEquals(2, forum.listView.getAdapter().getCount());
            MainScreen.tap(picker ? forum.listView.getChildAt(1) : forum.lastPageView);
            // Page 2 starts at Theme 3, so it holds Themes 3, 2 and 1 after the first page's 10.
            assertTrue("not on the last page", MainScreen.until(10000, () -> firstShown(themes, R.id.title).equals("Theme 3")));
            // A further 500 ms with no early stop checks that the page does not change after it
            // arrived.
            MainScreen.until(500, () -> false);
            assertEquals("Theme 3", firstShown(themes, R.id.title));
            assertEquals(forum.getString(R.string.page, "2"), forum.paginationText.getText().toString());
        }
        // the picker's first page goes back to it
        MainScreen.tap(forum.paginationText);
        // The picker's first entry must bring back page 1, topped by Theme 13.
        MainScreen.tap(forum.listView.getChildAt(0));
        assertTrue("not on the first page", MainScreen.until(10000, () -> firstShown(themes, R.id.title).equals("Theme 13")));
        assertEquals(forum.getString(R.string.page, "1"), forum.paginationText.getText().toString());
    }

    @Test
    public void theForumShowsNoPlaceholderTitleAndAPlayersProfileShowsItsOwn() throws Exception {
        // The theme is written by another player so its last writer's profile is not the user's
        // own.
        writeTheme(OtherPlayer.signIn(), "Gunners wanted");
        final ForumActivity forum = openForum(false);
        TextView title = (TextView) forum.findViewById(R.id.title);
        final ListView parts = list(forum, R.id.forumPartLayout);
        assertTrue("no parts", MainScreen.until(10000, () -> firstShown(parts, R.id.title).equals("General")));
        // The title view stays empty on the parts list, on the FAQ and on the theme list.
        assertEquals("", title.getText().toString());
        MainScreen.tap(forum.findViewById(R.id.faq));
        assertTrue("no FAQ", MainScreen.until(10000, () -> !rowText(list(forum, R.id.forumFaqLayout), 0, R.id.question).isEmpty()));
        assertEquals("", title.getText().toString());
        forum.onBackPressed();

        MainScreen.tap(parts.getChildAt(0).findViewById(R.id.title));
        final ListView themes = list(forum, R.id.forumThemeLayout);
        assertTrue("no themes", MainScreen.until(10000, () -> firstShown(themes, R.id.title).equals("Gunners wanted")));
        assertEquals("", title.getText().toString());
        // the theme's last writer: his profile has its title, and each of its tabs its own
        MainScreen.tap(themes.getChildAt(0).findViewById(R.id.lastUserLayout));
        assertTrue("no profile", MainScreen.until(10000, () -> forum.diffProfileLayout.isShown()));
        // The expected profile title is this format filled with 0 and 0, matching a player with no
        // battles.
        String battles = forum.getString(R.string.titleDiffProfile, 0, 0);
        TextView battlesCount = (TextView) forum.findViewById(R.id.profileBattles);
        assertEquals(battles, title.getText().toString());
        // The player tab shows the message box and hides the battle count.
        assertTrue(forum.messageEditText.isShown() && !battlesCount.isShown());
        MainScreen.tap(forum.diffAwardsButton);
        assertEquals(forum.getString(R.string.awards), title.getText().toString());
        // Each tab shows only its own view: awards show the award scroll, statistics the battle
        // count.
        assertTrue(forum.diffAwardScroll.isShown() && !forum.messageEditText.isShown() && !battlesCount.isShown());
        MainScreen.tap(forum.diffStatisticButton);
        assertEquals(forum.getString(R.string.statistic), title.getText().toString());
        assertTrue(battlesCount.isShown() && !forum.messageEditText.isShown() && !forum.diffAwardScroll.isShown());
        assertEquals("0", battlesCount.getText().toString());
        MainScreen.tap(forum.diffPlayerButton);
        assertEquals(battles, title.getText().toString());
        assertTrue(forum.messageEditText.isShown() && !battlesCount.isShown());
    }

    /** That player writes themes in the open part until it holds that many, each named by its place. */
    private static void write(OtherPlayer other, int count) throws Exception {
        ForumThemeListRequest general = new ForumThemeListRequest();
        general.setForumPartId(1);
        general.setRequestCount(true);
        // Asks part 1 for its theme count, then writes one theme for each place from count + 1 up
        // to count; with 10 already there and count 13 it writes Themes 11, 12 and 13, and with 13
        // or more it writes none.
        for (int i = other.ask(ServerConnection.forumThemesUrl, general, ForumThemeListResponse.class).getCount(); i < count; i++) {
            writeTheme(other, "Theme " + (i + 1));
        }
    }

    /** That player writes a theme with that title in the open part. */
    private static void writeTheme(OtherPlayer other, String title) throws Exception {
        // Each theme goes to part 1 with the body "Text"; the create response is not checked.
        ForumThemeCreateRequest theme = new ForumThemeCreateRequest();
        theme.setForumPartId(1);
        theme.setTitle(title);
        theme.setText("Text");
        other.ask(ServerConnection.forumThemeCreateUrl, theme, ForumThemeCreateResponse.class);
    }

    /** The main screen's social tab opens the forum; a moderator is made one before it asks its rights. */
    static ForumActivity openForum(boolean moderator) throws Exception {
        TabsMainActivity main = MainScreen.open();
        if (moderator) {
            GameServer.start().makeModerator(PiratesFightApp.getInstance().getClientData().getLogin());
        }
        main.findViewById(R.id.tab_social).performClick();
        // the tab's client-data answer comes back before the forum opens
        MainScreen.until(1500, new MainScreen.Condition() {
            public boolean holds() {
                return false;
            }
        });
        assertTrue(main.findViewById(R.id.social_main_button_forum).isShown());
        main.findViewById(R.id.social_main_button_forum).performClick();
        // Taking the started intent consumes it; it must name ForumActivity.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ForumActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(ForumActivity.class, started).setup().get();
    }

    /** Opens the open part, once the parts and the rights have come. */
    static void openGeneral(final ForumActivity forum) throws Exception {
        final ListView parts = list(forum, R.id.forumPartLayout);
        assertTrue("no parts", MainScreen.until(10000, new MainScreen.Condition() {
            public boolean holds() {
                // The first part must be "General" before it is opened.
                return rowText(parts, 0, R.id.title).equals("General");
            }
        }));
        row(parts, 0).performClick();
        // Opening the part shows the theme list and its new-theme button.
        assertTrue(forum.findViewById(R.id.forumThemeLayout).isShown());
        assertTrue(forum.findViewById(R.id.createNew).isShown());
    }

    /** Writes a theme in the open part; answers the theme list that shows it first. */
    static ListView newTheme(ForumActivity forum, final String title, String text) throws Exception {
        openGeneral(forum);
        forum.findViewById(R.id.createNew).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.newTitleInTheme)).setText(title);
        ((EditText) dialog.findViewById(R.id.newTextInPost)).setText(text);
        dialog.findViewById(R.id.send).performClick();
        final ListView themes = list(forum, R.id.forumThemeLayout);
        assertTrue("no theme", MainScreen.until(10000, new MainScreen.Condition() {
            public boolean holds() {
                // Waits until the new theme is the first bound row, so the list is returned with
                // it in place.
                return rowText(themes, 0, R.id.title).equals(title);
            }
        }));
        return themes;
    }

    static ListView list(ForumActivity forum, int layout) {
        // Each layout holds its own list under the shared id list, so the layout picks which one.
        return (ListView) forum.findViewById(layout).findViewById(R.id.list);
    }

    /** The row at that place as the list binds it, null when the list has fewer. */
    static View row(ListView list, int position) {
        // Unwraps a header wrapper so positions count data rows only and skip headers.
        ListAdapter rows = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        if (rows == null || rows.getCount() <= position) {
            return null;
        }
        // A new view is bound on each call with no recycled view, so it is never the row on
        // screen.
        return rows.getView(position, null, list);
    }

    /** The row at that place as the list shows it, for a long press. */
    static View shown(ListView list, int position) {
        // Measures exactly 800 by 400 and lays the list out; the child index is the position minus
        // the first visible one, and a position not on screen gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 400);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The text of that view in the list's first shown row, empty before a row shows. */
    static String firstShown(ListView list, int id) {
        // Before the list is laid out it has no children, so the result is "".
        View text = list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(id);
        return text == null ? "" : ((TextView) text).getText().toString();
    }

    static String rowText(ListView list, int position, int id) {
        View row = row(list, position);
        // A position past the end gives ""; the id must name a TextView in the row.
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The text of the last popup shown, null when none was. */
    static String popup() {
        // Idling first runs posted work that may show a popup, so the latest one is current.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window == null ? null : ((TextView) window.getContentView().findViewById(R.id.text)).getText().toString();
    }
}
