package com.talbevan.piratesfight.client.gui.abilities;

import com.talbevan.piratesfight.client.bean.game.AbilityInfo;
import com.talbevan.piratesfight.client.gui.GuiConstants;
import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.Image;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TextElement;
import com.talbevan.piratesfight.client.gui.TouchableContainer;

/**
 * A square button for one ability: its picture with its charge count below. A press is a click;
 * subclasses say what a click does.
 */
public class AbilityButton extends TouchableContainer {
    protected AbilityInfo ability;
    private Image picture;
    private TextElement countText;

    public AbilityButton(AbilityInfo ability) {
        super(0, 0, GuiConstants.rowHeight, GuiConstants.rowHeight, true, 0, GuiListener.LEFT_DOWN);
        this.ability = ability;
        picture = new Image(ability.getPicture(), 0, 0, GuiConstants.rowHeight, GuiConstants.rowHeight, true, 1, GuiListener.LEFT_DOWN);
        countText = new TextElement(GuiConstants.rowHeight / 2, 0, Integer.toString(ability.getCount()), "arial.ttf",
                GuiConstants.rowHeight / 4, GuiConstants.whiteColor, true, 0, GuiListener.CENTER);
        addChild(picture);
        addChild(countText);
    }

    public void setCountText(String text) {
        countText.setText(text);
    }

    @Override
    public boolean onPointerDown(PointerInfo pointerInfo) {
        return onClick(pointerInfo);
    }

    /**
     * Whether the click was handled; a plain button handles none.
     */
    public boolean onClick(PointerInfo pointerInfo) {
        return false;
    }
}
