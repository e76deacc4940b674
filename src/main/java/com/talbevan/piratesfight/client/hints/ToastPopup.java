package com.talbevan.piratesfight.client.hints;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbevan.warships.R;

/**
 * Popup with one centered text view; a click on the text runs the listener and then dismisses the
 * popup.
 */
public class ToastPopup implements View.OnClickListener {

    /**
     * The popup window
     */
    PopupWindow window;
    /**
     * The view
     */
    private TextView view;
    /**
     * The observer
     */
    private View.OnClickListener listener;
    /**
     * The context to host this toast
     */
    private Context mActivity;

    private int mDelay;

    /**
     * Make a menu toast
     * 
     * @param context
     *            the context to use
     */
    public ToastPopup(Context context) {
        super();
        mActivity = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null root, the layout parameters of the layout's root are ignored; the size is
        // set later in show().
        View layout = inflater.inflate(R.layout.toast, null);
        this.view = (TextView) layout.findViewById(R.id.text);
        this.view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        // Creating the PopupWindow
        this.window = new PopupWindow(layout);
        this.window.setFocusable(true);
        this.window.setTouchable(true);
    }

    /**
     * Sets the text of this menu toast
     * 
     * @param text
     *            the text to set
     */
    public void setMessage(String text) {
        this.view.setText(text);
        // White color and 16sp size are reapplied on every call and override the layout's text
        // style.
        this.view.setTextColor(Color.WHITE);
        this.view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    /**
     * Sets the listener on this toast
     * 
     * @param listener
     *            the listener
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
        // The view reports clicks to this object so it can dismiss after forwarding; onClick
        // expects a listener set here first.
        this.view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        this.listener.onClick(v);
        this.dismiss();
    }

    public void setDelay(int delay){
        // In milliseconds. Left at 0, the popup is dismissed as soon as the timer posted by show()
        // runs.
        mDelay = delay;
    }
    /**
     * Ajusta o posicionador visual
     * 
     * @param anchorView
     *            the view on which to pin the popup window
     */
    public void show(final Activity activity, final View anchorView, int width, int height, int gravity) {
        // The width is forced to the given value; the height may shrink to fit the text but never
        // exceeds the given height.
        this.view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        		View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        int w = this.view.getMeasuredWidth();
        int h = this.view.getMeasuredHeight();
        // Offsets derived from the gravity; they are not applied to the popup position
        int x = 0, y = 0;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
        case Gravity.CENTER_HORIZONTAL:
            x = (width - w) / 2;
            break;
        case Gravity.RIGHT:
            x = width - w;
            break;
        }
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
        case Gravity.BOTTOM:
            y = -h;
            break;
        case Gravity.TOP:
            y = -height;
            break;
        case Gravity.CENTER_VERTICAL:
            y = -height + (height - h) / 2;
            break;
        }

        this.window.setWidth(w);
        this.window.setHeight(h);

        // Nothing is shown or scheduled for an activity that is finishing.
        if (!activity.isFinishing()) {
            anchorView.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the activity may start finishing before this posted
                    // task runs.
                    if (activity.isFinishing()) {
                        return;
                    }
                    // Placed at the left edge of the root view, one anchor height down from its
                    // top.
                    window.showAtLocation(anchorView.getRootView(), Gravity.NO_GRAVITY, 0,
                            anchorView.getHeight());
                }
            });

            // Bound to the calling thread's looper. The delay counts from this call, not from when
            // the popup appears.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity.isFinishing()) {
                        return;
                    }
                    dismiss();
                }
            }, mDelay);
        }
    }

    /**
     * Destroy this popup
     */
    public void dismiss() {
        // Dismissing after the host window is gone can throw; that case is ignored.
        if (window.isShowing()) {
            try {
                this.window.dismiss();
            } catch (IllegalArgumentException ignored) {
            }
        }
    }
}
