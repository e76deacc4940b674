/*
 * A runnable that reports an error response to the user. It first shows the response message as an
 * HTML toast on the overlay's activity, then passes the response to ClientUtils.onErrorAction.
 */
package com.talbevan.piratesfight.client.gui.options;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.hints.HtmlToast;

     class ErrorDisplayTask implements Runnable {
            final GameActivityHolder holder;
            final ErrorResponse response;

            ErrorDisplayTask(GameActivityHolder holder, ErrorResponse response) {
                this.holder = holder;
                this.response = response;
            }

            @Override
            public void run() {
                new HtmlToast(holder.owner.activity).showHtmlMessage(response.getMessage());
                ClientUtils.onErrorAction(response, holder.owner.activity);
            }
        }
