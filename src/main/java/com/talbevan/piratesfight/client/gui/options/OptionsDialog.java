/*
 * Builds and runs the in-battle options window. loadSettings reads saved preferences into the
 * boolean fields and applies some of them to the activity. show then builds a fresh Dialog from
 * those fields: it sets each checkbox icon and attaches one listener per option. Those listeners
 * flip the same fields, save them through PreferencesHelper and call back into the activity.
 * loadSettings should run before show, or every option starts at Java's default of false.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rensabex.gles20.activity.StereoManager;
import com.teamspeak.ts.Voicechat;
import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.Activity3D;
import com.talbevan.piratesfight.client.BattleState;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.piratesfight.client.support.SessionManager;
import com.talbevan.piratesfight.client.voice.VoiceOption;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

import java.util.HashMap;
import java.util.Map;

public class OptionsDialog {

	/**
	 * Option rows keyed by their preference name or VoiceOption name. The map is refilled on each
	 * show and passed to applyDefaultSettings when defaults are restored.
	 */
	public Map<String, View> views;
	
	protected TextView defaultSettingsButton;
	
	/**
	 * The window built by the latest show. It is also handed to the activity as settingsDialog.
	 */
	private Dialog dialog;
	
	/**
	 * In-memory copies of saved options. loadSettings fills them, the click listeners in this
	 * package flip them, and show draws the icons from them.
	 */
	boolean fpsVisible;

	boolean fpsLimit;
	
	boolean waterReflection;
	
	boolean pingVisible;
	
	boolean stereo3DOn;
	
	/**
	 * The four voice flags off, speechText, voice and voiceDetection act as one choice. Each voice
	 * listener sets its own flag true and the other three false.
	 */
	boolean off;
	
	boolean speechText;

	boolean voice;
	
	boolean voiceDetection;	
	
	/**
	 * True allows vertical camera rotation. The camera-lock box appears checked when this is
	 * false.
	 */
	boolean verticalRotate;
	

	Activity3D activity;
	/**
	 * Session taken from SessionManager and passed to applyDefaultSettings as the store to reset.
	 */
	ServerConnection settingsStore;

	/**
	 * App-wide preferences. They are read directly here and by the traffic listeners, while every
	 * write goes through PreferencesHelper.
	 */
	SharedPreferences prefs;
	
	/**
	 * Only stores references and does not load any option; callers run loadSettings separately.
	 */
	public OptionsDialog(Activity3D activity){
		this.activity = activity;
		settingsStore= SessionManager.getSession();
		prefs = PiratesFightApp.getInstance().getPreferences();		
	}
	
	/**
	 * Builds a new dialog on every call, so the icons reflect the fields as they are now. The
	 * views map is reused but cleared, so rows from an earlier dialog are dropped.
	 */
	public void show() {	
		if (views == null) {
			views = new HashMap<String, View>();
		} else {
			views.clear();
		}
		dialog = new Dialog(activity, R.style.MyDialog);
		activity.settingsDialog = dialog;

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.options_in_3d_container);
		// Because the window is not cancelable, back and outside touches do not close it by
		// themselves. DialogKeyListener and the OK button close it and restore the HUD.
		dialog.setCancelable(false);
		
		dialog.setOnKeyListener(new DialogKeyListener(this, dialog));

		defaultSettingsButton = (TextView)dialog.findViewById(R.id.defaultSettings);
		defaultSettingsButton.setOnClickListener(new DefaultSettingsClickListener(this, dialog));


		// Ping
		View ping = dialog.findViewById(R.id.viewPing);
		// This key is the same PingVisible preference key that loadSettings and PingClickListener
		// use.
		views.put("PingVisible", ping);
		ImageView imgPing = (ImageView)dialog.findViewById(R.id.pingCheck);
		imgPing.setImageDrawable(SoftResources.get(pingVisible ?R.drawable.save_selected : R.drawable.save_unselected));
		ping.setOnClickListener(new PingClickListener(this, imgPing));
			

		// FPS		
		View fps = dialog.findViewById(R.id.viewFps);
		views.put("fpsVisible", fps);		
		ImageView imgFps = (ImageView)dialog.findViewById(R.id.pingFps);
		imgFps.setImageDrawable(SoftResources.get(fpsVisible ? R.drawable.save_selected : R.drawable.save_unselected));
		fps.setOnClickListener(new FpsClickListener(this, imgFps));
			
		// Fps Limit		
		View fpsLimit = dialog.findViewById(R.id.viewFpsLimit);
		views.put("fpsLimit", fpsLimit);		
		ImageView imgFpsLimit = (ImageView)dialog.findViewById(R.id.fpsLimitCheck);
		// this.fpsLimit means the boolean field, because the local View named fpsLimit shadows it
		// in this block.
		imgFpsLimit.setImageDrawable(SoftResources.get(this.fpsLimit ? R.drawable.save_selected : R.drawable.save_unselected));
		fpsLimit.setOnClickListener(new FpsLimitClickListener(this, imgFpsLimit));
			
		// Water reflection
		View waterRefl = dialog.findViewById(R.id.viewWaterReflection);
		views.put("waterReflection", waterRefl);
		ImageView imgWaterRefl = (ImageView)dialog.findViewById(R.id.waterReflectionCheck);
		imgWaterRefl.setImageDrawable(SoftResources.get(waterReflection ? R.drawable.save_selected : R.drawable.save_unselected));
		waterRefl.setOnClickListener(new WaterReflectionClickListener(this, imgWaterRefl));

		// Stereo
		View stereo = dialog.findViewById(R.id.viewStereo); 
		views.put("Stereo3DOn", stereo);
		final SeekBar stereoBar = (SeekBar)dialog.findViewById(R.id.stereo3DLevel);
		stereoBar.setOnSeekBarChangeListener(new Stereo3DLevelListener(this));
		// When the device has no 3D support the stereo row is hidden, but its slider and toggle
		// are still wired.
		if (StereoManager.is3Davailable()){
			stereo.setVisibility(View.VISIBLE);
		} else {
			stereo.setVisibility(View.GONE);
		}
		final ImageView stereoImg = (ImageView)dialog.findViewById(R.id.stereo);
		stereoImg.setImageDrawable(SoftResources.get(stereo3DOn ? R.drawable.save_selected : R.drawable.save_unselected));
		// The slider is shown only while stereo is on. Stereo3DToggleListener receives the bar so
		// it can change this later.
		stereoBar.setVisibility( stereo3DOn ?View.VISIBLE : View.GONE);
		stereoImg.setOnClickListener(new Stereo3DToggleListener(this, stereoImg, stereoBar));

		// Voice chat
		final View viewOff = dialog.findViewById(R.id.viewOff);
		views.put(VoiceOption.OFF.name(), viewOff);
		
		final View viewSpeechText = dialog.findViewById(R.id.viewSpeechText);		
		views.put(VoiceOption.SPEECH_TEXT.name(), viewSpeechText);
		
		final View viewVoice = dialog.findViewById(R.id.viewVoice);
		views.put(VoiceOption.VOICE.name(), viewVoice);
		
		final View viewVoiceDetection = dialog.findViewById(R.id.viewVoiceDetection);
		views.put(VoiceOption.VOICE_DETECTION.name() , viewVoiceDetection);
		
		// Without voice chat support the voice and voice-detection rows are disabled, which leaves
		// off and speech-text selectable.
		if(!Voicechat.isSupported()){
			viewVoice.setEnabled(false);
			viewVoiceDetection.setEnabled(false);
		}
		
		final ImageView imgOff = (ImageView)dialog.findViewById(R.id.off);
		final ImageView imgVoiceDetection = (ImageView)dialog.findViewById(R.id.voiceDetection);
		final ImageView imgVoice = (ImageView)dialog.findViewById(R.id.voice);
		final ImageView imgSpeechText = (ImageView)dialog.findViewById(R.id.speechText);
		final View viewVoiceDetectionBars = dialog.findViewById(R.id.voiceDetectionBars);
		
		imgOff.setImageDrawable(SoftResources.get(off ? R.drawable .save_selected : R.drawable.save_unselected));
		// Each voice listener gets all four icons and the detection bars, so a single click can
		// redraw the whole group.
		viewOff.setOnClickListener(new VoiceOffClickListener(this, imgOff, imgVoiceDetection, imgVoice, imgSpeechText, viewVoiceDetectionBars));
		
		imgSpeechText.setImageDrawable(SoftResources.get(speechText ? R.drawable .save_selected : R.drawable.save_unselected));
		viewSpeechText.setOnClickListener(new SpeechTextClickListener(this, imgSpeechText, imgOff, imgVoiceDetection, imgVoice, viewVoiceDetectionBars));
		
		imgVoice.setImageDrawable(SoftResources.get(voice ? R.drawable.save_selected : R.drawable.save_unselected));
		viewVoice.setOnClickListener(new VoiceClickListener(this, imgVoice, imgOff, imgVoiceDetection, imgSpeechText, viewVoiceDetectionBars));
		
		imgVoiceDetection.setImageDrawable(SoftResources.get(voiceDetection ? R.drawable.save_selected : R.drawable.save_unselected));
		viewVoiceDetection.setOnClickListener(new VoiceDetectionClickListener(this, imgVoiceDetection, imgOff, imgVoice, imgSpeechText, viewVoiceDetectionBars));
		
		SeekBar stereoVoiceBar = (SeekBar)dialog.findViewById(R.id.voice_bar_level);
		// The slider position is saved shifted by 50 by VoiceLevelListener.
		stereoVoiceBar.setOnSeekBarChangeListener(new VoiceLevelListener(this));
		
		// The level bars belong to voice detection, so they show only while that mode is chosen.
		if(this.voiceDetection){
			viewVoiceDetectionBars.setVisibility(View.VISIBLE);
		} else {
			viewVoiceDetectionBars.setVisibility(View.GONE);
		}

		// Connection udp traffic
		View viewTrafficLow = dialog.findViewById(R.id.viewTrafficLow);
		views.put("viewTrafficLow", viewTrafficLow);
		ImageView imgTrafficLow = (ImageView) dialog.findViewById(R.id.trafficLow);
		ImageView imgTrafficMax = (ImageView) dialog.findViewById(R.id.trafficMax);		
		// Traffic mode is read from preferences, not from a field. True, which is also the
		// default, means max, so low is checked only when ConnectionUdpTraffic is false.
		imgTrafficLow.setImageDrawable(SoftResources.get(prefs.getBoolean("ConnectionUdpTraffic", true) ? R.drawable.save_unselected : R.drawable.save_selected));	
		viewTrafficLow.setOnClickListener(new TrafficLowClickListener(this, imgTrafficLow, imgTrafficMax));

		View viewTrafficMax = dialog.findViewById(R.id.viewTrafficMax);
		views.put("viewTrafficMax", viewTrafficMax);
		imgTrafficMax.setImageDrawable(SoftResources.get(prefs.getBoolean("ConnectionUdpTraffic", true) ? R.drawable.save_selected : R.drawable.save_unselected));		
		viewTrafficMax.setOnClickListener(new TrafficMaxClickListener(this, imgTrafficMax, imgTrafficLow));

		// Lock camera rotate
		View cameraLockView = dialog.findViewById(R.id.viewCameraLock);
		views.put("verticalRotate", cameraLockView);
		ImageView cameraLockImg = (ImageView)dialog.findViewById(R.id.lockCamera);
		// Inverted: the lock box is checked when verticalRotate is false.
		cameraLockImg.setImageDrawable(SoftResources.get(verticalRotate ? R.drawable .save_unselected : R.drawable.save_selected));
		cameraLockView.setOnClickListener(new CameraLockClickListener(this, cameraLockImg));
		
		dialog.findViewById(R.id.ok).setOnClickListener(new OkClickListener(this, dialog));		
		dialog.show();
	}

	/**
	 * Reads every saved option into the fields and applies some at once: stereo state and eye
	 * distance when 3D is available, and vertical rotation on the activity.
	 */
	public void loadSettings(){
		stereo3DOn = prefs.getBoolean("Stereo3DOn", false);
		if (StereoManager.is3Davailable()){
			StereoManager.set3Denable(stereo3DOn);			
			StereoManager.SetEyeDistance(prefs.getFloat("stereo3DLevel", 2.5f));
		}
		// Seeds firstLocation with the PvP process state when no value has been stored yet.
		if (prefs.getString("firstLocation",null) == null)
			PreferencesHelper.putValue("firstLocation", BattleState.PvPPROCESS.name());
		fpsVisible = prefs.getBoolean("fpsVisible", false);
		
		// Defaults used when nothing is saved: fpsLimit, PingVisible, verticalRotate and VOICE are
		// true, and the rest are false.
		fpsLimit = prefs.getBoolean("fpsLimit", true);
		
		waterReflection = prefs.getBoolean("waterReflection", false);
		pingVisible = prefs.getBoolean("PingVisible", true);
		verticalRotate = prefs.getBoolean("verticalRotate", true);
		activity.setVerticalRotate(verticalRotate);
		
		off = prefs.getBoolean(VoiceOption.OFF.name(), false);
		speechText = prefs.getBoolean(VoiceOption.SPEECH_TEXT.name(), false);
		
		// When voice chat is unsupported, voice and voiceDetection keep their previous field
		// values, and speech-text is forced to the opposite of off and saved. For example, off
		// false gives speechText true.
		if(Voicechat.isSupported()){
			voice= prefs.getBoolean(VoiceOption.VOICE.name(), true);
			voiceDetection = prefs.getBoolean(VoiceOption.VOICE_DETECTION.name(), false);	
		} else{
			if(!off){
				PreferencesHelper.putValue(VoiceOption.SPEECH_TEXT.name(), true);
				speechText = true;
			}else{
				PreferencesHelper.putValue(VoiceOption.SPEECH_TEXT.name(), false);
				speechText = false;
			}
		}
	}

	/**
	 * The getters return the current field values, whether loaded from preferences or since
	 * flipped by a listener.
	 */
	public boolean getFpsVisible() {
		return fpsVisible;
	}

	public boolean getFpsLimit() {
		return fpsLimit;
	}
	
	public boolean getPingVisible() {
		return pingVisible;
	}

	public boolean getWaterReflection() {
		return waterReflection;
	}

	public boolean getVerticalRotate(){
		return verticalRotate;
	}
}
