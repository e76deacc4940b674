// Stand-in for the TeamSpeak client SDK's voice chat listener (com.teamspeak.ts): the events a
// voice session reports to the game.
package com.teamspeak.ts;

public interface VoicechatEventListener {

    /** The session's status changed: 0 disconnected, 1 connecting, 2 connected. */
    void onConnectStatusChangeEvent(int status, String message);

    /** The local player started or stopped talking. */
    void onSelfTalkStatusChange(boolean talking);

    /** Another player in the channel started or stopped talking. */
    void onTalkStatusChange(String nick, boolean talking);
}
