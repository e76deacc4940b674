/*
 * Turns gamepad input into the activity's touch controls. Buttons call the same pointer handlers
 * as the on-screen widgets, passing a null pointer. Each stick drives a joystick through a small
 * state machine kept in activity.controllerState. The first non-zero event sends pointer down,
 * later ones send moves, and an all-zero event sends pointer up.
 */
package com.talbevan.piratesfight.client;

import com.bda.controller.ControllerListener;
import com.bda.controller.KeyEvent;
import com.bda.controller.MotionEvent;
import com.bda.controller.StateEvent;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.abilities.AbilityButton;

class GamepadListener implements ControllerListener {
	final Activity3D activity;
	
	GamepadListener(Activity3D activity) {
		this.activity = activity;
	}

	/**
	 * Connection and state events are ignored.
	 */
	@Override
	public void onStateEvent(StateEvent event) {
	}

	@Override
	public void onKeyEvent(KeyEvent event) {
		// Codes not listed fall through the switch and are ignored.
		switch (event.getKeyCode()) {
			case 96: // A
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					// On press, A releases the aim joystick, the same call that is made when the
					// right stick returns to centre.
					activity.aimJoystick.onPointerUp((PointerInfo) null);
				}
				
				break;
				
			case 109: // SELECT
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					activity.selectButton.onPointerDown((PointerInfo) null);
				}
				
				break;
				
			case 99: // X
				// Each ability key is guarded by the list size, so X needs one button, Y needs two
				// and B needs three.
				if (event.getAction() == KeyEvent.ACTION_DOWN && activity.abilityButtons.size() > 0) {
					((AbilityButton) activity.abilityButtons.get(0)).onPointerDown((PointerInfo) null);
				}
				
				break;
				
			// R1 fires BOARD_L and L1 fires BOARD_R. Each fires on press only, when a ship exists and
			// play is running, unfinished and unlocked.
			case 103: // R1
				if (event.getAction() == KeyEvent.ACTION_DOWN && activity.playerShip != null && !activity.battle.isPaused() && !activity.finished && !activity.touchLocked) {
        			activity.playerShip.fire(CannonType.BOARD_L);
        		}
				
				break;
				
			case 100: // Y
				if (event.getAction() == KeyEvent.ACTION_DOWN && activity.abilityButtons.size() > 1) {
					((AbilityButton) activity.abilityButtons.get(1)).onPointerDown((PointerInfo) null);
				}
				
				break;
				
			case 102: // L1
				if (event.getAction() == KeyEvent.ACTION_DOWN && activity.playerShip != null && !activity.battle.isPaused() && !activity.finished && !activity.touchLocked) {
        			activity.playerShip.fire(CannonType.BOARD_R);
        		}
				
				break;
				
			case 97: // B
				if (event.getAction() == KeyEvent.ACTION_DOWN && activity.abilityButtons.size() > 2) {
					((AbilityButton) activity.abilityButtons.get(2)).onPointerDown((PointerInfo) null);
				}
				
				break;
				
			case 108: // START
				// START mirrors the key state onto the scoreboard button: a press sends down and
				// any other action sends up.
				if (activity.scoreboardButton != null) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						activity.scoreboardButton.onPointerDown((PointerInfo) null);
					} else {
						activity.scoreboardButton.onPointerUp(null);
					}
				}
				
				break;
		}
	}

	@Override
	public void onMotionEvent(MotionEvent event) {
		float leftStickX = event.getAxisValue(0);
		float leftStickY = event.getAxisValue(0x1);
		float xs = event.getAxisValue(0xb);
		float ys = event.getAxisValue(0xe);
		
		// Axis values are compared with exact zero, so only a fully centred stick counts as
		// released.
		if (leftStickX != 0 || leftStickY != 0) {
			switch (activity.controllerState.leftState) {
				case INACTIVE:
					activity.controllerState.leftState = ControlState.ACTIVE;
					// The first deflection only presses the joystick at the origin and does not
					// send its position as a move. Events (0.5, 0), (0.6, 0.2), (0, 0) give down,
					// a move to (0.6, −0.2), then up.
					activity.moveJoystick.onPointerDown(new PointerInfo(0, 0, 0, 0, 0));
					break;
				case ACTIVE:
					activity.moveJoystick.onPointersChanged(new LeftStickPointList(this, event));
					break;
			}
		} else if (leftStickX == 0 && leftStickY == 0) {
			switch (activity.controllerState.leftState) {
				case ACTIVE:
					activity.moveJoystick.onPointerUp((PointerInfo) null);
					
					activity.controllerState.leftState = ControlState.INACTIVE;
					break;
			}
		}
		
		if (xs != 0 || ys != 0) {
			switch (activity.controllerState.rightState) {
				case INACTIVE:
					activity.controllerState.rightState = ControlState.ACTIVE;
					activity.aimJoystick.onPointerDown(new PointerInfo(0, 0, 0, 0, 0));
					break;
				case ACTIVE:
					activity.aimJoystick.onPointersChanged(new RightStickPointList(this, event));
					break;
			}
		} else if (xs == 0 && ys == 0) {
			switch (activity.controllerState.rightState) {
				case ACTIVE:
					activity.aimJoystick.onPointerUp((PointerInfo) null);
					activity.controllerState.rightState = ControlState.INACTIVE;
					break;
			}
		}
	}
}
