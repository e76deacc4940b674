package com.talbevan.piratesfight.client.support;

import com.teamspeak.ts.Voicechat;

/**
 * Holds the one voice chat session of the process: the fleet tab creates it, the battle handlers
 * take it to disconnect it.
 */
public class VoiceChatFactory {

	private static Voicechat voicechat;

	public static synchronized Voicechat create() {
		if (voicechat != null && voicechat.getStatus() != 0) {
			voicechat.disconnect();
		}
		voicechat = new Voicechat();
		return voicechat;
	}

	public static synchronized Voicechat getVoicechat() {
		if (voicechat == null) {
			voicechat = new Voicechat();
		}
		return voicechat;
	}
}
