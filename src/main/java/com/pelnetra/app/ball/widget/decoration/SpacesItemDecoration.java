/*
 * Adds horizontal spacing to RecyclerView items: every item gets space on its right, and the item
 * at layout position 0 also gets a left gap of firstItemLeftSpace, which falls back to space when
 * it is zero.
 */
package com.pelnetra.app.ball.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    public int space;
    public int firstItemLeftSpace;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    public SpacesItemDecoration(int space, int firstItemLeftSpace) {
        this.space = space;
        this.firstItemLeftSpace = firstItemLeftSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, @NotNull View view,
                               RecyclerView parent, @NotNull RecyclerView.State state) {
        outRect.left = 0;
        outRect.right = space;
        outRect.bottom = 0;

        if (parent.getChildLayoutPosition(view) == 0) {
            // The fallback is written into the field itself, so new SpacesItemDecoration(8) gives
            // the first item left 8 and right 8.
            if (0 == firstItemLeftSpace) firstItemLeftSpace = space;
                outRect.left = firstItemLeftSpace;
        }
    }
}
