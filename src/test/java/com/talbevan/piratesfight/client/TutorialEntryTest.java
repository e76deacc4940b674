/*
 * Feeds an OK PvE enter-game response through EnterGameStatusHandler and EnterGameCallback for a
 * given enter mode, then reads the class name of the activity Robolectric recorded as started
 * next. Every other input is the same in both cases, so the two assertions show that the mode
 * alone picks the battle activity.
 */
package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.talbevan.piratesfight.client.bean.LocationType;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;
import com.talbevan.piratesfight.client.bean.game.EnterGameStatus;
import com.talbevan.piratesfight.client.bean.game.LocationInfo;
import com.talbevan.piratesfight.client.support.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Entering a battle: the play-service answer of the tutorial opens the tutorial battle, any other
 * entry the plain one.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialEntryTest {

    private String openedBy(LocationEnterMode mode) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferencesHelper.initPreferences(activity.getSharedPreferences("user_preference", 0));
        LocationInfo location = new LocationInfo();
        location.setHost(ServerConnection.getBaseUrl());
        EnterGameResponse response = new EnterGameResponse();
        response.setStatus(EnterGameStatus.OK);
        response.setLocationType(LocationType.PvE);
        // run() is called directly on the test thread, so any start intent is recorded before
        // getNextStartedActivity reads it.
        new EnterGameStatusHandler(new EnterGameCallback(new GameEntryController(activity), activity, location, 3,
                mode), response).run();
        // Robolectric's getNextStartedActivity removes and returns the oldest recorded intent; if
        // nothing was started it returns null, and the test fails here.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theTutorialModeOpensTheTutorialBattle() {
        // Each call builds a fresh activity, so the second assertion cannot pick up the intent
        // started by the first.
        assertEquals(TutorialActivity3D.class.getName(), openedBy(LocationEnterMode.PLAY_TUTOR));
        assertEquals(Activity3D.class.getName(), openedBy(LocationEnterMode.PLAY));
    }
}
