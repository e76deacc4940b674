/*
 * Selects the third quest slot alone and shows its template; QuestListUpdater attaches it for a
 * started third quest and triggers it right away.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.quests.QuestTemplate;

// updater: QuestListUpdater
// template: QuestTemplate
class ThirdQuestClickListener implements View.OnClickListener {
    final QuestListUpdater updater;
    final QuestTemplate template;

    ThirdQuestClickListener(QuestListUpdater updater, QuestTemplate template) {
        this.updater = updater;
        this.template = template;
    }

    @Override
    public void onClick(View view) {
        updater.owner.owner.quest1View.setSelected(false);
        updater.owner.owner.quest2View.setSelected(false);
        // With the other two slots set false, this slot ends as the single selection.
        updater.owner.owner.quest3View.setSelected(true);
        updater.owner.owner.showQuest(this.template);
    }
}
