/*
 * Route mover that forwards each segment advance to its owner's onEngineStep hook.
 */
package com.talbevan.battle.objects;

import com.talbevan.route.StoppingRouteMover;

class MovingObjectEngine extends StoppingRouteMover {
    
    final MovingObject owner;

    MovingObjectEngine(MovingObject owner) {
        this.owner = owner;
    }

    @Override
    protected void onSegmentAdvanced() {
        owner.onEngineStep();
    }
}
