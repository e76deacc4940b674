/*
 * Lists the player's Ship entries with a checkbox, picture, experience and name, striped by
 * position. The picture comes from looking up the ship's goods id among SHIPS goods in MarketUtils
 * and loading that goods picture id from the TabsMainActivity resource directory. Each bind
 * attaches a ShipCheckClickListener that toggles the ship's checked flag, so checkbox state lives
 * in the Ship objects rather than in the views.
 */
package com.talbevan.piratesfight.client.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.paging.ListAdapterBase;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.warships.R;

public class ShipAdapter extends ListAdapterBase {
    /**
     * Kept apart from the inherited activity field; getView reads both the inflater and the
     * resource directory from it.
     */
    private TabsMainActivity activity2;

    public ShipAdapter(TabsMainActivity activity) {
        this.activity2 = activity;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)activity2.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final Ship item = (Ship) items.get(position);

        final ShipViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ship_trans_item, parent, false);
            holder = new ShipViewHolder();
            holder.checkbox = (ImageView) convertView.findViewById(R.id.checkbox);
            holder.shipImage = (ImageView)convertView.findViewById(R.id.shipImgExp);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.exp = (TextView) convertView.findViewById(R.id.exp);

            convertView.setTag(holder);
        } else {
            holder = (ShipViewHolder) convertView.getTag();
        }

        if (position % 2 == 0) {
            convertView.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        } else {
            convertView.setBackgroundDrawable(null);
        }

        // The picture path is the resource directory, a slash, then the goods picture id;
        // findGoods must return a match for every ship shown.
        Goods goods = MarketUtils.findGoods(item.getIdGoods(), GoodsType.SHIPS);

        holder.shipImage.setBackgroundDrawable(SoftResources.get(activity2.getResourcesDir() + "/" + goods.getPictureId()));
        holder.exp.setText(String.valueOf(item.getShipExperience()));
        holder.title.setText(item.getShipName());
        // Selected state mirrors isChecked, so a recycled row shows this ship's state, not the
        // previous one's.
        holder.checkbox.setSelected(item.isChecked());

        convertView.setOnClickListener(new ShipCheckClickListener(this, item, holder));

        return convertView;
    }
}
