package com.pelnetra.app.ball.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Square selection frame over the video's frame strip. Dragging moves it sideways; the listener
 * gets each new left edge and is told when the finger lifts.
 */
public class ChoiceCover extends View {

    public OnScrollBorderListener listener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Left edge of the frame in pixels, from 0 to width minus the frame's side.
     */
    public float boxLeft;
    public float lastX;

    public ChoiceCover(Context context) {
        super(context);
    }

    public ChoiceCover(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollBorderListener(OnScrollBorderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float stroke = getResources().getDisplayMetrics().density * 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.WHITE);
        canvas.drawRect(boxLeft + stroke / 2, stroke / 2, boxLeft + getHeight() - stroke / 2, getHeight() - stroke / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                boxLeft = Math.max(0, Math.min(boxLeft + event.getX() - lastX, getWidth() - getHeight()));
                lastX = event.getX();
                invalidate();
                if (listener != null) listener.onScroll(lastX, boxLeft);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onBorderReached();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnScrollBorderListener {
        /**
         * fingerX is the finger's x; boxLeft is the frame's left edge.
         */
        void onScroll(float fingerX, float boxLeft);

        /**
         * The drag ended; the frame stays where it was left.
         */
        void onBorderReached();
    }
}
