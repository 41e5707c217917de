/*
 * Draws a full grey ring, then an orange arc on top that starts at the top and sweeps clockwise in
 * proportion to value over maxValue. setValue clamps the value and redraws.
 */
package com.pelnetra.app.ball.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top as value goes from 0 to maxValue.
 */
public class CircleProgress extends View {

    public float maxValue = 100f;
    public float value;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF oval = new RectF();

    public CircleProgress(Context context) {
        super(context);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setValue(float value) {
        // Clamped so the arc never exceeds a full turn or goes negative; for example, 150 with
        // maxValue 100 is stored as 100.
        this.value = Math.max(0, Math.min(value, maxValue));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Ring thickness is a tenth of the shorter side; for example, a 200 by 100 px view gives
        // 10 px.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Inset by half the stroke so the stroke's outer edge meets the view's bounds and is not
        // clipped.
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0xFF, 0x7B, 0x26));
        // -90 degrees is the top; a value of 25 out of 100 sweeps 90 degrees and ends at the
        // right.
        canvas.drawArc(oval, -90, 360 * value / maxValue, false, paint);
    }
}
