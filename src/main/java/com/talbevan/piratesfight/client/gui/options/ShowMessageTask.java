/*
 * Displays one InformationMessage in the overlay. It picks a layout by gravity, sizes the cloud as
 * a percentage of the screen, sets text sizes, renders the title and body as HTML with inline
 * images, plays any sound named in the body and then shows the layout. The task runs on the UI
 * thread, and Android runs a runOnUiThread action at once when already on that thread. So
 * showLayout rebinds the cloud, title and message fields before this task uses them.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.text.Html;
import android.view.Display;
import android.view.View;

import com.talbevan.piratesfight.client.HtmlImageGetter;
import com.talbevan.piratesfight.client.audio.SoundLoader;
import com.talbevan.piratesfight.client.bean.game.InformationMessage;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.warships.R;

class ShowMessageTask implements Runnable {
        final MessageOverlay owner;
        final InformationMessage im;
        final Display display;

        ShowMessageTask(MessageOverlay owner, InformationMessage im, Display display) {
            this.owner = owner;
            this.im = im;
            this.display = display;
        }

        @Override
        public void run() {
            // Only a non-null absolute height selects this branch. The absolute width, gravity and
            // optional text size are then also read from the message.
            if (im.getAbsoluteHeight() != null) {
                switch (im.getGravity()) {
                    case CENTER:
                        owner.showLayout(R.layout.message_act3d_center);
                        break;

                    case TOP_LEFT:
                        owner.showLayout(R.layout.message_act3d_top_left);
                        break;

                    case TOP_RIGHT:
                        owner.showLayout(R.layout.message_act3d_top_right);
                        break;
                    case BOTTOM_LEFT:
                        owner.showLayout(R.layout.message_act3d_bottom_left);
                        break;
                    default:
                        owner.showLayout(R.layout.message_act3d_center);
                        break;
                }

                // Integer percentage of the screen: a display 1280 wide with a value of 70 gives
                // 896 pixels.
                final int computedWidth = display.getWidth() * im.getAbsoluteWidth() / 100;
                int computedHeight = display.getHeight() * im.getAbsoluteHeight() / 100;

                owner.cloudLayout.getLayoutParams().width = computedWidth;
                owner.cloudLayout.getLayoutParams().height = computedHeight;

                float textSize;
                if (im.getTextSize() == null) {
                    textSize = MessageOverlay.DEFAULT_TEXT_SIZE;
                } else {
                    textSize = im.getTextSize();
                }

                owner.titleView.setTextSize(textSize);
                owner.messageView.setTextSize(textSize);
            } else {
                owner.showLayout(R.layout.message_act3d_center);
                // Without an absolute height, the center layout and the DEFAULT percentages and
                // text size apply, and any text size on the message is ignored.
                final int computedWidth = display.getWidth() * MessageOverlay.DEFAULT_WIDTH_PERCENT / 100;
                int computedHeight = display.getHeight() * MessageOverlay.DEFAULT_HEIGHT_PERCENT / 100;

                owner.cloudLayout.getLayoutParams().width = computedWidth;
                owner.cloudLayout.getLayoutParams().height = computedHeight;

                float textSize;
                textSize = MessageOverlay.DEFAULT_TEXT_SIZE;

                owner.titleView.setTextSize(textSize);
                owner.messageView.setTextSize(textSize);
            }

            this.owner.titleView.setText(
                    Html.fromHtml(im.getTitle(),
                            new HtmlImageGetter(this.owner.activity), null));

            final String text = im.getMessage();
            // Example: a body containing <snd:boom.ogg> plays boom.ogg. A tag the substring cannot
            // cut, such as one missing the ogg> ending, throws and is only logged, and the message
            // is still shown.
            if (text.contains("<snd")) {
                try {
                    // sound name between "<snd:" and the "ogg>" ending of the tag
                    String snd = text.substring(text.indexOf("<snd:") + "<snd:".length(), text.indexOf("ogg>") + "ogg>".length() - 1);
                    this.owner.activity.playSound(SoundLoader.load(snd), 1.0f);
                } catch (Exception e) {
                    Logger.error("Bad sound parse " + text, e);
                }
            }

            this.owner.messageView.setText(Html.fromHtml(text,
                    new HtmlImageGetter(this.owner.activity), null));
            owner.currentLayout.setVisibility(View.VISIBLE);
        }
    }
