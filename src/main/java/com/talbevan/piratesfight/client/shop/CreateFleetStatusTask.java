/*
 * Runs on the UI thread with a fleet-creation result and maps its status to at most one popup
 * built from a string resource. Only OK changes state: it marks the cached client data as in a
 * fleet and as its owner, saves that data, then sends the invite to the player the fleet was
 * created for. Each other listed status only informs the user, and statuses without a case show
 * nothing.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;
import com.talbevan.warships.R;

class CreateFleetStatusTask implements Runnable {

    final CreateFleetCallback owner;
    final CreateFleetResponse response;
    
    CreateFleetStatusTask( CreateFleetCallback callback, CreateFleetResponse fleetResponse ){
        owner = callback;
        response = fleetResponse;
    }
    
    public void run() {
                            // Every case except OK ends after its popup, so a refused creation
                            // leaves client data untouched and sends no invite.
                            switch (response.getStatus() ) {
                                case OK:
                                    owner.screen.app.showPopup(
                                    		owner.screen.activity,
                                    		owner.screen.resources.getString(R.string.createFleetStatusOK)
                                    );
                                    // The fleet flags are set and saved before sendInvite runs, so
                                    // the stored data already records ownership by the time the
                                    // invite step starts.
                                    ClientData clientData = owner.screen.app.getClientData();
                                    clientData.getFleetInfo().setInFleet(true);
                                    clientData.getFleetInfo().setOwner(true);
                                    owner.screen.app.saveClientData(clientData);
                                    // targetId and name are the values captured when the callback
                                    // was built, that is, the player chosen before the create
                                    // request was sent.
                                    owner.screen.sendInvite(owner.targetId, owner.name);
                                    break;
                                // ERROR is a status the server returned and gets a fixed string
                                // here; failures delivered through onError go to
                                // CreateFleetErrorTask instead.
                                case ERROR:
                                	owner.screen.app.showPopup(
                                			owner.screen.activity,
                                			owner.screen.resources.getString(R.string.fleetStatusFleetError)
                                    );
                                    break;
                                case FLEET_IS_FULL:
                                	owner.screen.app.showPopup(
                                			owner.screen.activity,
                                			owner.screen.resources.getString(R.string.fleetStatusFleetIsFull)
                                    );
                                    break;
                                case YOUR_FLEET_IS_FULL:
                                	owner.screen.app.showPopup(
                                			owner.screen.activity,
                                			owner.screen.resources.getString(R.string.fleetStatusYourFleetIsFull)
                                    );
                                    break;
                                case PLAYER_IS_IN_FLEET:
                                	owner.screen.app.showPopup(
                                			owner.screen.activity,
                                			owner.screen.resources.getString(R.string.fleetStatusPlayerIsInFleet)
                                    );
                                    break;
                                case FLEET_ALREADY_EXIST:
                                	owner.screen.app.showPopup(
                                			owner.screen.activity,
                                			owner.screen.resources.getString(R.string.fleetStatusAlreadyExist)
                                    );
                                    break;
                                case FLEET_NOT_EXIST:
                                	owner.screen.app.showPopup(
                                			owner.screen.activity,
                                			owner.screen.resources.getString(R.string.fleetStatusNotExist)
                                    );
                                    break;
                                case FLEET_CREATE_LEVEL_ERROR:
                                	owner.screen.app.showPopup(
                                			owner.screen.activity,
                                			owner.screen.resources.getString(R.string.fleetStatusFleetCreateLevel)
                                    );
                                    break;
                                case INVITES_LIMIT:
                                	owner.screen.app.showPopup(
                                			owner.screen.activity,
                                			owner.screen.resources.getString(R.string.fleetStatusLimit)
                                    );
                                    break;
                                // FLEET_OWNER_ERROR reuses the player-is-in-fleet text and then
                                // runs into default, which only breaks, so the outcome is the same
                                // as ending with a break.
                                case FLEET_OWNER_ERROR:
                                	owner.screen.app.showPopup(owner.screen.activity, 
                                			owner.screen.resources.getString(R.string.fleetStatusPlayerIsInFleet));
                                // A status without a case of its own shows no popup and changes
                                // nothing.
                                default:
                                    break;
                            }
    }
};
