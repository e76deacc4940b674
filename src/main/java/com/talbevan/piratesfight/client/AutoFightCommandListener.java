/*
 * Adapter callbacks for the auto-fight command list. Both click kinds cast the item to
 * AutoFightCommand and pass it to typed overloads with empty bodies, and onLoadMore ignores page
 * requests.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.paging.ListAdapterBase;
import com.talbevan.paging.ListCallbacks;
import com.talbevan.piratesfight.client.bean.game.AutoFightCommand;

class AutoFightCommandListener implements ListCallbacks {
    final Activity3D activity;

    AutoFightCommandListener(Activity3D activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object item, View view) {
        // Any item that is not an AutoFightCommand makes this cast throw ClassCastException.
        AutoFightCommand command = (AutoFightCommand) item;
        // The static type AutoFightCommand selects the typed overload, not this Object version.
        onItemClick(command, view);
    }

    public void onItemClick(final AutoFightCommand command, final View view) {

    }

    @Override
    public void onItemLongClick(Object item, View view) {
        // The same cast and typed forwarding as for a plain click.
        AutoFightCommand command = (AutoFightCommand) item;
        onItemLongClick(command, view);
    }

    public void onItemLongClick(final AutoFightCommand command, final View view) {

    }

    @Override
    public void onLoadMore(ListAdapterBase adapter, int pageNumber) {

    }
}
