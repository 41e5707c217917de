/*
 * Looks up PictureWatcherActivity's top bar and PhotoView by id, assigns them to the activity's
 * fields, and nulls them again on unbind. No listeners are attached here, since the activity sets
 * its own back and tap handlers in initData. A missing id throws at bind time, and unbinding twice
 * throws.
 */
package com.pelnetra.app.ball.module.homeworks;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.CommonTopBarView;

public class PictureWatcherActivity_ViewBinding implements Unbinder {
    public PictureWatcherActivity target;


    @UiThread
    public PictureWatcherActivity_ViewBinding(PictureWatcherActivity target) {
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public PictureWatcherActivity_ViewBinding(final PictureWatcherActivity target, View source) {
        this.target = target;

        target.pairTopBar = Utils.findRequiredViewAsType(source, R.id.pairTopBar, "field 'pairTopBar'", CommonTopBarView.class);
        target.pv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'pv'", PhotoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PictureWatcherActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so any later unbind call fails at the check above.
        this.target = null;
        target.pairTopBar = null;
        target.pv = null;

    }
}
