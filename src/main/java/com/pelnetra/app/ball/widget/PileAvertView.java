package com.pelnetra.app.ball.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Row of round buyer avatars, each overlapping the one before it.
 */
public class PileAvertView extends LinearLayout {

    public PileAvertView(Context context) {
        super(context);
    }

    public PileAvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the first count urls, or all of them when there are fewer. A null list shows none.
     */
    public void setAvertImages(List<String> urls, int count) {
        removeAllViews();
        if (urls == null) return;
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (24 * density);
        for (int i = 0; i < Math.min(count, urls.size()); i++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) params.leftMargin = (int) (-8 * density);
            addView(imageView, params);
            Glide.with(imageView).load(urls.get(i)).apply(RequestOptions.circleCropTransform()).into(imageView);
        }
    }
}
