/*
 * Draws each day cell of a week row for the calendar library's WeekView, with a dot per scheme and
 * a filled circle behind today. The constructor converts its dot and circle sizes from dp once.
 * onDrawScheme paints one dot in the calendar's scheme color, and onDrawText paints today's
 * circle, the per-scheme dots and the day number. Apart from mSchemeTextPaint's color, the text
 * paints' colors and sizes are not set here, so they keep whatever values they already hold.
 */
package com.pelnetra.app.ball.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import java.util.List;

public class MeizuWeekView extends WeekView {

    public Paint infoPaint = new Paint();
    public Paint schemePaint = new Paint();
    public Paint centerTextPaint = new Paint();
    public Paint currentDayPaint = new Paint();
    public int dotOffset, dayCircleRadius;
    public float dotRadius;

    public MeizuWeekView(Context context) {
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
        // Today's circle sits two of these above the cell's centre, and scheme dots sit one below
        // it.
        dotOffset = dipToPx(getContext(), 4);
        dotRadius = dipToPx(context, 2f);
        dayCircleRadius = dipToPx(context, 14);
    }

    /**
     * Sets mSelectedPaint to fill style and always returns true.
     */
    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        this.mSelectedPaint.setStyle(Paint.Style.FILL);
        return true;
    }

    /**
     * The 4 dp radius is converted on every call. The dot is centred at x + mItemWidth / 2 with mItemWidth as its y
     * coordinate.
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // The color comes from calendar.getSchemeColor(), one value for the whole day, whereas
        // onDrawText colors each dot from its own scheme.
        schemePaint.setColor(calendar.getSchemeColor());
        canvas.drawCircle(x + this.mItemWidth / 2, this.mItemWidth, dipToPx(getContext(), 4), schemePaint);
    }

    private float getTextWidth(String text) {
        return infoPaint.measureText(text);
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // 此处 + (this.mItemWidth / 2) 表示2个控件之前的事宽度为 this.mItemWidth,此处为单个x 为 x + (this.mItemWidth / 2) 表示
        // 2个之前的中间位置
        int cx = x + mItemWidth / 2;
        // Integer division: mItemHeight = 91 gives cy = 45 and top = -15.
        int cy = mItemHeight / 2;
        int top = -mItemHeight / 6;
        boolean isInRange = isInRange(calendar);
        // Drawn before the scheme check, so today's circle appears even when the method returns
        // early below.
        if (calendar.isCurrentDay()) {
            canvas.drawCircle(cx, cy - dotOffset * 2, dayCircleRadius, currentDayPaint);
        }
        if (hasScheme) {
            List<Calendar.Scheme> schemes = calendar.getSchemes();
            // With hasScheme true but a null or empty list, the method returns here, so the cell
            // shows no day number, only today's circle if it is today.
            if (schemes == null || schemes.size() == 0) {
                return;
            }
            // Each scheme draws a dot and the number at the same spot; with two schemes the number
            // is drawn twice and the second dot covers the first.
            for (Calendar.Scheme scheme : schemes) {
                schemePaint.setColor(scheme.getShcemeColor());
                // Type 1 replaces the scheme's color with a fixed orange; any other type keeps the
                // color set just above.
                if (scheme.getType() == 1) {
                    schemePaint.setColor(0xFFFC8A00);
                    canvas.drawCircle(x + mItemWidth / 2, this.mItemHeight / 2 + dotOffset, dotRadius, schemePaint);
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                            calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange ? mCurMonthTextPaint : mOtherMonthTextPaint);
                } else {
                    //通用颜色绘制
                    centerTextPaint.setColor(0xffBFC1C6);
                    canvas.drawCircle(x + mItemWidth / 2, this.mItemHeight / 2 + dotOffset, dotRadius, schemePaint);
                    // Current-month numbers that are not today and have such a scheme use this
                    // gray, whether or not isInRange holds.
                    mSchemeTextPaint.setColor(0xffAEB1B7);
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                            calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
                }

            }
        } else {
            // No colors are set here, so mCurMonthTextPaint and mOtherMonthTextPaint keep whatever they already hold.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() && isInRange ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    /**
     * Same rounding as the other views: 14 dp at density 1.5 is 21 + 0.5 = 21.5, which the cast
     * turns into 21.
     */
    public static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
