/*
 * Switches the overlay to one of its pre-inflated layouts, picked by resource id. It then rebinds
 * the overlay's cloud, title and message fields to views inside that layout, so later writes to
 * those fields reach the chosen layout.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.warships.R;

class ShowLayoutTask implements Runnable {
        final MessageOverlay owner;
        final int layoutId;

        ShowLayoutTask(MessageOverlay owner, int layoutId) {
            this.owner = owner;
            this.layoutId = layoutId;
        }

        @Override
        public void run() {

            // Ids other than the four known layouts fall back to the center layout.
            switch (layoutId) {
                case R.layout.message_act3d_bottom_left:
                    owner.currentLayout = owner.bottomLeftLayout;
                    break;

                case R.layout.message_act3d_center:
                    owner.currentLayout = owner.centerLayout;
                    break;

                case R.layout.message_act3d_top_left:
                    owner.currentLayout = owner.topLeftLayout;
                    break;

                case R.layout.message_act3d_top_right:
                    owner.currentLayout = owner.topRightLayout;
                    break;

                default:
                    owner.currentLayout = owner.centerLayout;
                    break;
            }
            // The chosen layout stays hidden here. ShowMessageTask makes it visible only after
            // filling in its content.
            owner.currentLayout.setVisibility(View.GONE);
            owner.cloudLayout = (LinearLayout) owner.currentLayout.findViewById(R.id.layout_cloud);
            // With clickable set, tapping the cloud dismisses the message. Otherwise any earlier
            // listener is cleared.
            if (owner.clickable) {
                owner.cloudLayout.setOnClickListener(new ClickDismissListener(this));
            } else {
                owner.cloudLayout.setOnClickListener(null);
            }
            owner.titleView = (TextView) owner.cloudLayout.findViewById(R.id.textViewTitleMessage);
            owner.messageView = (TextView) owner.cloudLayout.findViewById(R.id.textViewMessage3d);
        }
    }
