/*
 * TextView that can paint an outline around its text. After the normal fill pass, onDraw switches
 * the shared paint to stroke style, swaps in the stroke colour and draws again on top, then
 * restores fill style and the original text colour. While strokeColor is null, no outline pass
 * happens.
 */
package com.talbevan.piratesfight.client.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talbevan.warships.StrokeTextViewStyleable;

public class StrokeTextView extends TextView {

    private Context context;
    private float strokeWidth;
    /**
     * Boxed so that null can mean no outline is configured.
     */
    private Integer strokeColor;
    private Join strokeJoin;
    private float strokeMiter;

    public StrokeTextView(Context context) {
        super(context);
        // Only this constructor stores the context.
        this.context = context;
        applyAttributes(null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }
    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    public void applyAttributes(AttributeSet attrs) {
        if(attrs != null) {
            final TypedArray attributes = getContext().obtainStyledAttributes(attrs, StrokeTextViewStyleable.StrokeTextView);
            // The outline is set up only when the attribute at index 13 is present. That attribute
            // gives the colour, while indices 11, 12 and 14 give the width (default 1), the miter
            // (default 10) and the join code.
            if(attributes.hasValue(13)) {
                float width = attributes.getFloat(11, 1f);
                int color = attributes.getColor(13, Color.BLACK);
                float miter = attributes.getFloat(12, 10);
                Join join;
                // Codes 0, 1 and 2 select miter, bevel and round; any other code falls back to
                // miter.
                switch(attributes.getInt(14, 0)) {
                    case 0: join = Join.MITER; break;
                    case 1: join = Join.BEVEL; break;
                    case 2: join = Join.ROUND; break;
                    default: join = Join.MITER; break;
                }
                setStroke(width, color, join, miter);
            }
        }
    }

    /**
     * Only stores the values; they take effect on the next onDraw.
     */
    public void setStroke(float width, int color, Join join, float miter) {
        strokeWidth = width;
        strokeColor = color;
        strokeJoin = join;
        strokeMiter = miter;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Background and text colour are captured before the passes and reapplied after, so the
        // outline colour set for the second pass does not persist.
        Drawable background = getBackground();
        int color = getCurrentTextColor();
        if(strokeColor != null) {
            TextPaint paint = getPaint();
            paint.setStyle(Style.STROKE);
            paint.setStrokeJoin(strokeJoin);
            paint.setStrokeMiter(strokeMiter);
            setTextColor(strokeColor);
            paint.setStrokeWidth(strokeWidth);
            super.onDraw(canvas);
            paint.setStyle(Style.FILL);
            setTextColor(color);
        }
        setBackgroundDrawable(background);
        setTextColor(color);
    }
    

    
}
