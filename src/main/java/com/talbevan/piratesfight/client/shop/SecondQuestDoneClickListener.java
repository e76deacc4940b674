/*
 * Selects the second quest slot alone and shows its template; QuestListUpdater attaches it when
 * the second quest is completed or failed, so showQuest draws the matching stamp.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.quests.QuestTemplate;

// updater: QuestListUpdater
// template: QuestTemplate
class SecondQuestDoneClickListener implements View.OnClickListener {
    final QuestListUpdater updater;
    final QuestTemplate template;

    SecondQuestDoneClickListener(QuestListUpdater questListUpdater, QuestTemplate questTemplate) {
        this.updater = questListUpdater;
        this.template = questTemplate;
    }

    @Override
    public void onClick(View view) {
        // Deselecting the other two slots leaves exactly this slot selected after the click.
        updater.owner.owner.quest1View.setSelected(false);
        updater.owner.owner.quest2View.setSelected(true);
        updater.owner.owner.quest3View.setSelected(false);
        updater.owner.owner.showQuest(this.template);
    }
}
