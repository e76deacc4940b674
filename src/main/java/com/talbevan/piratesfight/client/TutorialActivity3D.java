/*
 * Battle activity for the tutorial. It installs tutorial versions of the message overlay and the
 * options, keeps touch, menu and attack behind lock flags, and dims locked controls. The overrides
 * dismiss the current message when the action a step asks for happens: a move at step 0, an attack
 * at step 1, any touch at step 4. Game responses unlock attacking when drowning objects first
 * appear, and at step 5 show the next message once a live enemy comes near. Three TutorialArrow
 * guides on the HUD are updated every frame and swapped as the tutorial goes on.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.rensabex.glsettings.GLSettings;
import com.talbevan.battle.objects.BattleShip;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.bean.game.GameSide;
import com.talbevan.piratesfight.client.gui.Image;
import com.talbevan.piratesfight.client.gui.TextElement;
import com.talbevan.piratesfight.client.gui.TutorialArrow;
import com.talbevan.piratesfight.client.support.PreferencesHelper;

import java.util.List;

public class TutorialActivity3D extends Activity3D {
    private TutorialArrow startArrow;
    private TutorialArrow attackArrow;
    private TutorialArrow nextArrow;
    protected boolean hintShown = false;
    /**
     * All three locks start true. This class clears only attackLocked, when drowning objects first
     * arrive, so touch and menu stay blocked here.
     */
    protected boolean attackLocked = true;
    protected boolean menuLocked = true;
    protected boolean touchLocked = true;
    /**
     * Cleared by the first unlocked attack, so the arrow swap and the next message happen only
     * once.
     */
    protected boolean firstAttack = true;
    /**
     * Limits the attack unlock to the first response that carries drowning objects.
     */
    protected boolean drowningObjectsSeen = false;
    /**
     * Set once the step-5 proximity message is shown, which stops the enemy scan on later
     * responses.
     */
    private boolean enemyApproached = false;

    /**
     * Set once the tutorial is under way.
     */
    protected boolean tutorialMode;

    /**
     * The tutorial's step: how many of its steps are done. A step is done when its message closes
     * (TutorialStepTask.dismiss), by the action the step asks for or the message's own close.
     */
    protected int step;

    /**
     * Step 4 lights the hint's text and icon.
     */
    TextElement hintText;
    Image hintIcon;

    @Override
    public void onResponse(Object result) {
        handleGameResponse((GameResponse) result);
    }

    @Override
    public void initGame() {
        // preferences may be unset this early, so it is loaded from user_preference here.
        if (preferences == null) {
            preferences = PreferencesHelper.initPreferences(getSharedPreferences("user_preference", 0));
        }

        // Stores BattleState.NONE as firstLocation only if nothing is stored, so an existing value
        // is kept.
        if (preferences.getString("firstLocation", null) == null) {
            PreferencesHelper.putValue("firstLocation", BattleState.NONE.name());
        }

        // Both tutorial variants are assigned before super.initGame() runs, so they are already in
        // place during the base setup.
        messageOverlay = new TutorialStepTask(this, this);
        // Built here, so that the steps the first responses bring can queue at once.
        messageOverlay.createViews();
        options = new TutorialButtonStep(this, this);

        super.initGame();

        // tutorialMode is set only after the base initGame returns.
        tutorialMode = true;

        // The joystick may be absent. When it exists it starts inactive and dimmed.
        if (joystick != null) {
            joystick.setActive(false);
            joystick.setColor(com.talbevan.piratesfight.client.gui.GuiConstants.translucentWhite);
        }
    }

    @Override
    protected void setupOrientation() {
        super.setupOrientation();
    }

    @Override
    public void createPlayerShip() {

        super.createPlayerShip();
    }

    public void tutorialClick(View v) {

    }

    @Override
    protected void initGui() {
        super.initGui();
        // All three buttons start dimmed; the fire button is brightened when attack unlocks.
        mapButton.setColor(com.talbevan.piratesfight.client.gui.GuiConstants.translucentWhite);
        fireButton.setColor(com.talbevan.piratesfight.client.gui.GuiConstants.translucentWhite);
        speedButton.setColor(com.talbevan.piratesfight.client.gui.GuiConstants.translucentWhite);

        attackArrow = new TutorialArrow(hud.getObject3d(), 0, 0, -0.56f, 90, -0.56f, -0.4f, 0, 0.01f);
        nextArrow = new TutorialArrow(hud.getObject3d(), -0.4f, 0, -0.4f, 90, -0.4f, -0.28f, 0, 0.01f);
        startArrow = new TutorialArrow(hud.getObject3d(), GLSettings.getGLHeight() - 0.4f, 0, GLSettings.getGLHeight() - 0.4f, 0, GLSettings.getGLHeight() - 0.48000002f, GLSettings.getGLHeight() - 0.4f, -0.01f, 0.01f);

        // Dimmed like the locked buttons until step 4 lights them.
        float size = com.talbevan.piratesfight.client.gui.GuiConstants.rowHeight / 2;
        hintIcon = new Image("battle/hand_1.png", -size / 2, GLSettings.getGLHeight() - 0.05f - size, size, size, true, 3, com.talbevan.piratesfight.client.gui.GuiListener.LEFT_DOWN);
        hintIcon.setColor(com.talbevan.piratesfight.client.gui.GuiConstants.translucentWhite);
        hud.addChild(hintIcon);
        hintText = new TextElement(size / 2 + 0.05f, GLSettings.getGLHeight() - 0.05f - size / 2, "", "arial.ttf", 0.08f,
                com.talbevan.piratesfight.client.gui.GuiConstants.translucentWhite, true, 3, com.talbevan.piratesfight.client.gui.GuiListener.LEFT_CENTER);
        hud.addChild(hintText);

        // Only the start arrow is visible at first; the attack and next arrows wait for their
        // triggers.
        startArrow.show();
    }

    @Override
    protected void updateFrame() {
        super.updateFrame();

        startArrow.update();
        attackArrow.update();
        nextArrow.update();
    }

    @Override
    public void handleGameResponse(GameResponse result) {
        // The base class handles the response first, so the battle state read below is already
        // updated.
        super.handleGameResponse(result);

        // Any non-null drowning objects list triggers the unlock, even an empty one.
        if (result.getGameDrowningObjects() != null && !drowningObjectsSeen) {
            drowningObjectsSeen = true;
            attackLocked = false;
            fireButton.setColor(com.talbevan.piratesfight.client.gui.GuiConstants.whiteColor);
            hintShown = true;
            abilityPanel.setColor(com.talbevan.piratesfight.client.gui.GuiConstants.translucentWhite);
            startArrow.hide();
            attackArrow.show();
            messageOverlay.showNext();
        }

        if (!enemyApproached) {
            // For a player side with ordinal 0 this asks for side 1, and for ordinal 1 it asks for
            // side 0.
            List<BattleShip> enemies = battle.getObjectsBySide(GameSide.valueOf(1 - playerShip.getSide().ordinal()));

            for (int i = 0; i < enemies.size(); i++) {
                BattleShip enemy = enemies.get(i);

                if (!enemy.isActive()) {
                    continue;
                }

                // advance the tutorial once an alive enemy comes close enough
                if (step == 5 && playerShip.getPosition().sqrDistTo(enemy.getPosition()) < 350) {
                    messageOverlay.showNext();
                    enemyApproached = true;
                    break;
                }
            }
        }
    }

    @Override
    protected void handleTouch(float down_x, float down_y, int action, boolean is3D) {
        // Any touch completes step 4, even while touch is locked, because the dismiss runs before
        // the lock check.
        if (step == 4) {
            messageOverlay.dismiss();
        }

        // While touchLocked is set, touches are dropped before they reach the base handler.
        if (touchLocked) {

        } else {
            super.handleTouch(down_x, down_y, action, is3D);
        }
    }

    @Override
    protected void onMoveCommand() {
        // A move completes step 0, and the move itself always passes on to the base class.
        if (step == 0) {
            messageOverlay.dismiss();
        }
        super.onMoveCommand();
    }

    @Override
    public void onMenuCommand() {
        // While menuLocked is set, menu commands are dropped.
        if (menuLocked) {

        } else {
            super.onMenuCommand();
        }
    }

    @Override
    protected void onAttackCommand() {
        // Step 1, asked for once attack unlocks, is completed by an attack press.
        if (step == 1) {
            messageOverlay.dismiss();
        }

        // A selected target hides the next arrow and restores the target button, whether attack is
        // locked or not.
        if (selectedTargetId != null) {
            nextArrow.hide();
            hintShown = false;
            targetButton.setColor(com.talbevan.piratesfight.client.gui.GuiConstants.whiteColor);
        }

        if (attackLocked) {
            // A locked press is dropped, so the engine does not keep firing it.
            fightButtonPressed = false;
        } else {
            if (firstAttack) {
                // A message still open is dismissed, which counts as a finished step, before the
                // next one is shown.
                if (messageOverlay.isShowing()) {
                    messageOverlay.dismiss();
                }

                attackArrow.hide();
                nextArrow.show();

                firstAttack = false;

                messageOverlay.showNext();
            }

            // Only unlocked presses reach the base attack.
            super.onAttackCommand();
        }
    }
}
