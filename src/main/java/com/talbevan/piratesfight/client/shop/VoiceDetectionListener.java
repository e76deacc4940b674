/*
 * Switches to the VOICE_DETECTION option when a touch ends and the option is not already on.
 * Besides the usual reset, check image, preference and flag, it shows the detection bars, starts
 * soundMeter and posts soundMeterRunnable to the screen's handler.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.piratesfight.client.voice.VoiceOption;
import com.talbevan.warships.R;

class VoiceDetectionListener implements View.OnTouchListener {
    final ShipsAndSettingsTab screen;

    VoiceDetectionListener(ShipsAndSettingsTab startupSettingsScreen) {
        this.screen = startupSettingsScreen;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP: {
                if (!screen.voiceDetectionOn) {
                    screen.resetSettings();
                    screen.voiceDetectionCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    PreferencesHelper.putValue(VoiceOption.VOICE_DETECTION.name(), true);
                    screen.voiceDetectionBars.setVisibility(View.VISIBLE);
                    screen.voiceDetectionOn = true;
                    screen.soundMeter.start();
                    // Handler.postAtTime reads 300 as an absolute SystemClock.uptimeMillis time in
                    // milliseconds, not as a delay from now.
                    screen.handler.postAtTime(screen.soundMeterRunnable, 300);
                }
                break;
            }
        }
        return true;
    }
}
