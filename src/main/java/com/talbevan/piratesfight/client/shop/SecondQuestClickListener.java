/*
 * Selects the second quest slot alone and shows its template; QuestListUpdater attaches it to a
 * started second quest and triggers it with performClick.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.quests.QuestTemplate;

// updater: QuestListUpdater
// template: QuestTemplate
class SecondQuestClickListener implements View.OnClickListener {
    final QuestListUpdater updater;
    final QuestTemplate template;

    SecondQuestClickListener(QuestListUpdater questListUpdater, QuestTemplate questTemplate) {
        this.updater = questListUpdater;
        this.template = questTemplate;
    }

    @Override
    public void onClick(View view) {
        updater.owner.owner.quest1View.setSelected(false);
        updater.owner.owner.quest2View.setSelected(true);
        updater.owner.owner.quest3View.setSelected(false);
        // showQuest ignores the call unless the quests tab is active.
        updater.owner.owner.showQuest(this.template);
    }
}
