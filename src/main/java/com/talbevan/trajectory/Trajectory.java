/*
 * Models a ballistic path: constant horizontal velocity from position, with z pulled down by
 * gravity. timeToReach returns the earlier of the time z reaches 0 and the time the horizontal
 * distance reaches r.
 */
package com.talbevan.trajectory;

import com.talbevan.physics.Trig;
import com.talbevan.physics.Vector3d;

public class Trajectory {
    public Vector3d velocity;
    public Vector3d position;
    public float gravity;
    private Vector3d upAxis = Vector3d.ORT_Z.clone();
    private Vector3d scratch = new Vector3d();

    public Trajectory() {
        velocity = new Vector3d();
        position = new Vector3d();
    }

    public float xAt(float t) {
        return velocity.x * t + position.x;
    }

    public float yAt(float t) {
        return velocity.y * t + position.y;
    }

    public float zAt(float t) {
        // z0 + vz·t − ½·g·t², with a positive gravity pulling down.
        return -0.5f * gravity * t * t + velocity.z * t + position.z;
    }

    public float timeToReach(float r) {
        // Crossing with the Z axis leaves a vector whose length is the horizontal speed. For
        // example, velocity (3,4,5) gives 5.
        float speed2d = scratch.set(velocity).cross(upAxis).length();
        float dz = scratch.set(velocity).dot(upAxis);
        // The positive root of z(t) = 0. For example, vz 0, z0 5 and g 10 give √100/10 = 1.
        float t0 = (dz + Trig.sqrt(dz * dz + 2 * gravity * position.z)) / gravity; //when z = 0
        // With zero horizontal speed and a positive r this is infinite, so t0 is returned.
        float t1 = r / speed2d; //when distance = r
        return Math.min(t0, t1);
    }

    public void setVelocity(Vector3d velocity) {
        this.velocity.set(velocity);
    }

    public void setPosition(Vector3d position) {
        this.position.set(position);
    }

    public void setGravity(float gravity) {
        this.gravity = gravity;
    }
}
