package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.quests.QuestTemplate;

/**
 * Click handler for the third quest entry. It clears the first two quest views' selection, selects
 * the third, then shows the given quest.
 */
class QuestSelectListener implements View.OnClickListener {

    final QuestListUpdater holder;
    final QuestTemplate quest;

    QuestSelectListener(QuestListUpdater holder, QuestTemplate quest) {
        this.holder = holder;
        this.quest = quest;
    }

    public void onClick(View v) {
        holder.owner.owner.quest1View.setSelected(false);
        holder.owner.owner.quest2View.setSelected(false);
        holder.owner.owner.quest3View.setSelected(true);

        holder.owner.owner.showQuest(quest);
    }
}
