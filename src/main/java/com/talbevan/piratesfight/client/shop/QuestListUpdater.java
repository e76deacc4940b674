/*
 * Applies a loaded quest list to QuestPanel on the UI thread. Only the first three templates are
 * used, one per quest slot, and each template's status decides the slot's look, whether it is
 * selected and which click listener it gets. A started quest is shown in the detail area, directly
 * for slot one or by performClick on its slot, which runs the listener just attached. After the
 * loop the progress indicator is hidden and the quest view made visible.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.quests.QuestStatus;
import com.talbevan.piratesfight.client.bean.quests.QuestTemplate;
import com.talbevan.piratesfight.client.bean.quests.QuestTemplateResponse;
import com.talbevan.warships.R;

// callback: QuestTemplateCallback
// response: QuestTemplateResponse
class QuestListUpdater implements Runnable {
    /**
     * The callback that posted this runnable; its owner is the QuestPanel being updated, and the
     * click listeners reach the panel through this reference.
     */
    final QuestTemplateCallback owner;
    final QuestTemplateResponse response;

    QuestListUpdater(QuestTemplateCallback owner, QuestTemplateResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        QuestTemplate template;
        QuestPanel panel = owner.owner;

        // An empty list skips the loop, so the panel still hides progress and becomes visible with
        // all three slots unselected and without listeners.
        for (int i = 0; i < this.response.getQuestTemplateList().size(); ++i) {
            template = response.getQuestTemplateList().get(i);
            switch (i) {
                case 0: {
                    // Slot one gets a listener for every status; only a started quest is selected
                    // and shown at once.
                    if (template.getQuestTemplateStatus() == QuestStatus.STARTED) {
                        panel.showQuest(template);
                        panel.quest1View.setSelected(true);
                    }

                    // QuestPanel.quest1View click Listener
                    panel.quest1View.setOnClickListener(new FirstQuestClickListener(this, template));
                    break;
                }
                case 1: {
                    switch (template.getQuestTemplateStatus()) {
                        // Finished quests get the active look and a listener but are not selected
                        // automatically.
                        case COMPLETED:
                        case FAILED:
                            panel.quest2View.setBackgroundDrawable(SoftResources.get(R.drawable.info_down_panel_selector));
                            panel.quest2Text.setTextAppearance(panel.activity, R.style.text_style_2_shadow);
                            panel.questIcon2.setImageDrawable(SoftResources.get(R.drawable.quest_2));

                            // QuestPanel.quest2View click Listener
                            panel.quest2View.setOnClickListener(new SecondQuestDoneClickListener(this, template));
                            break;
                        case STARTED:
                            panel.quest2View.setSelected(true);
                            panel.quest2View.setBackgroundDrawable(SoftResources.get(R.drawable.info_down_panel_selector));
                            panel.quest2Text.setTextAppearance(panel.activity, R.style.text_style_2_shadow);
                            panel.questIcon2.setImageDrawable(SoftResources.get(R.drawable.quest_2));

                            // QuestPanel.quest2View click Listener
                            panel.quest2View.setOnClickListener(new SecondQuestClickListener(this, template));
                            // performClick runs SecondQuestClickListener, which deselects the
                            // other slots and shows this template; slots are handled in order, so
                            // a started slot two overrides slot one's selection.
                            panel.quest2View.performClick();
                            break;
                        // Any other status gets the grey look and no listener, so after loadQuests
                        // cleared it the slot ignores clicks.
                        default:

                            panel.quest2View.setBackgroundDrawable(SoftResources.get(R.drawable.info_down_panel));
                            panel.quest2Text.setTextAppearance(panel.activity, R.style.text_style_2_grey);
                            panel.questIcon2.setImageDrawable(SoftResources.get(R.drawable.quest_2_dis));
                            break;
                    }
                    break;
                }
                case 2: {
                    switch (template.getQuestTemplateStatus()) {
                        case COMPLETED:
                        case FAILED:
                            panel.quest3View.setBackgroundDrawable(SoftResources.get(R.drawable.info_down_panel_selector));
                            panel.quest3Text.setTextAppearance(panel.activity, R.style.text_style_2_shadow);
                            panel.questIcon3.setImageDrawable(SoftResources.get(R.drawable.quest_3));
                            // QuestPanel.quest3View click Listener
                            panel.quest3View.setOnClickListener(new QuestSelectListener(this, template));
                            break;
                        case STARTED:
                            panel.quest3View.setSelected(true);
                            panel.quest3Text.setTextAppearance(panel.activity, R.style.text_style_2_shadow);
                            panel.questIcon3.setImageDrawable(SoftResources.get(R.drawable.quest_3));
                            panel.quest3View.setBackgroundDrawable(SoftResources.get(R.drawable.info_down_panel_selector));

                            // QuestPanel.quest3View click Listener
                            panel.quest3View.setOnClickListener(new ThirdQuestClickListener(this, template));
                            // Slot three is handled last, so its started quest ends up selected
                            // and displayed; statuses COMPLETED, STARTED, STARTED leave only slot
                            // three selected.
                            panel.quest3View.performClick();
                            break;
                        default:
                            panel.quest3View.setBackgroundDrawable(SoftResources.get(R.drawable.info_down_panel));
                            panel.quest3Text.setTextAppearance(panel.activity, R.style.text_style_2_grey);
                            panel.questIcon3.setImageDrawable(SoftResources.get(R.drawable.quest_3_dis));
                            break;
                    }
                    break;
                }
                // Templates past the third have no slot and are ignored.
                default:
                    break;
            }
        }

        // Pairs with loadQuests, which shows the progress indicator before sending the request.
        panel.activity.setProgressVisible(false);
        panel.questView.setVisibility(View.VISIBLE);
    }
}
