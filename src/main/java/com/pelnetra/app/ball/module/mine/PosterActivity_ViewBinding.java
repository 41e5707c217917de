/*
 * Connects PosterActivity to its layout. The constructor looks up the banner and the dot container
 * and stores them in the activity's fields, then routes clicks on the two share buttons and the
 * save button to the activity's onClick. Each button view is kept in a field of this class so that
 * unbind can detach its listener. unbind works once: it clears target, so a second call throws.
 */
package com.pelnetra.app.ball.module.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.gallery.BannerViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PosterActivity_ViewBinding implements Unbinder {
    public PosterActivity target;

    public View rbWxView;
    public View rbWxCircleView;
    public View rbSaveView;

    @UiThread
    public PosterActivity_ViewBinding(PosterActivity target) {
        // With no explicit root, lookups search the whole window decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosterActivity_ViewBinding(PosterActivity target, View source) {
        this.target = target;

        target.banner3d = Utils.findRequiredViewAsType(source, R.id.banner_3d, "field 'banner3d'", BannerViewPager.class);
        target.layoutDots = Utils.findRequiredViewAsType(source, R.id.layout_dots, "field 'layoutDots'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rb_wx, "method 'onClick'");
        rbWxView = view;
        // All three buttons go to the same onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_wx_circle, "method 'onClick'");
        rbWxCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_save, "method 'onClick'");
        rbSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PosterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated unbind fails the null check above
        // instead of running again.
        this.target = null;

        target.banner3d = null;
        target.layoutDots = null;

        // Removing each listener releases the anonymous class, which captures target and with it
        // the activity.
        rbWxView.setOnClickListener(null);
        rbWxView = null;
        rbWxCircleView.setOnClickListener(null);
        rbWxCircleView = null;
        rbSaveView.setOnClickListener(null);
        rbSaveView = null;
    }
}
