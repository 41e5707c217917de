/*
 * A RecyclerView item decoration that reserves dividerSize pixels after each item and paints that
 * space in a solid color. The space is below the item for a vertical list and to its right
 * otherwise. getItemOffsets makes the room and onDraw fills it, and both use the same orientation
 * test and size.
 */
package com.pelnetra.app.ball.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LinearDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * The 1px default stays in effect with the two-argument constructor, which does not set a
     * size.
     */
    public int dividerSize = 1;
    public Paint dividerPaint;
    /**
     * Compared with LinearLayout.VERTICAL; any other value is treated as horizontal.
     */
    public int orientation;
    public int dividerColor;

    public LinearDividerDecoration(int orientation, int dividerSize, int dividerColor) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        this.dividerColor = dividerColor;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(this.dividerColor);
    }

    public LinearDividerDecoration(int orientation, int dividerColor) {
        this.orientation = orientation;
        this.dividerColor = dividerColor;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(this.dividerColor);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == LinearLayout.VERTICAL) {
            // Every item gets the offset; onDraw decides where a bar is actually painted.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }

    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        canvas.save();
        int childCount = parent.getChildCount();
        // Draws a full-width bar under (or a full-height bar to the right of) each visible child
        // except the last, and skips the first child when it is at layout position 0.
        for (int i = 0; i < childCount - 1; i++) {
            // getChildLayoutPosition gives the item's position in the layout, so position 0 means
            // the first visible child is the list's first item.
            int adapterPosition = parent.getChildLayoutPosition(parent.getChildAt(i));
            if (i == 0&&adapterPosition==0){
                continue;
            }
            View child = parent.getChildAt(i);
            // The bar spans the parent's full width, ignoring parent padding and item margins.
            int right = parent.getWidth();
            // The bar fills the bottom or right offset reserved in getItemOffsets.
            if (orientation == LinearLayout.VERTICAL) {
                // With a 2px size and a child bottom at 120, the bar covers y 120 to 122 across
                // the width.
                canvas.drawRect(0, child.getBottom(), right, child.getBottom() + dividerSize, dividerPaint);
            } else {
                canvas.drawRect(child.getRight(), 0, child.getRight() + dividerSize, parent.getHeight(), dividerPaint);
            }
        }
        canvas.restore();
    }
}
