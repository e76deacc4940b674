/*
 * Decides on the UI thread what follows a ship-block check. A blocked ship gets a yes/no prompt
 * about an unfinished location, and a broken ship goes to the controller's ship action with the
 * repair price. Otherwise the requested entry mode picks the next step. The task is the owner of
 * the prompt's listeners and of the tutor play callback.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.client.ShipBlockResponse;
import com.talbevan.piratesfight.client.bean.game.PlayRequest;
import com.talbevan.piratesfight.client.bean.game.PlayResponse;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class ShipBlockResponseTask implements Runnable {

    final ShipBlockCallback owner;

    final ShipBlockResponse response;

    ShipBlockResponseTask(ShipBlockCallback o, ShipBlockResponse r) {
        owner = o;
        response = r;
    }

    @Override
    public void run() {
        // The block check comes first, so a ship that is both blocked and broken gets only the
        // prompt.
        if (response.isShipBlock()) {
            Dialog dialog = new Dialog(owner.activity, R.style.MyDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.confirm_dialog);

            dialog.findViewById(R.id.close).setOnClickListener(
                    new ShipBlockCloseListener(this, dialog));

            ((TextView) dialog.findViewById(R.id.title)).setText(
                    owner.owner.resources.getString(R.string.notCompleteLocation));

            dialog.findViewById(R.id.yes).setOnClickListener(new ShipBlockYesListener(this, dialog));
            dialog.findViewById(R.id.no).setOnClickListener(new ShipBlockNoListener(this, dialog));
            // The prompt is skipped when the activity is finishing, and progress then stays as it
            // is.
            if (!owner.activity.isFinishing()) {
                dialog.show();
            }
        } else if (response.isShipBroken()) {
            // Unlike the enter-game status path, the original entry mode is passed here along with
            // the reply's repair price.
            owner.owner.runShipAction(owner.activity, owner.locationId, owner.actionType, response.getPriceRepair());
        } else {
            switch (owner.actionType) {
                case AUTOFIGHT: {
                    // Autofight opens the controller's dialog and does not use the stored location
                    // id.
                    owner.owner.startAutoFightDialog(owner.activity);
                    break;
                }
                case PLAY_QUEST: {
                    owner.owner.enterLocation(owner.activity, owner.locationId, LocationEnterMode.PLAY_QUEST);
                    break;
                }
                case PLAY: {
                    // sendPlay takes only the activity, so the stored location id is not passed
                    // on.
                    owner.owner.sendPlay(owner.activity);
                    break;
                }
                // The tutor level is saved under CURRENT_TUTOR_LOCATION before the play request is
                // queued. The reply's location is then entered in PLAY_TUTOR mode.
                case PLAY_TUTOR: {
                    PlayRequest playRequest = new PlayRequest();
                    PreferencesHelper.putValue("CURRENT_TUTOR_LOCATION", owner.data.getTutorBattleLevel());
                    playRequest.setTutorBattleLevel(owner.data.getTutorBattleLevel());
                    // The reply is handled by PlayCallback, which gets this task as owner to reach
                    // the activity and controller.
                    owner.owner.connection.enqueue(new ServerRequest(ServerConnection.playUrl,
                            playRequest, PlayResponse.class, new PlayCallback(this)));
                    break;
                }
                // Any mode not listed above falls back to restoreScreen, which enters the default game.
                default: {
                    owner.owner.restoreScreen(owner.activity);
                }
            }
        }
    }
}
