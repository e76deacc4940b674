package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talbevan.host.GameServer;
import com.talbevan.host.HostTestRunner;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.warships.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's start: the launcher activity of the manifest under Robolectric, with the stand-in
 * game server running and server.host pointed at it. The device has GLES 2.0, Google's services and
 * its card in; the renderer stand-in answers CheckActivity's GPU probe, and the services the app
 * starts run (the push registration's). The start-up runs (the resource version and
 * list, the download of the listed files with progress) until the start screen offers to play. It
 * prints what each screen shows and then each change (the status, the bytes downloaded), the start
 * screen, and the log-in form behind "I have an account" with its New account. Run it with the
 * README's start command; the plain test run leaves it out (its name is no test's).
 */
@RunWith(HostTestRunner.class)
public class Start {

    private static final long WAIT_MILLIS = 120000;

    private final List<String> shown = new ArrayList<String>();

    @Test
    public void run() throws Exception {
        GameServer server = GameServer.start();
        System.out.println("Stand-in game server at " + server.getHost());

        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gles = new ConfigurationInfo();
        gles.reqGlEsVersion = 0x00020000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainScreen.installGoogleServices();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no launcher activity", launch);
        Activity activity = open(launch);

        long deadline = System.currentTimeMillis() + WAIT_MILLIS;
        while (true) {
            if (System.currentTimeMillis() > deadline) {
                fail("the start screen offered no enter buttons in " + WAIT_MILLIS / 1000 + " s");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            MainScreen.runServices();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = open(next);
            } else if (activity.isFinishing()) {
                fail(activity.getClass().getSimpleName() + " closed: " + ShadowToast.getTextOfLatestToast());
            } else if (offersPlay(activity)) {
                break;
            }
            print(activity, false);
        }
        print(activity, true);
        System.out.println("GPU: " + CheckActivity.getGpuRenderer() + ", texture compressions " + CheckActivity.getTextureCompression());
        String resources = FileUtils.createExternalDir(activity, "resources").toString();
        System.out.println("On external storage: " + FileUtils.listArray(resources).size() + " files in " + resources);

        activity.findViewById(R.id.buttonUseAccount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("> I have an account");
        print(activity, true);
    }

    /** Creates, starts and resumes the intent's activity, as the system would. */
    private Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("> " + type.getSimpleName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        print(activity, true);
        return activity;
    }

    private static boolean offersPlay(Activity activity) {
        View enter = activity instanceof StartActivity ? activity.findViewById(R.id.enter) : null;
        return enter != null && enter.isShown() && !activity.findViewById(R.id.start_loading).isShown();
    }

    /**
     * Prints the texts the screen shows: all of them when full, else only the lines that changed
     * since the last print (the status and the download's progress).
     */
    private void print(Activity activity, boolean full) {
        List<String> now = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), now);
        for (String line : now) {
            if (full || !shown.contains(line)) {
                System.out.println("  " + line);
            }
        }
        if (full) {
            System.out.println("  --");
        }
        shown.clear();
        shown.addAll(now);
    }

    private static void collect(View view, List<String> lines) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof GLSurfaceView) {
            lines.add("(GL surface)");
        } else if (view instanceof EditText) {
            EditText edit = (EditText) view;
            lines.add("[" + (edit.length() > 0 ? edit.getText() : edit.getHint()) + " ____]");
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            boolean button = view.isClickable() || ((View) view.getParent()).isClickable();
            if (text.length() > 0) {
                lines.add(button ? "[ " + text + " ]" : text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), lines);
            }
        }
    }
}
