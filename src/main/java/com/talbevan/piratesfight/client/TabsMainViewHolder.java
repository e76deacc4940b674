/*
 * Holds one main-screen panel controller together with its view and an overlay view, for the
 * owning TabsMainActivity.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.piratesfight.client.shop.BasePanel;

public class TabsMainViewHolder {
    /**
     * All three fields start null and stay null until their setters are called. The getters return
     * whatever was last set, including null.
     */
    private BasePanel controller;
    private View view;
    private View overlayView;
    final TabsMainActivity activity;

    public TabsMainViewHolder(TabsMainActivity activity) {
        this.activity = activity;
    }

    public void setOverlayView(View overlayView) {
        this.overlayView = overlayView;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public BasePanel getController() {
        return controller;
    }

    public void setController(BasePanel controller) {
        this.controller = controller;
    }
}
