package com.talbevan.warships;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The resources the code names: every layout inflates, the spinners the code animates have
 * animation backgrounds, and the ids the code writes as numbers point at the right resources.
 * A plain Application stands in for the manifest's, which the build does not hold yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private View inflate(int layout) {
        return LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false);
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        List<String> failed = new ArrayList<String>();
        Field[] layouts = R.layout.class.getFields();
        for (Field field : layouts) {
            try {
                inflate(field.getInt(null));
            } catch (RuntimeException e) {
                failed.add(field.getName() + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }

    @Test
    public void spinnersTheCodeAnimatesHaveAnimationBackgrounds() {
        assertTrue(inflate(R.layout.loading).findViewById(R.id.progress_bar).getBackground() instanceof AnimationDrawable);
        assertTrue(inflate(R.layout.layout_communication_error).findViewById(R.id.progress_bar).getBackground() instanceof AnimationDrawable);
        assertTrue(inflate(R.layout.main_activity).findViewById(R.id.progress_response).findViewById(R.id.progress_bar).getBackground() instanceof AnimationDrawable);
        assertTrue(inflate(R.layout.tab_social_forum).findViewById(R.id.progress_response).findViewById(R.id.progress_bar).getBackground() instanceof AnimationDrawable);
        View start = inflate(R.layout.start);
        assertTrue(start.findViewById(R.id.start_loading).findViewById(R.id.progress_loading).getBackground() instanceof AnimationDrawable);
        assertTrue(start.findViewById(R.id.progress_response).findViewById(R.id.progress_bar).getBackground() instanceof AnimationDrawable);
        // StartActivity looks the download bar up from the activity: the first progress_bar found is the ProgressBar.
        assertTrue(start.findViewById(R.id.progress_bar) instanceof ProgressBar);
    }

    @Test
    public void numberedIdsKeepTheirResources() throws Exception {
        // StrokeTextViewStyleable lists the attribute ids by value, with an index constant for each name.
        for (Field field : StrokeTextViewStyleable.class.getFields()) {
            if (field.getType() == int.class) {
                String name = field.getName().substring("StrokeTextView_".length());
                assertEquals(name, R.attr.class.getField(name).getInt(null), StrokeTextViewStyleable.StrokeTextView[field.getInt(null)]);
            }
        }
        // ProfileScreen's file question is the string resource 0x7f0701a4.
        assertEquals("Send the file ", context.getString(0x7f0701a4));
    }
}
