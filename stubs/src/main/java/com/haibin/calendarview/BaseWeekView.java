package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the week-row base of huanghaibin's CalendarView (not served here): draws one row of
 * seven days through the subclass hooks and reports a tapped day to its CalendarView.
 */
public abstract class BaseWeekView extends View {
    protected Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;
    CalendarView parent;
    List<Calendar> items;

    public BaseWeekView(Context context) {
        super(context);
        // The row height, text size and colours are fixed here, whereas the library takes them
        // from the CalendarView's layout attributes.
        float density = context.getResources().getDisplayMetrics().density;
        mItemHeight = (int) (56 * density);
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSchemeTextPaint}) {
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(14 * density);
        }
        mCurMonthTextPaint.setColor(0xFF111111);
        mOtherMonthTextPaint.setColor(0xFFE1E1E1);
        mCurDayTextPaint.setColor(Color.RED);
        mSchemeTextPaint.setColor(0xFF111111);
        mSchemePaint.setColor(0xFF3191FE);
        mSelectedPaint.setColor(0x80CFCFCF);
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    /** Whether the day lies within the range given to CalendarView.setRange. */
    protected boolean isInRange(Calendar calendar) {
        return parent == null || parent.isInRange(calendar);
    }

    abstract void drawDay(Canvas canvas, Calendar calendar, int x, boolean hasScheme, int index);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items == null) {
            return;
        }
        mItemWidth = getWidth() / 7;
        for (int i = 0; i < items.size(); i++) {
            Calendar calendar = items.get(i);
            List<Calendar.Scheme> schemes = calendar.getSchemes();
            drawDay(canvas, calendar, i * mItemWidth, schemes != null && !schemes.isEmpty(), i);
        }
    }

    boolean isSelectedAt(int index) {
        return index >= 0 && index < items.size() && parent != null && parent.isSelected(items.get(index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && items != null && mItemWidth > 0) {
            int index = (int) (event.getX() / mItemWidth);
            if (index >= 0 && index < items.size() && parent != null) {
                parent.onDayClick(items.get(index));
            }
        }
        return true;
    }
}
