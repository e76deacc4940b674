/*
 * The battle screen's talk button: while it is held, the microphone of the battle's voice chat is
 * open. It shows only with the VOICE option while the voice chat is connected; voice detection
 * opens the microphone by itself, and speech text and off use none.
 */
package com.talbevan.piratesfight.client;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.teamspeak.ts.Voicechat;
import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.voice.VoiceOption;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

public class VoiceChatPanel implements View.OnTouchListener {
    final Activity3D activity;
    final ImageView talkButton;

    VoiceChatPanel(Activity3D activity) {
        this.activity = activity;
        talkButton = new ImageView(activity);
        talkButton.setImageDrawable(SoftResources.get(R.drawable.micro_states));
        talkButton.setOnTouchListener(this);
        talkButton.setVisibility(View.GONE);
        activity.addOverlayView(talkButton, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL));
    }

    /**
     * Shows or hides the button for the saved voice option; enabled false hides it whatever the
     * option.
     */
    public void update(boolean enabled) {
        boolean shown = enabled && activity.voiceChat != null
                && activity.voiceChat.getStatus() == Voicechat.STATUS_CONNECTED
                && PiratesFightApp.getInstance().getPreferences().getBoolean(VoiceOption.VOICE.name(), true);
        talkButton.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setSelected(true);
            activity.voiceChat.setMicState(true, true);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setSelected(false);
            activity.voiceChat.setMicState(false, true);
        }
        return true;
    }
}
