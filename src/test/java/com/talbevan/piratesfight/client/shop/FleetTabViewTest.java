/*
 * Drives the battle tab of the main activity end to end under HostTestRunner: a solo fight, the
 * training list, and the fleet flow of create, chat, voice, invite, accept, leave, remove, ready
 * and start. Other captains are OtherPlayer accounts that call the server directly through ask,
 * while the user acts only by clicking views. Screen checks are polled with MainScreen.until,
 * because server replies arrive later. A battle is detected by the Activity3D intent the main
 * screen starts, which Robolectric records instead of running. battleTab stores main, which view
 * and the @After pause both rely on.
 */
package com.talbevan.piratesfight.client.shop;

import static com.talbevan.piratesfight.client.shop.SocialTabTest.popup;
import static com.talbevan.piratesfight.client.shop.SocialTabTest.row;
import static com.talbevan.piratesfight.client.shop.SocialTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.talbevan.host.GameServer;
import com.talbevan.host.HostTestRunner;
import com.talbevan.piratesfight.client.Activity3D;
import com.talbevan.piratesfight.client.FightMapInfo;
import com.talbevan.piratesfight.client.MainScreen;
import com.talbevan.piratesfight.client.OtherPlayer;
import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.ServerRequest;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.AcceptInviteRequest;
import com.talbevan.piratesfight.client.bean.game.AutoFightCommand;
import com.talbevan.piratesfight.client.bean.fleet.AcceptInviteResponse;
import com.talbevan.piratesfight.client.bean.fleet.AsyncFleetRequest;
import com.talbevan.piratesfight.client.bean.fleet.AsyncFleetResponse;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetRequest;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionRequest;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetStatus;
import com.talbevan.piratesfight.client.bean.fleet.InviteListRequest;
import com.talbevan.piratesfight.client.bean.fleet.InviteListResponse;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteRequest;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;
import com.talbevan.piratesfight.client.support.SessionManager;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The battle tab of the main screen, run as a user runs it against the stand-in game server: fight
 * alone, training, a fleet made, joined, chatted in, talked in, readied, started and dissolved, a
 * mate's profile that offers his removal, with other stand-in accounts as the other captains.
 */
@RunWith(HostTestRunner.class)
@Config(qualifiers = "land")
public class FleetTabViewTest {

    /**
     * Set by battleTab. It stays null when a test fails before the screen opens, which is why
     * pause checks it.
     */
    private TabsMainActivity main;

    /** The user leaves the program: its pause ends the fleet's long poll. */
    @After
    public void pause() throws Exception {
        if (main != null) {
            // Instrumentation.callActivityOnPause drives the activity's onPause, as happens when
            // the user leaves.
            new Instrumentation().callActivityOnPause(main);
        }
        MainScreen.settle();
    }

    @Test
    public void fightAloneWaitsForTheAutoFightThenEntersWithTheTeams() throws Exception {
        battleTab();
        view(R.id.fight).performClick();
        // The wait dialog is recognised by its timer view and kept, so the test can later check
        // that it closed once the battle started.
        assertTrue("no wait", MainScreen.until(10000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.timer) != null));
        Dialog wait = ShadowDialog.getLatestDialog();
        // peek leaves the recorded intent in place; getNextStartedActivity on the next line takes
        // it.
        assertTrue("no battle", MainScreen.until(30000, () -> shadowOf(main).peekNextStartedActivity() != null));
        Intent battle = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity3D.class.getName(), battle.getComponent().getClassName());
        // The "commands" extra carries a FightMapInfo, and the user's login must be the first
        // entry of the first team.
        FightMapInfo teams = (FightMapInfo) battle.getSerializableExtra("commands");
        assertEquals(PiratesFightApp.getInstance().getClientData().getLogin(), ((AutoFightCommand) teams.getCommands1().get(0)).getLogin());
        assertFalse(wait.isShowing());
    }

    @Test
    public void trainingListsTheTasksAndTheFirstEntersTheBattle() throws Exception {
        battleTab();
        view(R.id.training).performClick();
        assertTrue(MainScreen.until(10000, () -> view(R.id.trainingView).isShown()));
        // The training view replaces the battle content rather than showing beside it.
        assertFalse(view(R.id.battle_content_view).isShown());
        ViewGroup rows = (ViewGroup) view(R.id.layoutLocationID);
        // three tasks in two rows; only the first is open to a new player
        assertEquals(2, rows.getChildCount());
        // Both tasks are read from row 0, the first on its left side and the second on its right;
        // only the left button is enabled.
        ViewGroup first = (ViewGroup) rows.getChildAt(0).findViewById(R.id.leftSide);
        ViewGroup second = (ViewGroup) rows.getChildAt(0).findViewById(R.id.rightSide);
        assertTrue(first.getChildAt(0).findViewById(R.id.buttonLocation).isEnabled());
        assertFalse(second.getChildAt(0).findViewById(R.id.buttonLocation).isEnabled());
        first.getChildAt(0).performClick();
        assertEquals(Activity3D.class.getName(), battle());
    }

    @Test
    public void createAFleetChatInItAndDissolveIt() throws Exception {
        battleTab();
        view(R.id.fleetAction).performClick();
        // With no fleet yet, fleetAction asks whether to create one, and yes confirms it.
        assertEquals(main.getString(R.string.proposeCreateFleet), text(ShadowDialog.getLatestDialog(), R.id.title));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(popup(main, main.getString(R.string.createFleetStatusOK)));
        String login = PiratesFightApp.getInstance().getClientData().getLogin();
        // shows polls, because the member slots are filled from a later server reply.
        assertTrue(shows(R.id.fleetMemberLogin1, login));
        assertEquals(main.getString(R.string.noReady), ((TextView) view(R.id.fleetMemberStatus1)).getText().toString());
        assertTrue(view(R.id.dissolveSquadron).isShown());

        EditText chat = (EditText) view(R.id.chatMessage);
        chat.setText("all hands");
        // IME_ACTION_SEND sends the chat as the keyboard's send key would, and row then looks up
        // the fleet view's row holding that text.
        chat.onEditorAction(EditorInfo.IME_ACTION_SEND);
        row(view(R.id.fleetView), "all hands");

        view(R.id.dissolveSquadron).performClick();
        assertEquals(main.getString(R.string.removeFleetAsk), text(ShadowDialog.getLatestDialog(), R.id.title));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(popup(main, main.getString(R.string.removeFleet)));
        // After dissolving, the tab returns to its plain battle content, and the client data no
        // longer marks the user as being in a fleet.
        assertTrue(MainScreen.until(10000, () -> view(R.id.battle_content_view).isShown()));
        assertFalse(PiratesFightApp.getInstance().getClientData().getFleetInfo().isInFleet());
    }

    @Test
    public void aFleetsMemberTalksOnItsVoiceChannel() throws Exception {
        battleTab();
        view(R.id.fleetAction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // The microphone view shows only once the fleet exists, hence the wait.
        android.view.View micro = main.getFleetMicroView();
        assertTrue("no microphone", MainScreen.until(10000, () -> micro.isShown()));
        micro.performClick();
        // After the click the view becomes selected while the user talks.
        assertTrue(MainScreen.until(1000, () -> micro.isSelected()));
        // the game's sound is turned down while the player talks
        assertEquals(0.2f, main.getResourceManager().getVolume(), 0.001f);
    }

    @Test
    public void acceptAnInviteSeeTheFleetAndLeaveIt() throws Exception {
        OtherPlayer owner = OtherPlayer.signIn();
        battleTab();
        // The owner makes his own fleet and invites the user's id from his own session, so the
        // invite shows in the user's list.
        invite(owner, myId(), "join us");
        view(R.id.fleet_invite).performClick();
        row(view(R.id.fleetInviteView), "join us").findViewById(R.id.inviteSubmit).performClick();

        assertTrue(popup(main, main.getString(R.string.inviteFleetStatusAccept)));
        // The owner fills slot 1 and the user, who accepted, fills slot 2.
        assertTrue(shows(R.id.fleetMemberLogin1, owner.login));
        assertTrue(shows(R.id.fleetMemberLogin2, PiratesFightApp.getInstance().getClientData().getLogin()));
        assertFalse(view(R.id.fleetInviteView).isShown());
        // a member may leave, not dissolve
        assertTrue(view(R.id.leaveFleet).isShown());
        assertFalse(view(R.id.dissolveSquadron).isShown());

        view(R.id.leaveFleet).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(popup(main, main.getString(R.string.removeFleetMember)));
        assertTrue(MainScreen.until(10000, () -> view(R.id.battle_content_view).isShown()));
        // After the user leaves, the owner's fleet counts 1 member, the owner alone.
        assertEquals(1, members(owner));
    }

    @Test
    public void removeAnInviteEmptiesTheList() throws Exception {
        OtherPlayer owner = OtherPlayer.signIn();
        battleTab();
        invite(owner, myId(), "join us");
        view(R.id.fleet_invite).performClick();
        row(view(R.id.fleetInviteView), "join us").findViewById(R.id.removeInvite).performClick();
        assertTrue(popup(main, main.getString(R.string.inviteFleetStatusDelete)));
        // Removing the only invite leaves the empty-list view showing.
        assertTrue(MainScreen.until(10000, () -> view(R.id.emptyFleetInvites).isShown()));
    }

    @Test
    public void inviteFromAProfileFirstMakesTheFleetItNeeds() throws Exception {
        OtherPlayer other = OtherPlayer.signIn();
        battleTab();
        invite(other, myId(), "join us");
        // he has dissolved his fleet since; his invite is still listed
        action(other, FleetAction.REMOVE_FLEET);
        view(R.id.fleet_invite).performClick();
        // Tapping the inviter's login opens his profile inside the battle tab.
        row(view(R.id.fleetInviteView), "join us").findViewById(R.id.loginText).performClick();
        assertTrue(MainScreen.until(10000, () -> view(R.id.diff_profile_layout).isShown()));

        // ignoreView on this profile opens the invite dialog. The dialog is kept, because it is
        // used again after the fleet is made.
        view(R.id.ignoreView).performClick();
        Dialog invite = ShadowDialog.getLatestDialog();
        ((EditText) invite.findViewById(R.id.message)).setText("sail with me");
        invite.findViewById(R.id.yes).performClick();
        // no fleet yet: the server says so and the client offers to make one
        assertTrue(MainScreen.until(10000, () -> ShadowDialog.getLatestDialog() != invite
                && ShadowDialog.getLatestDialog().findViewById(R.id.yes) != null && ShadowDialog.getLatestDialog().isShowing()));
        // The newer dialog differs from the invite dialog and has a yes button, which creates the
        // fleet.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(popup(main, main.getString(R.string.createFleetStatusOK)));
        // Clicking yes on the kept invite dialog again now sends the invite, since a fleet exists.
        invite.findViewById(R.id.yes).performClick();
        assertTrue(popup(main, main.getString(R.string.inviteFleetStatusOK)));
        // The last entry of his invite list must be the one just sent, whose owner is the user.
        InviteListResponse his = other.ask(ServerConnection.inviteListUrl, new InviteListRequest(), InviteListResponse.class);
        assertEquals(myId(), his.getListInvite().get(his.getListInvite().size() - 1).getOwnerID());
    }

    @Test
    public void theFleetViewLeftByAProfileOutsideAFleetInvitesHimAndRemovesNoOne() throws Exception {
        OtherPlayer other = OtherPlayer.signIn();
        battleTab();
        invite(other, myId(), "join us");
        action(other, FleetAction.REMOVE_FLEET);
        // his profile, from his invite: he is in no fleet, so it offers to invite him
        view(R.id.fleet_invite).performClick();
        row(view(R.id.fleetInviteView), "join us").findViewById(R.id.loginText).performClick();
        assertTrue(MainScreen.until(10000, () -> view(R.id.diff_profile_layout).isShown()));
        // The in_fleet text is what a profile shows for a player outside any fleet.
        assertEquals(main.getString(R.string.in_fleet), ((TextView) view(R.id.textFleet)).getText().toString());
        // back on the battle tab the player makes his fleet, and the other joins it
        main.onBackPressed();
        // Together with the back press before it, this returns from the profile to the battle
        // tab's fleet controls.
        main.onBackPressed();
        view(R.id.fleetAction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(shows(R.id.fleetMemberLogin1, PiratesFightApp.getInstance().getClientData().getLogin()));
        // join invites the other player from the user's session and makes him accept, so he takes
        // slot 2.
        join(other);
        assertTrue(shows(R.id.fleetMemberLogin2, other.login));

        // a tap on the fleet view opens that invite; it does not remove him
        view(R.id.fleetView).performClick();
        assertTrue("no invite", MainScreen.until(1000, () -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null));
        // Asked as the other player, his fleet, the user's, still counts 2 members.
        assertEquals(2, members(other));
    }

    @Test
    public void readyMembersStartTheFleetsBattleAndTheOwnerRemovesAMember() throws Exception {
        // Two accounts are needed, so that one can be removed and the other left to get ready.
        OtherPlayer mate = OtherPlayer.signIn();
        OtherPlayer third = OtherPlayer.signIn();
        battleTab();
        view(R.id.fleetAction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(shows(R.id.fleetMemberLogin1, PiratesFightApp.getInstance().getClientData().getLogin()));
        join(mate);
        join(third);
        // The join order fixes the slots: the user is 1, mate is 2 and third is 3.
        assertTrue(shows(R.id.fleetMemberLogin3, third.login));

        // The remove button of slot 3 asks with third's login in the dialog title.
        view(R.id.fleetMemberRemove3).performClick();
        assertEquals(main.getString(R.string.removeMemberFromFleet, third.login), text(ShadowDialog.getLatestDialog(), R.id.title));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Slot 3's login becomes empty once the removal is confirmed.
        assertTrue(shows(R.id.fleetMemberLogin3, ""));

        // Slot 1 shows the user as ready, and the ready button's own text changes to the noReady
        // string.
        view(R.id.readyView).performClick();
        assertTrue(shows(R.id.fleetMemberStatus1, main.getString(R.string.ready)));
        assertTrue(shows(R.id.ready, main.getString(R.string.noReady)));
        // not every member is ready yet
        view(R.id.inBattle).performClick();
        // mate is not ready yet, so starting shows the not-all-ready dialog, which is dismissed so
        // that later dialogs are the newest.
        assertEquals(main.getString(R.string.fleetBattleNoReadyInFleet), text(ShadowDialog.getLatestDialog(), R.id.title));
        ShadowDialog.getLatestDialog().dismiss();

        // mate gets ready through the server, and the tab picks up the change on its own.
        action(mate, FleetAction.READY);
        assertTrue(shows(R.id.fleetMemberStatus2, main.getString(R.string.ready)));
        view(R.id.inBattle).performClick();
        assertEquals(Activity3D.class.getName(), battle());
    }

    @Test
    public void aFleetMatesProfileOffersToRemoveHimFromTheFleet() throws Exception {
        OtherPlayer mate = OtherPlayer.signIn();
        battleTab();
        view(R.id.fleetAction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(shows(R.id.fleetMemberLogin1, PiratesFightApp.getInstance().getClientData().getLogin()));
        join(mate);

        // his profile, from the social tab's rating
        View social = main.findViewById(R.id.social_content);
        MainScreen.tap(main.findViewById(R.id.tab_social));
        MainScreen.tap(social.findViewById(R.id.social_main_button_rating));
        MainScreen.tap(social.findViewById(R.id.ratingMyPosition));
        // row finds mate's line in the rating, and its user_in_rating view opens his profile
        // inside the social tab.
        MainScreen.tap(row(social.findViewById(R.id.rating_layout), mate.login).findViewById(R.id.user_in_rating));
        assertTrue(MainScreen.until(10000, () -> social.findViewById(R.id.diff_profile_layout).isShown()));
        assertEquals("Remove from the fleet", ((TextView) social.findViewById(R.id.textFleet)).getText().toString());
        // For a fleet mate, the fleetView tap asks to remove him, and the textRemove view holds
        // his login.
        MainScreen.tap(social.findViewById(R.id.fleetView));
        assertEquals(main.getString(R.string.removeMemberFromFleet, mate.login), text(ShadowDialog.getLatestDialog(), R.id.textRemove));
    }

    @Test
    public void aBrokenShipIsOfferedItsRepairWhenReady() throws Exception {
        battleTab();
        view(R.id.fleetAction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(shows(R.id.fleetMemberLogin1, PiratesFightApp.getInstance().getClientData().getLogin()));
        // The user's ship is damaged by 20, and the repair dialog then quotes a cost of "20".
        GameServer.start().damageShip(PiratesFightApp.getInstance().getClientData().getLogin(), 20);

        view(R.id.readyView).performClick();
        assertTrue(MainScreen.until(10000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.repairJustForMoneyCostText) != null));
        assertEquals("20", text(ShadowDialog.getLatestDialog(), R.id.repairJustForMoneyCostText));
        // The user stays not ready while the repair is on offer.
        assertEquals(main.getString(R.string.noReady), ((TextView) view(R.id.fleetMemberStatus1)).getText().toString());
    }

    /**
     * Opens the main screen, stores it in main, and clicks the battle tab, whose content must show
     * at once, without a wait.
     */
    private void battleTab() throws Exception {
        main = MainScreen.open();
        main.findViewById(R.id.tab_battle).performClick();
        assertTrue(view(R.id.battle_content_view).isShown());
    }

    /** The battle tab's view of that id (the social tab's profile uses some of the same ids). */
    private android.view.View view(int id) {
        // Looks the id up under battle_content only, so a view with the same id in the social tab
        // is never found.
        return main.findViewById(R.id.battle_content).findViewById(id);
    }

    /**
     * Waits up to 30 seconds for the next started activity and returns its class name, taking the
     * intent from the record.
     */
    private String battle() throws Exception {
        assertTrue("no battle", MainScreen.until(30000, () -> shadowOf(main).peekNextStartedActivity() != null));
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Polls for up to 10 seconds until that TextView shows exactly this text, so "" matches a slot
     * that has been cleared.
     */
    private boolean shows(final int id, final String text) throws Exception {
        return MainScreen.until(10000, () -> ((TextView) view(id)).getText().toString().equals(text));
    }

    /**
     * The id of the user signed in on the main screen, read from the client data.
     */
    private static long myId() {
        return PiratesFightApp.getInstance().getClientData().getId();
    }

    /** That player makes his fleet and invites the player of that id. */
    private static void invite(OtherPlayer owner, long id, String message) throws Exception {
        // The reply to creating the fleet is not checked; the invite is sent from the owner's
        // session right after it.
        owner.ask(ServerConnection.createFleetUrl, new CreateFleetRequest(), CreateFleetResponse.class);
        SendInviteRequest invite = new SendInviteRequest();
        invite.setReceiverID(id);
        invite.setMessage(message);
        owner.ask(ServerConnection.sendInviteUrl, invite, SendInviteResponse.class);
    }

    /** The signed-in player, owner of a fleet, invites that player, who accepts. */
    private static void join(OtherPlayer player) throws Exception {
        SendInviteRequest invite = new SendInviteRequest();
        invite.setReceiverID(player.id);
        invite.setMessage("");
        // This holds whatever the listener receives, reply or ErrorResponse, so the wait below
        // ends on either one. An error then fails the cast to SendInviteResponse.
        final AtomicReference<Object> sent = new AtomicReference<Object>();
        // from the main screen's own session
        SessionManager.getSession().enqueue(new ServerRequest(ServerConnection.sendInviteUrl, invite, SendInviteResponse.class,
                new ServerResponseListener<Object>() {
                    public void onResponse(Object response) {
                        sent.set(response);
                    }

                    public void onError(ErrorResponse error) {
                        sent.set(error);
                    }
                }));
        assertTrue(MainScreen.until(10000, () -> sent.get() != null));
        assertEquals(FleetStatus.OK, ((SendInviteResponse) sent.get()).getStatus());
        AcceptInviteRequest accept = new AcceptInviteRequest();
        accept.setOwnerID(myId());
        // The accept names the user's id as owner, meaning the fleet the user leads.
        assertEquals(FleetStatus.OK, player.ask(ServerConnection.acceptInviteUrl, accept, AcceptInviteResponse.class).getStatus());
    }

    /**
     * Sends a fleet action as that player straight to the server; the reply is not checked.
     */
    private static void action(OtherPlayer player, FleetAction action) throws Exception {
        FleetActionRequest request = new FleetActionRequest();
        request.setFleetAction(action);
        player.ask(ServerConnection.fleetActionUrl, request, FleetActionResponse.class);
    }

    private static int members(OtherPlayer owner) throws Exception {
        AsyncFleetRequest poll = new AsyncFleetRequest();
        // Sends the fleet poll as owner with forced load set, and counts the members of the fleet
        // in the reply.
        poll.setForcedLoad(true);
        return owner.ask(ServerConnection.asyncFleetUrl, poll, AsyncFleetResponse.class)
                .getFleet().getFleetMembers().size();
    }
}
