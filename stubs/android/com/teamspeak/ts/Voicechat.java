// Stand-in for the TeamSpeak client SDK's voice session (com.teamspeak.ts), which needs its native
// library. It carries no audio: it keeps the session's state (connection, microphone, voice
// activity detection) and tells its listener when that state changes, as the SDK does.
package com.teamspeak.ts;

public class Voicechat {

    public static final int STATUS_DISCONNECTED = 0;
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_CONNECTED = 2;

    private int status = STATUS_DISCONNECTED;
    private VoicechatEventListener listener;
    private boolean microphone;
    private boolean micOpen;
    private boolean voiceActivityDetection;
    private int voiceActivationLevel;
    private boolean talking;

    /** The stand-in serves every device. */
    public static boolean isSupported() {
        return true;
    }

    public int getStatus() {
        return status;
    }

    public void setEventListener(VoicechatEventListener listener) {
        this.listener = listener;
    }

    public void connect(String host, int port, String serverPassword, String nick, String channel,
            String channelPassword) {
        setStatus(STATUS_CONNECTING, "connecting to " + host + ":" + port);
        setStatus(STATUS_CONNECTED, "connected to " + channel);
        updateTalking();
    }

    public void disconnect() {
        if (status == STATUS_DISCONNECTED) {
            return;
        }
        setStatus(STATUS_DISCONNECTED, "disconnected");
        updateTalking();
    }

    public void useMicrophone(boolean use) {
        this.microphone = use;
        updateTalking();
    }

    /** Opens or closes the microphone; closed, nothing is sent. */
    public void setMicState(boolean open, boolean notify) {
        this.micOpen = open;
        if (notify) {
            updateTalking();
        }
    }

    public void setVoiceActivityDetection(boolean on) {
        this.voiceActivityDetection = on;
        updateTalking();
    }

    public void setVoiceActivationLevel(int level) {
        this.voiceActivationLevel = level;
    }

    private void setStatus(int status, String message) {
        this.status = status;
        if (listener != null) {
            listener.onConnectStatusChangeEvent(status, message);
        }
    }

    /**
     * The player talks while connected with the microphone open. With voice activity detection
     * the SDK waits for speech above the activation level, which the stand-in never hears.
     */
    private void updateTalking() {
        boolean now = status == STATUS_CONNECTED && microphone && micOpen && !voiceActivityDetection;
        if (now != talking) {
            talking = now;
            if (listener != null) {
                listener.onSelfTalkStatusChange(now);
            }
        }
    }
}
