/*
 * Hides whichever layout is the overlay's current one at the moment this task runs, not at the
 * moment it was posted.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.view.View;

   class HideTask implements Runnable {

       final MessageOverlay owner;

       HideTask(MessageOverlay owner) {
           this.owner = owner;
       }

       @Override
       public void run() {
           this.owner.currentLayout.setVisibility(View.GONE);
       }
   }
