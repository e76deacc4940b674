/*
 * Builds and fills the end-of-battle overlay: an achievements tab with experience, money, repair
 * cost, awards and drops, plus allies and enemies statistics tabs and a popup dialog that details
 * one drop. createView must run first, because it inflates the layout into the view fields that
 * every later method uses. updateFrags feeds the frag lists that fillResults and the statistics
 * tabs read, and setLocationState and setBattleMode choose the win or defeat look and which tabs
 * and exit path apply. show attaches the overlay, showResult fills it and makes it visible, and
 * leaveGame sends the leave request and exits the battle mode.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.Activity3D;
import com.talbevan.piratesfight.client.BattleState;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.ServerRequest;
import com.talbevan.piratesfight.client.bean.LocationState;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.game.LeaveGameRequest;
import com.talbevan.piratesfight.client.bean.game.LeaveGameResponse;
import com.talbevan.piratesfight.client.bean.game.PlayerInfo;
import com.talbevan.piratesfight.client.bean.game.statistic.Award;
import com.talbevan.piratesfight.client.bean.game.statistic.Drop;
import com.talbevan.piratesfight.client.bean.game.statistic.PlayerFrag;
import com.talbevan.piratesfight.client.bean.game.statistic.UniversalGood;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.gui.PlayerControlPanel;
import com.talbevan.piratesfight.client.hints.AutoRepairPrefs;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.piratesfight.client.support.SessionManager;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FightResultPanel {
	
	/**
	 * Formats seconds with one decimal and at least one integer digit, so a 2500 ms charge time
	 * shown as 2.5 seconds prints "2.5" and 0.04 prints "0.0".
	 */
	private NumberFormat format = new DecimalFormat("#0.0"); 

	View achievementsPanel;	
	
	View alliesPanel;	
	
	View enemiesPanel;
	
	private FrameLayout dropInfo;
	
	private FrameLayout cannonBallInfo;

	private FrameLayout magicInfo;
	
	LinearLayout commandStatistic;
	
	private FrameLayout universalGoodInfo;
	
	private LinearLayout awardsRootView;
	
	private LinearLayout dropsRootView;
	
	/**
	 * Replaced by reference in updateFrags, so it is the caller's list, sorted in place there.
	 */
	private List playerFrags = new ArrayList(); 
	
	/**
	 * Rebuilt from scratch on each updateFrags call: frags on the local ship's side go here, every
	 * other frag goes to enemiesFrags.
	 */
	private List alliesFrags = new ArrayList(); 
	
	private List enemiesFrags = new ArrayList();
	
	LinearLayout awardsLayout;
	
	private TextView noAwards;
	
	private TextView noDrops;
	
	HorizontalScrollView awardsScrollView;
	
	ImageView awardsArrowRight;
	
	LinearLayout dropsLayout;
	
	HorizontalScrollView dropsScrollView;
	
	ImageView dropsArrowRight;
	
	/**
	 * Root of the inflated overlay; null until createView runs, so show, showResult, hide and
	 * isShowing need createView to have been called.
	 */
	private FrameLayout resultView;
	
	private TextView resultText;
	
	private ImageView backgroundImage;
	
	/**
	 * Stays null until setLocationState is called, and fillResults treats null like any
	 * non-winning state and shows defeat.
	 */
	private LocationState locationState;
	
	View achievementsTab;
	
	View alliesTab;
	
	View enemiesTab;
	
	private View mainMenuButton;
	
	private TextView clientExpText;
	
	private TextView shipExpText;
	
	private TextView goldMoneyText;
	
	private TextView silverMoneyText;
	
	private TextView repairCostText;
	
	ImageView repairAutoCheckBox;
	
	/**
	 * Searched by findPlayerInfo, which matches each entry's name against a frag's player.
	 */
	private List playerInfos = null;
	
	/**
	 * Holds the main menu button as well as the three tabs, so showTab deselects it together with
	 * them.
	 */
	private List tabs = new ArrayList();
	
	private List panels = new ArrayList();
	
	Activity3D activity; 
	
	PlayerControlPanel gameScreen;
	
	/**
	 * Defaults to "PvE", which disables the enemies tab in showResult and makes leaveGame call
	 * exitPvE; a mode that is neither "PvE" nor "PvP" only sends the leave request.
	 */
	private String battleMode = "PvE";

	private SharedPreferences preferences;
	
	public FightResultPanel(Activity3D activity, PlayerControlPanel gameScreen, List playerInfos){
		this.activity = activity;
		this.gameScreen = gameScreen;
		this.playerInfos = playerInfos;
		this.preferences = PiratesFightApp.getInstance().getPreferences();
	}
	
	/**
	 * Sorts the given list in place with RatingComparator and stores its 1-based position as each
	 * frag's rating, so the first frag after sorting gets rating 1. It then splits the same frags
	 * by comparing each game side with the local player's ship side. Both helper lists are cleared
	 * first, so repeated calls do not collect duplicates.
	 */
	public void updateFrags(List frags) {
		this.playerFrags = frags;
		alliesFrags.clear();
		enemiesFrags.clear();
		Collections.sort(playerFrags, new RatingComparator(this));
		for (int i = 0; i < playerFrags.size(); i++) {
			PlayerFrag pf = (PlayerFrag) playerFrags.get(i);
			pf.setRating(i + 1);
		}
		for (Iterator iter = frags.iterator(); iter.hasNext();) {
			PlayerFrag frag = (PlayerFrag) iter.next();
			if(activity.getPlayerShip().getSide() == frag.getGameSide()){
				alliesFrags.add(frag);
			} else {
				enemiesFrags.add(frag);
			}
		}
	}
	
	public void setBattleMode(String battleMode) {
		this.battleMode = battleMode;
	}
	
	/**
	 * Linear search returning the first frag whose player equals the given name, or null when none
	 * matches or the list is empty.
	 */
	public PlayerFrag findFrag(String player) {
		PlayerFrag result = null;
		for (Iterator iter = playerFrags.iterator(); iter.hasNext();) {
			PlayerFrag frag = (PlayerFrag) iter.next();
			if (frag.getPlayer().equals(player)) {
				result = frag;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Inflates the overlay without a parent and looks up every child view once, keeping them in
	 * fields for the fill methods. The listeners get a reference to this panel, and the tab and
	 * panel lists are filled in a fixed order that showTab relies on. Calling it a second time
	 * appends the views again to tabs and panels.
	 */
	public void createView() {	
		LayoutInflater layoutInflater = LayoutInflater.from(activity);
		resultView = (FrameLayout) layoutInflater.inflate(R.layout.fight_result_dialog, null);
		
		alliesPanel = resultView.findViewById(R.id.fight_result_allies);
		enemiesPanel = resultView.findViewById(R.id.fight_result_enemies);
		
		achievementsPanel = resultView.findViewById(R.id.fight_result_achievment);
		awardsLayout = (LinearLayout) achievementsPanel.findViewById(R.id.awardsLayout);
		awardsRootView = (LinearLayout) achievementsPanel.findViewById(R.id.awardsRootView);
		dropsRootView = (LinearLayout) achievementsPanel.findViewById(R.id.dropsRootView);
		noAwards = (TextView) achievementsPanel.findViewById(R.id.noAwards);
		noDrops = (TextView) achievementsPanel.findViewById(R.id.noDrops);
		awardsScrollView = (HorizontalScrollView) achievementsPanel.findViewById(R.id.awardsScrollView);
		awardsArrowRight = (ImageView) achievementsPanel.findViewById(R.id.awardsArrowRight);
		awardsArrowRight.setOnClickListener(new AwardsArrowListener(this));
		dropsLayout = (LinearLayout) achievementsPanel.findViewById(R.id.dropsLayout);
		dropsScrollView = (HorizontalScrollView) achievementsPanel.findViewById(R.id.dropsScrollView);
		dropsArrowRight = (ImageView) achievementsPanel.findViewById(R.id.dropsArrowRight);
		dropsArrowRight.setOnClickListener(new DropsArrowListener(this));
		clientExpText = (TextView) achievementsPanel.findViewById(R.id.client_exp_text);
		shipExpText = (TextView) achievementsPanel.findViewById(R.id.ship_exp_text);
		goldMoneyText = (TextView) achievementsPanel.findViewById(R.id.gold_money_text);
		silverMoneyText = (TextView) achievementsPanel.findViewById(R.id.silver_money_text);
		repairCostText = (TextView) achievementsPanel.findViewById(R.id.repairCost);
		
		resultText = (TextView) resultView.findViewById(R.id.resultIcon);
		backgroundImage = (ImageView) resultView.findViewById(R.id.winDefeatBack);
		
		achievementsTab = resultView.findViewById(R.id.achievementsTab);
		achievementsTab.setOnClickListener(new AchievementsTabListener(this));
		alliesTab = resultView.findViewById(R.id.alliesTab);
		alliesTab.setOnClickListener(new AlliesTabListener(this));
		enemiesTab = resultView.findViewById(R.id.enemiesTab);
		enemiesTab.setOnClickListener(new EnemiesTabListener(this));

		mainMenuButton = resultView.findViewById(R.id.mainMenu);
		
		tabs.add(mainMenuButton);
		tabs.add(achievementsTab);
		tabs.add(alliesTab);
		tabs.add(enemiesTab);
		
		panels.add(achievementsPanel);
		panels.add(alliesPanel);
		panels.add(enemiesPanel);
		
		mainMenuButton.setOnClickListener(new MainMenuListener(this));
		
		repairAutoCheckBox = (ImageView)resultView.findViewById(R.id.repairAutoCheckBoxResultDialog);
		
		// The current ship is the entry at ClientUtils.getShipIndex in the client's ship list; its
		// id decides the stored auto-repair setting shown by the checkbox.
		Ship ship = (Ship)PiratesFightApp.getInstance().getClientData().getShipList().get(ClientUtils.getShipIndex());
		
		// The checkbox is an ImageView, so both its selected state and its drawable are set,
		// keeping the picture in line with the state.
		if (AutoRepairPrefs.isAutoRepairEnabled(activity,ship.getId())) {
			repairAutoCheckBox.setSelected(true);
			repairAutoCheckBox.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		} else {
			repairAutoCheckBox.setSelected(false);
			repairAutoCheckBox.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		}
		
		repairAutoCheckBox.setOnClickListener(new AutoRepairCheckListener(this, ship));
		
	}
	
	/**
	 * Attaches the overlay to the activity at full width and height; showResult is what fills it
	 * and makes it visible.
	 */
	public void show() {
		activity.addOverlayView(resultView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));	
	}
	
	/**
	 * Deselects every entry in tabs, including the main menu button, and hides every panel before
	 * selecting and showing the requested pair, so exactly one panel is visible after the call.
	 */
	public void showTab(View showTab, View showPanel) {
		for (Iterator iter = tabs.iterator(); iter.hasNext();) {
			View tab = (View) iter.next();
			tab.setSelected(false);
		}
		showTab.setSelected(true);
		for (Iterator iter = panels.iterator(); iter.hasNext();) {
			View panel = (View) iter.next();
			panel.setVisibility(View.GONE);
		}
		showPanel.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Runs prepareFightResult and deactivates the game screen before filling, so the results are
	 * built after play input stops. The achievements tab is marked selected without calling
	 * showTab. Visibility goes through the UI thread, so the overlay appears only after this
	 * method returns.
	 */
	public void showResult() {	
		activity.prepareFightResult();
		gameScreen.setActive(false);
		fillResults();
		achievementsTab.setSelected(true);
		// A PvE battle has no enemies tab to browse, so that tab is disabled and cannot be tapped.
		if("PvE".equals(battleMode)){
			enemiesTab.setEnabled(false);
		}
		setVisibilityOnUi(resultView, View.VISIBLE);
	}
	
	public void hide() {
		setVisibilityOnUi(resultView, View.GONE);
	}
	
	/**
	 * View.isShown is true only when the overlay and all its ancestors are visible and it is
	 * attached to a window.
	 */
	public boolean isShowing() {	
		return resultView.isShown();
	}
	
	/**
	 * Disables the main menu button before anything else, and nothing in this class enables it
	 * again, so repeated taps cannot enqueue a second leave request. The exit runs right after the
	 * request is enqueued and does not wait for LeaveGameResponse.
	 */
	public void leaveGame() {
		mainMenuButton.setEnabled(false);
		LeaveGameRequest request = new LeaveGameRequest();
		SessionManager.getSession().enqueue(new ServerRequest(ServerConnection.leaveGameUrl, 
				request, LeaveGameResponse.class,new GameActivityHolder(this)));
		if ("PvE".equals(battleMode)) {
			activity.exitPvE();
		}else if("PvP".equals(battleMode)){
			// In PvP, a stored "firstLocation" of PvPPROCESS is moved to PvPFINISH before exitPvP;
			// any other stored value, or no value, is left as it is.
			if(BattleState.PvPPROCESS.name().equals(preferences.getString("firstLocation", null))){
				PreferencesHelper.putValue("firstLocation", BattleState.PvPFINISH.name());
			}
			activity.exitPvP();
		}
	}
	
	/**
	 * Posts the change to the UI thread, so it can be called from any thread, but the view does
	 * not change before this method returns.
	 */
	public void setVisibilityOnUi(final View view, final int visibility) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				view.setVisibility(visibility);
			}
		});
	}
	
	/**
	 * Clears the award and drop rows first so that a second call does not append duplicates. The
	 * local player's frag is found by login and must exist, since its fields are read at once.
	 * Client experience is a tenth of ship experience rounded half up: 1234 shows 123 and 15 shows
	 * 2.
	 */
	public void fillResults() {
		awardsLayout.removeAllViews();	
		dropsLayout.removeAllViews();
		
		PlayerFrag player = findFrag(PiratesFightApp.getInstance().getClientData().getLogin());
		clientExpText.setText(String.valueOf(Math.round(player.getExperience() * 0.1f)));
		shipExpText.setText(String.valueOf(player.getExperience()));
		silverMoneyText.setText(String.valueOf(player.getMoney()));
		goldMoneyText.setText(String.valueOf(player.getRealMoney()));
		repairCostText.setText(String.valueOf(player.getRepairCost()));
	
		// Only WIN and WIN_REPEAT count as a win; every other state, null included, gets the
		// defeat text, style and background.
		if (LocationState.WIN != locationState && LocationState.WIN_REPEAT != locationState) {
			resultText.setText(activity.getResources().getString(R.string.battleDefeat));
			resultText.setTextAppearance(activity,R.style.fight_result_text_defeat);
			setBackgroundCompat(backgroundImage, SoftResources.get(R.drawable.battle_defeat_back));
		}else{
			resultText.setText(activity.getResources().getString(R.string.battleWin));
			resultText.setTextAppearance(activity,R.style.fight_result_text_win);
			setBackgroundCompat(backgroundImage, SoftResources.get(R.drawable.battle_win_back));
		}
		
		// A null or empty award list hides the award strip and shows the "no awards" text instead.
		if (player.getAwards() != null && player.getAwards().size() > 0) {
			
			for (Iterator iter = player.getAwards().iterator(); iter.hasNext();) {
				final Award award = (Award) iter.next();
				View awardLayout = 
				activity.getLayoutInflater().inflate(R.layout.award_item_statistic, awardsLayout, false);
				ImageView image = (ImageView) awardLayout.findViewById(R.id.imageAwardStatistic);
				TextView text = (TextView) awardLayout.findViewById(R.id.textAwardStatistic);
				// Award images are loaded from the app's external "resources" directory joined to
				// the award's relative path with "/".
				image.setImageDrawable(SoftResources.get(FileUtils.createExternalDir(activity, "resources")
						+ "/" + award.getPathImage()));
				text.setText(award.getTitle());
				awardLayout.setOnClickListener(new AwardClickListener(this, award));
				awardsLayout.addView(awardLayout);
			}
			awardsLayout.invalidate();
			
			// The listener is added after the rows, so it runs once the new rows have been laid
			// out; a new one is registered on every fillResults call.
			ViewTreeObserver scrollViewTreeObserver = awardsLayout.getViewTreeObserver();
			if (scrollViewTreeObserver.isAlive()) {
				scrollViewTreeObserver.addOnGlobalLayoutListener(new AwardLayoutListener(this));
			}
			noAwards.setVisibility(View.GONE);
			awardsRootView.setVisibility(View.VISIBLE);
		} else {
			noAwards.setVisibility(View.VISIBLE);
			awardsRootView.setVisibility(View.GONE);
		}
		
		if (player.getDrops() != null && player.getDrops().size() > 0) {
			// Counts drops before merging, so the layout listener gets the raw count: five raw
			// drops merged into three rows still pass 5.
			int size = player.getDrops().size();
			// Merging adds counts into the first Drop of each kind, so the player's own Drop
			// objects are changed by this call.
			List<Drop> drops = mergeDrops(player.getDrops());
			for (Iterator iter = drops.iterator(); iter.hasNext();) {
				final Drop drop = (Drop) iter.next();
				final View awardLayout = 
				activity.getLayoutInflater().inflate(R.layout.award_item_statistic, dropsLayout, false);
				ImageView image = (ImageView) awardLayout.findViewById(R.id.imageAwardStatistic);
				TextView text = (TextView) awardLayout.findViewById(R.id.textAwardStatistic);
				image.setImageDrawable(SoftResources.get(FileUtils.createExternalDir(activity, "resources")
						+ "/" + drop.getDropModelPath()));
				text.setText(String.valueOf(drop.getDropCount()));
				awardLayout.setOnClickListener(new DropClickListener(this, drop));
				dropsLayout.addView(awardLayout);
			}
			dropsLayout.invalidate();
			
			ViewTreeObserver scrollViewTreeObserver = dropsLayout.getViewTreeObserver();
			if (scrollViewTreeObserver.isAlive()) {
				scrollViewTreeObserver.addOnGlobalLayoutListener(new DropLayoutListener(this, size));
			}
			dropsRootView.setVisibility(View.VISIBLE);
			noDrops.setVisibility(View.GONE);
		} else {
			dropsRootView.setVisibility(View.GONE);
			noDrops.setVisibility(View.VISIBLE);
		}
	}
	
	// Combines drops of the same kind into a single entry with the summed count.
	private List mergeDrops(List inputDrops) {
		// Output order is the first EXPERIENCE, COINS and PERLS drop at its first-seen position
		// together with goods that are neither magic nor cannon balls, in input order and
		// unmerged. Magic groups follow, then cannon-ball groups, in HashMap order. Example:
		// EXPERIENCE 10, MAGIC subtype A 2, EXPERIENCE 5, MAGIC A 3 gives EXPERIENCE 15 and MAGIC
		// A 5.
		List outputDrops = new ArrayList();
		// Keyed by the good's subtype, so only magic drops of the same subtype are summed; the
		// same holds for cannonBallMap.
		Map magicMap = new HashMap();
		Map cannonBallMap = new HashMap();
		Drop experience = null;
		Drop coins = null;
		Drop perls = null;
		for (Iterator iterator = inputDrops.iterator(); iterator.hasNext();) {
			Drop drop = (Drop) iterator.next();
			UniversalGood good = drop.getUniversalGood();
			if (good != null) {
				switch (good.getGoodsType()) {
				case MAGIC:
					Drop mDrop = (Drop)magicMap.get(good.getSubType());
					if (mDrop == null) {
						magicMap.put(good.getSubType(), drop);
					} else {
						mDrop.addDropCount(drop.getDropCount());
					}
					break;
				case CANNON_BALLS:
					Drop cDrop = (Drop)cannonBallMap.get(good.getSubType());
					if (cDrop == null) {
						cannonBallMap.put(good.getSubType(), drop);
					} else {
						cDrop.addDropCount(drop.getDropCount());
					}
					break;	
				default:
					outputDrops.add(drop);
					break;
				}
			} else {
				switch (drop.getType()) {
				case EXPERIENCE:
					if (experience == null) {
						outputDrops.add(drop);
						experience = drop;
					} else {
						experience.addDropCount(drop.getDropCount());
					}
					break;
				case COINS:
					if (coins == null) {
						outputDrops.add(drop);
						coins = drop;
					} else {
						coins.addDropCount(drop.getDropCount());
					}
					break;
				case PERLS:
					if (perls == null) {
						outputDrops.add(drop);
						perls = drop;
					} else {
						perls.addDropCount(drop.getDropCount());
					}
					break;

				// A plain drop of any type other than EXPERIENCE, COINS or PERLS is left out of
				// the result and is not shown.
				default:
					break;
				}
			}
		}
		outputDrops.addAll(magicMap.values());
		outputDrops.addAll(cannonBallMap.values());
		return outputDrops;
	}
	

	/**
	 * View.setBackground exists only from API level 16, so older devices use the deprecated
	 * setBackgroundDrawable, which does the same.
	 */
	public void setBackgroundCompat(View view, Drawable drawable) {
		if (android.os.Build.VERSION.SDK_INT < 16) {
			view.setBackgroundDrawable(drawable);
		} else {
			view.setBackground(drawable);
		}
	}
	
	/**
	 * Rebuilds one statistics panel from a frag list. It points the shared commandStatistic field
	 * at this panel's container, hides and empties it, then adds one row per frag and a totals
	 * row; it leaves the container GONE. Rows alternate by index, battle_back_2 for even and
	 * battle_back_1 for odd, and the local player's row is then given the highlight background in
	 * place of that.
	 */
	private void fillStatistics(List frags, View panel) {
		int totalDamage = 0;
		int totalDead = 0;
		int totalFrags = 0;
		LinearLayout needLine = (LinearLayout) panel.findViewById(R.id.csTitleRow);
		LinearLayout root = (LinearLayout) panel.findViewById(R.id.commandStatisticRoot);
		LinearLayout back = (LinearLayout) panel.findViewById(R.id.end_background);
		commandStatistic = (LinearLayout) panel.findViewById(R.id.command_statistic);
		commandStatistic.setVisibility(View.GONE);
		commandStatistic.removeAllViews();

		int size = frags.size();
		for (int i = 0; i < size; i++) {
			PlayerFrag player = (PlayerFrag)frags.get(i);
			View playerStat = activity.getLayoutInflater().inflate(R.layout.player_stat_item, 
					commandStatistic, false);
			if (i % 2 == 0) {
				setBackgroundCompat(playerStat, SoftResources.get(R.drawable.battle_back_2));
			} else {
				setBackgroundCompat(playerStat, SoftResources.get(R.drawable.battle_back_1));
			}
			TextView userName = (TextView) playerStat.findViewById(R.id.userName);
			TextView killed = (TextView) playerStat.findViewById(R.id.killed);
			TextView died = (TextView) playerStat.findViewById(R.id.died);
			TextView damage = (TextView) playerStat.findViewById(R.id.damage);
			TextView rating = (TextView) playerStat.findViewById(R.id.rating);
			
			userName.setText(player.getPlayer());
			killed.setText(String.valueOf(player.getFrag()));
			died.setText(String.valueOf(player.getDead()));
			damage.setText(String.valueOf(player.getDamage()));
			rating.setText(String.valueOf(player.getRating()));
			
			totalFrags += player.getFrag();
			totalDead += player.getDead();
			totalDamage += player.getDamage();
			// Only other players' names get a click listener; the local player's own row is
			// highlighted and its name is not clickable.
			if (PiratesFightApp.getInstance().getClientData().getLogin().equals(player.getPlayer())) {
				setBackgroundCompat(playerStat, SoftResources.get(R.drawable.ship_info_panel_sel));
			} else {
				userName.setOnClickListener(new PlayerNameClickListener(this, player));
			}
			commandStatistic.addView(playerStat);
		}

		// The totals row sets no rating and sums kills, deaths and damage over the rows above;
		// with an empty list it is the only row and shows zeros.
		View playerStat = activity.getLayoutInflater().inflate(R.layout.player_stat_item, 
				commandStatistic, false);
		// The totals row continues the alternation: battle_back_1 after an odd number of players,
		// otherwise battle_back_2. The panel background is battle_back_2 with exactly one player
		// and battle_back_1 for any other count.
		if (size % 2 == 1) {
			setBackgroundCompat(playerStat, SoftResources.get(R.drawable.battle_back_1));
		} else {
			setBackgroundCompat(playerStat, SoftResources.get(R.drawable.battle_back_2));
		}
		TextView userName = (TextView) playerStat.findViewById(R.id.userName);
		TextView killed = (TextView) playerStat.findViewById(R.id.killed);
		TextView died = (TextView) playerStat.findViewById(R.id.died);
		TextView damage = (TextView) playerStat.findViewById(R.id.damage);
		
		userName.setText(activity.getResources().getString(R.string.statisticPvPTotal));
		killed.setText(String.valueOf(totalFrags));
		died.setText(String.valueOf(totalDead));
		damage.setText(String.valueOf(totalDamage));
		commandStatistic.addView(playerStat);
		
		if ((size - 1) == 0) {
			setBackgroundCompat(back, SoftResources.get(R.drawable.battle_back_2));
		} else {
			setBackgroundCompat(back, SoftResources.get(R.drawable.battle_back_1));
		}
		commandStatistic.invalidate();
		// Cleared before each new CommandLayoutListener is registered.
		layoutPending = false;
		ViewTreeObserver tvo = commandStatistic.getViewTreeObserver();
		if (tvo.isAlive()) {
			tvo.addOnGlobalLayoutListener(new CommandLayoutListener(this, root, needLine));
		}
	}
	
	/**
	 * Package-visible flag; fillStatistics is the only method here that sets it, and nothing in
	 * this class reads it.
	 */
	boolean layoutPending = false;
	
	/**
	 * Rebuilds the allies panel from the lists of the last updateFrags call on every call, so
	 * results stay current if the frags change.
	 */
	public void showAllies() {
		fillStatistics(alliesFrags, alliesPanel);
	}
	
	public void showEnemies() {
		fillStatistics(enemiesFrags, enemiesPanel);
	}

	public void setLocationState(LocationState locationState) {
		this.locationState = locationState;
	}
	
	
	/**
	 * Hides whichever info sections earlier dialogs filled; each field is null until its fill
	 * method has run once.
	 */
	private void hideDropInfos() {
		if (cannonBallInfo != null) {
			cannonBallInfo.setVisibility(View.GONE);
		}
		if (magicInfo != null) {
			magicInfo.setVisibility(View.GONE);
		}
		if (universalGoodInfo != null) {
			universalGoodInfo.setVisibility(View.GONE);
		}
		if (dropInfo != null) {
			dropInfo.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Creates a new untitled dialog on each call from a container layout that holds all four info
	 * sections. The one section filled and shown is chosen by the good's type: magic, cannon
	 * balls, any other good, or the plain section when the drop has no good.
	 */
	void showDropInfo(Drop drop) {
		hideDropInfos();
		final Dialog dropInfoDialog = new Dialog(activity, R.style.MyDialog0);
		dropInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dropInfoDialog.setContentView(R.layout.drop_info_container);
		UniversalGood good = drop.getUniversalGood();
		if (good != null) {
			switch (good.getGoodsType()) {
			case MAGIC:
				fillMagicInfo(dropInfoDialog, drop);
				break;
			case CANNON_BALLS:
				fillCannonBallInfo(dropInfoDialog, drop);
				break;
			default:
				fillUniversalGoodInfo(dropInfoDialog, drop);
				break;
			}
		} else {
			fillSimpleDropInfo(dropInfoDialog, drop);
		}
		dropInfoDialog.show();
	}
	
	private void fillSimpleDropInfo(Dialog dropInfoDialog, Drop drop) {
		dropInfo = (FrameLayout) dropInfoDialog.findViewById(R.id.drop_info);
		dropInfo.setVisibility(View.VISIBLE);
		// Close and OK get separate listeners, each given the dialog so it can be dismissed.
		dropInfo.findViewById(R.id.closeInfo).setOnClickListener(new DropInfoCloseListener(this, dropInfoDialog));
		dropInfo.findViewById(R.id.ok).setOnClickListener(new DropInfoOkListener(this, dropInfoDialog));

		ImageView icon = (ImageView) dropInfo.findViewById(R.id.icon);
		TextView count = (TextView) dropInfo.findViewById(R.id.count);
		TextView title = (TextView) dropInfo.findViewById(R.id.title);
		icon.setImageDrawable(SoftResources.get(FileUtils.createExternalDir(activity, "resources")
				+ "/" + drop.getDropModelPath()));
		count.setText(String.valueOf(drop.getDropCount()));
		title.setText(drop.getDropName());
	}
	
	private void fillCannonBallInfo(Dialog dropInfoDialog, Drop drop) {
		cannonBallInfo = (FrameLayout) dropInfoDialog.findViewById(R.id.cannon_ball_info);
		cannonBallInfo.setVisibility(View.VISIBLE);
		cannonBallInfo.findViewById(R.id.closeInfo).setOnClickListener(new CannonInfoCloseListener(this, dropInfoDialog));
		cannonBallInfo.findViewById(R.id.ok).setOnClickListener(new CannonInfoOkListener(this, dropInfoDialog));
		
		final UniversalGood good = drop.getUniversalGood();
		
		ImageView icon = (ImageView) cannonBallInfo.findViewById(R.id.icon);
		TextView count = (TextView) cannonBallInfo.findViewById(R.id.count);
		TextView title = (TextView) cannonBallInfo.findViewById(R.id.title);
		TextView description = (TextView) cannonBallInfo.findViewById(R.id.description);
		TextView damageCoef = (TextView) cannonBallInfo.findViewById(R.id.damageCoef);
		TextView armorPiercingCoef = (TextView) cannonBallInfo.findViewById(R.id.armorPiercingCoef);
		
		icon.setImageDrawable(SoftResources.get(FileUtils.createExternalDir(activity, "resources")
				+ "/" + drop.getDropModelPath()));

		count.setText(String.valueOf(drop.getDropCount()));
		title.setText(good.getTitle());
		description.setText(good.getDescription());
		// Coefficients are shown as percentages by multiplying by 100: a damage coefficient of
		// 1.25 shows "125.0%".
		damageCoef.setText(String.valueOf(good.getDamageCoef() * 100f) + "%");
		armorPiercingCoef.setText(String.valueOf(good.getArmorPiercing() * 100) + "%");
	}
	
	private void fillMagicInfo(Dialog dropInfoDialog, Drop drop) {
		magicInfo = (FrameLayout) dropInfoDialog.findViewById(R.id.magic_info);
		magicInfo.setVisibility(View.VISIBLE);
		magicInfo.findViewById(R.id.closeInfo).setOnClickListener(new MagicInfoCloseListener(this, dropInfoDialog));
		magicInfo.findViewById(R.id.ok).setOnClickListener(new MagicInfoOkListener(this, dropInfoDialog));

		UniversalGood good = drop.getUniversalGood();
		
		ImageView icon = (ImageView) magicInfo.findViewById(R.id.icon);
		TextView count = (TextView) magicInfo.findViewById(R.id.count);
		TextView title = (TextView) magicInfo.findViewById(R.id.title);
		TextView description = (TextView) magicInfo.findViewById(R.id.description);

		icon.setImageDrawable(SoftResources.get(FileUtils.createExternalDir(activity, "resources")
				+ "/" + drop.getDropModelPath()));

		count.setText(String.valueOf(drop.getDropCount()));
		title.setText(good.getTitle());
		// Magic descriptions are parsed as HTML, so markup in them is rendered instead of shown as
		// text.
		description.setText(Html.fromHtml(good.getDescription()));
	}
	
	/**
	 * Shows the rows that apply to the good's type: it sets the value text and makes the row
	 * visible, and rows not reached keep the visibility the layout gives them. The type decides
	 * which rows are always shown and which appear only when their value is nonzero. A type other
	 * than armor, sails or cannons shows only the icon, count, title and description.
	 */
	private void fillUniversalGoodInfo(Dialog dropInfoDialog, Drop drop) {
		universalGoodInfo = (FrameLayout) dropInfoDialog.findViewById(R.id.universal_good_info);
		universalGoodInfo.setVisibility(View.VISIBLE);
		universalGoodInfo.findViewById(R.id.closeInfo).setOnClickListener(new GoodInfoCloseListener(this, dropInfoDialog));
		universalGoodInfo.findViewById(R.id.ok).setOnClickListener(new GoodInfoOkListener(this, dropInfoDialog));
				
		UniversalGood good = drop.getUniversalGood();
		
		ImageView icon = (ImageView) universalGoodInfo.findViewById(R.id.icon);
		TextView count = (TextView) universalGoodInfo.findViewById(R.id.count);
		TextView title = (TextView) universalGoodInfo.findViewById(R.id.title);
		TextView description = (TextView) universalGoodInfo.findViewById(R.id.description);
		
		icon.setImageDrawable(SoftResources.get(FileUtils.createExternalDir(activity, "resources")
				+ "/" + drop.getDropModelPath()));

		count.setText(String.valueOf(drop.getDropCount()));
		title.setText(good.getTitle());
		// A null description is skipped, so the description view keeps its layout text.
		if (good.getDescription() != null) {
			description.setText(Html.fromHtml(good.getDescription()));
		}
		
		View armorParam = universalGoodInfo.findViewById(R.id.armor);
		
		View maxSpeedParam = universalGoodInfo.findViewById(R.id.speed);

		View flexibilityParam = universalGoodInfo.findViewById(R.id.flexibility);

		View maxHealthParam = universalGoodInfo.findViewById(R.id.health);
		View boardingHitParam = universalGoodInfo.findViewById(R.id.boarding);

		View damageParam = universalGoodInfo.findViewById(R.id.damage);

		View chargeTimeParam = universalGoodInfo.findViewById(R.id.charge_time);

		View rangeParam = universalGoodInfo.findViewById(R.id.range);
		
		View accuracyParam = universalGoodInfo.findViewById(R.id.accuracy);
		
		View angleParam = universalGoodInfo.findViewById(R.id.angle);
		
		View cannonTypeParam = universalGoodInfo.findViewById(R.id.cannonTypeAmmunition);
		
		View quantityParam = universalGoodInfo.findViewById(R.id.cannonCount);
		
		TextView armor = (TextView) universalGoodInfo.findViewById(R.id.valueArmor);
		TextView maxSpeed = (TextView) universalGoodInfo.findViewById(R.id.valueSpeed);
		TextView flexibility = (TextView) universalGoodInfo.findViewById(R.id.valueFlexibility);
		TextView maxHealth = (TextView) universalGoodInfo.findViewById(R.id.valueHealth);
		TextView boardingHit = (TextView) universalGoodInfo.findViewById(R.id.valueBoarding);
		TextView chargeTime = (TextView) universalGoodInfo.findViewById(R.id.valueChargeTime);
		TextView range = (TextView) universalGoodInfo.findViewById(R.id.valueRange);
		TextView accuracy = (TextView) universalGoodInfo.findViewById(R.id.valueAccuracy);
		TextView angle = (TextView) universalGoodInfo.findViewById(R.id.valueAngle);
		TextView damage = (TextView) universalGoodInfo.findViewById(R.id.valueDamage);
		TextView cannonType = (TextView) universalGoodInfo.findViewById(R.id.valueCannonType);
		TextView quantity = (TextView) universalGoodInfo.findViewById(R.id.valueQuantity);
		
		View minMaxVerticalAngleParam = universalGoodInfo.findViewById(R.id.minMaxVerticalAngle);
		View reductionSpeedParam = universalGoodInfo.findViewById(R.id.reductionSpeed);
		View armorPiercingParam = universalGoodInfo.findViewById(R.id.armorPiercing);
		TextView minMaxVerticalAngle = (TextView) universalGoodInfo.findViewById(R.id.valueMinMaxVerticalAngle);
		TextView reductionSpeed = (TextView) universalGoodInfo.findViewById(R.id.valueReductionSpeed);
		TextView armorPiercing = (TextView) universalGoodInfo.findViewById(R.id.valueArmorPiercing);
		
		switch (good.getGoodsType()) {
		case ARMORS:
			// Armor is rounded to a whole percentage without a "%" sign: an armoring of 0.35 shows
			// 35.
			armor.setText(String.valueOf(Math.round(100f * good.getArmoring())));
			armorParam.setVisibility(View.VISIBLE);
			
			maxSpeed.setText(String.valueOf(good.getMaxSpeed()));
			maxSpeedParam.setVisibility(View.VISIBLE);
			
			maxHealth.setText(String.valueOf(good.getMaxHealth()));
			maxHealthParam.setVisibility(View.VISIBLE);
			
			if (good.getBoardingHit() != 0) {
				boardingHit.setText(String.valueOf(good.getBoardingHit()));
				boardingHitParam.setVisibility(View.VISIBLE);
			}
			
			if (good.getChargeTime() != 0) {
				// Charge time is stored in milliseconds and shown divided by 1000.
				chargeTime.setText(String.valueOf(good.getChargeTime() / 1000));
				chargeTimeParam.setVisibility(View.VISIBLE);
			}
			if (good.getFlexibility() != 0) {
				flexibility.setText(String.valueOf(good.getFlexibility()));
				flexibilityParam.setVisibility(View.VISIBLE);
			}
			if (good.getRange() != 0) {
				range.setText(String.valueOf(good.getRange()));
				rangeParam.setVisibility(View.VISIBLE);
			}
			break;
		case SAILS:
			maxSpeed.setText(String.valueOf(good.getMaxSpeed()));
			maxSpeedParam.setVisibility(View.VISIBLE);
			
			maxHealth.setText(String.valueOf(good.getMaxHealth()));
			maxHealthParam.setVisibility(View.VISIBLE);
			
			if (good.getBoardingHit() != 0) {
				boardingHit.setText(String.valueOf(good.getBoardingHit()));
				boardingHitParam.setVisibility(View.VISIBLE);
			}
			
			if (good.getChargeTime() != 0) {
				chargeTime.setText(String.valueOf(good.getChargeTime() / 1000));
				chargeTimeParam.setVisibility(View.VISIBLE);
			}
			if (good.getRange() != 0) {
				range.setText(String.valueOf(good.getRange()));
				rangeParam.setVisibility(View.VISIBLE);
			}
			if (good.getFlexibility() != 0) {
				flexibility.setText(String.valueOf(good.getFlexibility()));
				flexibilityParam.setVisibility(View.VISIBLE);
			}
			if (good.getArmoring() != 0) {
				// For sails the armor value is multiplied by 100 without rounding, so 0.5 shows
				// "50.0".
				armor.setText(String.valueOf(good.getArmoring() * 100f));
				armorParam.setVisibility(View.VISIBLE);
			}
			
			break;
		case CANNONS:
			
			// An unrecognised cannon type leaves the type and quantity text unset, but both rows
			// are still made visible below.
			switch (good.getCannonType()) {
			case BOARD:
				cannonType.setText(activity.getResources().getString(R.string.board));
				quantity.setText(String.valueOf(good.getCount()));
				break;
				
			case FODDER:
				cannonType.setText(activity.getResources().getString(R.string.fodder));
				quantity.setText(String.valueOf(good.getCount()));
				break;
				
			case BOW:
				cannonType.setText(activity.getResources().getString(R.string.bow));
				quantity.setText(String.valueOf(good.getCount()));
				break;

			default:
				break;
			}
			cannonTypeParam.setVisibility(View.VISIBLE);
			quantityParam.setVisibility(View.VISIBLE);
			
			int start = good.getStartAngle();
			int end = good.getEndAngle();
			
			// No firing sector set: show the default angle
			int calvalue = 0;
			// The firing sector is the end angle minus the start angle: start -30 and end 30 give
			// 60, start 20 and end 110 give 90. Both at 0 means no sector was set.
			if (start == 0 && end == 0) {
				calvalue = 60;
			} else {
				calvalue = end - start;
			}
			
			accuracy.setText(String.valueOf(good.getMinSpreadAngle()) + "/" + String.valueOf(good.getMaxSpreadAngle()));
			accuracyParam.setVisibility(View.VISIBLE);
			
			// Dividing by 1000.0 keeps the fraction, so 2500 ms shows "2.5" through the
			// one-decimal format.
			double chargeTimeSec = good.getChargeTime() / 1000.0;
			chargeTime.setText(String.valueOf(format.format(chargeTimeSec)));
			chargeTimeParam.setVisibility(View.VISIBLE);
			
			range.setText(String.valueOf(good.getRange()));
			rangeParam.setVisibility(View.VISIBLE);
			

			// Shown damage is per-cannon damage times the number of cannons: 12 damage with 4
			// cannons shows 48.
			damage.setText(String.valueOf(good.getDamage() * good.getCount()));
			damageParam.setVisibility(View.VISIBLE);
			
			armorPiercing.setText(String.valueOf(good.getArmorPiercing()));
			armorPiercingParam.setVisibility(View.VISIBLE);
			
			minMaxVerticalAngle.setText(String.valueOf(good.getMinVerticalAngle()) + "/" + String.valueOf(good.getMaxVerticalAngle()));
			minMaxVerticalAngleParam.setVisibility(View.VISIBLE);
			
			// The cast to int truncates, so a reduction speed of 3.9 shows 3.
			reductionSpeed.setText(String.valueOf((int)good.getReductionSpeed()));
			reductionSpeedParam.setVisibility(View.VISIBLE);
			
			angle.setText(String.valueOf(calvalue));
			angleParam.setVisibility(View.VISIBLE);
			
			if (good.getMaxHealth() != 0) {
				maxHealth.setText(String.valueOf(good.getMaxHealth()));
				maxHealthParam.setVisibility(View.VISIBLE);
			}
			if (good.getMaxSpeed() != 0) {
				maxSpeed.setText(String.valueOf(good.getMaxSpeed()));
				maxSpeedParam.setVisibility(View.VISIBLE);
			}
			if (good.getFlexibility() != 0) {
				flexibility.setText(String.valueOf(good.getFlexibility()));
				flexibilityParam.setVisibility(View.VISIBLE);
			}
			if (good.getBoardingHit() != 0) {
				boardingHit.setText(String.valueOf(good.getBoardingHit()));
				boardingHitParam.setVisibility(View.VISIBLE);
			}
			if (good.getArmoring() != 0) {
				// Unlike the armor case, cannons show the armor percentage with a "%" sign and
				// without rounding.
				armor.setText(String.valueOf(good.getArmoring() * 100f) + "%");
				armorParam.setVisibility(View.VISIBLE);
			}
			break;
		
		default:
			break;
		}
		
	}
	
	/**
	 * Returns the first player info whose name equals the frag's player, or null when none matches
	 * or the frag has no player name.
	 */
	PlayerInfo findPlayerInfo(PlayerFrag frag) {
		for (Iterator iterator = playerInfos.iterator(); iterator.hasNext();) {
			PlayerInfo info = (PlayerInfo) iterator.next();
			if (frag.getPlayer() != null && frag.getPlayer().equals(info.getName())) {
				return info;
			}
		}
		return null;
	}
}
