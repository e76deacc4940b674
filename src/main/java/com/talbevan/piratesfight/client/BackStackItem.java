/*
 * One entry of TabsMainActivity's back stack: the panel left behind, the tab that was selected
 * with it (previousView) and the tab that was opened (view).
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.piratesfight.client.shop.BasePanel;

public class BackStackItem {
    /**
     * All three fields start null and stay null until their setters are called. The getters return
     * whatever was last set, including null.
     */
    private BasePanel panel;
    private View view;
    private View previousView;
    final TabsMainActivity activity;

    public BackStackItem(TabsMainActivity activity) {
        this.activity = activity;
    }

    public View getPreviousView() {
        return previousView;
    }

    public void setPreviousView(View previousView) {
        this.previousView = previousView;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public BasePanel getPanel() {
        return panel;
    }

    public void setPanel(BasePanel panel) {
        this.panel = panel;
    }
}
