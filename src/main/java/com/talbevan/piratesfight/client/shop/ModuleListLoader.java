/*
 * Runs as a task with the progress response and walks the holder's slot goods in list order. For
 * each good that has a tree node, it inflates a row, alternates the row background, binds the node
 * to get its status, attaches a click listener and sets the picture and title. The progress
 * indicator is hidden after the loop, including when no good matched.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.piratesfight.client.bean.progress.Tree;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.progress.TreeItemStatus;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.warships.R;

import java.util.List;

/**
 * Builds the modification rows of one module slot from a progress response. A good of the slot
 * gets a row only if the response tree has a node for it.
 */
class ModuleListLoader implements Runnable {
    final ModuleCallback holder;
    final ProgressActionResponse response;

    ModuleListLoader(ModuleCallback holder, ProgressActionResponse response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void run() {
        Tree tree = response.getTree();

        // Counts only the rows actually built, so the stripes keep alternating when goods are
        // skipped; for example, goods A, B and C where B has no node give A index 0 and C index 1.
        int itemIndex = 0;
        for (Goods g : (List<Goods>) holder.slotGoods()) {

            TreeItem i = holder.owner.findTreeItemByGoodId(tree, g.getId());
            if (i != null) {
                // attachToRoot is false, so inflate returns the row without adding it to
                // modificationsContainer; the container supplies only the layout parameters.
                View modItem = holder.owner.inflater.inflate(
                        R.layout.ship_info_modules_modification_item,
                        holder.owner.modificationsContainer, false);

                if (itemIndex % 2 == 0)
                    modItem.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel_selector));
                else
                    modItem.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel_selector_1));

                // The status from bindTreeItem is passed to the click listener, so a tap opens the
                // info dialog with the same status that was bound.
                TreeItemStatus status = holder.owner.bindTreeItem(modItem, i, g);
                modItem.setOnClickListener(new ModuleItemClickListener(this, modItem, status, i, g));

                ImageView iView = (ImageView) modItem.findViewById(R.id.module_img);
                TextView tView = (TextView) modItem.findViewById(R.id.module_text);

                // The picture is loaded from resourcesDir, then a slash, then the good's picture
                // id.
                iView.setImageDrawable(SoftResources.get(holder.owner.resourcesDir + "/" + g.getPictureId()));
                tView.setText(g.getTitle());

                itemIndex++;
            }
        }
        // Runs after every good has been checked.
        holder.owner.activity.setProgressVisible(false);
    }
}
