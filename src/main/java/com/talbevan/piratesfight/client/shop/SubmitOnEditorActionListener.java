/*
 * Editor-action listener that treats any IME action as a press of the target view, then disables
 * that view; returning false leaves the event unconsumed.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

class SubmitOnEditorActionListener implements TextView.OnEditorActionListener {
    final SocialTab screen;
    final View targetView;
    
    SubmitOnEditorActionListener ( SocialTab socialTab, View view ){
        screen = socialTab;
        targetView = view;
    }
    
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        targetView.performClick();
        targetView.setEnabled(false);
        return false;
    }
};
