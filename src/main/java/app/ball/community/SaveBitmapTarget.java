package app.ball.community;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnetra.app.ball.module.community.TeletextDetailActivity;

import app.common.BitmapSaver;
import app.util2.ToastUtils;
import app.widget.dialog.ActionSheetDialog;
import h.d.a.o.j.e_2;
import h.d.a.o.k.f_2;
import h.o0.a.b;

/**
 * 保存图片逻辑
 */
public class SaveBitmapTarget extends e_2<Bitmap> {

    public final TeletextDetailActivity activity;
    public final ActionSheetDialog dialog;

    /**
     * width and height go unchanged to the superclass constructor.
     */
    public SaveBitmapTarget(TeletextDetailActivity activity, int width, int height, ActionSheetDialog dialog) {
        super(width, height);
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * A load failure shows the failure toast and closes the dialog.
     */
    @Override
    public void d(@Nullable Drawable errorDrawable) {
        super.d(errorDrawable);
        ToastUtils.showShortToast("保存失败");
        dialog.dismiss();
    }

    @Override
    public void a(@NonNull Bitmap resource, @Nullable f_2<? super Bitmap> transition) {
        // The bitmap is saved only after the storage write permission has been granted.
        b.a(activity)
                .c()
                .a("android.permission.WRITE_EXTERNAL_STORAGE")
                .a(permissions -> {
                    boolean result = BitmapSaver.save(activity, resource);
                    String msg = "保存失败";
                    if (result) {
                        msg = "保存成功";
                    }
                    ToastUtils.showShortToast(msg);
                    dialog.dismiss();
                })
                .b(permissions -> {
                    // A denied permission shows the failure toast but leaves the dialog open,
                    // unlike the other paths.
                    ToastUtils.showShortToast("保存失败");
                })
                .start();
    }

    @Override
    public void c(@Nullable Drawable placeholder) {}
}
