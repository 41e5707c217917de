/*
 * Receives a bitmap that Glide loads at a fixed size and saves it to the gallery once storage
 * write permission is granted. Each result is shown as a toast. The action sheet that started the
 * save is dismissed after a load failure or after a save attempt.
 */
package app.ball.community;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnetra.app.ball.module.community.TeletextDetailActivity;

import app.common.BitmapSaver;
import app.util2.ToastUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.widget.dialog.ActionSheetDialog;
import com.yanzhenjie.permission.AndPermission;

/**
 * 保存图片逻辑
 */
public class SaveBitmapTarget extends CustomTarget<Bitmap> {

    public final TeletextDetailActivity activity;
    public final ActionSheetDialog dialog;

    public SaveBitmapTarget(TeletextDetailActivity activity, int width, int height, ActionSheetDialog dialog) {
        super(width, height);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        ToastUtils.showShortToast("保存失败");
        dialog.dismiss();
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The bitmap is written only inside the granted callback, which AndPermission runs after
        // the runtime check, so the save may happen after this method returns.
        AndPermission.with(activity)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(permissions -> {
                    boolean result = BitmapSaver.saveToGallery(activity, resource);
                    // The failure text is the default and is replaced only when saveToGallery
                    // returns true.
                    String msg = "保存失败";
                    if (result) {
                        msg = "保存成功";
                    }
                    ToastUtils.showShortToast(msg);
                    dialog.dismiss();
                })
                .onDenied(permissions -> {
                    ToastUtils.showShortToast("保存失败");
                })
                .start();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {}
}
