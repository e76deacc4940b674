package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.talbevan.host.GameServer;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.AuthRequest;
import com.talbevan.piratesfight.client.bean.client.AuthResponse;
import com.talbevan.piratesfight.client.bean.client.AuthType;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.piratesfight.client.support.SessionManager;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * For the tests of the main screen and what it opens: a new account of the stand-in game server,
 * signed in as the start screen's Play does (AUTO_LOGIN, its session and its data kept), or the
 * program started and the main screen opened for it.
 */
public final class MainScreen {

    /** The services that run, by class, in the application of the test. */
    private static final Map<Class<?>, ServiceController<? extends Service>> running = new HashMap<Class<?>, ServiceController<? extends Service>>();
    private static Application runningIn;

    private MainScreen() {
    }

    /** Signs a new account in; answers its login. */
    public static String signIn() throws Exception {
        GameServer.start();
        SharedPreferences kept = PreferencesHelper.initPreferences(
                RuntimeEnvironment.getApplication().getSharedPreferences("user_preference", 0));
        kept.edit().clear().commit();
        final AtomicReference<AuthResponse> answer = new AtomicReference<AuthResponse>();
        AuthRequest auth = new AuthRequest();
        auth.setAuthType(AuthType.AUTO_LOGIN);
        auth.setVersion(RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.version));
        SessionManager.getSession().enqueue(new ServerRequest(ServerConnection.authUrl, auth, AuthResponse.class,
                new ServerResponseListener<AuthResponse>() {
                    public void onResponse(AuthResponse response) {
                        answer.set(response);
                    }

                    public void onError(ErrorResponse error) {
                        throw new AssertionError(error.getMessage());
                    }
                }));
        for (long end = System.currentTimeMillis() + 60000; answer.get() == null; Thread.sleep(10)) {
            assertTrue("no answer", System.currentTimeMillis() < end);
        }
        SessionManager.getSession().saveSession();
        PiratesFightApp.getInstance().saveClientData(answer.get().getClientData());
        ClientUtils.setShipIndex(0);
        return answer.get().getLogin();
    }

    /**
     * Starts the program as a user does on a GLES 2.0 device with Google's services and its storage
     * mounted (the GPU probe, the resources' download) and presses Play, which signs a new account
     * in: answers the main screen opened for it, its client data refreshed.
     */
    public static TabsMainActivity open() throws Exception {
        return open(true);
    }

    /** As open(), on a device with or without Google's services, which push messages need. */
    public static TabsMainActivity open(boolean googleServices) throws Exception {
        GameServer.start();
        if (googleServices) {
            installGoogleServices();
        }
        SharedPreferences kept = PreferencesHelper.initPreferences(null);
        if (kept != null) {
            kept.edit().clear().commit();
        }
        ConfigurationInfo gles = new ConfigurationInfo();
        gles.reqGlEsVersion = 0x00020000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final StartActivity start = Robolectric.buildActivity(StartActivity.class,
                StartActivityTest.nextStarted(Robolectric.buildActivity(CheckActivity.class).setup().get())).setup().get();
        assertTrue("no enter buttons", until(60000, new Condition() {
            public boolean holds() {
                return start.findViewById(R.id.enter).isShown();
            }
        }));
        start.findViewById(R.id.buttonPlay).performClick();
        TabsMainActivity main = Robolectric.buildActivity(TabsMainActivity.class, StartActivityTest.nextStarted(start)).setup().get();
        until(1000, new Condition() {
            public boolean holds() {
                return false;
            }
        });
        return main;
    }

    /**
     * Lets the requests a test left queued come back and their answers run, so that none lands in
     * the next test's screens: a keep-alive sent last is answered after them all.
     */
    public static void settle() throws Exception {
        final AtomicBoolean answered = new AtomicBoolean();
        SessionManager.getSession().enqueue(new ServerRequest(ServerConnection.keepAliveUrl,
                new ServerResponseListener() {
                    public void onResponse(Object response) {
                        answered.set(true);
                    }

                    public void onError(ErrorResponse error) {
                        answered.set(true);
                    }
                }));
        until(30000, new Condition() {
            public boolean holds() {
                return answered.get();
            }
        });
        until(100, new Condition() {
            public boolean holds() {
                return false;
            }
        });
    }

    /**
     * Runs the main looper (16 ms a turn) while the server's answers come back, until the condition
     * holds or the time is up; answers whether it holds.
     */
    public static boolean until(long millis, Condition condition) throws Exception {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            runServices();
        }
        return condition.holds();
    }

    /**
     * Touches the view at its middle as a finger does, through its window, once a scroll has
     * brought it on the screen: it must show there.
     */
    public static void tap(View view) {
        assertTrue("not shown", view.isShown());
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        assertTrue("off the screen at " + x + "," + y, x < window.getWidth() && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gives the device Google's services framework, which push messages need. */
    static void installGoogleServices() {
        PackageInfo gsf = new PackageInfo();
        gsf.packageName = "com.google.android.gsf";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gsf);
    }

    /**
     * Runs the services that the app started or stopped since the last call, as Android does, for
     * Robolectric only records them: an IntentService handles its intent; another service is created
     * once, given each start, and destroyed when stopped.
     */
    static void runServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (app != runningIn) {
            running.clear();
            runningIn = app;
        }
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService(type.asSubclass(IntentService.class), intent).create().handleIntent().destroy();
            } else {
                if (!running.containsKey(type)) {
                    running.put(type, Robolectric.buildService(type, intent).create());
                }
                running.get(type).withIntent(intent).startCommand(0, 1);
            }
        }
        for (Intent intent = shadowOf(app).getNextStoppedService(); intent != null; intent = shadowOf(app).getNextStoppedService()) {
            ServiceController<? extends Service> service = running.remove(Class.forName(intent.getComponent().getClassName()));
            if (service != null) {
                service.destroy();
            }
        }
    }

    public interface Condition {
        boolean holds() throws Exception;
    }
}
