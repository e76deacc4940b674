/*
 * Runs a tabbed profile panel with five content areas: account fields (login, mail, password,
 * avatar), a flag chooser, awards, settings toggles and statistics. The constructor looks up and
 * wires every view once through initViews. After that, each show method makes one content view
 * visible and hides the other four. Account edits are checked locally first, then sent as a
 * ChangeDefaultDataRequest through requestSender; the response callback is given the old values.
 * Settings are copied from preferences into boolean fields, and those fields decide which checkbox
 * image is shown. The panel is also the listener for a file picker dialog that walks directories
 * through currentDir, fileNames and dirCount, so loadDirectory must refresh them before
 * showFilePicker is called.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.rensabex.gles20.activity.StereoManager;
import com.teamspeak.ts.Voicechat;
import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.ServerRequest;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataRequest;
import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataResponse;
import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataType;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.fleet.FleetAction;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionRequest;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.piratesfight.client.bean.game.statistic.Statistic;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.piratesfight.client.voice.VoiceOption;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The panel is the DialogInterface.OnClickListener for the file picker, so onClick receives both
 * list item indices and button constants from that one dialog.
 */
public class ProfileScreen extends BasePanel implements DialogInterface.OnClickListener {

	/**
	 * The tab views and the two picture buttons. Each gets a listener object built with this
	 * panel, so the listener can call back into it.
	 */
	View playerTab, flagTab, awardsTab, settingsTab, statisticTab, takePictureButton, fileSystemButton;
	/**
	 * Cancelled with handler.removeCallbacks in resetSettings, onHide and onReturn, so it cannot
	 * run after the panel is hidden or after the voice options are reset.
	 */
	Runnable hideRunnable = new ProfileDelayTask(this);
	/**
	 * The five content views switched by the show methods. For awards, awardsScroll is the view
	 * that is shown or hidden, not awardsContainer.
	 */
	private View profileView, flagView, settingsView, statisticView, awardsScroll;
	private TextView defaultSettingsButton;
	/**
	 * The most recent file picker. onClick dismisses it first, and every step of navigation builds
	 * a new one.
	 */
	private AlertDialog pickerDialog;
	/**
	 * fillFlags empties and refills the two flag lines every time it runs, so they never collect
	 * duplicate items.
	 */
	private LinearLayout awardsContainer, secondFlagLine, firstFlagLine;
	
	EditText loginEdit, mailEdit, passwordEdit, rePasswordEdit;
	/**
	 * selectedFlagView is the flag item whose file name equals the client's profile flag.
	 * fillFlags sets it.
	 */
	View changeLoginButton, changeMailButton, changePasswordButton, selectedFlagView;
	private ImageView avatarView;	
	/**
	 * The number of directories at the start of fileNames. Any list index below this value names a
	 * directory, and any index from it upward names a file.
	 */
	private int dirCount;
	/**
	 * These fields mirror the stored preferences. initSettings overwrites the defaults written
	 * here each time it runs.
	 */
	boolean cameraInverseHorizontal = false, cameraInverseVertical = false, soundOn = false, stereo3DOn = false, fpsVisible = false, fpsLimit = true,
			waterReflection = false, pingVisible = false, verticalRotate, voiceOff = false, speechText = false, voiceOn = false, voiceDetection = false,
			enhancedGraphics = false;
	
	/**
	 * Each checkbox is an ImageView that shows the save_selected or save_unselected drawable for
	 * its state.
	 */
	ImageView checkBoxCameraHorizontal, checkBoxCameraVertical, checkBoxSound, checkBoxStereo3D, lockCameraCheck, fpsVisibleCheck, fpsLimitCheck,
	waterReflectionCheck, pingVisibleCheck, voiceCheck, speechTextCheck, microVisibleCheck, voiceDetectionCheck, inviteFriendsCheck, enhancedGraphicsCheck;
	LinearLayout voiceDetectionBars;
	/**
	 * The two traffic choices act as a pair. The ConnectionUdpTraffic preference decides which one
	 * is marked selected.
	 */
	ImageView lowTrafficCheck, maxTrafficCheck;
	/**
	 * The stereo rows stay hidden unless StereoManager reports that 3D is available.
	 */
	private TableRow stereoRow1, stereoRow2;
	TableRow stereoRow3;
	private SeekBar stereo3DLevelBar, voiceLevelBar;
	SeekBar soundLevelBar;

	ProgressBar soundMeterBar;
	/**
	 * Created in the constructor after initViews, so nothing called from initViews may use it.
	 */
	Handler handler;

	private TextView profileLevelText, experienceText, battlesText, winText, fragsPvpText, moneyPvpText, fragsBattlePvpText, maxFragsBattlePvpText,
	moneyAveragePvpText, damagePvpText, maxDamagePvpText, experiencePvpText, experienceAveragePvpText, maxExperiencePvpText;
	
	/**
	 * fileNames holds the listing for currentDir: directories first, then files. selectedPath is
	 * read through getSelectedPath.
	 */
	String selectedPath, fileNames[];
    /**
     * The starting directory of the file picker. Navigating with Up or into a subdirectory
     * replaces it.
     */
    File currentDir = new File("/mnt/sdcard/");

	/**
	 * initViews runs before the handler is created, which is the order the handler note above
	 * depends on.
	 */
	public ProfileScreen(TabsMainActivity activity, View contentView) {
		super(activity, contentView);
		initViews();
		handler = new Handler();
	}

	/**
	 * This order puts the flag lines and settings checkboxes in place before the panel is first
	 * shown.
	 */
	private void initViews() {
		initTabs();
		initProfileFields();
		fillFlags();
		initAwards();
		initSettings();
		initStatistics();
	}

	private void initTabs() {
		playerTab = findView(R.id.showPlayerView);
		playerTab.setOnClickListener(new PlayerTabClick(this));
		flagTab = findView(R.id.showFlag);
		flagTab.setOnClickListener(new FlagTabClick(this));
		awardsTab = findView(R.id.showAwardsView);
		awardsTab.setOnClickListener(new AwardsTabClick(this));
		settingsTab = findView(R.id.showSettingsView);
		settingsTab.setOnClickListener(new FirstTabClickListener(this));
		statisticTab = findView(R.id.showStatisticView);
		statisticTab.setOnClickListener(new SecondTabClickListener(this));
	}

	/**
	 * The account fields start from the stored login, mail and password. Each change button is set
	 * INVISIBLE again after a failed check, after noChange and in onHide.
	 */
	private void initProfileFields() {
		avatarView = (ImageView) findView(R.id.avatar);
		avatarView.setOnClickListener(new PanelToggleClickListener(this));		
		profileView = findView(R.id.profile_view);
		loginEdit = (EditText) findView(R.id.login_edit_text);
		loginEdit.setText(app.getLogin());
		loginEdit.setOnTouchListener(new PanelTouchListener(this));
		changeLoginButton = findView(R.id.change_login);
		changeLoginButton.setOnClickListener(new ActionClickListener(this));
		mailEdit = (EditText) findView(R.id.mail_edit_text);
		mailEdit.setText(app.getClientData().getMail());
		mailEdit.setOnTouchListener(new MailTouch(this));
		changeMailButton = findView(R.id.change_mail);
		changeMailButton.setOnClickListener(new ChangeMailClick(this));
		passwordEdit = (EditText) findView(R.id.password_edit_text);
		passwordEdit.setText(app.getPassword());
		passwordEdit.setOnTouchListener(new PasswordTouch(this));
		rePasswordEdit = (EditText) findView(R.id.re_password_edit_text);
		rePasswordEdit.setOnTouchListener(new RePasswordTouch(this));
		changePasswordButton = findView(R.id.change_password);
		changePasswordButton.setOnClickListener(new ChangePasswordClick(this));
		takePictureButton = findView(R.id.takePicture);
		takePictureButton.setOnClickListener(new TakePictureClick(this));
		fileSystemButton = findView(R.id.fileSystem);
		fileSystemButton.setOnClickListener(new FileSystemClick(this));
	}
	
    /**
     * The caller must run loadDirectory first so that fileNames matches currentDir. The Up button
     * is added only when currentDir has a parent, so at the root the dialog offers only the list
     * and Cancel. The dialog is not shown while the activity is finishing.
     */
    final void showFilePicker(String title, String[] fileNames) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle(title);
        dialogBuilder.setItems(fileNames, this);
        if (currentDir.getParentFile() != null) {
            dialogBuilder.setNeutralButton(R.string.Up, this);
        }
        dialogBuilder.setNegativeButton(R.string.Cancel, this);
        pickerDialog = dialogBuilder.create();
        if (!activity.isFinishing()) {
            pickerDialog.show();
        }
    }

    /**
     * Button presses arrive as negative constants and list taps as indices of 0 or more. Example:
     * directories [a, b] and file [c.jpg] give dirCount 2. Tapping index 1 opens b, and tapping
     * index 2 asks whether to send c.jpg.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The current dialog is dismissed before any branch runs, because each branch that keeps
        // browsing builds a fresh dialog for the new directory.
        pickerDialog.dismiss();
        switch (which) {
        case DialogInterface.BUTTON_NEGATIVE:
            break;
        case DialogInterface.BUTTON_NEUTRAL:
            // This branch can only run when currentDir has a parent, since the Up button is added
            // only in that case.
            currentDir = currentDir.getParentFile();
            loadDirectory();
            showFilePicker(currentDir.getAbsolutePath(), fileNames);
            break;
        default:
            String path = currentDir.getAbsolutePath() + File.separator + fileNames[which];
            // loadDirectory puts directories first, so an index below dirCount always names a
            // directory.
            if (which < dirCount) {
                currentDir = new File(path);
                loadDirectory();
                showFilePicker(currentDir.getAbsolutePath(), fileNames);
            } else {
                // Selecting a file opens a confirmation dialog. SendFileClick receives the full
                // path built above.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                dialogBuilder.setMessage(resources.getString(R.string.sendFileConfirm) + path);
                dialogBuilder.setPositiveButton(R.string.Send, new SendFileClick(this, path));
                dialogBuilder.setNegativeButton(R.string.Cancel, new CancelFileClick(this));
                if (!activity.isFinishing()) {
                    dialogBuilder.show();
                }
            }
            break;
        }
    }
    
    public ImageView getAvatarView() {
    	return avatarView;
    }
    
    /**
     * Readable entries are split into directories and files, and each group is sorted by natural
     * String order, which is case-sensitive. Unreadable entries are skipped. If listFiles returns
     * null, fileNames ends up empty and dirCount is 0.
     */
    final void loadDirectory() {
        List<String> directory = new ArrayList<String>();
        List<String> file = new ArrayList<String>();
        File[] list = currentDir.listFiles();
        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                File currentFile = list[i];
                String path = currentFile.getName();
                if (currentFile.canRead()) {
                    if (currentFile.isDirectory()) {
                        directory.add(path);
                    } else {
                        file.add(path);
                    }
                }
            }
            Collections.sort(directory);
            Collections.sort(file);
        }
        // Example: 2 directories and 3 files give an array of length 5 and dirCount 2. The first
        // loop fills slots 0 and 1, and the second fills slots 2 to 4 with file.get(i - 2).
        fileNames = new String[directory.size() + file.size()];
        dirCount = directory.size();
        int i = 0;
        for (; i < dirCount; i++) {
            fileNames[i] = directory.get(i);
        }
        // i carries on from dirCount, so the files are placed right after the directories.
        for (; i < fileNames.length; i++) {
            fileNames[i] = file.get(i - dirCount);
        }
    }
    
    /**
     * The images directory under external storage is created if it is missing, and the same fixed
     * jpg path inside it is always returned. mkdir creates only that last directory level.
     */
    final String getAvatarPath() {
        final File imagesPath = new File(Environment.getExternalStorageDirectory() + "/images");
        if (!imagesPath.exists()) {
        	imagesPath.mkdir();
        }
    	return Environment.getExternalStorageDirectory() + "/images/pirate_avatar.jpg";
    }

	/**
	 * The trimmed mail is compared with the stored one. An empty or valid new mail sends a MAIL
	 * change request, and the callback keeps the old data and old mail. An invalid mail clears the
	 * field, and an unchanged mail shows noChange; both cases hide the button.
	 */
	final void changeMail() {
		final ClientData oldData = app.getClientData();
		final String newMail = mailEdit.getText().toString().trim();
		final String oldMail = oldData != null ? oldData.getMail() : "";
		if (oldData.getMail() == null || !oldData.getMail().equals(newMail)) {
			// Because && binds tighter than ||, the test reads (empty) or checkEmail passes. An
			// empty string is therefore sent, which clears the mail. newMail comes from
			// toString().trim().
			if (newMail != null && newMail.length() == 0 || ClientUtils.checkEmail(newMail)) {
				activity.setProgressVisible(true);
				ChangeDefaultDataRequest request = new ChangeDefaultDataRequest();
				request.setChangeDefaultDataType(ChangeDefaultDataType.MAIL);
				request.setMail(newMail);
				ServerRequest serverRequest = new ServerRequest(ServerConnection.changeDefaultDataUrl, request,
						ChangeDefaultDataResponse.class, new MailChangeResponse(this, oldData, oldMail));
				requestSender.enqueue(serverRequest);
			} else {
				app.showPopup(activity, resources.getString(R.string.WrongMail));
				mailEdit.setText(null);
				changeMailButton.setVisibility(View.INVISIBLE);
			}
		} else {
			app.showPopup(activity, resources.getString(R.string.noChange));
			changeMailButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The checks run in this order: unchanged, then length, then match with the re-entered
	 * password. Example: "abc1" fails the length check and the field goes back to the old
	 * password. "abc12" entered in both fields sends a PASSWORD request with the login, and
	 * PasswordChangeResponse keeps the old password.
	 */
	final void changePassword() {
		final String login = app.getLogin();
		final String oldPassword = app.getPassword();
		final String newPassword = passwordEdit.getText().toString().trim();
		final String rePassword = rePasswordEdit.getText().toString().trim();
		// This comparison is case-sensitive, unlike the login check in changeLogin.
		if (!newPassword.equals(oldPassword)) {
			if (newPassword.length() >= 5) {
				if (!newPassword.equals(rePassword)) {
					app.showPopup(activity, resources.getString(R.string.DifferentPassword));
					changePasswordButton.setVisibility(View.INVISIBLE);
					passwordEdit.setText(oldPassword);
					rePasswordEdit.setText(null);
				} else {
					activity.setProgressVisible(true);
					ChangeDefaultDataRequest request = new ChangeDefaultDataRequest();
					request.setLogin(login);
					request.setPassword(newPassword);
					request.setChangeDefaultDataType(ChangeDefaultDataType.PASSWORD);
					ServerRequest serverRequest = new ServerRequest(ServerConnection.changeDefaultDataUrl, request,
							ChangeDefaultDataResponse.class, new PasswordChangeResponse(this, oldPassword));
					requestSender.enqueue(serverRequest);
				}
			} else {
				app.showPopup(activity, resources.getString(R.string.PasswordTooShort));
				passwordEdit.setText(oldPassword);
				rePasswordEdit.setText(null);
				changePasswordButton.setVisibility(View.INVISIBLE);
			}
		} else {
			app.showPopup(activity, resources.getString(R.string.noChange));
			changePasswordButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * equalsIgnoreCase makes a change of case alone count as no change: going from "Pirate" to
	 * "pirate" shows noChange. A new login must be at least 5 characters after trimming. Unlike
	 * the mail and password paths, this one does not turn on the progress indicator. The request
	 * carries only the new login and the LOGIN type.
	 */
	final void changeLogin() {
		final ClientData oldClientData = app.getClientData();
		final String oldLogin = oldClientData.getLogin();
		final String newLogin = loginEdit.getText().toString().trim();
		if (!newLogin.equalsIgnoreCase(oldLogin)) {
			if (newLogin.length() >= 5) {
				ChangeDefaultDataRequest request = new ChangeDefaultDataRequest();
				request.setLogin(newLogin);
				request.setChangeDefaultDataType(ChangeDefaultDataType.LOGIN);
				ServerRequest serverRequest = new ServerRequest(ServerConnection.changeDefaultDataUrl, request,
						ChangeDefaultDataResponse.class, new LoginChangeResponse(this, oldClientData, oldLogin));
				requestSender.enqueue(serverRequest);
			} else {
				app.showPopup(activity, resources.getString(R.string.LoginTooShort));
				changeLoginButton.setVisibility(View.INVISIBLE);
			}
		} else {
			app.showPopup(activity, resources.getString(R.string.noChange));
			changeLoginButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The full path of a flag picture, from its file name.
	 */
	String getFlagPath(String flag) {
		// The path is built on the same external resources directory that fillFlags lists, so a
		// name returned by folder.list() resolves back to its file.
		return FileUtils.createExternalDir(activity, "resources") + "/profile_flag/" + flag;
	}

	/**
	 * Both lines are rebuilt from the file names in the external resources/profile_flag directory.
	 * Each name containing "png" becomes a flag item one sixth of the display wide. The counter i
	 * picks the line: values 0 to 5 go to the first line and larger values to the second, and i is
	 * reset when it reaches 12. The item matching the client's profile flag is marked selected.
	 */
	private void fillFlags() {
		ClientData clientData = app.getClientData();
		flagView = findView(R.id.flag_view);
		firstFlagLine = (LinearLayout) findView(R.id.first_line_flag);
		secondFlagLine = (LinearLayout) findView(R.id.second_line_flag);
		secondFlagLine.removeAllViews();
		firstFlagLine.removeAllViews();

		File folder = FileUtils.createExternalDir(activity, "resources/profile_flag");
		String[] pathArray = folder.list();

		int i = 0;
		// Example: a display 720 pixels wide gives flag items 120 pixels wide.
		int flagWidth = display.getWidth() / 6;
		for (String path : pathArray) {
			// contains matches "png" anywhere in the name, not only at the end as an extension.
			if (path.contains("png")) {
				if (i < 6) {
					View itemView = inflater.inflate(R.layout.flag_item, firstFlagLine, false);
					itemView.setLayoutParams(new LinearLayout.LayoutParams(flagWidth, ViewGroup.LayoutParams.MATCH_PARENT));
					itemView.setOnClickListener(new FirstLineFlagClick(this, path));
					ImageView imageFlag = (ImageView) itemView.findViewById(R.id.imageFlag);
					final Drawable flagDrawable = SoftResources.get(getFlagPath(path));
					imageFlag.setImageDrawable(flagDrawable);
					firstFlagLine.addView(itemView);
					// The stored profile flag is compared with the bare file name, not with the
					// full path.
					if (clientData.getProfileFlag().equals(path)) {
						itemView.setSelected(true);
						selectedFlagView = itemView;
					}
				} else {
					View itemView = inflater.inflate(R.layout.flag_item, secondFlagLine, false);
					itemView.setLayoutParams(new LinearLayout.LayoutParams(flagWidth, ViewGroup.LayoutParams.MATCH_PARENT));
					itemView.setOnClickListener(new SecondLineFlagClick(this, path));
					ImageView imageFlag = (ImageView) itemView.findViewById(R.id.imageFlag);
					final Drawable flagDrawable = SoftResources.get(getFlagPath(path));
					imageFlag.setImageDrawable(flagDrawable);
					secondFlagLine.addView(itemView);
					if (clientData.getProfileFlag().equals(path)) {
						itemView.setSelected(true);
						selectedFlagView = itemView;
					}
				}
				if (i == 12) {
					i = 0;
				}
				i++;
			}
		}
	}

	/**
	 * Only the views are looked up here. showAwards fills the container.
	 */
	private void initAwards() {		
		awardsContainer = (LinearLayout) findView(R.id.awards_view);
		awardsScroll = findView(R.id.scrollAward);
	}
	
	/**
	 * Every setting is read again from preferences, then the checkbox images are repainted and
	 * their listeners attached. This runs once from the constructor and again on every
	 * showSettings, so the tab always reflects the stored values and the listeners are replaced
	 * each time.
	 */
	final void initSettings() {
		settingsView = findView(R.id.settings_view);		
		cameraInverseHorizontal = preferences.getBoolean("cameraInverseHorizontal", false);
		cameraInverseVertical = preferences.getBoolean("cameraInverseVertical", false);
		soundOn = preferences.getBoolean("soundOn", true);
		stereo3DOn = preferences.getBoolean("Stereo3DOn", false);
		fpsVisible = preferences.getBoolean("fpsVisible", false);
		fpsLimit = preferences.getBoolean("fpsLimit", true);
		waterReflection = preferences.getBoolean("waterReflection", false);
		pingVisible = preferences.getBoolean("PingVisible", true);
		verticalRotate = preferences.getBoolean("verticalRotate", true);
		
		// The voice options are stored under the names of the VoiceOption constants.
		voiceOff = preferences.getBoolean(VoiceOption.OFF.name(), false);
		speechText = preferences.getBoolean(VoiceOption.SPEECH_TEXT.name(), false);
		// When voice chat is unsupported, voiceOn and voiceDetection keep their current field
		// values, and speechText is forced to the opposite of voiceOff and saved. Example:
		// voiceOff false makes speechText true.
		if (Voicechat.isSupported()) {
			voiceOn = preferences.getBoolean(VoiceOption.VOICE.name(), true);
			voiceDetection = preferences.getBoolean(VoiceOption.VOICE_DETECTION.name(), false);
		} else {
			if (!voiceOff) {
				speechText = true;
				PreferencesHelper.putValue(VoiceOption.SPEECH_TEXT.name(), true);
			} else {
				speechText = false;
				PreferencesHelper.putValue(VoiceOption.SPEECH_TEXT.name(), false);
			}
		}
		enhancedGraphics = preferences.getBoolean("enhancedGraphics", false);

		defaultSettingsButton = (TextView) findView(R.id.defaultSettings);
		defaultSettingsButton.setOnClickListener(new DefaultSettingsClick(this));
		checkBoxCameraHorizontal = (ImageView) findView(R.id.checkBoxCameraHorizontalOrientation);
		checkBoxCameraVertical = (ImageView) findView(R.id.checkBoxCameraVerticalOrientation);
		checkBoxSound = (ImageView) findView(R.id.checkBoxSoundOn);
		stereoRow1 = (TableRow) findView(R.id.stereoTableRow1);
		stereoRow2 = (TableRow) findView(R.id.stereoTableRow2);
		stereoRow3 = (TableRow) findView(R.id.stereoTableRow3);
		lockCameraCheck = (ImageView) findView(R.id.lockCamera);
		checkBoxStereo3D = (ImageView) findView(R.id.checkBoxStereo3DOn);
		stereo3DLevelBar = (SeekBar) findView(R.id.stereo3DLevel);		
		fpsVisibleCheck = (ImageView) findView(R.id.checkBoxFpsVisible);
		fpsLimitCheck = (ImageView) findView(R.id.checkBoxFpsLimit);
		waterReflectionCheck = (ImageView) findView(R.id.checkBoxWaterReflection);	
		pingVisibleCheck = (ImageView) findView(R.id.checkBoxPingVisible);
		microVisibleCheck = (ImageView) findView(R.id.checkBoxMicroVisible);
		speechTextCheck = (ImageView) findView(R.id.checkBoxSpeechText);
		voiceCheck = (ImageView) findView(R.id.checkBoxVoice);
		voiceDetectionCheck = (ImageView) findView(R.id.checkBoxVoiceDetection);
		// The voice checkboxes cannot be used when Voicechat reports no support.
		if (!Voicechat.isSupported()) {
			voiceCheck.setEnabled(false);
			voiceDetectionCheck.setEnabled(false);
		}
		voiceDetectionBars = (LinearLayout) findView(R.id.voiceDetectionBars);
		soundMeterBar = (ProgressBar) findView(R.id.soundMeterBar);				
		voiceLevelBar = (SeekBar) findView(R.id.voiceBarLevel);
		voiceLevelBar.setOnSeekBarChangeListener(new VoiceLevelChange(this));
		soundLevelBar = (SeekBar) findView(R.id.soundLevel);
		enhancedGraphicsCheck = (ImageView) findView(R.id.checkBoxEnhancedGraphics);			

		if (cameraInverseHorizontal) {
			checkBoxCameraHorizontal.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		} else {
			checkBoxCameraHorizontal.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		}
		checkBoxCameraHorizontal.setOnTouchListener(new CameraHorizontalTouch(this));
		if (cameraInverseVertical) {
			checkBoxCameraVertical.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		} else {
			checkBoxCameraVertical.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		}
		checkBoxCameraVertical.setOnTouchListener(new CameraVerticalTouch(this));
		if (soundOn) {
			checkBoxSound.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		} else {
			checkBoxSound.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
			soundLevelBar.setVisibility(View.GONE);
		}
		checkBoxSound.setOnTouchListener(new SoundTouch(this));
				// Rows 1 and 2 appear whenever 3D is available. Row 3 follows stereo3DOn, and the
				// toggle gets its listener only in this case.
				if (StereoManager.is3Davailable()) {
					stereoRow1.setVisibility(View.VISIBLE);
					stereoRow2.setVisibility(View.VISIBLE);
					if (stereo3DOn) {
						checkBoxStereo3D.setImageDrawable(SoftResources.get(R.drawable.save_selected));
						stereoRow3.setVisibility(View.VISIBLE);
					} else {
						checkBoxStereo3D.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
						stereoRow3.setVisibility(View.GONE);
					}
					checkBoxStereo3D.setOnTouchListener(new Stereo3DTouch(this));
				}
		// The image is inverted here: verticalRotate true shows the unselected box, so the check
		// means the camera is locked.
		lockCameraCheck.setImageDrawable(SoftResources.get(verticalRotate ? R.drawable.save_unselected : R.drawable.save_selected));
		lockCameraCheck.setOnClickListener(new LockCameraClick(this));
		
		if (fpsVisible) {
			fpsVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		} else {
			fpsVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		}
		fpsVisibleCheck.setOnTouchListener(new FpsVisibleTouch(this));
		if (fpsLimit) {
			fpsLimitCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		} else {
			fpsLimitCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		}
		fpsLimitCheck.setOnTouchListener(new FpsLimitTouch(this));
		if (waterReflection) {
			waterReflectionCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		} else {
			waterReflectionCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		}
		waterReflectionCheck.setOnTouchListener(new WaterReflectionTouch(this));
		if (pingVisible) {
			pingVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		} else {
			pingVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		}
		pingVisibleCheck.setOnTouchListener(new PingVisibleTouch(this));
		if (voiceOff) {
			microVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		} else {
			microVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		}
		microVisibleCheck.setOnTouchListener(new MicroVisibleTouch(this));
		if (speechText) {
			speechTextCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		} else {
			speechTextCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		}
		speechTextCheck.setOnTouchListener(new SpeechTextTouch(this));
		if (voiceOn) {
			voiceCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		} else {
			voiceCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		}
		voiceCheck.setOnTouchListener(new VoiceTouch(this));
		// This checkbox gets no image here; onShow sets it from voiceDetection.
		voiceDetectionCheck.setOnTouchListener(new VoiceDetectionTouch(this));		
		if (enhancedGraphics) {
			enhancedGraphicsCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		} else {
			enhancedGraphicsCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		}
		enhancedGraphicsCheck.setOnTouchListener(new EnhancedGraphicsTouch(this));
		
		inviteFriendsCheck = (ImageView) findView(R.id.checkBoxInviteFriends);
		// Asks the server for the invite-friends state. The reply is handled by
		// ProfileInviteFriendsCallback.
		requestInviteFriends();
		inviteFriendsCheck.setOnTouchListener(new SaveToggleTouchListener(this));

		// The traffic preference defaults to true. True marks maxTraffic as selected, false marks
		// lowTraffic, and each view's image and selected state are set together.
		final boolean udpTraffic = preferences.getBoolean("ConnectionUdpTraffic", true);
		
		lowTrafficCheck = (ImageView) findView(R.id.lowTraffic);
		lowTrafficCheck.setImageDrawable(SoftResources.get(udpTraffic ? R.drawable.save_unselected : R.drawable.save_selected));
		lowTrafficCheck.setSelected(!udpTraffic);		
		lowTrafficCheck.setOnTouchListener(new UdpTrafficOnTouchListener(this));
		maxTrafficCheck = (ImageView) findView(R.id.maxTraffic);
		maxTrafficCheck.setImageDrawable(SoftResources.get(udpTraffic ? R.drawable.save_selected : R.drawable.save_unselected));
		maxTrafficCheck.setSelected(udpTraffic);
		maxTrafficCheck.setOnTouchListener(new UdpTrafficOffTouchListener(this));	
	}
	
	/**
	 * A new request is enqueued on every initSettings call, so each time the settings tab is
	 * opened the invite-friends state is fetched again.
	 */
	private void requestInviteFriends() {
		FleetActionRequest request = new FleetActionRequest();
		request.setFleetAction(FleetAction.GET_INVITE_FRIENDS);
		ServerRequest serverRequest = new ServerRequest(ServerConnection.fleetActionUrl, request, FleetActionResponse.class,
				new ProfileInviteFriendsCallback(this));
		requestSender.enqueue(serverRequest);
	}	
	
	/**
	 * Every voice option is turned off, both on screen and in the stored preferences. The
	 * detection bars are hidden, the sound meter is stopped and hideRunnable is cancelled. Other
	 * settings are not touched.
	 */
	public void resetSettings() {
		microVisibleCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));		
		speechTextCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));									
		voiceCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));	
		voiceDetectionCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		voiceDetectionBars.setVisibility(View.GONE);

		PreferencesHelper.putValue(VoiceOption.OFF.name(), false);
		PreferencesHelper.putValue(VoiceOption.SPEECH_TEXT.name(), false);
		PreferencesHelper.putValue(VoiceOption.VOICE.name(), false);
		PreferencesHelper.putValue(VoiceOption.VOICE_DETECTION.name(), false);
		voiceOff = speechText = voiceOn = voiceDetection = false;
		soundMeter.stop();
		handler.removeCallbacks(hideRunnable);
	}
	
	/**
	 * Only the statistic views are looked up here; showStatistics fills them each time the tab is
	 * shown.
	 */
	private void initStatistics() {									
		statisticView = findView(R.id.statistic_view);
		
		profileLevelText = (TextView) findView(R.id.profileLevel);
		experienceText = (TextView) findView(R.id.profileExperience);
		battlesText = (TextView) findView(R.id.profileBattles);
		winText = (TextView) findView(R.id.profileWin);
		fragsPvpText = (TextView) findView(R.id.profileFragsPvP);
		moneyPvpText = (TextView) findView(R.id.profileMoneyPvP);
		fragsBattlePvpText = (TextView) findView(R.id.profileFragsBattlePvP);
		maxFragsBattlePvpText = (TextView) findView(R.id.profileMaxFragsBattlePvP);
		moneyAveragePvpText = (TextView) findView(R.id.profileMoneyAveragePvP);
		damagePvpText = (TextView) findView(R.id.profileDamagePvP);
		maxDamagePvpText = (TextView) findView(R.id.profileMaxDamagePvP);
		experiencePvpText = (TextView) findView(R.id.profileExperiencePvP);
		experienceAveragePvpText = (TextView) findView(R.id.profileExperienceAveragePvP);
		maxExperiencePvpText = (TextView) findView(R.id.profileMaxExperiencePvP);		
	}

	/**
	 * The tutorial hint is gated by the tutorialProfile preference, which is set to true right
	 * after the show attempt, so the hint is not offered again even if the activity was finishing.
	 * Then the voice preferences are re-read when supported, the two voice checkboxes are
	 * repainted, and the panel opens on the player tab.
	 */
	@Override
	public void onShow() {
		super.onShow();
		boolean hint = preferences.getBoolean("tutorialProfile", false);
		if (!hint) {
			final Dialog hintDialog = new Dialog(activity, R.style.MyDialog);
			hintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			hintDialog.setContentView(R.layout.hint_dialog);
			hintDialog.findViewById(R.id.close).setOnClickListener(new DialogDismissAltListener(this, hintDialog));
			((TextView)hintDialog.findViewById(R.id.title)).setText(resources.getString(R.string.tutorialProfile));
			hintDialog.findViewById(R.id.yes).setOnClickListener(new ProfileHintYesListener(this, hintDialog));

			if (!activity.isFinishing()) {
				hintDialog.show();
			}
			PreferencesHelper.putValue("tutorialProfile", true);
		}
		
		if (Voicechat.isSupported()) {
			voiceOn = preferences.getBoolean(VoiceOption.VOICE.name(), true);
			voiceDetection = preferences.getBoolean(VoiceOption.VOICE_DETECTION.name(), false);
		}		
		// Detection on shows its bars and off hides them, so the bars always match the checkbox.
		if (voiceDetection) {
			voiceDetectionCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
			voiceDetectionBars.setVisibility(View.VISIBLE);			
		} else {
			voiceDetectionCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
			voiceDetectionBars.setVisibility(View.GONE);
		}
		if (voiceOn) {
			voiceCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
		} else {
			voiceCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
		}
		
		playerTab.setSelected(true);
		headerContainer.setVisibility(View.VISIBLE);
		showProfile();
		flagTab.setSelected(false);
		awardsTab.setSelected(false);
		settingsTab.setSelected(false);
		statisticTab.setSelected(false);
	}

	/**
	 * The title shows the ship level, and the avatar is loaded again. The edit fields go back to
	 * the stored values, so any unsaved edits are discarded each time this view is shown.
	 */
	final void showProfile() {
		ClientData clientData = app.getClientData();
		titleView.setText(resources.getString(R.string.ShipLevel) + " " + String.valueOf(clientData.getLevel()));
		headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
		profileView.setVisibility(View.VISIBLE);
		
		app.loadAvatar(userId, requestSender, activity, avatarView, PiratesFightApp.avatarBigSuffix);
		
		loginEdit.setText(app.getLogin());
		passwordEdit.setText(app.getPassword());
		rePasswordEdit.setText(null);
		mailEdit.setText(clientData.getMail());
		flagView.setVisibility(View.GONE);
		awardsScroll.setVisibility(View.GONE);
		settingsView.setVisibility(View.GONE);
		statisticView.setVisibility(View.GONE);
	}

	/**
	 * fillFlags runs each time the chooser opens, so the selected mark follows the current profile
	 * flag.
	 */
	final void showFlagChooser() {
		headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));		
		titleView.setText(resources.getString(R.string.chooseFlag));
		profileView.setVisibility(View.GONE);
		fillFlags();
		flagView.setVisibility(View.VISIBLE);
		awardsScroll.setVisibility(View.GONE);
		settingsView.setVisibility(View.GONE);
		statisticView.setVisibility(View.GONE);
	}	

	/**
	 * When the award list is null, the container is left as it was; otherwise awards are laid out
	 * four per row.
	 */
	final void showAwards() {
		headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));		
		titleView.setText(resources.getString(R.string.awards));
		final List awardsList = app.getClientData().getAwards();
		if (awardsList != null) {
			showAwardList(awardsList, 4);
		}
		profileView.setVisibility(View.GONE);
		flagView.setVisibility(View.GONE);
		awardsScroll.setVisibility(View.VISIBLE);
		settingsView.setVisibility(View.GONE);
		statisticView.setVisibility(View.GONE);
	}
	
	private void showAwardList(List awards, int countAwardInRow) {
		PiratesFightApp.getInstance().showAwards(activity, awards, countAwardInRow, awardsContainer, resourcesDir);
	}

	/**
	 * The call to initSettings reloads every preference and sends a new invite-friends request
	 * before the view is shown.
	 */
	final void showSettings() {
		headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));		
		titleView.setText(resources.getString(R.string.settings));
		profileView.setVisibility(View.GONE);
		flagView.setVisibility(View.GONE);
		awardsScroll.setVisibility(View.GONE);
		initSettings();
		settingsView.setVisibility(View.VISIBLE);
		statisticView.setVisibility(View.GONE);
	}

	/**
	 * Battles are wins plus losses. countFinally replaces 0 with 1 so the averages never divide by
	 * zero. Example: 3 wins and 1 loss give 4 battles, and 10 PvP frags give 2.5 frags per battle.
	 */
	final void showStatistics() {
		headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));		
		titleView.setText(resources.getString(R.string.statistic));

		Statistic statistic = app.getClientData().getStatistic();

        profileLevelText.setText(String.valueOf(statistic.getLevel()));
        // The experience text reads as current experience over the experience needed for the next
        // level.
        experienceText.setText(String.valueOf(statistic.getExperience() + "/" + statistic.getExperienceNext()));
        int countLose = statistic.getCountLoseMaps();
		int sumCount = statistic.getCountWinMaps() + countLose;
		int countFinally = 1;
		if (sumCount != 0) {
			countFinally = sumCount;
		}
        battlesText.setText(String.valueOf(sumCount));
        winText.setText(String.valueOf(statistic.getCountWinMaps()));
        fragsPvpText.setText(String.valueOf(statistic.getFragsPVP()));
        moneyPvpText.setText(String.valueOf(statistic.getMoneyPVP()));
        final float fragsBattle = (float)statistic.getFragsPVP() / countFinally;
        // "#.#" keeps at most one decimal and drops a trailing zero: 7/3 shows as "2.3" and 2.0
        // shows as "2".
        fragsBattlePvpText.setText(String.valueOf(new DecimalFormat("#.#").format(fragsBattle)));
        maxFragsBattlePvpText.setText(String.valueOf(statistic.getMaxFragsPVP()));
        moneyAveragePvpText.setText(String.valueOf(statistic.getMoneyPVP() / countFinally));
        damagePvpText.setText(String.valueOf(statistic.getDamage()));
        maxDamagePvpText.setText(String.valueOf(statistic.getMaxDamage()));
        experiencePvpText.setText(String.valueOf(statistic.getExperience()));
        experienceAveragePvpText.setText(String.valueOf(statistic.getExperience() / countFinally));
        maxExperiencePvpText.setText(String.valueOf(statistic.getMaxExperience()));
        
		profileView.setVisibility(View.GONE);
		flagView.setVisibility(View.GONE);
		awardsScroll.setVisibility(View.GONE);
		settingsView.setVisibility(View.GONE);
		statisticView.setVisibility(View.VISIBLE);
	}

	/**
	 * Tab selection returns to the player tab, the sound meter is stopped, the pending runnable is
	 * cancelled, the change buttons are hidden, and the soft keyboard is closed using the window
	 * token of a view on this panel.
	 */
	@Override
	public void onHide() {
		super.onHide();
		playerTab.setSelected(true);
		flagTab.setSelected(false);
		awardsTab.setSelected(false);
		settingsTab.setSelected(false);
		statisticTab.setSelected(false);
		soundMeter.stop();
		handler.removeCallbacks(hideRunnable);
		changeLoginButton.setVisibility(View.INVISIBLE);
		changeMailButton.setVisibility(View.INVISIBLE);
		changePasswordButton.setVisibility(View.INVISIBLE);
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(changeLoginButton.getWindowToken(), 0);
	}

	/**
	 * The panel reopens on the player tab with fresh account fields, the sound meter stopped and
	 * the runnable cancelled.
	 */
	@Override
	public void onReturn() {
		super.onReturn();
		playerTab.setSelected(true);
		flagTab.setSelected(false);
		awardsTab.setSelected(false);
		settingsTab.setSelected(false);
		statisticTab.setSelected(false);
		showProfile();
		soundMeter.stop();
	    handler.removeCallbacks(hideRunnable);
	}	
	
	public String getSelectedPath() {
		return selectedPath;
	}	

	/**
	 * Only passes the call to BasePanel; this class adds no pause handling of its own.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}
}
