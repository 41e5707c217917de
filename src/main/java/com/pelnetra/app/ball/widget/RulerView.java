package com.pelnetra.app.ball.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal ruler picker. The value under the centre line changes in perValue steps while the
 * scale is dragged, between minValue and maxValue; every change goes to the listener.
 */
public class RulerView extends View {

    public float value;
    public float minValue;
    public float maxValue = 100f;
    public float perValue = 1f;
    public OnValueChangeListener listener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float lastX;
    /**
     * Drag distance not yet turned into whole steps.
     */
    public float pendingX;

    public RulerView(Context context) {
        super(context);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the shown value and the range; the listener is not called.
     */
    public void setValue(float value, float minValue, float maxValue, float perValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.perValue = perValue;
        this.value = Math.max(minValue, Math.min(value, maxValue));
        invalidate();
    }

    private float tickSpacing() {
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float spacing = tickSpacing();
        float centerX = getWidth() / 2f;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(spacing / 4);
        int steps = Math.round((value - minValue) / perValue);
        int maxSteps = Math.round((maxValue - minValue) / perValue);
        for (int i = 0; i <= maxSteps; i++) {
            float x = centerX + (i - steps) * spacing;
            if (x < 0 || x > getWidth()) continue;
            // Every tenth step is a long tick.
            canvas.drawLine(x, 0, x, getHeight() * (i % 10 == 0 ? 0.5f : 0.3f), paint);
        }
        paint.setColor(Color.rgb(0xFF, 0x7B, 0x26));
        canvas.drawLine(centerX, 0, centerX, getHeight() * 0.6f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                pendingX = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left moves the scale left, which raises the value.
                pendingX += lastX - event.getX();
                lastX = event.getX();
                int steps = (int) (pendingX / tickSpacing());
                if (steps != 0) {
                    pendingX -= steps * tickSpacing();
                    float newValue = Math.max(minValue, Math.min(value + steps * perValue, maxValue));
                    if (newValue != value) {
                        value = newValue;
                        invalidate();
                        if (listener != null) listener.onValueChange(value);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }
}
