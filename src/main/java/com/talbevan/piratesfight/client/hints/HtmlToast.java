/*
 * Shows a long, full-screen custom toast whose text is rendered from HTML, with inline images
 * resolved by PlayerIconGetter. The activity is kept in a static field, so the no-argument
 * constructor and PlayerIconGetter both depend on an earlier call to the one-argument constructor.
 * Each show call inflates the layout again and replaces the toast's view.
 */
package com.talbevan.piratesfight.client.hints;

import android.app.Activity;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.warships.R;

public class HtmlToast {
    /**
     * Static and shared by every instance; the last activity passed in is the one used for
     * inflating views and reading the display.
     */
    static Activity activity;
    private View customView;
    private Toast toast;


    public HtmlToast(Activity activity) {
        HtmlToast.activity = activity;
        toast = new Toast(HtmlToast.activity);
    }

    /**
     * Uses whatever activity was stored last; it cannot work before the other constructor has run.
     */
    public HtmlToast() {
        toast = new Toast(activity);
    }

    public Toast showHtmlMessage(String rawHtml) {
        LayoutInflater inflater = activity.getLayoutInflater();
        customView = inflater.inflate(R.layout.custom_toast,
                (ViewGroup) activity.findViewById(R.id.custom_toast_id));
        TextView textView;
        String value;
        if (rawHtml == null) {
            value = "";
        } else {
            value = rawHtml;
        }
        // A RuntimeException while building or showing the toast is printed and handed to
        // ClientUtils.onErrorAction, and the toast object is still returned.
        try {
            textView = (TextView) customView.findViewById(R.id.text_custom_toast);
            textView.setText(Html.fromHtml(value, new PlayerIconGetter(this), null));
            toast.setGravity(Gravity.FILL, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(customView);
            toast.show();
        } catch (RuntimeException e) {
            e.printStackTrace();
            ClientUtils.onErrorAction(new ErrorResponse(), activity);
        }
        return toast;
    }
}
