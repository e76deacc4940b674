/*
 * Queues InformationMessages and shows them one at a time in an overlay drawn over the activity.
 * createViews must run before every other call, since the rest read the fields it sets. showNext
 * posts a ShowMessageTask, and dismiss hides the current message and moves on until the queue is
 * drained. View changes go through runOnUiThread, while queue state changes on the calling thread.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.os.SystemClock;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.piratesfight.client.Activity3D;
import com.talbevan.piratesfight.client.bean.game.InformationMessage;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MessageOverlay {

    /**
     * Cloud size as a percentage of the screen, and the text size ShowMessageTask uses when a
     * message has no absolute height.
     */
    protected static int DEFAULT_WIDTH_PERCENT = 70;
    protected static int DEFAULT_HEIGHT_PERCENT = 70;
    protected static float DEFAULT_TEXT_SIZE = 14;

    public LinearLayout currentLayout;
    LinearLayout centerLayout;
    LinearLayout topLeftLayout;
    LinearLayout topRightLayout;
    LinearLayout bottomLeftLayout;
    LinearLayout cloudLayout;

    TextView titleView;
    TextView messageView;

    long lastShownTime = 0;

    /**
     * Messages in arrival order. queueIndex is the position of the next message to show and equals
     * the number shown since the queue was last cleared.
     */
    private List queue = new ArrayList();
    protected int queueIndex = 0;

    // in milliseconds
    private long displayDuration = 10000;

    boolean clickable = true;

    Activity3D activity;

    public MessageOverlay(Activity3D activity) {
        this.activity = activity;
    }

	public void createViews() {
		LayoutInflater inflater = LayoutInflater.from(activity);
		// currentLayout and centerLayout are separate inflations of the same resource, so changing
		// one does not affect the other.
		currentLayout = (LinearLayout) inflater.inflate(R.layout.message_act3d_center, null);
        centerLayout = (LinearLayout) inflater.inflate(R.layout.message_act3d_center, null);
        topLeftLayout = (LinearLayout) inflater.inflate(R.layout.message_act3d_top_left, null);
        topRightLayout = (LinearLayout) inflater.inflate(R.layout.message_act3d_top_right, null);
        bottomLeftLayout = (LinearLayout) inflater.inflate(R.layout.message_act3d_bottom_left, null);

        activity.runOnUiThread(new HideAllTask(this));

		cloudLayout = (LinearLayout) currentLayout.findViewById(R.id.layout_cloud);
	}

	public void attachViews() {
		activity.addOverlayView(currentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        activity.addOverlayView(centerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        activity.addOverlayView(topLeftLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        activity.addOverlayView(topRightLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        activity.addOverlayView(bottomLeftLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}

    public boolean isTouchInside(MotionEvent event) {
        boolean result = false;
        // True if any pointer lies within the cloud's left, top, right and bottom edges,
        // inclusive, as the view reports them relative to its parent.
        for (int i=0; i<event.getPointerCount(); i++) {
            if (cloudLayout.getLeft() <= event.getX(i) && event.getX(i) <= cloudLayout.getRight()
                    && cloudLayout.getTop() <= event.getY(i) && event.getY(i) <= cloudLayout.getBottom()) {
                result = true;
                break;
            }
        }
        return result;
    }
    
    public boolean isShowing() {
        return currentLayout.isShown();
    }

    protected void showLayout(int layoutId) {
        activity.runOnUiThread(new ShowLayoutTask(this, layoutId));
    }

    public void enqueue(List enqueue) {
        queue.addAll(enqueue);
        // Shows a message at once only when no cloud is on screen. Otherwise the new messages wait
        // until dismiss reaches them.
        if (!cloudLayout.isShown()) {
            showNext();
        }
    }

    public void showNext() {
        if (queue != null && !queue.isEmpty() && queueIndex < queue.size()) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            InformationMessage im = (InformationMessage) queue.get(queueIndex);

            ++queueIndex;

            if (im.getDurationTime() != null) {
               // Example: a duration of 5 seconds becomes 5000 ms. Messages without a duration
               // fall back to 10 seconds.
               displayDuration = TimeUnit.SECONDS.toMillis(im.getDurationTime());
            } else {
               displayDuration = 10000;
            }
            activity.runOnUiThread(new ShowMessageTask(this, im, display));
            // This timestamp is on the SystemClock.elapsedRealtime clock, so the value passed to
            // checkTimeout must come from the same clock.
            lastShownTime = SystemClock.elapsedRealtime();
        }
    }

    public void dismiss() {
    	// The hide is posted before showNext posts the next message, so the old layout is hidden
    	// before a new one is chosen.
    	activity.runOnUiThread(new HideTask(this));
        if (queueIndex < queue.size()) {
            showNext();
        } else {
            // After the last message, the queue is emptied and the index reset, and a waiting
            // activity is told that the messages are closed.
            queue.clear();
            queueIndex = 0;
            if (activity.waitingForMessages) {
                activity.messagesListener.onMessagesClosed();
            }
        }
    }

    private boolean helpShown;

    public void hideHelp() {
        // Does nothing unless helpShown is set and both text views exist. Otherwise it posts
        // ShowHelpTask and stores false under helpMicro.
        if(helpShown && titleView != null && messageView != null) {
            activity.runOnUiThread(new ShowHelpTask(this));
            helpShown = false;
            PreferencesHelper.putValue("helpMicro", false);
        }
    }

    public int getQueueIndex() {
        return queueIndex;
    }

    public void checkTimeout(long now) {
        if (currentLayout.isShown()) {
            // Example: a message shown at 5000 with a 10000 ms duration is dismissed once now
            // reaches 15001.
            if (now - displayDuration > lastShownTime) {
                dismiss();
            }
        }
    }
}
