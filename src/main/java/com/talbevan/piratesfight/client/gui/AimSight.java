/*
 * Keeps an on-screen sight and a sector ring over a cannon's predicted impact point. updateSpread
 * projects the landing point and four sampled landings to the screen and keeps the largest screen
 * distance between them in spread. updatePosition eases smoothedSpread toward that value, then
 * either places the overlay at the projected impact point or hides it. Both methods are
 * synchronized because they share spread and the scratch vectors, so updatePosition only picks up
 * a new spread after updateSpread has run.
 */
package com.talbevan.piratesfight.client.gui;

import com.rensabex.core.Rect2d;
import com.rensabex.core.Renderer;
import com.rensabex.core.Scene;
import com.talbevan.aiming.Cannon;
import com.talbevan.physics.Vector3d;

public class AimSight extends Rect2d {
    private Rect2d sightRect;
    private SectorIndicator arc;

    private Cannon target;
    /**
     * Scratch result for the landing projection. It must stay separate from tmpVector2, or
     * projecting a sampled point would overwrite the landing position it is compared with.
     */
    private Vector3d tmpVector = new Vector3d();
    private Vector3d tmpVector2 = new Vector3d();

    private float smoothedSpread = 0F;
    float spread = 0;
    private boolean destroyed;

    public AimSight(Cannon target) {
        this.target = target;
        transformByParent(false);
        super.setRenderable(true);

        setSize(1, 1);
        setBasePoint(.5f, .5f);
        setMode(1);

        force2DObject(true);
        arc = new SectorIndicator(32, 360, 180, .035f);
        arc.transformByParent(true);
        addChild(arc);


        createSightTexture();
        addChild(sightRect);

        setVisible(false);

    }

    private void createSightTexture() {
        sightRect = new Rect2d();
        sightRect.transformByParent(true);
        sightRect.setTexture("battle/sight_2.png");
        sightRect.setSize(.3f, .3f);
        sightRect.setPosition(0, -1, 0);
        sightRect.setBasePoint(.5f, .5f);
        sightRect.setMode(1);
        sightRect.setRenderable(true);
        sightRect.force2DObject(true);

    }

    public void setSightVisible(boolean visible) {
        super.setRenderable(visible);
        sightRect.setVisible(visible);
        arc.setVisible(visible);
    }

    @Override
    public void remove() {
        super.remove();
        destroyed = true;
    }

    Vector3d projectToScreen(Scene scene, Renderer renderer, Vector3d vector3d, float scale, Vector3d result) {

        float scaleX = scene.getScaleX();

        // World y and z are swapped when passed, and all three coordinates are first multiplied by
        // the scene's x scale. Afterwards only the screen x is multiplied by scale; y and depth
        // are returned unchanged in result.
        float[] output = renderer.projectOnScreen(vector3d.x * scaleX, vector3d.z * scaleX, vector3d.y * scaleX, 7);
        return result.set(output[0] * scale, output[1], output[2]);

    }

    public synchronized void updateSpread(Scene scene, Renderer renderer, float scale, long currentTime, float tacts) {


        Vector3d predictedPoint;
        Vector3d landing = target.getLandingPoint();
        Vector3d screenLanding = projectToScreen(scene, renderer, landing, scale, tmpVector);
        spread = 0F;
        int sides = 4;
        for (int i = 0; i < sides ; i++) {
            // Angles step by a quarter turn: 0, π/2, π and 3π/2.
            predictedPoint = target.sampleLanding(i * (float) (Math.PI * 2f) / sides);
            Vector3d screenPredictedPoint = projectToScreen(scene, renderer, predictedPoint, scale, tmpVector2);
            float dist = screenPredictedPoint.getXYDist(screenLanding);
            spread = Math.max(spread, dist);
        }
    }

    public synchronized void updatePosition(Scene scene, Renderer renderer, float scale, long currentTime, float tacts) {

        Vector3d landing;
        Vector3d screenLanding;
        landing = target.getImpactPoint();

        final float spreadTau = 100F;
        // Exponential easing with time constant 100. For tacts = 100, coeff ≈ 0.368, so
        // smoothedSpread becomes 0.368 × old + 0.632 × spread. For tacts = 0, coeff is 1 and the
        // value stays unchanged.
        final float coeff = (float) Math.exp(-tacts / spreadTau);
        final float newSpread = spread * (1 - coeff);
        smoothedSpread = smoothedSpread * coeff + newSpread;


        setVisible(true);
        // Visibility depends on whether the aim point lies in the cannon's arc, while the overlay
        // is positioned at the impact point.
        boolean pointInArc = target.isPointInArc(target.getAimPoint());
        if(pointInArc) {
            setSightVisible(true);
            screenLanding = projectToScreen(scene, renderer, landing, scale, tmpVector);
            // A negative projected depth hides the sight and ring instead of moving them.
            if(screenLanding.z < 0) {
                setSightVisible(false);
            } else {
                setPosition(screenLanding.x, 0, screenLanding.y);
                arc.setThickness(smoothedSpread);
                arc.setProgress(target.reloadProgress(currentTime));

            }
        } else {
            setSightVisible(false);
        }
    }
}
