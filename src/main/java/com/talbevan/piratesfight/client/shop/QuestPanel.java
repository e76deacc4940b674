/*
 * Shows the player's quests as three quest slots plus a detail area for the selected quest. Each
 * time the panel is shown it may display a one-time tutorial dialog, then calls loadQuests, which
 * clears the slots and sends a quest template request. QuestTemplateCallback hands the reply to
 * QuestListUpdater, which fills the slots and calls showQuest for a started quest. Slot views are
 * package-visible so the updater and the quest click listeners can change them directly.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.ServerRequest;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.bean.quests.QuestTemplate;
import com.talbevan.piratesfight.client.bean.quests.QuestTemplateRequest;
import com.talbevan.piratesfight.client.bean.quests.QuestTemplateResponse;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

public class QuestPanel extends BasePanel {

    /**
     * Container for the whole quest area; onHide hides it and only QuestListUpdater makes it
     * visible again.
     */
    View questView;
    /**
     * The three clickable quest slots; loadQuests clears their selection and listeners before each
     * request.
     */
    View quest1View;
    View quest2View;
    View quest3View;
    TextView quest2Text;
    TextView quest3Text;
    ImageView questIcon2;
    ImageView questIcon3;

    private View hintView = null;

    /**
     * Detail area widgets, all filled by showQuest from a single template.
     */
    private ProgressBar progressBar;
    private TextView countText;
    private TextView quest1Text;
    private ImageView stateBackIcon;
    private ImageView icon;
    private TextView descriptionText;
    private TextView targetShipText;
    private TextView restrictionText;
    private ImageView awardIcon;
    private TextView awardCountText;
    private TextView permissionText;
    private TextView awardNameText;

    /**
     * Views are looked up in the constructor, so they exist before any onShow or showQuest call.
     */
    public QuestPanel(TabsMainActivity activity, View contentView) {
        super(activity, contentView);
        initViews();
    }

    private void initViews() {
        initQuestViews();
        initDetailViews();
    }

    private void initQuestViews() {
        Ship myShip = app.getClientData().getShipList().get(ClientUtils.getShipIndex());
        progressBar = (ProgressBar) findView(R.id.progressBarCount);
        countText = (TextView) findView(R.id.count);

        questView = findView(R.id.quest);
        quest1View = findView(R.id.quest1);
        quest2View = findView(R.id.quest2);
        quest3View = findView(R.id.quest3);
        quest1Text = (TextView) findView(R.id.questText1);
        quest2Text = (TextView) findView(R.id.questText2);
        quest3Text = (TextView) findView(R.id.questText3);
        questIcon2 = (ImageView) findView(R.id.quest_2_icon);
        questIcon3 = (ImageView) findView(R.id.quest_3_icon);
    }

    private void initDetailViews(){
        stateBackIcon = (ImageView) findView(R.id.questStateBack);
        icon = (ImageView) findView(R.id.icon);
        descriptionText = (TextView) findView(R.id.description);
        targetShipText = (TextView) findView(R.id.targetShipTitle);
        restrictionText = (TextView) findView(R.id.restriction);
        awardIcon = (ImageView) findView(R.id.awardIcon);
        awardCountText = (TextView) findView(R.id.awardCount);
        permissionText = (TextView) findView(R.id.permission);
        awardNameText = (TextView) findView(R.id.awardsName);
    }

    @Override
    public void onShow() {
        super.onShow();
        headerView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        headerContainer.setVisibility(View.VISIBLE);

        // The tutorialQuest preference defaults to false, so the first show displays the hint.
        if (!preferences.getBoolean("tutorialQuest", false)) {
            final Dialog hintDialog = new Dialog(activity, R.style.MyDialog);
            hintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            hintDialog.setContentView(R.layout.hint_dialog);
            hintDialog.findViewById(R.id.close).setOnClickListener(new HintDialogCloseListener(this, hintDialog));
            ((TextView) hintDialog.findViewById(R.id.title)).setText(resources.getString(R.string.tutorialQuests));
            hintDialog.findViewById(R.id.yes).setOnClickListener(new HintDialogYesListener(this, hintDialog));

            // A dialog is not shown for a finishing activity, yet the flag below is still written,
            // so the hint will not appear on a later show.
            if (!activity.isFinishing())
                hintDialog.show();

            PreferencesHelper.putValue("tutorialQuest", Boolean.valueOf(true));
        }

        // Quests reload on every show, not only the first.
        loadQuests();
    }

    public void loadQuests() {
        activity.setProgressVisible(true);

        // Needed because QuestListUpdater sets no listener for locked slots; without this a slot
        // could keep a listener holding an older template.
        quest1View.setSelected(false);
        quest1View.setOnClickListener(null);

        quest2View.setSelected(false);
        quest2View.setOnClickListener(null);

        quest3View.setSelected(false);
        quest3View.setOnClickListener(null);

        QuestTemplateRequest request = new QuestTemplateRequest();
        // The reply goes to QuestTemplateCallback, which posts its work to the UI thread.
        requestSender.enqueue(new ServerRequest(ServerConnection.questTemplateUrl, request, QuestTemplateResponse.class,
                new QuestTemplateCallback(this)));
    }
    /**
     * Uses the newer setter where the device supports it; the annotation silences the warning for
     * the older branch.
     */
    @SuppressWarnings("deprecation")
    private void setPanelBackground(View panelView, Drawable background) {
        // View.setBackground is only available from API level 16.
        if (Build.VERSION.SDK_INT >= 16) {
            panelView.setBackground(background);
        } else {
            panelView.setBackgroundDrawable(background);
        }
    }

    void showQuest(QuestTemplate template) {
        // Does nothing unless the quests tab is active, so a click or late reply while another tab
        // is shown leaves header and details untouched.
        if (activity.isQuestsTabActive()) {
            setPanelBackground(headerView, SoftResources.get(R.drawable.ship_info_panel));
            headerContainer.setVisibility(View.VISIBLE);

            // Completed and failed quests get a stamp image over the details; every other status
            // hides it with GONE.
            switch (template.getQuestTemplateStatus()) {
                case COMPLETED:
                    stateBackIcon.setVisibility(View.VISIBLE);
                    stateBackIcon.setImageDrawable(SoftResources.get(R.drawable.success_print));
                    break;
                case FAILED:
                    stateBackIcon.setVisibility(View.VISIBLE);
                    stateBackIcon.setImageDrawable(SoftResources.get(R.drawable.failed_print));
                    break;
                default:
                    stateBackIcon.setVisibility(View.GONE);
                    break;
            }

            // Icon paths join resourcesDir and the template's file name with a slash, e.g.
            // directory d and icon q.png give d/q.png.
            setPanelBackground(icon, SoftResources.get(resourcesDir + "/" + template.getIcon()));
            descriptionText.setText(template.getDescription());
            targetShipText.setText(template.getTargetShipTitle());
            restrictionText.setText(template.getQuestTemplateRestriction());
            awardIcon.setImageDrawable(SoftResources.get(resourcesDir + "/" + template.getAwardIcon()));
            awardCountText.setText(String.valueOf(template.getAwardCount()));
            titleView.setText(template.getTitle());
            // Example: 3 of 10 done shows 3/10 and sets the bar's maximum to 10 and its progress
            // to 3.
            countText.setText(template.getCurrentCount() + "/" + template.getCount());
            progressBar.setMax(template.getCount());
            progressBar.setProgress(template.getCurrentCount());
            awardNameText.setText(template.getAwardTitle());
            permissionText.setText(template.getQuestTemplateShips());
        }
    }

    @Override
    public void onReturn() {
        super.onReturn();
    }

    @Override
    public void onHide() {
        super.onHide();
        // Hiding the quest view here makes the next show wait for QuestListUpdater to reveal fresh
        // data.
        questView.setVisibility(View.INVISIBLE);
    }
}
