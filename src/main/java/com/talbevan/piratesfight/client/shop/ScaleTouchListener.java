/*
 * Turns one-finger drags on the tree view into scrolling and two-finger pinches into stepwise
 * zoom. It shares originX, originY and pendingClick with the panel: a press records the origin,
 * moves scroll both scroll views by the finger's delta, and a lift replays the event to the
 * pending click view unless a drag or pinch cancelled it.
 */
package com.talbevan.piratesfight.client.shop;

import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

class ScaleTouchListener implements View.OnTouchListener {

	final ShopPanel owner;
	/**
	 * Mode of content motion
	 */
	TouchMode mode;

	/**
	 * Current scale of map
	 */
	float scale = 1f;

	/**
	 * Speed of scaling
	 */
	float scaleStep = 0.05f;

	/**
	 * Distance between the two pointers at the last scale step
	 */
	float lastSpan;

	/**
	 * Absolute x and y gaps between the first two pointers when the pinch began, passed to
	 * setScale as a point on each step.
	 */
	float spanX;

	float spanY;

	/**
	 * Min scale of map
	 */
	float minScale = 0.3f;

	/**
	 * Max scale of map
	 */
	float maxScale = 1f;

	ScaleTouchListener(ShopPanel owner) {

		this.owner = owner;
	}

	private float pointerSpan(MotionEvent event) {
		if (event.getPointerCount() >= 2) {
			final float x = event.getX(0) - event.getX(1);
			final float y = event.getY(0) - event.getY(1);
			return FloatMath.sqrt(x * x + y * y);
		} else {
			return 0;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN: {
			owner.originX = event.getX();
			owner.originY = event.getY();
			mode = TouchMode.DRAG;
		}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			mode = TouchMode.NONE;

			break;

		case MotionEvent.ACTION_UP:
			mode = TouchMode.NONE;
			if (owner.pendingClick) {
				owner.pendingClickView.dispatchTouchEvent(event);
				owner.pendingClick = false;
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastSpan = pointerSpan(event);
			// Spans of 5 pixels or less are ignored and the mode stays as it was; a real pinch
			// also drops any pending click.
			if (lastSpan > 5) {
				mode = TouchMode.SCALE;
				owner.pendingClick = false;
				spanX = Math.abs(event.getX(1) - event.getX(0));
				spanY = Math.abs(event.getY(1) - event.getY(0));
			}

			break;

		case MotionEvent.ACTION_MOVE: {
			switch (mode) {
			case DRAG: {
				float x = event.getX(), y = event.getY();
				owner.vScrollView.scrollBy((int) (owner.originX - x),
						(int) (owner.originY - y));
				// Scroll content
				owner.hScrollView.scrollBy((int) (owner.originX - x),
						(int) (owner.originY - y));

				// A drag longer than 10 pixels cancels the pending click
				if (Math.abs(owner.originX - x) > 10
						|| Math.abs(owner.originY - y) > 10)
					owner.pendingClick = false;

				owner.originX = x;
				owner.originY = y;
				break;
			}
			case SCALE: {
				float span = pointerSpan(event);
				// A step needs a span change above 80 pixels; e.g. at scale 1, fingers going from
				// 300 to 200 apart give 0.95, while spreading them cannot zoom in since 1.05 is
				// not below maxScale.
				if (Math.abs(lastSpan - span) > 80) {
					if (lastSpan > span) {
						if (scale - scaleStep > minScale) {
							scale = (float) (scale - scaleStep);
							owner.setScale(owner.treeLayout, scale, scale,
									new PointF(spanX, spanY));
						}
					} else if (lastSpan < span) {
						if (scale + scaleStep < maxScale) {
							scale = (float) (scale + scaleStep);
							owner.setScale(owner.treeLayout, scale, scale,
									new PointF(spanX, spanY));
						}
					}

					// Updated only when a step is taken, so a slow pinch accumulates until it
					// passes 80 pixels.
					lastSpan = span;
				}
			}
			default:
				break;
			}
		}

		}

		return true;
	}

}
