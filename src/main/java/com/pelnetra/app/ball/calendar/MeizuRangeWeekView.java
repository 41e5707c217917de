package com.pelnetra.app.ball.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeWeekView;
import com.pelnetra.app.ball.R;

import app.util.DisplayUtils;

import java.util.List;

/**
 * Week row that draws each day number, one dot under it per scheme, and a filled circle behind
 * today's number.
 */
public class MeizuRangeWeekView extends RangeWeekView {

    public Paint infoPaint = new Paint();
    public Paint schemePaint = new Paint();
    public Paint centerTextPaint = new Paint();
    public Paint currentDayPaint = new Paint();
    public int dotOffset, dayCircleRadius;
    public float dotRadius;

    public MeizuRangeWeekView(Context context) {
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
        // Sizes are converted once here. At density 3, dotOffset is 12 px, dotRadius 6 px and
        // dayCircleRadius 42 px.
        dotOffset = dipToPx(getContext(), 4);
        dotRadius = dipToPx(context, 2f);
        dayCircleRadius = dipToPx(context, 14);
    }

    private float getTextWidth(String text) {
        return infoPaint.measureText(text);
    }

    /**
     * Draws nothing and always returns true.
     */
    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
        return true;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {

    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {

        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        // Integer division: mItemHeight = 100 gives -16, not -16.67.
        int top = -mItemHeight / 6;
        boolean isInRange = isInRange(calendar);
        // Today's circle is painted first so the number drawn afterwards sits on top of it. With mItemHeight
        // = 90 and dotOffset = 8, the circle centre is at 45 - 16 = 29 and scheme dots are at 45 +
        // 8 = 53.
        if (calendar.isCurrentDay()) {
            canvas.drawCircle(cx, cy - dotOffset * 2, dayCircleRadius, currentDayPaint);
        }
        if (hasScheme && calendar.getSchemes() != null && calendar.getSchemes().size() > 0) {
            List<Calendar.Scheme> schemes = calendar.getSchemes();
            // A null or empty list is sent to the plain branch by the condition above, so the day
            // number is still drawn.
            if (schemes == null || schemes.size() == 0) {
                return;
            }
            //绘制日期底面圆点
            mCurMonthTextPaint.setColor(getResources().getColor(R.color.color_2E3137));
            // These are reset on every draw because the no-scheme branch sets a different color on
            // mCurMonthTextPaint and mOtherMonthTextPaint, and a Paint keeps the last value given to it.
            mCurMonthTextPaint.setTextSize(DisplayUtils.dp2px(getContext(), 14f));
            mOtherMonthTextPaint.setColor(getResources().getColor(R.color.color_2E3137));
            mOtherMonthTextPaint.setTextSize(DisplayUtils.dp2px(getContext(), 14f));
            mCurDayTextPaint.setTextSize(DisplayUtils.dp2px(getContext(), 14f));
            // Each scheme redraws the dot and number at the same spot, so with several schemes the
            // last one's color shows. Types other than 1, 2 and 3 draw nothing.
            for (Calendar.Scheme scheme : schemes) {
                schemePaint.setColor(scheme.getShcemeColor());
                if (scheme.getType() == 1) {
                    schemePaint.setColor(0xFF3191FE);
                    canvas.drawCircle(x + mItemWidth / 2, this.mItemHeight / 2 + dotOffset, dotRadius, schemePaint);
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                            calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange ? mCurMonthTextPaint : mOtherMonthTextPaint);
                } else if (scheme.getType() == 2) {
                    schemePaint.setColor(0xFFF04141);
                    canvas.drawCircle(x + mItemWidth / 2, this.mItemHeight / 2 + dotOffset, dotRadius, schemePaint);
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                            calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange ? mCurMonthTextPaint : mOtherMonthTextPaint);
                } else if (scheme.getType() == 3) {
                    schemePaint.setColor(0xFF31AC37);
                    canvas.drawCircle(x + mItemWidth / 2, this.mItemHeight / 2 + dotOffset, dotRadius, schemePaint);
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                            calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange ? mCurMonthTextPaint : mOtherMonthTextPaint);
                }

            }
        } else {
            // Both branches must set mCurMonthTextPaint and mOtherMonthTextPaint themselves, or a cell would inherit the color left by
            // the previous cell.
            mCurMonthTextPaint.setColor(getResources().getColor(R.color.color_aeb1b7));
            mCurMonthTextPaint.setTextSize(DisplayUtils.dp2px(getContext(), 14f));
            mOtherMonthTextPaint.setColor(getResources().getColor(R.color.color_aeb1b7));
            mOtherMonthTextPaint.setTextSize(DisplayUtils.dp2px(getContext(), 14f));
            mCurDayTextPaint.setTextSize(DisplayUtils.dp2px(getContext(), 14f));
            // Unlike the scheme branch, today uses mCurDayTextPaint only when isInRange is also true.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() && isInRange ? mCurDayTextPaint : calendar.isCurrentMonth() && isInRange ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    /**
     * Rounds to the nearest pixel for dp >= 0: 2 dp at density 2.75 is 5.5 + 0.5, giving 6 px. For
     * negative dp the cast truncates toward zero: -1 dp at density 2 gives -1.
     */
    public static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
