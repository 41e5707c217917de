package com.pelnetra.app.ball.widget;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.pelnetra.app.ball.R;

/**
 * Vertical list divider of the given height in pixels, in the light grey page colour.
 */
public class RecyclerDividerItem extends LinearDividerDecoration {

    public RecyclerDividerItem(Context context, int height) {
        super(LinearLayout.VERTICAL, height, ContextCompat.getColor(context, R.color.color_F4F5F7));
    }
}
