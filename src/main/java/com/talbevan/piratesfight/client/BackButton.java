package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class BackButton extends TouchableImage {
    private final Activity3D activity;

    BackButton(Activity3D activity, String name, float x, float y, float w, float h, boolean canFocused, int level, GuiListener listener) {
        super(name, x, y, w, h, canFocused, level, listener);
        this.activity = activity;
    }

    @Override
    public boolean onPointerDown(PointerInfo pointerInfo) {
        // Hides itself, then runs the activity's back handler; staying in the battle shows it again.
        // Returning true reports the press as handled.
        setVisible(false);
        activity.onBackPressed();
        return true;
    }
}
