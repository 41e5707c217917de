package com.pelnetra.app.ball.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Prize wheel. Each item is a sector with its title and picture; item 0 starts under the pointer
 * at the top. rotateTo spins the wheel until the given item is under the pointer, then tells the
 * listener.
 */
public class LuckView extends View {

    public String[] titles = new String[0];
    public Bitmap[] bitmaps = new Bitmap[0];
    /**
     * Clockwise rotation of the wheel in degrees.
     */
    public float angle;
    public OnRotateEndListener listener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF oval = new RectF();
    public RectF bitmapRect = new RectF();

    public LuckView(Context context) {
        super(context);
    }

    public LuckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnRotateEndListener listener) {
        this.listener = listener;
    }

    /**
     * titles and bitmaps are parallel; a null bitmap leaves its sector without a picture.
     */
    public void setItems(String[] titles, Bitmap[] bitmaps) {
        this.titles = titles;
        this.bitmaps = bitmaps;
        invalidate();
    }

    /**
     * Turns five full rounds and stops with item position under the pointer.
     */
    public void rotateTo(int position) {
        if (titles.length == 0) return;
        float sweep = 360f / titles.length;
        float target = 360 * 5 + (360 - position * sweep) % 360;
        ValueAnimator animator = ValueAnimator.ofFloat(angle % 360, target);
        animator.setDuration(4000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) listener.onRotateEnd(titles[position], position);
            }
        });
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int count = titles.length;
        if (count == 0) return;
        float sweep = 360f / count;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 8);
        canvas.save();
        canvas.rotate(angle, cx, cy);
        for (int i = 0; i < count; i++) {
            paint.setColor(i % 2 == 0 ? Color.rgb(0xFF, 0xE2, 0xCA) : Color.WHITE);
            // Sector i is centred on the top when the canvas is turned by i * sweep.
            canvas.drawArc(oval, -90 - sweep / 2, sweep, true, paint);
            paint.setColor(Color.rgb(0x2E, 0x31, 0x37));
            canvas.drawText(titles[i], cx, cy - radius * 0.75f, paint);
            if (i < bitmaps.length && bitmaps[i] != null) {
                float half = radius / 8;
                bitmapRect.set(cx - half, cy - radius * 0.55f - half, cx + half, cy - radius * 0.55f + half);
                canvas.drawBitmap(bitmaps[i], null, bitmapRect, paint);
            }
            canvas.rotate(sweep, cx, cy);
        }
        canvas.restore();
    }

    public interface OnRotateEndListener {
        void onRotateEnd(String title, int position);
    }
}
