/*
 * Draws a ring segment through an Effect child whose integer and float parameter slots are filled
 * here: segment count, three colours, start and end angles, and two width values. The effect stays
 * non-renderable until setProgress or setThickness is first called.
 */
package com.talbevan.piratesfight.client.gui;

import com.rensabex.core.Object3d;
import com.rensabex.effects.Effect;
import com.talbevan.physics.MathUtil;

public class SectorIndicator extends Object3d {
    private Color4 edgeColor = new Color4(1f, 0f, 0f, 1f);
    private Color4 activeEdgeColor = new Color4(1f, 0F, 0F, .2f);
    private Color4 fillColor = new Color4(0.21568628f, 0.61960787f, 0.25882354f, 1f);
    Effect effect = new Effect(41);
    public SectorIndicator(int segments, float sweep, float initAngle, float thickness) {
        setVisible(false);

        effect.setParami(0, segments);
        effect.setParami(1, fillColor.toInt());

        effect.setParami(2, edgeColor.toInt());
        effect.setParami(3, activeEdgeColor.toInt());
        // Angles are shifted back by 90 degrees: initAngle 180 with sweep 360 gives 90° and 450°,
        // that is π/2 and 5π/2 radians.
        effect.setParamf(2, MathUtil.degreesToRadians(initAngle - 90));
        effect.setParamf(3, MathUtil.degreesToRadians(initAngle + sweep - 90));
        // The constructor's thickness goes to float slot 4, while setThickness later writes slot
        // 1, which starts at .5 here.
        effect.setParamf(4, thickness);
        effect.setParamf(1, .5f);
        effect.setRenderable(false);

        transformByParent(false);

        addChild(effect);
    }

    public void setProgress(float progress) {
        effect.setParamf(0, progress);
        effect.setRenderable(true);
    }

    public void setThickness(float thickness) {
        // Clamps to a minimum of .1, so .035 becomes .1.
        if(thickness < .1f)
            thickness = .1f;
        effect.setParamf(1, thickness);
        effect.setRenderable(true);
    }

    public void setEdgeColor(Color4 edgeColor) {
        this.edgeColor = edgeColor;
        // Only this integer colour slot is refreshed; the other colours stay as set in the
        // constructor.
        effect.setParami(2, edgeColor.toInt());
    }

    public Color4 getFillColor() {
        return fillColor;
    }
}
