/*
 * Assigns PictureShowActivity's banner and top bar fields from its view tree and clears them again
 * on unbind. No click listeners are set here, so unbind only nulls fields. Either lookup throws if
 * its id is missing from the layout, and a second unbind call throws as well.
 */
package com.pelnetra.app.ball.module.homeworks;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.CommonTopBarView;

public class PictureShowActivity_ViewBinding implements Unbinder {
    public PictureShowActivity target;


    @UiThread
    public PictureShowActivity_ViewBinding(PictureShowActivity target) {
        // Searching the decor view reaches every view the activity has set as its content.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public PictureShowActivity_ViewBinding(final PictureShowActivity target, View source) {
        this.target = target;

        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
        target.pairTopBar = Utils.findRequiredViewAsType(source, R.id.pairTopBar, "field 'pairTopBar'", CommonTopBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PictureShowActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.convenientBanner = null;
        target.pairTopBar = null;

    }
}
