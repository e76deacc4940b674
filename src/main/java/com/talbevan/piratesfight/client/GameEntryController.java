/*
 * Gets the player's selected ship into a game: normal play, quests, tutorial, auto fight, or a
 * re-entry with a blocked ship. Most steps queue a request on the shared ServerConnection with a
 * callback built from this controller, so results arrive later through those callbacks and no
 * method returns one. The target host is either the base URL or another host; for another host the
 * session id comes from the connection or, failing that, from the stored JSESSIONID preference.
 * Auto-fight state lives in fields shared with its callbacks and TimerHandler: one reusable
 * dialog, the stop, interrupt and finish flags, and a one-second countdown. The class also builds
 * the confirm and alert dialogs used around entry.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talbevan.piratesfight.client.audio.SoundController;
import com.talbevan.piratesfight.client.bean.LocationType;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.client.ShipBlockRequest;
import com.talbevan.piratesfight.client.bean.client.ShipBlockResponse;
import com.talbevan.piratesfight.client.bean.client.ShipRepairRequest;
import com.talbevan.piratesfight.client.bean.client.ShipRepairResponse;
import com.talbevan.piratesfight.client.bean.client.ShipToDefaultRequest;
import com.talbevan.piratesfight.client.bean.client.ShipToDefaultResponse;
import com.talbevan.piratesfight.client.bean.game.AutoFightPlayerInfo;
import com.talbevan.piratesfight.client.bean.game.AutoFightRequest;
import com.talbevan.piratesfight.client.bean.game.AutoFightResponse;
import com.talbevan.piratesfight.client.bean.game.EnterGameRequest;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;
import com.talbevan.piratesfight.client.bean.game.GameSide;
import com.talbevan.piratesfight.client.bean.game.LocationInfo;
import com.talbevan.piratesfight.client.bean.game.LocationListRequest;
import com.talbevan.piratesfight.client.bean.game.LocationListResponse;
import com.talbevan.piratesfight.client.bean.game.PlayRequest;
import com.talbevan.piratesfight.client.bean.game.PlayResponse;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.hints.AutoRepairPrefs;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.piratesfight.client.support.SessionManager;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

public class GameEntryController {

    /**
     * The activity given at construction, used for resources, preferences and the sound
     * controller; methods that show UI take their own activity argument.
     */
    private Activity activity;
    /**
     * Seconds counted by tickTimer since the countdown began; stopAutoFight sets it back to 0.
     */
    private int timerTicks;
    /**
     * The "user_preference" store; JSESSIONID and GAME_HOST are read from it.
     */
    SharedPreferences preferences;
    /**
     * Set only when the activity is a TabsMainActivity or an Activity3D; it stays null for any
     * other activity.
     */
    protected SoundController mainController;
    ServerConnection connection;
    Resources resources;
    /**
     * The auto-fight dialog. startAutoFightDialog replaces it with a new dialog each time it opens
     * one.
     */
    Dialog dialog;
    /**
     * While true, requestAutoFight queues nothing; startAutoFightDialog clears it when it opens a
     * new dialog.
     */
    boolean autoFightStopped;
    /**
     * Copied into every auto-fight request. It is volatile, so a change made on one thread is
     * visible when a request is built on another.
     */
    volatile boolean interruptRequested;
    int retryCount;
    boolean autoFightFinished;
    /**
     * Countdown limit; tickTimer shows maxWaitSeconds minus timerTicks while that difference is
     * positive.
     */
    long maxWaitSeconds;
    /**
     * Handler() binds to the Looper of the constructing thread, so the controller must be built on
     * a thread that has one, such as the UI thread.
     */
    private Handler timerHandler = new TimerHandler(this);

    /**
     * Takes the current session from SessionManager. The sound controller comes from whichever of
     * the two known activity types is passed in.
     */
    public GameEntryController(Activity activity) {
        this.activity = activity;
        connection = SessionManager.getSession();
        resources = this.activity.getResources();
        preferences = PreferencesHelper.initPreferences(this.activity.getSharedPreferences("user_preference", Context.MODE_PRIVATE));
        if (this.activity instanceof TabsMainActivity) {
            mainController = ((TabsMainActivity) this.activity).getResourceManager();
        } else if (this.activity instanceof Activity3D) {
            mainController = ((Activity3D) this.activity).getSoundController();
        }
        // Placeholder created here so that stopAutoFight and the isShowing check in
        // startAutoFightDialog have a dialog to work with before any auto fight starts.
        dialog = new Dialog(this.activity, R.style.MyDialog);
    }

    /**
     * Every start method funnels into blockShip; they differ only in mode and location id, and
     * auto fight uses location 0.
     */
    public void startAutoFight(Activity activity) {
        blockShip(activity, 0, LocationEnterMode.AUTOFIGHT);
    }

    public void startGame(Activity activity) {
        // A non-null tutor battle level in the client data means the tutorial is still pending, so
        // that level takes priority over a normal play entry.
        if (PiratesFightApp.getInstance().getClientData().getTutorBattleLevel() != null) {
            startTutorial(activity);
        } else
            blockShip(activity, 0, LocationEnterMode.PLAY);

    }

    /**
     * Quest and direct-play entries are the only start methods that pass a real location id
     * through blockShip.
     */
    public void startQuest(Activity activity, long locationId) {
        blockShip(activity, locationId, LocationEnterMode.PLAY_QUEST);
    }

    public void startPlayAt(Activity activity, long locationId) {
        blockShip(activity, locationId, LocationEnterMode.PLAY);
    }

    public void startTutorial(Activity activity) {
        blockShip(activity, 0, LocationEnterMode.PLAY_TUTOR);
    }

    /**
     * Looks up the ship at the stored ship index and opens the repair dialog for it on the UI
     * thread; index, location and mode are passed through to RepairDialogTask unchanged.
     */
    protected void runShipAction(Activity activity, long locationId, LocationEnterMode actionType, int index) {
        ClientData clientData = PiratesFightApp.getInstance().getClientData();
        Ship ship = (Ship) clientData.getShipList().get(ClientUtils.getShipIndex());
        activity.runOnUiThread(new RepairDialogTask(this, activity, ship, index, clientData, locationId, actionType));
    }

    /**
     * Asks the server to repair ship by its id. The repair flag, mode and location travel inside
     * RepairShipCallback to the reply.
     */
    void repairShipAndEnter(final Activity activity, final Ship ship, final long locationId, final LocationEnterMode locationType, final boolean repair) {
        ShipRepairRequest request = new ShipRepairRequest();
        request.setShipId(ship.getId());
        connection.enqueue(new ServerRequest(ServerConnection.shipRepairUrl, request, ShipRepairResponse.class,
                new RepairShipCallback(this, activity, ship, repair, locationType, locationId)));
    }

    /**
     * Writes the auto-fight counts into the dialog's views, so it must run on the UI thread. The
     * light, middle and hard totals come first, then one counter per ship level. For example, an
     * info with level 3 and number 7 sets textLvl3 to "7".
     */
    void updateAutoFightCounts(AutoFightResponse response) {
        if (dialog != null) {
            ((TextView) dialog.findViewById(R.id.ship_light_count)).setText(String.valueOf(response.getLightNumber()));
            ((TextView) dialog.findViewById(R.id.ship_middle_count)).setText(String.valueOf(response.getMiddleNumber()));
            ((TextView) dialog.findViewById(R.id.ship_hard_count)).setText(String.valueOf(response.getHardNumber()));
        }

        // A null list leaves the per-level counters as they were; infos with levels outside 1 to
        // 10 match no case and are skipped.
        if (response.getAutoFightPlayerInfos() != null)
            for (AutoFightPlayerInfo autoFightPlayerInfo : response.getAutoFightPlayerInfos()) {
                switch (autoFightPlayerInfo.getShipLevel()) {
                    case 1:
                        ((TextView) dialog.findViewById(R.id.textLvl1)).setText(String.valueOf(autoFightPlayerInfo.getNumber()));
                        break;
                    case 2:
                        ((TextView) dialog.findViewById(R.id.textLvl2)).setText(String.valueOf(autoFightPlayerInfo.getNumber()));
                        break;
                    case 3:
                        ((TextView) dialog.findViewById(R.id.textLvl3)).setText(String.valueOf(autoFightPlayerInfo.getNumber()));
                        break;
                    case 4:
                        ((TextView) dialog.findViewById(R.id.textLvl4)).setText(String.valueOf(autoFightPlayerInfo.getNumber()));
                        break;
                    case 5:
                        ((TextView) dialog.findViewById(R.id.textLvl5)).setText(String.valueOf(autoFightPlayerInfo.getNumber()));
                        break;
                    case 6:
                        ((TextView) dialog.findViewById(R.id.textLvl6)).setText(String.valueOf(autoFightPlayerInfo.getNumber()));
                        break;
                    case 7:
                        ((TextView) dialog.findViewById(R.id.textLvl7)).setText(String.valueOf(autoFightPlayerInfo.getNumber()));
                        break;
                    case 8:
                        ((TextView) dialog.findViewById(R.id.textLvl8)).setText(String.valueOf(autoFightPlayerInfo.getNumber()));
                        break;
                    case 9:
                        ((TextView) dialog.findViewById(R.id.textLvl9)).setText(String.valueOf(autoFightPlayerInfo.getNumber()));
                        break;
                    case 10:
                        ((TextView) dialog.findViewById(R.id.textLvl10)).setText(String.valueOf(autoFightPlayerInfo.getNumber()));
                        break;

                }
            }
    }

    /**
     * Polls for an auto fight in PvP command death match, carrying the current interrupt flag.
     * Once autoFightStopped is set nothing is queued, so no further AutoFightCallback arrives.
     */
    final void requestAutoFight(Activity activity) {
        ClientData clientData = PiratesFightApp.getInstance().getClientData();
        AutoFightRequest request = new AutoFightRequest();
        request.setInterrupt(interruptRequested);
        request.setLocationType(LocationType.PvP_COMMAND_DEATH_MATCH);
        String url = ServerConnection.autoFightUrl;
        if (!autoFightStopped)
            connection.enqueue(new ServerRequest(url, request, AutoFightResponse.class,
                    new AutoFightCallback(this, activity, clientData)));

    }

    /**
     * Enters quest, play and tutorial locations directly on the base host; other modes request the location list first.
     */
    public void enterLocation(final Activity activity, final long locationId, final LocationEnterMode locationType) {
        // The list request is sent only for modes other than quest, play and tutor; it asks for
        // PvE locations on the map locationId.
        LocationListRequest request = new LocationListRequest();
        request.setMapID(locationId);
        request.setType(LocationType.PvE.ordinal());
        if (LocationEnterMode.PLAY_QUEST == locationType || LocationEnterMode.PLAY == locationType
                || LocationEnterMode.PLAY_TUTOR == locationType) {
            // Only the host is set, and it is the base URL, so the host comparison in enterGame
            // matches and the plain enterGameUrl is used.
            LocationInfo info = new LocationInfo();
            info.setHost(ServerConnection.getBaseUrl());
            enterGame(activity, locationId, info, locationType, false);
        } else {
            connection.enqueue(new ServerRequest(ServerConnection.locationListUrl, request, LocationListResponse.class, new LocationListCallback(this, activity, locationId, locationType)));
        }
    }

    /**
     * Builds the enter request for map locationId and the info's base location, adding the PvE
     * re-enter flag when reEnter is true. For example, a host equal to the base URL uses
     * enterGameUrl, while any other host H gives H + "/service/enter-game;JSESSIONID=" + the
     * session id.
     */
    public void enterGame(final Activity activity, final long locationId, LocationInfo locationInfo, final LocationEnterMode locationEnterMode, final boolean reEnter) {
        EnterGameRequest request = new EnterGameRequest();
        if (reEnter)
            request.setReEnterPvE(true);
        request.setMapID(locationId);
        request.setLocationID(locationInfo.getBaseLocationID());
        String url = ServerConnection.enterGameUrl;
        // A location on another host gets the session id in the URL
        if (!ServerConnection.getBaseUrl().equals(locationInfo.getHost())) {
            Logger.error("ENTER GAME HOST", locationInfo.getHost());
            String jsessionId = connection.getSessionId();
            // Falls back to the id saved in preferences and copies it into the connection, so
            // later requests reuse it without another lookup.
            if ((jsessionId == null)) {
                jsessionId = preferences.getString("JSESSIONID", null);
                if (jsessionId != null) {
                    connection.setSessionId(jsessionId);
                }
            }
            // A missing id is only logged, and the request is still sent.
            if (jsessionId == null)
                Logger.error("JSESSIONID IS NULL", "in enter-game");
            url = locationInfo.getHost() + "/service/enter-game;JSESSIONID=" + jsessionId;
        }
        connection.enqueue(new ServerRequest(url, request, EnterGameResponse.class,
                new EnterGameCallback(this, activity, locationInfo, locationId, locationEnterMode)));
    }

    /**
     * Enters the auto-fight battle on the host named in the auto-fight reply, for the given
     * location and side. The session id, with the same preference fallback as enterGame, goes in a
     * cookie set for that host rather than in the URL.
     */
    void enterAutoFightGame(final Activity activity, AutoFightResponse autoFightResponse, long locationId, GameSide gameSide) {
        EnterGameRequest request = new EnterGameRequest();
        request.setLocationID(locationId);
        request.setGameSide(gameSide);
        String jsessionid = connection.getSessionId();
        if ((jsessionid == null)) {
            jsessionid = preferences.getString("JSESSIONID", null);
            if (jsessionid != null) {
                connection.setSessionId(jsessionid);
            }
        }
        String url = autoFightResponse.getHost() + "/service/enter-game";
        connection.setSessionCookie(autoFightResponse.getHost(), jsessionid);
        connection.enqueue(new ServerRequest(url, request, EnterGameResponse.class,
                new AutoFightEnterGameCallback(this, activity, autoFightResponse, locationId)));
    }

    /**
     * Enters with the blocked ship at location 0 on the stored GAME_HOST, or on the base URL when
     * no host is stored. The reply goes to PlayLocationCallback.
     */
    public void enterBlockShipGame(final Activity activity, boolean enterBlockShip){
        final EnterGameRequest request = new EnterGameRequest();
        request.setLocationID(0);
        request.setEnterBlockShip(true);
        String url = null;

        // getString returns the base URL when GAME_HOST has never been saved.
        String jSession = preferences.getString("GAME_HOST", ServerConnection.getBaseUrl());
        if (jSession != null) {
            url = jSession + "/service/enter-game";
        }
        else
        {
            url = ServerConnection.enterGameUrl;
        }
        connection.setSessionCookie(url, connection.getSessionId());
        connection.enqueue(new ServerRequest(url, request, EnterGameResponse.class, new PlayLocationCallback(this, activity)));
    }

    /**
     * Asks the player to go to the fleet. ShipToDefaultSuccessTask calls this when the server
     * answers IN_BATTLE. Yes opens the battle through FleetConfirmListener, no hides progress and
     * dismisses, and close goes to DialogCloseListener.
     */
    public void showFleetDialog (final TabsMainActivity activity, final View view, final Ship ship, final int index){
        final Dialog dialog = new Dialog(activity, R.style.MyDialog0);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog_container);
        dialog.findViewById(R.id.close).setOnClickListener(new DialogCloseListener(this, dialog));
        ((TextView) dialog.findViewById(R.id.title)).setText(resources.getString(R.string.fleetDialog));
        dialog.findViewById(R.id.yes).setOnClickListener(new FleetConfirmListener(this, activity, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new FleetCancelListener(this, activity, dialog));
        // A dialog shown for a finishing activity can fail for lack of a valid window, so it is
        // skipped then; the same check guards every dialog here.
        if (!activity.isFinishing()) dialog.show();

    }

    /**
     * Makes shipId the default ship on the server. The view, ship, index and the follow-up entry
     * (enterGame, locationId, mode) ride in ShipToDefaultCallback, so the success task can update
     * the menu and, when enterGame is true, go on to enterLocation.
     */
    public void setDefaultShip(final TabsMainActivity activity, View view, Ship ship, int index, long shipId, boolean enterGame, long locationId, LocationEnterMode locationEnterMode) {
        ShipToDefaultRequest request = new ShipToDefaultRequest();
        request.setShipId(shipId);
        connection.enqueue(new ServerRequest(ServerConnection.shipToDefaultUrl, request, ShipToDefaultResponse.class, new ShipToDefaultCallback(this, activity, view, ship, index, shipId, enterGame, locationId, locationEnterMode)));
    }

    /**
     * Offers to re-enter with the blocked ship: yes goes to BlockShipEnterListener, close goes to
     * ConfirmCloseListener and no goes to CloseDialogClickListener.
     */
    final void showNotCompleteLocationDialog(final Activity activity, final long locationId) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);
        dialog.findViewById(R.id.close).setOnClickListener(new ConfirmCloseListener(this, activity, dialog));
        ((TextView) dialog.findViewById(R.id.title)).setText(resources.getString(R.string.notCompleteLocation));
        dialog.findViewById(R.id.yes).setOnClickListener(new BlockShipEnterListener(this, dialog, activity, locationId));
        dialog.findViewById(R.id.no).setOnClickListener(new CloseDialogClickListener(this, activity, dialog));
        if (!activity.isFinishing()) dialog.show();
    }


    /**
     * setCancelable(false) stops the back key and outside taps from dismissing the alert, so only
     * its two button listeners can close it.
     */
    public void showNoRepairDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert);
        dialog.findViewById(R.id.close).setOnClickListener(new DismissDialogClickListener(this, dialog));
        ((TextView) dialog.findViewById(R.id.header)).setText(resources.getString(R.string.shipNotRecoveruNoMoney));
        dialog.findViewById(R.id.yes).setOnClickListener(new DismissDialogOnClickListener(this, dialog));
        if (!activity.isFinishing()) dialog.show();
    }

    /**
     * Also non-cancelable. The yes button is handed to its own listener together with the dialog,
     * so the listener can disable that button.
     */
    public void showNoPearlsDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);
        dialog.findViewById(R.id.close).setOnClickListener(new CloseActivityClickListener(this, activity, dialog));
        ((TextView) dialog.findViewById(R.id.title)).setText(resources.getString(R.string.noPearls));
        View yes = dialog.findViewById(R.id.yes);
        yes.setOnClickListener(new DisableViewCloseListener(this, yes, dialog, activity));
        dialog.findViewById(R.id.no).setOnClickListener(new DismissDialogListener(this, dialog));

        if (!activity.isFinishing()) dialog.show();


    }

    /**
     * Closes the auto-fight dialog and removes the pending message 0, so tickTimer stops
     * rescheduling itself; resetting timerTicks makes the next countdown start over from
     * maxWaitSeconds.
     */
    final void stopAutoFight() {
        dialog.dismiss();
        timerHandler.removeMessages(0);
        timerTicks = 0;
    }

    /**
     * Sends a ship-block request for the ship at the stored index, with auto repair taken from
     * that ship's preference. Location and mode are held in ShipBlockCallback for the next step.
     */
    private void blockShip(final Activity activity, final long locationId, final LocationEnterMode locationType) {
        final ClientData clientData = PiratesFightApp.getInstance().getClientData();
        final Ship ship = (Ship) clientData.getShipList().get(ClientUtils.getShipIndex());

        ShipBlockRequest request = new ShipBlockRequest();
        request.setAutoRepair(AutoRepairPrefs.isAutoRepairEnabled(activity, ship.getId()));
        connection.enqueue(new ServerRequest(ServerConnection.shipBlockUrl, request, ShipBlockResponse.class,
                new ShipBlockCallback(this, activity, locationId, locationType, clientData)));
    }

    /**
     * Opens a fresh auto-fight dialog and starts polling, but only when none is showing, so
     * repeated calls during a wait do nothing.
     */
    final void startAutoFightDialog(Activity activity) {
        final ClientData clientData = PiratesFightApp.getInstance().getClientData();
        if (!dialog.isShowing()) {
            // Both flags are reset before the first request, so a stop from an earlier auto fight
            // cannot block the new one.
            autoFightFinished = false;
            autoFightStopped = false;
            dialog = new Dialog(activity, R.style.MyDialog);
            dialog.setTitle(null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.auto_fight_dialog);
            dialog.setCancelable(false);
            // Because the dialog is non-cancelable, the back key is handled only by
            // FleetBackKeyListener.
            dialog.setOnKeyListener(new FleetBackKeyListener(this, clientData, activity));
            View fleetButton = dialog.findViewById(R.id.fleetMicro);
            fleetButton.setOnClickListener(new PerformClickListener(this, activity));
            // The fleet button appears only when the main activity's fleet micro view is on
            // screen; other activities never show it.
            if (activity instanceof TabsMainActivity) {
                if (((TabsMainActivity) activity).getFleetMicroView().isShown())
                    fleetButton.setVisibility(View.VISIBLE);
                else
                    fleetButton.setVisibility(View.GONE);
            } else
                fleetButton.setVisibility(View.GONE);
            View cancelButton = dialog.findViewById(R.id.cancel);
            cancelButton.setSelected(false);
            cancelButton.setOnClickListener(new FleetOkClickListener(this, clientData, cancelButton, activity));
            ((TextView) dialog.findViewById(R.id.simple_dialog_header)).setText(resources.getString(R.string.wait_auto_fight));
            if (!activity.isFinishing()) dialog.show();
            // Cleared after the dialog is set up and before requestAutoFight copies it into the
            // first request.
            interruptRequested = false;
            updateWaitText();
            requestAutoFight(activity);
        }
    }

    /**
     * Puts back the plain wait header and shows "..." until the first tick replaces it.
     */
    private void updateWaitText() {
        ((TextView) dialog.findViewById(R.id.simple_dialog_header)).setText(resources.getString(R.string.wait_auto_fight));
        ((TextView) dialog.findViewById(R.id.timer)).setText("...");
    }

    // Shows the remaining wait and schedules the next tick in one second
    final void tickTimer() {
        // Example: with maxWaitSeconds 30, the first tick shows "29"; from tick 30 onward the
        // a-few-seconds text appears, so no negative number is ever shown.
        timerTicks++;
        String s = maxWaitSeconds - timerTicks > 0 ? String.valueOf(maxWaitSeconds - timerTicks) : resources.getString(R.string.a_few_seconds);
        ((TextView) dialog.findViewById(R.id.timer)).setText(s);
        ((TextView) dialog.findViewById(R.id.simple_dialog_header)).setText(resources.getString(R.string.max_wait_auto_fight));
        // Message 0 is the only message TimerHandler routes to tickTimer, so the loop runs until
        // stopAutoFight removes it.
        timerHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Sends an empty play request; the reply goes to SendPlayCallback.
     */
    final void sendPlay(final Activity activity) {
        PlayRequest request = new PlayRequest();
        connection.enqueue(new ServerRequest(ServerConnection.playUrl, request, PlayResponse.class, new SendPlayCallback(this, activity)));
    }

    /**
     * Enters the game waiting on the stored game host (the default entry, or a ready fleet).
     */
    public final void restoreScreen(final Activity activity) {
        EnterGameRequest request = new EnterGameRequest();
        request.setLocationID(0);
        // Uses the same host lookup as enterBlockShipGame, but sets no block-ship flag and no
        // session cookie; the reply goes to EnterGameResponseCallback.
        String jSession = preferences.getString("GAME_HOST", ServerConnection.getBaseUrl());
        String url = jSession != null ? (jSession + "/service/enter-game") :
                ServerConnection.enterGameUrl;
        connection.enqueue(new ServerRequest(url, request, EnterGameResponse.class,
                new EnterGameResponseCallback(this, activity)));
    }
}
