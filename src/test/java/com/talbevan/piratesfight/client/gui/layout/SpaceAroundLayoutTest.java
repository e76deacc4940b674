/*
 * Checks that a LayoutContainer using SPACE_AROUND places its children again on each addChild.
 * Worked example: with a bar 100 wide and one child 20 wide, 80 is left over and split into 40 on
 * each side, so the child sits at x 40.
 */
package com.talbevan.piratesfight.client.gui.layout;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpaceAroundLayoutTest {

    @Test
    public void childrenGetEqualSpaceOnBothSidesAsTheyAreAdded() {
        LayoutContainer bar = new LayoutContainer(0, 0, 100, 10, true, 1, GuiListener.LEFT_DOWN, LayoutStrategy.SPACE_AROUND);
        Image first = new Image("a.png", 0, 0, 20, 10, true, 1, GuiListener.LEFT_DOWN);
        Image second = new Image("b.png", 0, 0, 20, 10, true, 1, GuiListener.LEFT_DOWN);

        bar.addChild(first);
        assertEquals(40f, first.getX(), 0.0001f);

        // With two children 20 wide, 60 is left over, giving 15 on each side of each child: the
        // first sits at 15, and the second at 15 + 20 + 15 + 15 = 65.
        bar.addChild(second);
        assertEquals(15f, first.getX(), 0.0001f);
        assertEquals(65f, second.getX(), 0.0001f);
    }
}
