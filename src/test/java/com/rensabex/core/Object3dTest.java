/*
 * Checks under Robolectric the public axes of Object3d and Camera and the child lists of Scene.
 * Position, rotation, scale and camera target setters are read back through their getters, the
 * native-axis setter is checked against its public mapping, and adding, moving, removing and
 * clearing children is checked by count and by isEqual.
 */
package com.rensabex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A plain Application is set so the test runs without the app's own Application class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Object3dTest {

    @Test
    public void movedAndTurnedObjectReportsItsPublicAxes() {
        Object3d ship = new Object3d();
        ship.setPosition(1f, 2f, 3f);
        ship.setRotation(10f, 20f, 30f);
        assertEquals(1f, ship.getPositionX(), 0f);
        assertEquals(2f, ship.getPositionY(), 0f);
        assertEquals(3f, ship.getPositionZ(), 0f);
        assertEquals(10f, ship.getRotationX(), 0f);
        assertEquals(20f, ship.getRotationY(), 0f);
        assertEquals(30f, ship.getRotationZ(), 0f);

        // Native axes pass through: native (1, 2, 3) is public (1, 3, -2).
        ship.setPosition(1f, 2f, 3f, true);
        assertEquals(3f, ship.getPositionY(), 0f);
        assertEquals(-2f, ship.getPositionZ(), 0f);

        // The single-axis setters are read back on the axis they set.
        ship.setPositionZ(4f);
        ship.setRotationZ(-5f);
        assertEquals(4f, ship.getPositionZ(), 0f);
        assertEquals(-5f, ship.getRotationZ(), 0f);

        // Scale swaps Y and Z as position does, but negates nothing.
        ship.setScale(1f, 2f, 3f);
        assertEquals(2f, ship.getScaleY(), 0f);
        assertEquals(3f, ship.getScaleZ(), 0f);
        // Setting Y alone leaves Z at 3.
        ship.setScaleY(4f);
        assertEquals(4f, ship.getScaleY(), 0f);
        assertEquals(3f, ship.getScaleZ(), 0f);

        // Heading in the water plane turns about the public Y axis and clears the others.
        ship.setRotationByVector(0f, 7f, -1f);
        // The vector (0, 7, -1) must give a Y rotation of 90 degrees within 1e-4, with X and Z
        // rotation exactly zero.
        assertEquals(90f, ship.getRotationY(), 1e-4f);
        assertEquals(0f, ship.getRotationX(), 0f);
        assertEquals(0f, ship.getRotationZ(), 0f);
    }

    @Test
    public void cameraTargetSwapsAxesLikePosition() {
        Camera camera = new Camera();
        camera.setTarget(1f, 2f, 3f);
        assertEquals(1f, camera.getTargetX(), 0f);
        assertEquals(2f, camera.getTargetY(), 0f);
        assertEquals(3f, camera.getTargetZ(), 0f);
        camera.setTargetZ(-6f);
        assertEquals(-6f, camera.getTargetZ(), 0f);
    }

    @Test
    public void sceneChildrenAddedAndRemoved() {
        Scene scene = new Scene();
        Object3d a = new Object3d();
        Object3d b = new Object3d();
        scene.addChild(a);
        scene.addChild(b);
        assertEquals(2, scene.childsCount());
        // isEqual compares the returned node with the added one; getChild past the last index
        // returns null instead of throwing.
        assertTrue(scene.getChild(0).isEqual(a));
        assertTrue(scene.getChild(1).isEqual(b));
        assertNull(scene.getChild(2));

        // Removing the first child shifts b to index 0.
        scene.removeChild(a);
        assertEquals(1, scene.childsCount());
        assertTrue(scene.getChild(0).isEqual(b));

        // A node added elsewhere leaves its old parent.
        Object3d group = new Object3d();
        scene.addChild(group);
        group.addChild(b);
        assertEquals(1, scene.childsCount());
        assertTrue(scene.getChild(0).isEqual(group));

        // remove() detaches b from group, its current parent, and removeAllChild empties the scene
        // after a is added again.
        b.remove();
        assertEquals(0, group.childsCount());
        scene.addChild(a);
        scene.removeAllChild();
        assertEquals(0, scene.childsCount());
    }
}
