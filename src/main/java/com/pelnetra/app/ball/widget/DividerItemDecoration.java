/*
 * Draws RecyclerView dividers using the theme's android:listDivider drawable. getItemOffsets
 * reserves a gap after each item, equal to the drawable's intrinsic height for vertical lists or
 * its intrinsic width for horizontal lists. onDraw then paints the drawable into that gap beside
 * each attached child. The orientation is checked once, at construction.
 */
package com.pelnetra.app.ball.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * This is passed to obtainStyledAttributes, so index 0 of the result is the listDivider
     * drawable.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public Drawable divider;//分隔线样式

    public int orientation;//列表方向，共有水平和垂直两种方向

    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * 设置列表方向
     */
    private void setOrientation(int orientation) {
        // Any value other than 0 or 1 throws, so orientation only ever holds HORIZONTAL or
        // VERTICAL.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    /**
     * 水平绘制分隔线
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // The divider spans the parent's padded height and starts at the child's right edge plus
        // right margin plus rounded translationX. Example: right 200, margin 8, translation 0 and
        // a width-2 drawable give bounds x 208 to 210.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        //parent.getChildCount():屏幕可显示的itemview个数
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * 垂直绘制分隔线
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        // The divider spans the padded width and starts below the child. Example: bottom 300,
        // margin 0, translationY 12.4 rounds to 12, so a height-2 drawable covers y 312 to 314.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        //parent.getChildCount():屏幕可显示的itemview个数
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * item的偏移量，即onDraw()绘制前会先执行getItemOffsets()方法
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // The offset lies only at the bottom or right of each item, so the last item also gets a
        // gap.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        //分隔线绘制的逻辑即为在合适的时机绘制合适的分隔线，无需考虑分隔线的叠加效果。
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
}
