package com.talbevan.piratesfight.client.shop;

import static com.talbevan.piratesfight.client.shop.SocialTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talbevan.host.HostTestRunner;
import com.talbevan.piratesfight.client.MainScreen;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.warships.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The quests tab of the main screen against the stand-in game server: its hint the first time, then
 * the quest list, the started quest open in the detail view.
 */
@RunWith(HostTestRunner.class)
@Config(qualifiers = "land")
public class QuestPanelTest {

    @After
    public void settle() throws Exception {
        MainScreen.settle();
    }

    @Test
    public void theQuestsTabOpensTheStartedQuest() throws Exception {
        final TabsMainActivity main = MainScreen.open();
        main.findViewById(R.id.tab_quests).performClick();
        assertEquals(main.getString(R.string.tutorialQuests), text(ShadowDialog.getLatestDialog(), R.id.title));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();

        // a new player has won nothing: the first quest is started, the others not taken yet
        assertTrue(MainScreen.until(10000, () -> text(main, R.id.count).equals("0/1")));
        assertTrue(main.findViewById(R.id.quest).isShown());
        assertEquals("Win 1 battles on the sea.", text(main, R.id.description));
        assertTrue(main.findViewById(R.id.quest1).isSelected());
        assertFalse(main.findViewById(R.id.quest2).hasOnClickListeners());
        assertFalse(main.findViewById(R.id.quest3).hasOnClickListeners());
    }
}
