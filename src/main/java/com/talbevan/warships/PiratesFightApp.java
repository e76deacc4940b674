/*
 * Application-wide singleton that prepares shared services when the process starts and then serves
 * as a hub for the activities. onCreate sets up resource handling, a GMT calendar, the
 * "user_preference" store, a cache size derived from available memory and the game database, then
 * prunes stale avatar images. Later calls persist client data and purchases as Java-serialized
 * files in private storage, and keep an avatar cache on external storage that is filled through
 * the server connection's request queue. Activities report themselves through setCurrentActivity,
 * which UI-facing helpers rely on for redirects, dialogs and graphics updates.
 */
package com.talbevan.warships;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teamspeak.ts.Voicechat;
import com.talbevan.core.SoftBitmap;
import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.CheckActivity;
import com.talbevan.piratesfight.client.HintPopupHelper;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.ServerRequest;
import com.talbevan.piratesfight.client.StartActivity;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionRequest;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.piratesfight.client.bean.game.statistic.Award;
import com.talbevan.piratesfight.client.bean.game.statistic.AwardsStrategy;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.piratesfight.client.bean.tabs.market.PurchasedGoods;
import com.talbevan.piratesfight.client.database.GameDatabaseHelper;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.piratesfight.client.voice.VoiceOption;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;

public class PiratesFightApp extends Application {

	/**
	 * Assigned in onCreate, so getInstance returns null until the Application object has been
	 * created.
	 */
	private static PiratesFightApp instance;

	public static String avatarBigSuffix = "_b";

	public static String avatarSmallSuffix = "_s";
	
	/**
	 * Two days in milliseconds: 2 * 24 * 60 * 60 * 1000 = 172,800,000, which still fits in an int.
	 */
	private static int avatarMaxAgeMillis = 2 * 24 * 60 * 60 * 1000;

	public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	public static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss:SSSZ");


	private GameDatabaseHelper databaseHelper;

	private SharedPreferences preferences;

	private ClientData clientData;

	private PurchasedGoods purchasedGoods;

	private String sessionKey;

	/**
	 * Fixed to GMT in onCreate and reused by toDate, which overwrites its time on every call.
	 */
	Calendar calendar; 
	
	/**
	 * Byte budget computed once in onCreate and only read through getCacheSize.
	 */
	private long cacheSize;

	private HintPopupHelper popupManager;

	/**
	 * Package-visible and updated through setCurrentActivity; redirectToStart and runOnUi
	 * dereference it, so an activity must have registered before they run.
	 */
	Activity currentActivity;

	private Activity previousActivity;

	@Override
	public void onCreate() {
		// super.onCreate comes first, as Android requires for Application subclasses.
		super.onCreate();
		ClientUtils.checkApplicationStatus(this);
		SoftResources.init(getResources());
		SoftResources.intercept();
		instance = this;
		calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
		preferences = PreferencesHelper.initPreferences(getSharedPreferences(
				"user_preference", MODE_PRIVATE));
		popupManager = new HintPopupHelper();
		final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// The budget uses the smaller of the VM heap limit and the device memory class, both in
		// bytes, then converts to whole megabytes.
		long systemMemory = Runtime.getRuntime().maxMemory();
		long deviceMemory = activityManager.getMemoryClass() * 1024 * 1024;
		if (deviceMemory < systemMemory)
			systemMemory = deviceMemory;
		systemMemory /= 1024 * 1024;
		// One sixteenth of the memory in MB, scaled by 1.2 and by 1,000,000; e.g. a 192 MB limit
		// gives 192 / 16 * 1.2 * 1e6 = 14,400,000.
		cacheSize = (long) (systemMemory / 16d * 1.2 * 1000000);
		instance = this;
		databaseHelper = new GameDatabaseHelper(PiratesFightApp.this);
		// Session setup runs before avatar cleanup, and both read the same stored user id.
		initSession();
		cleanOldAvatars();
	}

	private void initSession() {
		SharedPreferences preferences = PreferencesHelper
				.initPreferences(getSharedPreferences(
						"user_preference", MODE_PRIVATE));
		long userId = preferences.getLong(
				"userID", 0);
		GameDatabaseHelper.setUserId(userId);
		GameDatabaseHelper.ensureSchemasInitialized();
	}

	private void cleanOldAvatars() {
		SharedPreferences preferences = PreferencesHelper
				.initPreferences(getSharedPreferences(
						"user_preference", MODE_PRIVATE));
		long userId = preferences.getLong(
				"userID", 0);
		File dir = FileUtils.createExternalDir(this, "resources/avatar");
		// createExternalDir may give null and listFiles gives null when the directory can't be
		// read, so cleanup is skipped in both cases.
		if ((dir == null) || (dir.listFiles() == null)) {
			return;
		}
		List<File> fileList = new ArrayList<File>();
		for (File file : dir.listFiles()) {
			fileList.add(file);
		}
		Iterator<File> iterator = fileList.iterator();
		long curTime = System.currentTimeMillis();
		while (iterator.hasNext()) {
			File f = iterator.next();
			// Only ".jpeg"-ending files whose names do not start with the current user's id are
			// candidates, so the own user's avatar is kept whatever its age.
			if ((!f.getName().startsWith(userId + ""))
					&& (f.getName().endsWith("jpeg"))) {
				// Deletes by file modification time once it is more than two days old; a failed
				// delete is ignored.
				if (curTime - f.lastModified() > avatarMaxAgeMillis) {
					f.delete();
				}
			}
		}
	}

	public static PiratesFightApp getInstance() {
		return instance;
	}

	/**
	 * Lazily loads the "user" file on first call; it stays null when no file exists or it couldn't
	 * be read, and the next call then tries again.
	 */
	public ClientData getClientData() {
		if (clientData == null) {
			clientData = (ClientData) loadSerializable("user");
		}
		return clientData;
	}

	/**
	 * Replaces the cached wrapper and writes it to the "purchasedGoods" file, so the memory copy
	 * and the file agree after the call.
	 */
	public void savePurchasedGoods(List purchaseList){
		PurchasedGoods purchasedGoods1 = new PurchasedGoods();
		purchasedGoods1.setPurchasedGoodList(purchaseList);
		purchasedGoods = purchasedGoods1;
		saveSerializable(purchasedGoods, "purchasedGoods");
	}

	/**
	 * Reads the "purchasedGoods" file only when nothing is cached; a list saved earlier in this
	 * process is returned without touching disk.
	 */
	public List getPurchasedGoods(){
		if (purchasedGoods == null)
			purchasedGoods = ((PurchasedGoods) loadSerializable("purchasedGoods"));
		return purchasedGoods.getPurchasedGoodList();
	}

	/**
	 * Updates the in-memory copy before writing, so getClientData sees the new value even when the
	 * write fails.
	 */
	public void saveClientData(ClientData clientData1) {
		clientData = clientData1;
		this.saveSerializable(clientData, "user");
	}

	private void saveSerializable(Serializable object, String key) {
		writeObjectToFile(object, key);
	}

	/**
	 * A null object is a delete request: the file of that key is removed from the app's files
	 * directory instead of written.
	 */
	private void writeObjectToFile(Object object, String key) {
		if (object != null) {
			ObjectOutputStream os = null;
			try {
				// MODE_PRIVATE truncates any existing file, so each save fully replaces the
				// previous content for that key.
				os = new ObjectOutputStream(openFileOutput(key, MODE_PRIVATE));
				os.writeObject(object);
			} catch (Exception error) {
				Logger.error("Save file=" + key, error);
			} finally {
				if (os != null) {
					try {
						os.close();
					} catch (IOException e) {
					}
				}
			}
		} else {
			final File filesDir = getFilesDir();
			if (filesDir != null && filesDir.isDirectory()) {
				File f = new File(filesDir, key);
				if (f.exists()) {
					f.delete();
				}
			}
		}
	}

	private Serializable loadSerializable(String key) {
		return (Serializable) readObjectFromFile(key);
	}

	/**
	 * Returns null for a missing file, an unreadable file or a class mismatch, so callers must
	 * handle null.
	 */
	private Object readObjectFromFile(String key) {
		ObjectInputStream is = null;
		Object clazz = null;
		try {
			is = new ObjectInputStream(openFileInput(key));
			clazz = is.readObject();
		} catch (InvalidClassException e) {
			// A stored object whose class no longer matches is deleted, so the next load finds no
			// file instead of failing again.
			deleteFile(key);
		} catch (FileNotFoundException e) {
		} catch (Exception error) {
			Logger.error("Load form file=" + key, error);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return clazz;
	}
	
	/**
	 * Looks for "<clientId>_b.jpeg" in the external avatar directory and shows it at once; only
	 * when no such file exists is a download queued. The view must be an ImageView because of the
	 * cast.
	 */
	public void loadAvatar(long clientId,ServerConnection connection,final Activity ownerActivity, final View imageView, String suffix) {
		boolean exist = false;
		File dir = FileUtils.createExternalDir(ownerActivity, "resources/avatar");
		String imageName = clientId + "_b.jpeg";
		for (File f:dir.listFiles()) {
			if (f.getName().equals(imageName)) {
				((ImageView) imageView).setImageDrawable(SoftResources.get(f.getAbsolutePath()));
				exist = true;
				break;
			}
		}
		if (exist == false) {
			downloadAvatar(clientId,connection, ownerActivity, imageView,suffix);
		}

	}

	/**
	 * Builds the URL by splitting the id's digits into two-character directories; e.g. 12345 gives
	 * "<avatarImageUrl>/12/34/5/12345_b.jpeg", while 1234 gives "/12/34/1234_b.jpeg".
	 */
	public void downloadAvatar(long clientId,ServerConnection connection,final Activity ownerActivity, final View imageView, String suffix) {
		StringBuilder sb = new StringBuilder(ServerConnection.avatarImageUrl).append("/");
		String clientID = String.valueOf(clientId);
		for (int i = 0; i < clientID.length(); i ++) {
			char c = clientID.charAt(i);
			sb.append(c);
			if ((i + 1) % 2 == 0) {
				sb.append('/');
			}
		}
		// For an odd digit count the last single-digit directory still needs its closing slash,
		// which the loop only adds after even positions.
		if ((clientID.length() % 2) != 0) {
			sb.append('/');
		}
		sb.append(String.valueOf(clientId)).append("_b.jpeg");
		// The request is only queued; the result arrives later through ResourceLoadCallback, which
		// is given the view, activity and suffix.
		connection.enqueue(new ServerRequest(sb.toString(),new ResourceLoadCallback(this,clientId,imageView,ownerActivity,suffix)));
	}

	/**
	 * Writes downloaded bytes to "<clientId><suffix>.jpeg" in the avatar directory, overwriting
	 * any earlier file of that name.
	 */
	void saveAvatarFile(byte[] resourceBytes, final long clientId,
			final View imageView, Activity ownerActivity, String suffix) {
		try {
			File dir = FileUtils.createExternalDir(ownerActivity,
					"resources/avatar");
			File file = new File(dir, String.valueOf(clientId)+ suffix + ".jpeg");
			file.createNewFile();
			FileOutputStream fo = new FileOutputStream(file);
			try {
				fo.write(resourceBytes);
			} finally {
				fo.close();
			}
			// The cached bitmap for this path is dropped so the next lookup reads the new file
			// instead of the old image.
			SoftBitmap.removeBitmap(file.getAbsolutePath());
			// View changes must happen on the UI thread, so the image refresh is posted through
			// the owner activity.
			ownerActivity.runOnUiThread(new ImageViewUpdater(this,imageView,file));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Recursively detaches drawables and child views from a view tree; null input returns at once.
	 */
	public void clearViewTree(View view) {
		if (view == null) {
			return;
		}
		Drawable bg = view.getBackground();
		if (bg != null)
			bg.setCallback(null);
		view.clearAnimation();
		// An ImageView has no children here, so only its drawable is released.
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(null);
		} else if ((view instanceof AdapterView)) {
			// adapter views keep their children
		} else if ((view instanceof ViewGroup)) {
			ViewGroup vg = (ViewGroup) view;
			for (int i = 0; i < vg.getChildCount(); i++) {
				View v = vg.getChildAt(i);
				clearViewTree(v);
			}
			// Children are emptied first, then detached from the parent; AdapterView is skipped
			// because its removeAllViews throws UnsupportedOperationException.
			vg.removeAllViews();
		}
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	/**
	 * The old current activity becomes the previous one, so only the last two registrations are
	 * remembered.
	 */
	public void setCurrentActivity(Activity currentActivity) {
		this.previousActivity = this.currentActivity;
		this.currentActivity = currentActivity;
	}

	public Activity getPreviousActivity() {
		return previousActivity;
	}

	public long getCacheSize() {
		return cacheSize;
	}

	/**
	 * Resets user settings to defaults. With menuSettings and a view map, it first clicks menu
	 * views whose stored state needs switching, then writes default values; without menuSettings
	 * it also resets camera inversion and asks the server to turn off friend invites.
	 */
	public void applyDefaultSettings(ServerConnection connection,Activity ownerActivity,boolean menuSettings,Map menuStore) {
		SharedPreferences preferences = PreferencesHelper.initPreferences(getSharedPreferences(
				"user_preference", MODE_PRIVATE));
		// The clicks run before any default is written below, so each test reads the user's stored
		// value rather than the new default.
		if (menuSettings && menuStore != null) {
			//1
			if (preferences.getBoolean("ConnectionUdpTraffic", true)) {
				View view = (View) menuStore.get("viewTrafficLow");
				if (view != null)
					view.performClick();
			}
			//2
			if (preferences.getBoolean("Stereo3DOn",false)) {
				View view = (View) menuStore.get("Stereo3DOn");
				if (view != null)
					view.performClick();
			}
			//3
			if (!preferences.getBoolean("soundOn",true)) {
				View view = (View) menuStore.get("soundOn");
				if (view != null)
					view.performClick();
			}
			//4
			if (preferences.getBoolean("fpsVisible",false)) {
				View view = (View) menuStore.get("fpsVisible");
				if (view != null)
					view.performClick();
			}
			//5
			if (!preferences.getBoolean("PingVisible",true)) {
				View view = (View) menuStore.get("PingVisible");
				if (view != null)
					view.performClick();
			}
			//6
			if (!preferences.getBoolean("fpsLimit",true)) {
				View view = (View) menuStore.get("fpsLimit");
				if (view != null)
					view.performClick();
			}
			//7
			boolean enhancedGraphics = preferences.getBoolean("enhancedGraphics", false);
			// Clicks the water reflection view when its stored flag differs from the stored
			// enhancedGraphics flag; e.g. enhancedGraphics false with waterReflection true clicks
			// it.
			if ((!enhancedGraphics && preferences.getBoolean("waterReflection", false)) ||
					(enhancedGraphics && !preferences.getBoolean("waterReflection", false))) {
				View view = (View) menuStore.get("waterReflection");
				if (view != null)
					view.performClick();
			}
			//8
			if (!preferences.getBoolean("verticalRotate",false)) {
				View view = (View) menuStore.get("verticalRotate");
				if (view != null)
					view.performClick();
			}
			//9
			if (Voicechat.isSupported()) {
				if (!preferences.getBoolean(VoiceOption.VOICE.name(),true)) {
					View view = (View) menuStore.get(VoiceOption.VOICE.name());
					if (view != null)
						view.performClick();
				}
			} else {
				if (!preferences.getBoolean(VoiceOption.SPEECH_TEXT.name(),true)) {
					View view = (View) menuStore.get(VoiceOption.SPEECH_TEXT.name());
					if (view != null)
						view.performClick();
				}
			}
		}
		PreferencesHelper.putValue("ConnectionUdpTraffic", true);
		PreferencesHelper.putValue("Stereo3DOn", false);
		PreferencesHelper.putValue("stereo3DLevel", 2.5f);
		PreferencesHelper.putValue("voiceLevel", 0);
		PreferencesHelper.putValue("soundVolume", 50);
		PreferencesHelper.putValue("soundOn", true);
		PreferencesHelper.putValue("fpsVisible", false);
		PreferencesHelper.putValue("PingVisible", true);
		PreferencesHelper.putValue("verticalRotate", true);
		// All four voice options are set to false first, so exactly one of them, chosen by
		// Voicechat support, ends up true.
		PreferencesHelper.putValue(VoiceOption.OFF.name(), false);
		PreferencesHelper.putValue(VoiceOption.SPEECH_TEXT.name(), false);
		PreferencesHelper.putValue(VoiceOption.VOICE.name(), false);
		PreferencesHelper.putValue(VoiceOption.VOICE_DETECTION.name(), false);
		if (Voicechat.isSupported()) {
			PreferencesHelper.putValue(VoiceOption.VOICE.name(), true);
		} else {
			PreferencesHelper.putValue(VoiceOption.SPEECH_TEXT.name(), true);
		}
		// Graphics defaults aren't fixed values; they come from the GPU check, which also updates
		// a visible main surface.
		updateGraphicsSettings(true);
		if (!menuSettings) {
			PreferencesHelper.putValue("cameraInverseHorizontal", false);
			PreferencesHelper.putValue("cameraInverseVertical", false);
			FleetActionRequest far = new FleetActionRequest();
			far.setInviteFriends(false);
			far.setFleetAction(FleetAction.SET_INVITE_FRIENDS);
			// Sent through the connection's queue; the response is handled by FleetActionCallback
			// for the owner activity.
			ServerRequest request = new ServerRequest(ServerConnection.fleetActionUrl, far, FleetActionResponse.class, new FleetActionCallback(this,ownerActivity));
			connection.enqueue(request);
		}
	}

	public void showPopup(Activity activity, String message) {
		// The hint is anchored to the first child of the activity's content frame; with no content
		// nothing is shown.
		ViewGroup contentView = (ViewGroup) findView(activity,android.R.id.content);
		if ((contentView != null)
				&& (contentView.getChildCount() > 0)) {
			View view = contentView.getChildAt(0);
			popupManager.showHint(activity, view, message, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	public HintPopupHelper getPopupManager() {
		return popupManager;
	}
	
	public final View findView(Activity activity, int viewId) {
		return activity.findViewById(viewId);
	}

	/**
	 * Rate-prompt scheduling: with no stored check time and at most four prompts it only records
	 * the current time; with zero prompts it waits two days, with one to four it waits seven;
	 * above four nothing is scheduled.
	 */
	public void checkRateAppDialog() {
		SharedPreferences preferences = PreferencesHelper
				.initPreferences(getSharedPreferences(
						"user_preference", MODE_PRIVATE));
		long lastCheckTime = preferences.getLong(
				"LAST_CHECK_RATE_APP", 0L);
		int rateAppDialogCount = preferences.getInt(
				"RATE_APP_DIALOG_COUNT", 0);
		long curTime = System.currentTimeMillis();
		if ((lastCheckTime == 0L) && (rateAppDialogCount <= 4)) {
			PreferencesHelper.putValue("LAST_CHECK_RATE_APP",
					curTime);
		} else if ((rateAppDialogCount == 0)) {
			// E.g. first check recorded, count still 0, three days later: 259,200,000 ms >=
			// 172,800,000 ms, so a task is scheduled.
			if (curTime - lastCheckTime >= 2 * 24 * 60 * 60 * 1000) {
				Timer timer = new Timer();
				// Each call creates a new Timer thread and runs the task one minute later, off the
				// UI thread.
				timer.schedule(new RateAppPromptTask(this, curTime, rateAppDialogCount), 60 * 1000);
			}
		} else if ((rateAppDialogCount > 0) && (rateAppDialogCount <= 4)) {
			if (curTime - lastCheckTime >= 7 * 24 * 60 * 60 * 1000) {
				Timer timer = new Timer();
				timer.schedule(new RateAppPromptTimerTask(this,curTime, rateAppDialogCount), 60 * 1000);
			}
		}
	}

	/**
	 * Posts the rate dialog to the current activity's UI thread, since Timer tasks run on a
	 * background thread.
	 */
	final void runOnUi() {
		currentActivity.runOnUiThread(new RateAppDialogRunnable(this));
	}

	/**
	 * Linear scan of the client's ignore list by client id; returns null when there is no list or
	 * no match.
	 */
	public IgnoreItem findIgnoreItem(long clientId) {
		List ignoreItemList = getClientData().getIgnoreItems();
		if (ignoreItemList == null) {
			return null;
		}
		for (Object aIgnoreItemList : ignoreItemList) {
			IgnoreItem item = (IgnoreItem) aIgnoreItemList;
			if (item.getIgnoreClientID() == clientId) {
				return item;
			}
		}
		return null;
	}

	public GameDatabaseHelper getDatabaseHelper() {
		return databaseHelper;
	}

	public SharedPreferences getPreferences() {
		return preferences;
	}

	/**
	 * Returns 0 when no user id has been stored.
	 */
	public long getClientId() {
		return preferences.getLong("userID", 0);
	}

	/**
	 * An empty stored password sends the user to StartActivity, but the empty string is still
	 * returned, so callers must check it.
	 */
	public String getPassword() {
		String password = preferences.getString("password", "");
		if (password.length() == 0) {
			redirectToStart();
		}
		return password;
	}

	public String getLogin() {
		String email = preferences.getString("login", "");
		if (email.length() == 0) {
			redirectToStart();
		}
		return email;
	}

	/**
	 * Starts StartActivity and finishes the current one; currentActivity must not be null.
	 */
	public void redirectToStart() {
		Intent startIntent = new Intent(currentActivity,StartActivity.class);
		currentActivity.startActivity(startIntent);
		currentActivity.finish();
	}

	/**
	 * The stored flags and a visible TabsMainActivity surface are kept in step with GPU support;
	 * the argument doesn't affect the result.
	 */
	public void updateGraphicsSettings(boolean applied) {
		if (isEnhancedGraphicsSupported()) {
			PreferencesHelper.putValue("enhancedGraphics", true);
			PreferencesHelper.putValue("waterReflection", true);
			if (currentActivity instanceof TabsMainActivity) {
				((TabsMainActivity)currentActivity).getSurfaceContent().setWaterReflection(true);
			}
		} else {
			PreferencesHelper.putValue("enhancedGraphics", false);
			PreferencesHelper.putValue("waterReflection", false);
			if (currentActivity instanceof TabsMainActivity) {
				((TabsMainActivity)currentActivity).getSurfaceContent().setWaterReflection(false);
			}
		}
	}

	private boolean isEnhancedGraphicsSupported() {
		String gpuRenderer = CheckActivity.getGpuRenderer();
		// No renderer string counts as unsupported, so enhanced graphics are off by default.
		if (gpuRenderer == null || gpuRenderer.length() == 0) {
			return false;
		}
		return matchesGpuList(gpuRenderer);
	}

	private boolean matchesGpuList(String gpuRenderer) {
		String[] gpuList = getResources().getStringArray(R.array.gpuList);
		boolean found = false;
		for (String gpu : gpuList) {
			// Substring match: any gpuList entry contained anywhere in the renderer name enables
			// enhanced graphics.
			if (gpuRenderer.indexOf(gpu) != -1) {
				found = true;
				break;
			}
		}
		return found;
	}	

	/**
	 * Rebuilds the awards panel as rows of awardsLineCount items. A title is added before the
	 * first award and whenever the strategy changes between neighbours, which also forces the next
	 * award onto a new row.
	 */
	public void showAwards(Activity ownerActivity, List<Award> awards, int awardsLineCount, LinearLayout linearLayoutParentAwards,String texAwardTitle) {
		LayoutInflater inflater = ownerActivity.getLayoutInflater();
		View awardsView;
		LinearLayout linearLayoutAwards = null;
		linearLayoutParentAwards.removeAllViewsInLayout();
		int awardsCount = 0;
		for (int i = 0; i < awards.size(); i++) {
			if (i == 0) {
				TextView txtTitleGroupAwards = new TextView(ownerActivity);
				txtTitleGroupAwards.setText(ownerActivity.getResources().getString(R.string.awardsGroupBattle));
				txtTitleGroupAwards.setTextAppearance(ownerActivity,R.style.text_style_2_grey);
				txtTitleGroupAwards.setGravity(Gravity.LEFT);
				linearLayoutParentAwards.addView(txtTitleGroupAwards);
			}
			Award itemAward = awards.get(i);
			// A new row is inflated every awardsLineCount awards; e.g. with 4 per row, counts 0, 4
			// and 8 start rows.
			if (awardsCount % awardsLineCount == 0) {
				linearLayoutAwards = (LinearLayout) inflater.inflate(R.layout.item_awards, null);
				linearLayoutAwards.setWeightSum(awardsLineCount);
				LinearLayout line = linearLayoutAwards;
				awardsView = inflater.inflate(R.layout.awards_layout, line, false);
				awardsView = bindAwardView(ownerActivity,awardsView, itemAward,texAwardTitle);
				linearLayoutAwards.addView(awardsView);
				linearLayoutParentAwards.addView(linearLayoutAwards);
			} else {
				LinearLayout line = linearLayoutAwards;
				awardsView = inflater.inflate(R.layout.awards_layout, line, false);
				awardsView = bindAwardView(ownerActivity,awardsView, itemAward,texAwardTitle);
				linearLayoutAwards.addView(awardsView);
			}
			if (i < awards.size() - 1) {
				if (itemAward.getAwardsStrategy() != awards.get(i + 1).getAwardsStrategy()) {
					// Set to one below the row size so the increment below makes the count a
					// multiple of the row size, and the next award opens a new row under the new
					// title.
					awardsCount = awardsLineCount - 1;
					TextView txtTitleGroupAwards = new TextView(ownerActivity);
					String toGroupTitle = "";
					// The title for the next group is chosen by its strategy: REGULAR gets its own
					// text and any other strategy gets the singleton text.
					if (awards.get(i + 1).getAwardsStrategy() == AwardsStrategy.REGULAR) {
						toGroupTitle = ownerActivity.getResources().getString(R.string.awardsGroupRegular);
					} else {
						toGroupTitle = ownerActivity.getResources().getString(R.string.awardsGroupSingleton);
					}
					txtTitleGroupAwards.setTextAppearance(ownerActivity,R.style.text_style_2_grey);
					txtTitleGroupAwards.setGravity(Gravity.LEFT);
					txtTitleGroupAwards.setText(toGroupTitle);
					linearLayoutParentAwards.addView(txtTitleGroupAwards);
				}
			}
			awardsCount += 1;
		}
	}	

	/**
	 * Fills one award cell: REGULAR shows the level and BATTLE shows the current score, each only
	 * when above zero; the image comes from the external "resources" directory.
	 */
	private View bindAwardView(final Activity ownerActivity,View view, Award award,String textAwardTitle) {
		final ImageView imageViewAward = (ImageView) view.findViewById(R.id.imageViewAwards);
		final TextView textViewAwardStatistic = (TextView) view.findViewById(R.id.textViewAwardLevel);
		if (award.getAwardsStrategy() == AwardsStrategy.REGULAR) {
			if (award.getLevel() > 0) {
				textViewAwardStatistic.setText(String.valueOf(award.getLevel()));
			}
		} else {
			if (award.getAwardsStrategy() == AwardsStrategy.BATTLE) {
				if (award.getCurrentScope() > 0) {
					textViewAwardStatistic.setText(String.valueOf(award.getCurrentScope()));
				}
			}
		}
		String pathImage = FileUtils.createExternalDir(ownerActivity, "resources") + "/"+ award.getPathImage();
		imageViewAward.setImageDrawable(SoftResources.get(pathImage));
		// Clicking the cell is handled by AwardClickListener with this award.
		view.setOnClickListener(new AwardClickListener(this,ownerActivity,award));
		return view;
	}

	/**
	 * Shows an award detail dialog whose progress bar is visible only for REGULAR awards; both the
	 * close icon and the OK button get their own listener.
	 */
	public void showAwardDialog(Activity activity, Award award) {
		final Dialog joinGameDialog = new Dialog(activity, R.style.MyDialog);
		joinGameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		joinGameDialog.setContentView(R.layout.award_clients);
		joinGameDialog.findViewById(R.id.close).setOnClickListener(new DismissAppDialogListener(this,joinGameDialog));
		TextView textViewTitle = (TextView) joinGameDialog.findViewById(R.id.titleAward);
		textViewTitle.setText(award.getTitle());
		final ImageView imageViewAward = (ImageView) joinGameDialog.findViewById(R.id.imageAward);
		String pathImage = FileUtils.createExternalDir(activity,
				"resources") + "/" + award.getPathImage();
		imageViewAward.setImageDrawable(SoftResources.get(pathImage));
		TextView textViewAwardDescription = (TextView) joinGameDialog.findViewById(R.id.descriptionAward);
		textViewAwardDescription.setText(award.getDescription());
		TextView textViewAawrdHelp = (TextView) joinGameDialog.findViewById(R.id.helpAward);
		textViewAawrdHelp.setText(award.getHelp());
		ProgressBar progressBar = (ProgressBar) joinGameDialog.findViewById(R.id.progressBarAward);
		TextView progressBarValue = (TextView) joinGameDialog.findViewById(R.id.textViewAwardLevelProgressBar);
		progressBar.setVisibility(View.GONE);
		progressBarValue.setVisibility(View.GONE);
		if (award.getAwardsStrategy() == AwardsStrategy.REGULAR) {
			progressBar.setVisibility(View.VISIBLE);
			progressBarValue.setVisibility(View.VISIBLE);
			String strProgressValue = "";
			int progressValue = 0;
			// A next score of 0 is treated as the final level: the bar is full and only the
			// current score is shown, which also avoids a division by zero.
			if (award.getNextScope() == 0) {
				progressValue = 100;
				strProgressValue = String.valueOf(award.getCurrentScope());
			} else {
				strProgressValue = String.valueOf(award.getCurrentScope()) + " / " +
						String.valueOf(award.getNextScope());
				// Percent of the next level, rounded; e.g. current 30 and next 120 give 25 and the
				// text "30 / 120".
				progressValue = Math.round(100.0f * award.getCurrentScope() / award.getNextScope());
			}
			progressBar.setProgress(progressValue);
			progressBar.invalidate();
			progressBarValue.setText(strProgressValue);
		}
		View buttonClose = joinGameDialog.findViewById(R.id.okAward);
		buttonClose.setOnClickListener(new CloseDialogListener(this,joinGameDialog));
		joinGameDialog.show();
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	/**
	 * Converts epoch milliseconds through the shared calendar, so every call rewrites its time
	 * before returning the Date.
	 */
	public Date toDate(long timeInMillis) {
		calendar.setTimeInMillis(timeInMillis);
		return calendar.getTime();
	}
}
