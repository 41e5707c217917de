/*
 * Draws a horizontal step selector: a track line with one tick per label, the labels under the
 * ticks and a thumb bitmap on the selected tick. onMeasure fixes the height at 80dp and works out
 * the track width from the screen width and the step width from the label count. onTouchEvent maps
 * the touch x to a tick through updateProgress and reports the chosen index to the listener when
 * the finger lifts. setLabels must be called before the view is measured or drawn, and at least
 * two labels are needed, because both paths divide by labels.size() - 1.
 */
package com.pelnetra.app.ball.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.pelnetra.app.ball.R;

import app.widget.IntValueListener;
import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomSeekBar extends View {

    public int downX = 0;
    public int downY = 0;
    public int upX = 0;
    public int upY = 0;
    public int moveX = 0;
    public int moveY = 0;

    //字体大小
    public int textSize;

    //线段的宽度
    public int strokeWidth;


    //画笔
    public Paint linePaint;
    public Paint textPaint;
    public Paint thumbPaint;

    /**
     * Distance between ticks in px, set in onMeasure and used by updateProgress to map x to an
     * index.
     */
    public int stepWidth = 0;
    public int halfStep = 100;

    public List<String> labels;

    // 当前选择的位置
    public int currentIndex = 2;

    /**
     * An offscreen 900 by 900 px bitmap with its own canvas; onDraw copies it to the top-left
     * corner before drawing the track.
     */
    public Bitmap bitmap;
    public Canvas canvas;
    public Bitmap thumbBitmap;

    /**
     * Overwritten in the constructor: 40dp, and textBaseline becomes that plus 22 px.
     */
    public int leftPadding = 38;
    public int textBaseline = 60;
    public int viewWidth = 0;
    public int viewHeight = 0;

    public float scale = 0;
    /**
     * Index 0 is the track and tick color, 1 the unselected label color and 2 the selected label
     * color.
     */
    public int[] colors = new int[]{0xFFDDDEE4, 0xFFAEB1B7, 0xFF3191FE};
    public Bitmap noPassIcon;
    public Bitmap passIcon;
    public IntValueListener touchListener;

    //初始化 labels
    public void setLabels(List<String> labels) {
        if (labels != null) {
            this.labels = labels;
        } else {
            String[] initLabels = {"偶尔1次", "每月1次", "每周1次", "每周3次"};
            this.labels = new ArrayList<>();
            this.labels.addAll(Arrays.asList(initLabels));
        }


    }

    public CustomSeekBar(Context context) {
        this(context, null);

    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        bitmap = Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888);
        canvas = new Canvas();
        canvas.setBitmap(bitmap);

        // 默认是第一个作为起始位置
        currentIndex = 0;
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frequency_seekbar_thumb);
        noPassIcon = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_no_pass_icon);
        passIcon = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_pass_icon);
        leftPadding = DisplayUtils.dp2px(context, 40);
        textBaseline = leftPadding + 22;

        // 14sp and 3dp are converted to px for the current display; the 3 px line width set below
        // is replaced in onDraw by 1.3dp.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());

        linePaint = new Paint(Paint.DITHER_FLAG);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(3);

        textPaint = new Paint(Paint.DITHER_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(0xFFB5B5B4);

        thumbPaint = new Paint(Paint.DITHER_FLAG);
        thumbPaint.setAntiAlias(true);
    }

    // 开始绘制
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.FILL);
        // With alpha 0 this rectangle paints nothing visible; alpha is set back to full so the
        // track and ticks are opaque.
        linePaint.setAlpha(0);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), linePaint);
        canvas.drawBitmap(bitmap, 0, 0, null);
        linePaint.setAlpha(0xFF);

        linePaint.setColor(colors[0]);
        linePaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), 1.3f));
        // The track runs from leftPadding to leftPadding + viewWidth at half the view height.
        canvas.drawLine(leftPadding, 1 * viewHeight / 2, leftPadding + viewWidth, 1 * viewHeight / 2, linePaint);

        for (int i = 0; i < labels.size(); i++) {


            // Ticks are spaced viewWidth / (labels.size() - 1) apart, so the labels fill the track.
            // With four labels and viewWidth 840, ticks sit at leftPadding + 0, 280, 560 and 840.
            canvas.drawLine(
                    leftPadding + i * viewWidth / (labels.size() - 1),
                    1 * viewHeight / 2 - DisplayUtils.dp2px(getContext(), 4f),
                    leftPadding + i * viewWidth / (labels.size() - 1),
                    1 * viewHeight / 2 + DisplayUtils.dp2px(getContext(), 4f),
                    linePaint
            );

            if (i == currentIndex) {
                textPaint.setColor(colors[2]);
            }else {
                textPaint.setColor(colors[1]);
            }

            String text = labels.get(i);

            // Each label starts leftPadding / 2 left of its tick. Its baseline is leftPadding *
            // 1.5 + 22, so with leftPadding 120 the text sits at y = 202.
            canvas.drawText(text, leftPadding / 2 + i * viewWidth / (labels.size() - 1), textBaseline + leftPadding / 2, textPaint);
        }
        // Centers the thumb on the selected tick horizontally and on the track line vertically.
        canvas.drawBitmap(thumbBitmap, leftPadding - thumbBitmap.getWidth() / 2 + currentIndex * viewWidth / (labels.size() - 1), viewHeight / 2 - thumbBitmap.getHeight() / 2, thumbPaint);


    }


    // 计算 大小
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 宽度
        // 模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        //高度
        // 模式
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);


        int width = widthSize;
        int height = heightSize;
        scale = Math.max(width / 1080, height / 1920);
        viewWidth = width;
        // The height is always 80dp whatever the parent asks for; the width takes the size from
        // the spec.
        viewHeight = DisplayUtils.dp2px(getContext(), 80);
        setMeasuredDimension(viewWidth, viewHeight);


        // The track length is then replaced by the screen width minus 80dp, independent of the
        // measured width. On a 1080 px screen at density 3 this gives 1080 - 240 = 840.
        viewWidth = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(), 80);
        // With four labels, viewWidth 840 and a 60 px thumb, this is (840 - 8 - 30) / 3 = 267.
        stepWidth = (viewWidth - labels.size() * 2 - thumbBitmap.getWidth() / 2) / (labels.size() - 1);
        halfStep = stepWidth / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps MOVE and UP events coming after DOWN.
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frequency_seekbar_thumb);
                downX = (int) event.getX();
                downY = (int) event.getY();
                updateProgress(downX, downY);
                break;
            case MotionEvent.ACTION_MOVE:
                thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frequency_seekbar_thumb);
                moveX = (int) event.getX();
                moveY = (int) event.getY();
                updateProgress(moveX, moveY);
                break;
            case MotionEvent.ACTION_UP:
                thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frequency_seekbar_thumb);
                upX = (int) event.getX();
                upY = (int) event.getY();
                updateProgress(upX, upY);
                // A listener must be set through setResponseOnTouch before the first finger lift,
                // because it is called here without a null check.
                touchListener.onValue(currentIndex);
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * The index is stored as given and drawn on the next invalidate; no listener is called.
     */
    public void setProgress(int progress) {
        this.currentIndex = progress;
        invalidate();
    }

    private void updateProgress(int x, int y) {
        //校准
        if (x <= viewWidth - leftPadding / 2) {

            // x is measured from the first tick at leftPadding, and adding a third of a step snaps
            // to the next tick early. With leftPadding 120 and stepWidth 267, x = 300 gives
            // (180 + 89) / 267 = 1, and x = 290 gives 0. Left of the first tick stays 0. Past
            // viewWidth - leftPadding / 2, the last label is chosen.
            currentIndex = Math.max(0, (x - leftPadding + stepWidth / 3) / stepWidth);
            // 最后一个
        } else {
            currentIndex = labels.size() - 1;
        }

        invalidate();
    }

    //响应 touch事件
    public void setResponseOnTouch(IntValueListener touchListener) {
        this.touchListener = touchListener;
    }
}
