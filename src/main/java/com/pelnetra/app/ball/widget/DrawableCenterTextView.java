/*
 * A TextView that horizontally centres a left compound drawable and its text as one block, by
 * shifting the canvas before the normal drawing runs.
 */
package com.pelnetra.app.ball.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {
    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        //必须要放在super前面，平移才会作用于文字和图标的绘制
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                // The block width is the text width plus the icon width plus the padding, and the
                // canvas moves by half the space left over. Example: view 300, text 120, icon 24
                // and padding 8 give a width of 152 and a shift of 74.
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                canvas.translate((getWidth() - bodyWidth) / 2f, 0);
            }
        }

        super.onDraw(canvas);
    }
}
