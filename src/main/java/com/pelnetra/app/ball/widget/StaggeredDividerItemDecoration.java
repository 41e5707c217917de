/*
 * Adds a spacing gap to the left of every column except the first, and below every item, in a
 * staggered grid list.
 */
package com.pelnetra.app.ball.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    public Context context;

    public int spacing;

    public int spanCount;

    public StaggeredDividerItemDecoration(Context context, int spacing, int spanCount) {
        this.context = context;
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The cast requires a StaggeredGridLayoutManager, and the span index is the column the
        // item landed in. Example with spanCount 2 and spacing 10: span 0 gets left 0, span 1 gets
        // left 10, and both get bottom 10. Top and right offsets stay untouched.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (layoutParams.getSpanIndex() % spanCount == 0) {
            outRect.left = 0;
        } else {
            outRect.left = spacing;
        }
        outRect.bottom = spacing;
    }

}
