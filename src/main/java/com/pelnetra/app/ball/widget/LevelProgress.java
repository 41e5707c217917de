/*
 * Draws a six-stage rank bar labelled E, D, C, B, A and S: a horizontal line split into six equal
 * segments with rounded ends, a letter above each stage and marker images for the current level.
 * setProgress stores the level, decodes the matching large and small markers and schedules a
 * redraw. onMeasure fixes the height and sets the width field that onDraw uses as the bar length.
 * onDraw uses the level to pick each segment's alpha from an alpha table and to gray out the
 * stages above it. The current stage shows the small marker in place of its letter, and the large
 * marker sits below the bar at that stage's centre.
 */
package com.pelnetra.app.ball.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.pelnetra.app.ball.R;

import app.util.DisplayUtils;

public class LevelProgress extends View {
    /**
     * 进度条的高度
     */
    public int height;

    /**
     * 进度条的宽度
     */
    public int width;
    /**
     * 等级
     */
    public int level = 6;
    /**
     * 开始的x坐标
     */
    public int startX = 38;
    public int endX = 60;
    /**
     * 颜色值是随着level的变化而变化的
     */
    public int[] levelColors = {0xffb0bccc, 0xffcd987d, 0xff64cda1, 0xfff4b535, 0xff6b93ea, 0xff6d6df3};

    /**
     * Per-segment alpha for level 6 and for any level outside 1 to 5; the values rise from 25 to
     * 255, so the bar fades in from E toward S.
     */
    public int[] alphaLevelS = {25, 51, 76, 128, 204, 255};
    /**
     * Tables for levels 5, 4, 3 and 2 in that order; each reaches 255 one segment earlier than the
     * one above it, e.g. at level 3 alphaLevelC gives segments 0, 1 and 2 alphas 51, 128 and 255.
     */
    public int[] alphaLevelA = {25, 51, 102, 178, 255, 255};
    public int[] alphaLevelB = {25, 76, 153, 255, 255, 255};
    public int[] alphaLevelC = {51, 128, 255, 255, 255, 255};
    public int[] alphaLevelD = {76, 255, 255, 255, 255, 255};

    /**
     * Indexed by segment, from E at index 0 on the left to S at index 5 on the right, so level n
     * is rankLetters[n - 1].
     */
    public String[] rankLetters = {"E", "D", "C", "B", "A", "S"};

    /**
     * Index 0 is the gray for segments above the current level, index 1 the normal letter color
     * and index 2 the gray letter color.
     */
    public int[] highlightColors = {0xffececec, 0xffaeb1b7, 0xffececec};

    public Bitmap backBitmap;
    public Paint linePaint;
    public Paint bitmapPaint;
    public Paint textPaint;
    public Paint dotPaint;
    public int textSize;
    public Canvas bufferCanvas;
    /**
     * Large marker drawn below the bar, while smallBitmap replaces the current stage's letter;
     * setProgress replaces both.
     */
    public Bitmap thumbBitmap;
    public Bitmap smallBitmap;

    public LevelProgress(Context context) {
        this(context, null, 0);
    }

    public LevelProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here. dp and sp sizes are converted to pixels once, so
     * startX is 40dp and the text is 15sp at the device density.
     */
    public LevelProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        level = 0;
        backBitmap = Bitmap.createBitmap(900, 800, Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas();
        bufferCanvas.setBitmap(backBitmap);
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_thum_a);
        smallBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_s_small);

        startX = DisplayUtils.dpToPx(context, 40);
        endX = startX + 22;
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        linePaint = new Paint(Paint.DITHER_FLAG);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(3);
        textPaint = new Paint(Paint.DITHER_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(highlightColors[1]);
        textPaint.setFakeBoldText(true);
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        bitmapPaint.setAntiAlias(true);
        dotPaint = new Paint(Paint.DITHER_FLAG);
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(Color.WHITE);
    }

    //19 0-10%透明度  33 1-20%透明度  4C 2-30%透明度  80 3-50%透明度  CC 4-80%透明度  FF 5-100%透明度
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAlpha(0);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), linePaint);
        canvas.drawBitmap(backBitmap, 0, 0, null);

        linePaint.setAlpha(0xff);
        linePaint.setColor(levelColors[0]);
        // The 8dp stroke is the thickness of every segment; the 4dp-radius end circles drawn below
        // have the same diameter, so they round off the ends flush.
        linePaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 8));
        // Paint colors set inside the loop are not reset per segment, so once one segment turns
        // gray every later segment and letter stays gray. textPaint is reset to its normal color
        // at the start of each draw.
        linePaint.setColor(levelColors[level - 1]);
        textPaint.setColor(highlightColors[1]);
        //画文字和几个阶段的进度条
        for (int i = 0; i < 6; i++) {
            // Segments at index level and above get the gray line and letter colors. Level 1 keeps
            // full alpha, levels 2 to 5 take alpha from their tables, and the final else, reached
            // for any other level, takes alphaLevelS and grays nothing.
            if (level == 1) {
                linePaint.setAlpha(0xff);
                if (i != 0) {
                    linePaint.setColor(highlightColors[0]);
                    textPaint.setColor(highlightColors[2]);
                }
            } else if (level == 2) {
                linePaint.setAlpha(alphaLevelD[i]);
                if (i == 2 || i == 3 || i == 4 || i == 5) {
                    linePaint.setColor(highlightColors[0]);
                    textPaint.setColor(highlightColors[2]);
                }
            } else if (level == 3) {
                linePaint.setAlpha(alphaLevelC[i]);
                if (i == 3 || i == 4 || i == 5) {
                    linePaint.setColor(highlightColors[0]);
                    textPaint.setColor(highlightColors[2]);
                }
            } else if (level == 4) {
                linePaint.setAlpha(alphaLevelB[i]);
                if (i == 4 || i == 5) {
                    linePaint.setColor(highlightColors[0]);
                    textPaint.setColor(highlightColors[2]);
                }
            } else if (level == 5) {
                linePaint.setAlpha(alphaLevelA[i]);
                if (i == 5) {
                    linePaint.setColor(highlightColors[0]);
                    textPaint.setColor(highlightColors[2]);
                }
            } else {
                linePaint.setAlpha(alphaLevelS[i]);
            }
            // The white rectangle covers the circle's inner half before the line is drawn over it,
            // so with a translucent paint the circle and line do not stack alpha where they meet;
            // only the outer half shows as a rounded end.
            if (i == 0) {
                canvas.drawCircle(startX, height * 1 / 2, DisplayUtils.dpToPx(getContext(), 4), linePaint);
                RectF rectF = new RectF();
                rectF.top = height / 2 - DisplayUtils.dpToPx(getContext(), 4);
                rectF.bottom = height / 2 + DisplayUtils.dpToPx(getContext(), 4);
                rectF.left = startX;
                rectF.right = startX + DisplayUtils.dpToPx(getContext(), 4);
                canvas.drawRect(rectF, dotPaint);
                canvas.drawLine(startX, height * 1 / 2, startX + width * (i + 1) / 6, height * 1 / 2, linePaint);
            } else if (i == 5) {
                canvas.drawCircle(startX + width, height * 1 / 2, DisplayUtils.dpToPx(getContext(), 4), linePaint);
                RectF rectF = new RectF();
                rectF.top = height / 2 - DisplayUtils.dpToPx(getContext(), 4);
                rectF.bottom = height / 2 + DisplayUtils.dpToPx(getContext(), 4);
                rectF.left = startX + width - DisplayUtils.dpToPx(getContext(), 4);
                rectF.right = startX + width;
                canvas.drawRect(rectF, dotPaint);
                // Segments after the first start 0.5dp past the division point, leaving a hairline
                // gap between neighbouring segments.
                canvas.drawLine(startX + width * i / 6 + DisplayUtils.dpToPx(getContext(), 0.5f), height * 1 / 2, startX + width * (i + 1) / 6, height * 1 / 2, linePaint);
            } else {
                canvas.drawLine(startX + width * i / 6 + DisplayUtils.dpToPx(getContext(), 0.5f), height * 1 / 2, startX + width * (i + 1) / 6, height * 1 / 2, linePaint);
            }

            // Stage n is centred at startX + (2n - 1) * width / 12; with width 600 and level 3
            // that is startX + 250, the middle of segment 2. The marker sits 5dp above the line,
            // and the other stages' letters sit 14dp above it, shifted 2dp left.
            if (i == level - 1) {
                canvas.drawBitmap(smallBitmap, startX + ((level * 2 - 1) * width / 12) - smallBitmap.getWidth() / 2, height / 2 - smallBitmap.getHeight() - DisplayUtils.dpToPx(getContext(), 5), bitmapPaint);
            } else {
                canvas.drawText(rankLetters[i], startX + ((i + 1) * 2 - 1) * width / 12 - DisplayUtils.dpToPx(getContext(), 2), height / 2 - DisplayUtils.dpToPx(getContext(), 14), textPaint);
            }
        }
        //画小thumbnail
        canvas.drawBitmap(thumbBitmap, startX + ((level * 2 - 1) * width / 12) - thumbBitmap.getWidth() / 2, height / 2 + thumbBitmap.getHeight() / 2 + DisplayUtils.dpToPx(getContext(), 4), bitmapPaint);
    }

    /**
     * Height is always 90dp, whatever the spec says. width holds the spec size only for
     * setMeasuredDimension and then becomes screen width minus 80dp, the bar length used by
     * onDraw; with startX at 40dp, a view as wide as the screen keeps 40dp free on each side.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = DisplayUtils.dpToPx(getContext(), 90);
        setMeasuredDimension(width, height);
        width = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPx(getContext(), 80);
    }

    /**
     * Level 1 maps to the E images and 5 to the A images; any other value uses the S images. Each
     * call decodes two bitmaps before invalidate schedules onDraw, so it belongs on the UI thread.
     */
    public void setProgress(int level) {
        this.level = level;
        if (level == 1) {
            thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_thum_e);
            smallBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_e_small);
        } else if (level == 2) {
            thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_thum_d);
            smallBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_d_small);
        } else if (level == 3) {
            thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_thum_c);
            smallBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_c_small);
        } else if (level == 4) {
            thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_thum_b);
            smallBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_b_small);
        } else if (level == 5) {
            thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_thum_a);
            smallBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_a_small);
        } else {
            thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_thum_s);
            smallBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_s_small);
        }
        invalidate();
    }
}
