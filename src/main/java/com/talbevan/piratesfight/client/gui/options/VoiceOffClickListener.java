/*
 * Switches voice features fully off when the "off" choice is tapped. It marks the off icon as
 * selected and clears the speech-text, voice and voice-detection choices, both on screen and in
 * the owner's flags. Each choice is saved under its VoiceOption name. The listener also hides the
 * voice panel, deactivates any running voice chat, and asks the activity to refresh its voice
 * controls.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.view.View;
import android.widget.ImageView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.voice.VoiceOption;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class VoiceOffClickListener implements View.OnClickListener {
    final OptionsDialog owner;
    /**
     * These four icons act as one radio group, and this listener selects the "off" member of it.
     */
    final ImageView offIcon, speechTextIcon, voiceIcon, voiceDetectionIcon;
    /**
     * This is the voice settings panel, which is hidden when voice is switched off.
     */
    final View panel;

    VoiceOffClickListener(OptionsDialog owner, ImageView offIcon, ImageView speechTextIcon,
                          ImageView voiceIcon, ImageView voiceDetectionIcon, View panel) {
        this.owner = owner;
        this.offIcon = offIcon;
        this.speechTextIcon = speechTextIcon;
        this.voiceIcon = voiceIcon;
        this.voiceDetectionIcon = voiceDetectionIcon;
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // When voice is already off nothing happens, so tapping "off" again sends no preference
        // writes and no refresh.
        if (!owner.off) {
            offIcon.setImageDrawable(SoftResources.get(R.drawable.save_selected));
            speechTextIcon.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
            voiceIcon.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
            voiceDetectionIcon.setImageDrawable(SoftResources.get(R.drawable.save_unselected));

            // Each preference key is the enum constant's name, so renaming a VoiceOption constant
            // changes the stored key.
            PreferencesHelper.putValue(VoiceOption.OFF.name(), true);
            owner.off = true;
            PreferencesHelper.putValue(VoiceOption.SPEECH_TEXT.name(), false);
            PreferencesHelper.putValue(VoiceOption.VOICE.name(), false);
            PreferencesHelper.putValue(VoiceOption.VOICE_DETECTION.name(), false);
            owner.speechText = false;
            owner.voice = false;
            owner.voiceDetection = false;

            panel.setVisibility(View.GONE);

            // The voice chat may not exist yet, so it is only deactivated when it is present.
            if (owner.activity.voiceChat != null) {
                owner.activity.voiceChat.useMicrophone(false);
            }
            // The refresh runs after the flags are updated, so the activity's controls see the
            // cleared state.
            owner.activity.voiceChatPanel.update(true);
        }
    }
}
