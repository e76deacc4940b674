/*
 * Applies a fleet-state reply to the FleetTabView on the UI thread. On OK it stores the fleet in
 * owner.fleet, syncs voice chat with the fleet's channel info, then refreshes, closes or hides the
 * fleet view according to the fleet state. FLEET_NOT_EXIST, FLEET_IS_REMOVE,
 * PLAYER_UNDEFINED_IN_FLEET and a DISMISSED fleet state all clear and save the local fleet flags,
 * reset the ready tag, re-enable buttons, tear down voice chat and hide the fleet. The owner's
 * fleet, voicechat, voiceListener and keepOpen fields are shared with the rest of FleetTabView.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.teamspeak.ts.Voicechat;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.fleet.AsyncFleetResponse;
import com.talbevan.piratesfight.client.bean.fleet.ClientStatus;
import com.talbevan.piratesfight.client.bean.fleet.FleetMember;
import com.talbevan.piratesfight.client.bean.game.ChannelInfo;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class AsyncFleetRunnable implements Runnable {

    final AsyncFleetResponseListener callback;
    final AsyncFleetResponse response;

    AsyncFleetRunnable(AsyncFleetResponseListener callback, AsyncFleetResponse response) {
        this.callback = callback;
        this.response = response;
    }

    public void run() {
        // The singleton's client data is read once here. PLAYER_UNDEFINED_IN_FLEET instead reads
        // it through owner.app.getClientData().
        final ClientData data = PiratesFightApp.getInstance().getClientData();

        switch (response.getStatus()) {

            case OK:
                // Stored first, so every later step in this branch reads the new fleet through
                // owner.fleet.
                callback.owner.fleet = response.getFleet();

                // With channel info present, a connect happens only if voicechat exists,
                // Voicechat.isSupported() is true and its status is 0. It uses the channel's host,
                // port, name and password, the player's login, and an empty string as the third
                // argument.
                if (callback.owner.fleet.getChannelInfo() != null) {
                    if (callback.owner.voicechat != null
                            && Voicechat.isSupported()
                            && callback.owner.voicechat.getStatus() == 0) {

                        final ChannelInfo channelInfo = callback.owner.fleet.getChannelInfo();
                        callback.owner.voicechat.connect(
                                channelInfo.getHost(),
                                channelInfo.getPort(),
                                "",
                                data.getLogin(),
                                channelInfo.getName(),
                                channelInfo.getPassword()
                        );
                    }

                    // Checked again after the connect step. The indicator is shown only when
                    // getStatus() returns 2 here; otherwise its visibility is left as it was.
                    if (callback.owner.voicechat != null
                            && callback.owner.voicechat.getStatus() == 2) {
                        callback.owner.activity.getFleetMicroView().setVisibility(View.VISIBLE);
                    }
                } else {
                    // Without channel info, the indicator is hidden and voice chat is
                    // disconnected. A running voiceListener is stopped and set to null, while one
                    // that is not running is kept.
                    callback.owner.activity.getFleetMicroView().setVisibility(View.GONE);

                    if (callback.owner.voicechat != null) {
                        callback.owner.voicechat.disconnect();
                    }

                    if (callback.owner.voiceListener != null && callback.owner.voiceListener.isActive()) {
                        callback.owner.voiceListener.release();
                        callback.owner.voiceListener = null;
                    }
                }

                // Fleet states without a case here leave the view as it is, after the voice chat
                // step above.
                switch (callback.owner.fleet.getFleetState()) {
                    case ALIVE:
                    case IN_BATTLE:

                        // keepOpen is consumed by one ALIVE or IN_BATTLE reply: it is reset, and
                        // if this player's member entry shows IN_BATTLE the fleet view is
                        // force-closed instead of refreshed.
                        if (callback.owner.keepOpen) {
                            callback.owner.keepOpen = false;

                            // Looks up this player by client id. A null result falls to the
                            // refresh branch.
                            final FleetMember fleetMember = callback.owner.fleet.getFleetMember(callback.owner.app.getClientData().getId());
                            if (fleetMember != null && fleetMember.getClientStatus() == ClientStatus.IN_BATTLE) {
                                callback.owner.closeFleetForced();
                            } else {
                                callback.owner.updateFleetMembers();
                                callback.owner.requestFleetUpdate();
                            }

                        } else {
                            callback.owner.updateFleetMembers();
                            callback.owner.requestFleetUpdate();
                        }

                        break;

                    // Matches the FLEET_NOT_EXIST handling below, in the same order: same popup,
                    // flag reset and save, ready-tag and button reset, voice teardown and
                    // hideFleet.
                    case DISMISSED:
                        callback.owner.app.showPopup(callback.owner.activity, callback.owner.resources.getString(R.string.removeFleet));
                        data.getFleetInfo().setInFleet(false);
                        data.getFleetInfo().setOwner(false);
                        callback.owner.app.saveClientData(data);
                        callback.owner.readyText.setTag(null);
                        callback.owner.activity.setTabsActive(true);
                        callback.owner.activity.getFleetMicroView().setVisibility(View.GONE);

                        if (callback.owner.voicechat != null) {
                            callback.owner.voicechat.disconnect();
                        }

                        if (callback.owner.voiceListener != null && callback.owner.voiceListener.isActive()) {
                            callback.owner.voiceListener.release();
                            callback.owner.voiceListener = null;
                        }

                        callback.owner.hideFleet();
                        break;

                    // A READY member closes the fleet view and clears the ready tag, and any other
                    // status refreshes members and controls. If this player is not in the fleet,
                    // nothing happens.
                    case IN_BALANCER:

                        final FleetMember fleetMember = callback.owner.fleet.getFleetMember(callback.owner.app.getClientData().getId());
                        if (fleetMember != null) {
                            if (ClientStatus.READY == fleetMember.getClientStatus()) {
                                callback.owner.closeFleet();
                                callback.owner.readyText.setTag(null);
                            } else {
                                callback.owner.updateFleetMembers();
                                callback.owner.requestFleetUpdate();
                            }
                        }

                        break;
                }
                break;

            case FLEET_NOT_EXIST:
            case FLEET_IS_REMOVE:
                callback.owner.app.showPopup(callback.owner.activity, callback.owner.resources.getString(R.string.removeFleet));
                data.getFleetInfo().setInFleet(false);
                data.getFleetInfo().setOwner(false);
                callback.owner.app.saveClientData(data);
                callback.owner.readyText.setTag(null);
                callback.owner.activity.setTabsActive(true);
                callback.owner.activity.getFleetMicroView().setVisibility(View.GONE);

                if (callback.owner.voicechat != null) {
                    callback.owner.voicechat.disconnect();
                }

                if (callback.owner.voiceListener != null && callback.owner.voiceListener.isActive()) {
                    callback.owner.voiceListener.release();
                    callback.owner.voiceListener = null;
                }

                callback.owner.hideFleet();
                break;

            // Same teardown as FLEET_NOT_EXIST, but with the member-removed message.
            case PLAYER_UNDEFINED_IN_FLEET:
                callback.owner.app.showPopup(callback.owner.activity, callback.owner.resources.getString(R.string.removeFleetMember));
                final ClientData clientData = callback.owner.app.getClientData();
                clientData.getFleetInfo().setInFleet(false);
                clientData.getFleetInfo().setOwner(false);
                callback.owner.app.saveClientData(clientData);
                callback.owner.readyText.setTag(null);
                callback.owner.activity.setTabsActive(true);
                callback.owner.activity.getFleetMicroView().setVisibility(View.GONE);

                if (callback.owner.voicechat != null) {
                    callback.owner.voicechat.disconnect();
                }

                if (callback.owner.voiceListener != null && callback.owner.voiceListener.isActive()) {
                    callback.owner.voiceListener.release();
                    callback.owner.voiceListener = null;
                }

                callback.owner.hideFleet();
                break;
        }
    }
}
