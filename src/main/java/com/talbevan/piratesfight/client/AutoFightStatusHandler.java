/*
 * Acts on the enter-game status received during auto-fight, on the UI thread. On OK it saves the
 * host, the battle ports and the location bounds to preferences, ends auto-fight, drops any live
 * voice chat and opens Activity3D. It attaches the team lists only when both are present. Every
 * other listed status except IN_FLEET ends auto-fight and shows a popup or a dialog or runs the
 * ship action.
 */
package com.talbevan.piratesfight.client;

import android.content.Intent;
import android.view.View;

import com.teamspeak.ts.Voicechat;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.piratesfight.client.support.VoiceChatFactory;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class AutoFightStatusHandler implements Runnable {

	AutoFightStatusHandler(AutoFightEnterGameCallback callback, EnterGameResponse response) {
		this.callback = callback;
		this.response = response;
	}

	public void run() {
		switch (response.getStatus()) {
			case OK: {
				// The host comes from the earlier auto-fight reply.
				PreferencesHelper.putValue("GAME_HOST", callback.response.getHost());
				PreferencesHelper.putValue("LocationMinX", response.getLocationMinX());
				PreferencesHelper.putValue("LocationMaxX", response.getLocationMaxX());
				PreferencesHelper.putValue("LocationMinZ", response.getLocationMinZ());
				PreferencesHelper.putValue("LocationMaxZ", response.getLocationMaxZ());
				// The location type is stored as its enum ordinal, so the third constant is saved
				// as 2; reordering that enum changes what an already saved value means.
				PreferencesHelper.putValue("LocationType", Integer.valueOf(response.getLocationType().ordinal()));
				// The ports come from this enter-game reply while the host comes from the
				// auto-fight reply, so the stored connection details mix both replies.
				PreferencesHelper.putValue("BINARY_PROTOCOL_TCP_PORT", response.getTcpPort());
				PreferencesHelper.putValue("BINARY_PROTOCOL_UDP_PORT", response.getUdpPort());
				// Auto-fight is stopped on success too, before the battle screen is launched.
				callback.owner.stopAutoFight();
				Voicechat voicechat = VoiceChatFactory.getVoicechat();
				// Any non-zero voice chat status leads to a disconnect before the battle screen
				// opens.
				if (voicechat.getStatus() != 0)
					voicechat.disconnect();
				Intent intent = new Intent(callback.activity, Activity3D.class);
				// If either team list is null, no "commands" extra is put on the intent at all.
				if (callback.response.getCommands1() != null && callback.response.getCommands2() != null) {
					FightMapInfo map = new FightMapInfo();
					map.setMapTitle(callback.response.getMapTitle());
					map.setMapDesc(callback.response.getMapDesc());
					map.setCommands1(callback.response.getCommands1());
					map.setCommands2(callback.response.getCommands2());
					intent.putExtra("commands", map);
				}
				// When launched from the tabs screen, the tabs are re-enabled and the fleet mini
				// view is hidden before switching screens.
				if (callback.activity instanceof TabsMainActivity) {
					((TabsMainActivity) callback.activity).setTabsActive(true);
					((TabsMainActivity) callback.activity).getFleetMicroView().setVisibility(View.GONE);
				}
				callback.activity.startActivity(intent);
				break;
			}

			case LOCATION_NOT_FOUND:
				PiratesFightApp.getInstance().showPopup(callback.activity, callback.owner.resources.getString(R.string.locationNotFound));
				callback.owner.stopAutoFight();
				break;

			case LOCATION_IS_FULL:
				PiratesFightApp.getInstance().showPopup(callback.activity, callback.owner.resources.getString(R.string.locationIsFull));
				callback.owner.stopAutoFight();
				break;

			case ERROR_OPENING_LOCATION:
				PiratesFightApp.getInstance().showPopup(callback.activity, callback.owner.resources.getString(R.string.ErrorOpeningLocation));
				callback.owner.stopAutoFight();
				break;

			case WRONG_HOST:
				PiratesFightApp.getInstance().showPopup(callback.activity, callback.owner.resources.getString(R.string.wrongHost));
				callback.owner.stopAutoFight();
				break;

			case SHIP_BLOCK:
				callback.owner.showNotCompleteLocationDialog(callback.activity, callback.locationId);
				callback.owner.stopAutoFight();
				break;

			case TEAM_IS_FULL:
				PiratesFightApp.getInstance().showPopup(callback.activity, callback.owner.resources.getString(R.string.teamIsFull));
				callback.owner.stopAutoFight();
				break;

			// IN_FLEET does nothing here: auto-fight is not stopped and no message is shown.
			case IN_FLEET:
				break;

			case SHIP_NOT_RECOVERY:
				callback.owner.stopAutoFight();
				// Location id 0 and AUTOFIGHT mode are passed instead of this callback's stored
				// id, together with the repair price from the reply.
				callback.owner.runShipAction(callback.activity, 0L, LocationEnterMode.AUTOFIGHT, response.getPriceRepair());
				break;

			case SHIP_NOT_RECOVERY_NO_MONEY:
				callback.owner.stopAutoFight();
				callback.owner.showNoRepairDialog(callback.activity);
				break;

			default:
				break;
		}
	}

	final AutoFightEnterGameCallback callback;
	final EnterGameResponse response;
}
