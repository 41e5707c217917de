/*
 * Scales and fades ViewPager pages by their offset from the center: the centered page is drawn at
 * full size and opacity, and pages one or more slots away sit at 0.85 scale and minAlpha opacity.
 */
package com.pelnetra.app.ball.widget.gallery;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Banner页面缩放动画转换器
 * 为ViewPager提供缩放和透明度动画效果
 */
public class ZoomPageTransformer implements ViewPager.PageTransformer {
    /**
     * 缩放比例常量
     */
    public static final float MIN_SCALE = 0.85f;
    public static final float MAX_SCALE = 1f;

    // 最小透明度 - 控制页面滑出时的最小透明度
    public float minAlpha = 1;

    /**
     * 默认构造函数 - 使用默认最小透明度(1.0f)
     */
    public ZoomPageTransformer() {
    }

    /**
     * 带参数构造函数
     *
     * @param minAlpha 页面滑出时的最小透明度，范围0.0-1.0
     */
    public ZoomPageTransformer(float minAlpha) {
        this.minAlpha = minAlpha;
    }

    @Override
    public void transformPage(View page, float position) {
        // Pages more than one slot to the left take the minimum scale and alpha.
        if (position < -1) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(minAlpha);
        } else if (position < 1) {
            // Scale moves linearly from 1 at the center to 0.85 one slot away. For example,
            // position 0.5 gives 0.85 + 0.15*0.5 = 0.925.
            float scaleFactor = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));
            if (position > 0) {
                // Side pages are shifted by scaleFactor pixels toward the center; the centered
                // page (position 0) keeps its translation unchanged.
                page.setTranslationX(-scaleFactor);
            } else if (position < 0) {
                page.setTranslationX(scaleFactor);
            }
            page.setScaleY(scaleFactor);
            page.setScaleX(scaleFactor);
            // Alpha moves the same way between 1 and minAlpha. For example, with minAlpha 0.5 at
            // position 0.5 it is 0.5 + 0.5*0.5 = 0.75.
            page.setAlpha(minAlpha + (MAX_SCALE - minAlpha) * (1 - Math.abs(position)));
        } else {
            // Pages one or more slots to the right take the minimum values as well.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(minAlpha);
        }
    }
};
