/*
 * Passes the quest template reply to QuestPanel; success and error handling are both posted with
 * runOnUiThread, so views change only on the UI thread.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.quests.QuestTemplateResponse;

// Receives the quest list and updates the panel on the UI thread.
class QuestTemplateCallback implements ServerResponseListener {
    final QuestPanel owner;

    QuestTemplateCallback(QuestPanel questPanel) {
        this.owner = questPanel;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects a QuestTemplateResponse, the result class loadQuests registers for this
        // request.
        notifyQuestResponse((QuestTemplateResponse) response);
    }

    public void notifyQuestResponse(QuestTemplateResponse response) {
        owner.activity.runOnUiThread(new QuestListUpdater(this, response));
    }

    @Override
    public void onError(ErrorResponse response) {
        owner.activity.runOnUiThread(new ErrorDisplayTask(this, response));
    }
}
