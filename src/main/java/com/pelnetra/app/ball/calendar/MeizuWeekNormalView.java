/*
 * Draws each day cell of a week row for the calendar library's RangeWeekView. The constructor sets
 * up the paints and converts the dot and circle sizes from dp to pixels once. onDrawText does all
 * the drawing, while onDrawSelected and onDrawScheme draw nothing. For each cell it paints a
 * filled circle behind today, then either one dot and the day number per scheme, or the plain
 * number alone. The inherited text paints are shared by every cell, so each branch sets their
 * colors and sizes before drawing.
 */
package com.pelnetra.app.ball.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeWeekView;
import com.pelnetra.app.ball.R;

import app.util.DisplayUtils;

import java.util.List;

public class MeizuWeekNormalView extends RangeWeekView {

    public Paint infoPaint = new Paint();
    public Paint schemePaint = new Paint();
    public Paint centerTextPaint = new Paint();
    public Paint currentDayPaint = new Paint();
    /**
     * Pixel sizes fixed at construction from the screen density: at density 3, 4 dp gives 12 and
     * 14 dp gives 42.
     */
    public int dotOffset, dayCircleRadius;
    /**
     * Held as a float but filled from the rounded int that dipToPx returns, so it is always a
     * whole pixel count.
     */
    public float dotRadius;

    public MeizuWeekNormalView(Context context) {
        super(context);

        infoPaint.setTextSize(dipToPx(context, 8));
        infoPaint.setColor(0xffffffff);

        infoPaint.setAntiAlias(true);
        infoPaint.setFakeBoldText(true);

        schemePaint.setAntiAlias(true);
        schemePaint.setStyle(Paint.Style.FILL);
        schemePaint.setTextAlign(Paint.Align.CENTER);
        schemePaint.setColor(0xff3191FE);
        schemePaint.setFakeBoldText(true);
        schemePaint.getFontMetrics();

        currentDayPaint.setAntiAlias(true);
        currentDayPaint.setStyle(Paint.Style.FILL);
        currentDayPaint.setColor(0xff3191FE);

        centerTextPaint.setAntiAlias(true);
        centerTextPaint.setStyle(Paint.Style.FILL);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setFakeBoldText(true);
        dotOffset = dipToPx(getContext(), 4);
        dotRadius = dipToPx(context, 2f);
        dayCircleRadius = dipToPx(context, 14);
    }

    private float getTextWidth(String text) {
        return infoPaint.measureText(text);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
        return true;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {

    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {

        // cx is the horizontal centre of the cell that starts at x, and both the dot and the day
        // number are placed on it.
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        // top is negative, so adding it to mTextBaseLine lifts the number by a sixth of the cell
        // height; with mItemHeight = 120 it is -20.
        int top = -mItemHeight / 6;
        boolean isInRange = isInRange(calendar);
        // Today's circle is drawn before any text so the number drawn later is not covered; at
        // density 2 its centre is 16 px above cy and its radius is 28 px.
        if (calendar.isCurrentDay()) {
            canvas.drawCircle(cx, cy - dotOffset * 2, dayCircleRadius, currentDayPaint);
        }
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        // With hasScheme true but no schemes, the day is drawn by the plain branch below.
        if (hasScheme && schemes != null && schemes.size() > 0) {
            // Each scheme repeats the dot and the number at the same spot, so with several schemes
            // the last one's dot is the one left visible.
            for (Calendar.Scheme scheme : schemes) {
                // The dot keeps the scheme's own color only when its type is not 1; type 1
                // overwrites it with a fixed orange just below.
                schemePaint.setColor(scheme.getShcemeColor());
                if (scheme.getType() == 1) {
                    schemePaint.setColor(0xFFFC8A00);
                    // Text colors and sizes are set only for type 1. Other types draw with mSchemeTextPaint, mOtherMonthTextPaint or
                    // mCurDayTextPaint as the previous cell left them.
                    mCurMonthTextPaint.setColor(DisplayUtils.getColor(R.color.color_2E3137));
                    mCurMonthTextPaint.setTextSize(DisplayUtils.dp2px(getContext(), 14f));
                    mOtherMonthTextPaint.setColor(DisplayUtils.getColor(R.color.color_2E3137));
                    mOtherMonthTextPaint.setTextSize(DisplayUtils.dp2px(getContext(), 14f));
                    mCurDayTextPaint.setTextSize(DisplayUtils.dp2px(getContext(), 14f));
                    canvas.drawCircle(x + mItemWidth / 2, this.mItemHeight / 2 + dotOffset, dotRadius, schemePaint);
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                            calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange ? mCurMonthTextPaint : mOtherMonthTextPaint);
                } else {
                    //通用颜色绘制
                    centerTextPaint.setColor(0xffBFC1C6);
                    // This dot uses the color taken from the scheme, with a 2 dp radius, dotOffset
                    // below the cell's vertical centre.
                    canvas.drawCircle(x + mItemWidth / 2, this.mItemHeight / 2 + dotOffset, dotRadius, schemePaint);
                    // Setting the gray here means every current-month number that is not today and
                    // has a non-type-1 scheme is drawn in it.
                    mSchemeTextPaint.setColor(0xffAEB1B7);
                    // Here the current-month text uses mSchemeTextPaint whether or not isInRange holds.
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                            calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
                }

            }
        } else {
            // Resets mCurMonthTextPaint and mOtherMonthTextPaint, because the type 1 branch may have left them in a different color.
            mCurMonthTextPaint.setColor(DisplayUtils.getColor(R.color.color_aeb1b7));
            mCurMonthTextPaint.setTextSize(DisplayUtils.dp2px(getContext(), 14f));
            mOtherMonthTextPaint.setColor(DisplayUtils.getColor(R.color.color_aeb1b7));
            mOtherMonthTextPaint.setTextSize(DisplayUtils.dp2px(getContext(), 14f));
            mCurDayTextPaint.setTextSize(DisplayUtils.dp2px(getContext(), 14f));
            // Today gets mCurDayTextPaint only when isInRange is also true.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() && isInRange ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    /**
     * Multiplies dp by the display density and adds 0.5 before the cast truncates, which rounds to
     * nearest for positive values: 2 dp at density 2.75 is 5.5 + 0.5 = 6.
     */
    public static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
