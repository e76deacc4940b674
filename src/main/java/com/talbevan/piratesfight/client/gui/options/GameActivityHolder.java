package com.talbevan.piratesfight.client.gui.options;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.game.LeaveGameResponse;

/**
 * Callback of the fight result's leave-game request. The panel has already left the battle when
 * it sent the request, so the answer changes nothing; an error shows (ErrorDisplayTask).
 */
class GameActivityHolder implements ServerResponseListener<LeaveGameResponse> {
	final FightResultPanel owner;

	GameActivityHolder(FightResultPanel owner) {
		this.owner = owner;
	}

	public void onResponse(LeaveGameResponse response) {
	}

	public void onError(ErrorResponse error) {
		owner.activity.runOnUiThread(new ErrorDisplayTask(this, error));
	}
}
