/*
 * Maps the status of a play-location enter-game reply to a UI action, on the UI thread. On OK it
 * saves only the location bounds and type, drops any live voice chat and opens Activity3D with no
 * extras; it writes no host or ports. Most failure statuses show a popup or a dialog and hide the
 * tabs' progress indicator, while IN_FLEET does nothing.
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

class PlayLocationStatusHandler implements Runnable {

	PlayLocationStatusHandler(PlayLocationCallback callback, EnterGameResponse response) {
		this.callback = callback;
		this.response = response;
	}

	public void run() {
		switch (response.getStatus()) {
			case OK: {
				// The four bounds are copied straight from the reply, with no check here that each
				// minimum is below its maximum.
				PreferencesHelper.putValue("LocationMinX", response.getLocationMinX());
				PreferencesHelper.putValue("LocationMaxX", response.getLocationMaxX());
				PreferencesHelper.putValue("LocationMinZ", response.getLocationMinZ());
				PreferencesHelper.putValue("LocationMaxZ", response.getLocationMaxZ());
				// The location type is stored as its enum ordinal, so the saved number follows the
				// enum's declaration order.
				PreferencesHelper.putValue("LocationType", Integer.valueOf(response.getLocationType().ordinal()));

				Intent intent = new Intent(callback.activity, Activity3D.class);
				Voicechat voicechat = VoiceChatFactory.getVoicechat();
				// Any non-zero voice chat status leads to a disconnect before the screen switch.
				if (voicechat.getStatus() != 0)
					voicechat.disconnect();
				// On the tabs screen, the tabs are re-enabled and the fleet mini view is hidden
				// before Activity3D starts; the current activity is not finished.
				if (callback.activity instanceof TabsMainActivity) {
					((TabsMainActivity) callback.activity).setTabsActive(true);
					((TabsMainActivity) callback.activity).getFleetMicroView().setVisibility(View.GONE);
				}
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

			case WRONG_HOST:
				PiratesFightApp.getInstance().showPopup(callback.activity, callback.owner.resources.getString(R.string.wrongHost));
				if (callback.activity instanceof TabsMainActivity)
					((TabsMainActivity) callback.activity).setProgressVisible(false);
				break;

			case TEAM_IS_FULL:
				PiratesFightApp.getInstance().showPopup(callback.activity, callback.owner.resources.getString(R.string.teamIsFull));
				if (callback.activity instanceof TabsMainActivity)
					((TabsMainActivity) callback.activity).setProgressVisible(false);
				break;

			// IN_FLEET leaves the progress indicator and the screen unchanged, and shows no
			// message.
			case IN_FLEET:
				break;

			// SHIP_LEVEL shows no message; it only hides the progress indicator.
			case SHIP_LEVEL:
				if (callback.activity instanceof TabsMainActivity)
					((TabsMainActivity) callback.activity).setProgressVisible(false);
				break;

			case SHIP_NOT_RECOVERY:
				// Location id 0 and LAST_LOCATION mode are passed together with the repair price
				// from the reply.
				callback.owner.runShipAction(callback.activity, 0L, LocationEnterMode.LAST_LOCATION, response.getPriceRepair());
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

	final PlayLocationCallback callback;
	final EnterGameResponse response;
}
