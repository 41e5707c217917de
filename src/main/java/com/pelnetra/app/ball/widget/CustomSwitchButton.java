/*
 * Draws a pill-shaped toggle as a rounded track with a round thumb and switches between OPEN and
 * CLOSE on each click. A click sets the new state and starts a 200 ms animation that slides the
 * thumb and blends the track color; then it notifies the listener. The view cannot be clicked
 * while the animation runs. onSizeChanged works out all sizes and, when the state is OPEN (the
 * starting state), animates to the open position. Colors come from XML attributes.
 */
package com.pelnetra.app.ball.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelnetra.app.ball.R;

/**
 * 自定义开关按钮, 单击切换状态
 */
public class CustomSwitchButton extends View implements View.OnClickListener {
    /**
     * Sizes in dp, used when the parent does not give an exact size.
     */
    public static final int DEFAULT_WIDTH = 120;
    public static final int DEFAULT_HEIGHT = 60;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CustomSwitchButton v, boolean isOpen);
    }

    public enum State {OPEN, CLOSE}

    public Paint thumbPaint;
    public Paint trackPaint;

    public RectF trackRect;

    public int checkedTrackColor;
    public int uncheckedTrackColor;

    public int viewWidth;
    public int viewHeight;

    /**
     * The x of the thumb's center; it moves between radius (closed) and thumbMaxX (open).
     */
    public float thumbX;
    public int thumbMaxX;

    public float padding;

    public float thumbRadius;

    /**
     * Half the view height, used both as the track's corner radius and as the thumb's center y.
     */
    public int radius;

    public State state;

    /**
     * Each frame of the track animation overwrites checkedColor with the current blended color;
     * checkedTrackColor keeps the attribute's value.
     */
    public int checkedColor;
    public int thumbColor;
    public int uncheckedColor;

    public OnCheckedChangeListener listener;


    public CustomSwitchButton(Context context) {
        this(context, null);
    }

    public CustomSwitchButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSwitchButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSwitchButton);
        // Any missing color becomes black.
        checkedColor = typedArray.getColor(R.styleable.CustomSwitchButton_checkedColor, Color.BLACK);
        thumbColor = typedArray.getColor(R.styleable.CustomSwitchButton_buttonColor, Color.BLACK);
        uncheckedColor = typedArray.getColor(R.styleable.CustomSwitchButton_uncheckedColor, Color.BLACK);
        typedArray.recycle();

        init();
    }


    private void init() {
        // Copies are taken because checkedColor changes during animations, while these stay fixed
        // as the animation targets.
        checkedTrackColor = checkedColor;
        uncheckedTrackColor = uncheckedColor;
        thumbPaint = createPaint(thumbColor, 0, Paint.Style.FILL, 0);
        // The track starts in the unchecked color even though the state is OPEN; the animation in
        // onSizeChanged blends it to the checked color.
        trackPaint = createPaint(uncheckedColor, 0, Paint.Style.FILL, 0);
        state = State.OPEN;
        setOnClickListener(this);
    }

    private Paint createPaint(int color, int textSize, Paint.Style style, int strokeWidth) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setDither(true);
        paint.setTextSize(textSize);
        paint.setStyle(style);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        return paint;
    }

    private void drawThumb(Canvas canvas) {
        canvas.drawCircle(thumbX, radius, thumbRadius, thumbPaint);
    }

    private void drawTrack(Canvas canvas) {
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewHeight = h;
        viewWidth = w;

        //上下左右的间距
        padding = 1.0f * w / 30;

        radius = h / 2;

        thumbRadius = (h - 2 * padding) / 2;

        thumbMaxX = w - radius;

        // Each size change puts the thumb back at the left end before the state is applied.
        thumbX = radius;

        trackRect = new RectF(0, 0, viewWidth, viewHeight);

        // When OPEN, the thumb slides from the left end to the right, so the first layout shows
        // the switch animating open.
        if (state == State.OPEN) {
            animateToState(radius, thumbMaxX, uncheckedTrackColor, checkedTrackColor);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Wrap-content and unspecified sizes are replaced with the exact defaults; the second
        // super.onMeasure call applies the adjusted specs, which supersede the first.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_WIDTH, getResources().getDisplayMetrics()), MeasureSpec.EXACTLY);
        }
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_HEIGHT, getResources().getDisplayMetrics()), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawTrack(canvas);
        drawThumb(canvas);
    }

    @Override
    public void onClick(View v) {
        state = (state == State.CLOSE) ? State.OPEN : State.CLOSE;

        if (state == State.CLOSE) {
            animateToState(thumbMaxX, radius, checkedTrackColor, uncheckedTrackColor);
        } else {
            animateToState(radius, thumbMaxX, uncheckedTrackColor, checkedTrackColor);
        }
        if (null != listener) {
            // The listener fires at once, before the animation ends, with true meaning OPEN.
            listener.onCheckedChanged(this, state == State.OPEN);
        }
    }


    private void animateToState(int start, int end, int startColor, int endColor) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.addUpdateListener(animation -> {
            thumbX = (float) animation.getAnimatedValue();
            postInvalidate();
        });

        ValueAnimator trackColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        trackColorAnimator.addUpdateListener(animation -> {
            // The assignment stores each frame's color in checkedColor as well as in the paint.
            trackPaint.setColor(checkedColor = (int) animation.getAnimatedValue());
            postInvalidate();
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(valueAnimator, trackColorAnimator);
        animatorSet.setDuration(200);
        // Clicks are turned off for the 200 ms run, so taps during the slide are ignored, and then
        // turned back on when the animation ends.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setClickable(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                setClickable(false);
            }
        });
        animatorSet.start();
    }

    /**
     * Changes only the stored state, with no animation, redraw or listener call. onSizeChanged
     * uses it to choose the first position, and onClick flips from it.
     */
    public void setCurrentState(boolean on) {
        state = on ? CustomSwitchButton.State.OPEN : CustomSwitchButton.State.CLOSE;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

}
