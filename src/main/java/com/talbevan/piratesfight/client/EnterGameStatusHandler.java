/*
 * Turns an enter-game reply into the next screen or a message. Most failure statuses show a
 * localized popup and hide the tabs' progress indicator. SHIP_BLOCK, SHIP_NOT_RECOVERY and
 * SHIP_NOT_RECOVERY_NO_MONEY instead hand off to GameEntryController dialogs or ship actions. The
 * host, location id and enter mode come from the EnterGameCallback, while the bounds, ports and
 * repair price come from the reply.
 */
package com.talbevan.piratesfight.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teamspeak.ts.Voicechat;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.piratesfight.client.support.VoiceChatFactory;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

/**
 * Runs on the UI thread and maps each enter-game status to a screen action. On OK it stores the
 * host, the battle channel's ports and the location bounds in preferences before opening Activity3D (TutorialActivity3D in
 * PLAY_TUTOR mode).
 */
class EnterGameStatusHandler implements Runnable {

	EnterGameStatusHandler(EnterGameCallback callback, EnterGameResponse response) {
		this.callback = callback;
		this.response = response;
	}

	public void run() {
		switch (response.getStatus()) {
			case OK: {
				// The host comes from the location chosen for this request, not from the reply.
				PreferencesHelper.putValue("GAME_HOST", callback.location.getHost());
				PreferencesHelper.putValue("LocationMinX", response.getLocationMinX());
				PreferencesHelper.putValue("LocationMaxX", response.getLocationMaxX());
				PreferencesHelper.putValue("LocationMinZ", response.getLocationMinZ());
				PreferencesHelper.putValue("LocationMaxZ", response.getLocationMaxZ());
				// This is stored as the enum ordinal, so the saved value depends on the
				// declaration order of the location type enum.
				PreferencesHelper.putValue("LocationType", Integer.valueOf(response.getLocationType().ordinal()));
				PreferencesHelper.putValue("BINARY_PROTOCOL_TCP_PORT", response.getTcpPort());
				PreferencesHelper.putValue("BINARY_PROTOCOL_UDP_PORT", response.getUdpPort());
				Voicechat voicechat = VoiceChatFactory.getVoicechat();
				// Any non-zero voice chat status triggers a disconnect before the battle screen
				// starts.
				if (voicechat.getStatus() != 0)
					voicechat.disconnect();
				// PLAY_TUTOR opens the tutorial 3D screen; every other mode, including NONE and
				// AUTOFIGHT, opens the normal one.
				Intent intent = new Intent(callback.activity, callback.mode == LocationEnterMode.PLAY_TUTOR
						? TutorialActivity3D.class : com.talbevan.piratesfight.client.Activity3D.class);
				// firstEnter is forwarded only when the current activity was itself started with
				// it set to true; a missing bundle or key leaves it off, since getBoolean then
				// returns false.
				Bundle bundle = callback.activity.getIntent().getExtras();
				if (bundle != null && bundle.getBoolean("firstEnter"))
					intent.putExtra("firstEnter", true);
				boolean enterFromPlay = callback.activity instanceof com.talbevan.piratesfight.client.Activity3D;
				boolean enterFromStart = callback.activity instanceof StartActivity;
				// Coming from the start screen always marks the entry as first, whatever the
				// incoming extras said.
				if (enterFromStart)
					intent.putExtra("firstEnter", true);
				if (callback.activity instanceof TabsMainActivity) {
					((TabsMainActivity) callback.activity).setTabsActive(true);
					((TabsMainActivity) callback.activity).getFleetMicroView().setVisibility(View.GONE);
				}
				// The start and 3D activities are finished so they leave the back stack once the
				// new screen opens; the tabs activity is kept.
				if (enterFromStart || enterFromPlay)
					callback.activity.finish();
				callback.activity.startActivity(intent);
				break;
			}

			case LOCATION_NOT_FOUND:
				PiratesFightApp.getInstance().showPopup(callback.activity, callback.owner.resources.getString(R.string.locationNotFound));
				if (callback.activity instanceof TabsMainActivity)
					((TabsMainActivity) callback.activity).setProgressVisible(false);
				break;

			case LOCATION_IS_FULL:
				PiratesFightApp.getInstance().showPopup(callback.activity, callback.owner.resources.getString(R.string.locationIsFull));
				if (callback.activity instanceof TabsMainActivity)
					((TabsMainActivity) callback.activity).setProgressVisible(false);
				break;

			case ERROR_OPENING_LOCATION:
				PiratesFightApp.getInstance().showPopup(callback.activity, callback.owner.resources.getString(R.string.ErrorOpeningLocation));
				if (callback.activity instanceof TabsMainActivity)
					((TabsMainActivity) callback.activity).setProgressVisible(false);
				break;

			// Unlike the other failure statuses, WRONG_HOST leaves the tabs progress indicator as
			// it is.
			case WRONG_HOST:
				PiratesFightApp.getInstance().showPopup(callback.activity, callback.owner.resources.getString(R.string.wrongHost));
				break;

			case SHIP_BLOCK:
				callback.owner.showNotCompleteLocationDialog(callback.activity, callback.locationId);
				if (callback.activity instanceof TabsMainActivity)
					((TabsMainActivity) callback.activity).setProgressVisible(false);
				break;

			case TEAM_IS_FULL:
				PiratesFightApp.getInstance().showPopup(callback.activity, callback.owner.resources.getString(R.string.teamIsFull));
				if (callback.activity instanceof TabsMainActivity)
					((TabsMainActivity) callback.activity).setProgressVisible(false);
				break;

			case IN_FLEET:
				PiratesFightApp.getInstance().showPopup(callback.activity, callback.owner.resources.getString(R.string.inFleetStatus));
				if (callback.activity instanceof TabsMainActivity)
					((TabsMainActivity) callback.activity).setProgressVisible(false);
				break;

			case SHIP_NOT_RECOVERY:
				// This passes the callback's own location id and enter mode, together with the
				// repair price from the reply.
				callback.owner.runShipAction(callback.activity, callback.locationId, callback.mode, response.getPriceRepair());
				if (callback.activity instanceof TabsMainActivity)
					((TabsMainActivity) callback.activity).setProgressVisible(false);
				break;

			case SHIP_NOT_RECOVERY_NO_MONEY:
				callback.owner.showNoRepairDialog(callback.activity);
				if (callback.activity instanceof TabsMainActivity)
					((TabsMainActivity) callback.activity).setProgressVisible(false);
				break;

			default:
				break;
		}
	}

	final EnterGameCallback callback;
	final EnterGameResponse response;


}
