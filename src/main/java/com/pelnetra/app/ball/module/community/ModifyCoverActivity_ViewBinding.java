/*
 * Connects ModifyCoverActivity's three annotated view fields and its onClick method to the views
 * in its layout, and undoes this in unbind. Required views are looked up by id and cast to their
 * field types. The close and confirm buttons get debouncing listeners that both call onClick.
 * unbind clears the fields and listeners and allows only one call.
 */
package com.pelnetra.app.ball.module.community;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lyft.android.scissors.CropView;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.ChoiceCover;

public class ModifyCoverActivity_ViewBinding implements Unbinder {

    public ModifyCoverActivity target;
    public View closeView;
    public View confirmView;

    @UiThread
    public ModifyCoverActivity_ViewBinding(ModifyCoverActivity target) {
        // With no explicit source, views are searched under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyCoverActivity_ViewBinding(final ModifyCoverActivity target, View source) {
        this.target = target;
        // A missing view makes the lookup throw, and the quoted description names the field in the
        // error.
        target.rvListCover = Utils.findRequiredViewAsType(source, R.id.rv_list_cover, "field 'rvListCover'", RecyclerView.class);
        target.coverView = Utils.findRequiredViewAsType(source, R.id.coverView, "field 'coverView'", ChoiceCover.class);
        target.cropView = Utils.findRequiredViewAsType(source, R.id.cropView, "field 'cropView'", CropView.class);

        closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        // The debouncing listener drops clicks that follow too closely, and both buttons hand the
        // view to onClick, which tells them apart by id.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        confirmView = Utils.findRequiredView(source, R.id.iv_confirm, "method 'onClick'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyCoverActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer refers to the activity.
        this.target = null;

        target.rvListCover = null;
        target.coverView = null;
        target.cropView = null;

        closeView.setOnClickListener(null);
        closeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
