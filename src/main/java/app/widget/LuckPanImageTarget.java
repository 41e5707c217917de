/*
 * Glide target that loads the dialog's thumbnails one after another. Each ready bitmap is stored
 * at the dialog's current thumb index, the index advances, and the next thumbnail load starts.
 * Once the index reaches the number of titles, the titles and bitmaps are handed to the pan in a
 * single setItems call.
 */
package app.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnetra.app.ball.widget.LuckPanDialog;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class LuckPanImageTarget extends CustomTarget<Bitmap> {

    public final LuckPanDialog dialog;

    public LuckPanImageTarget(LuckPanDialog luckPanDialog, int width, int height) {
        super(width, height);
        this.dialog = luckPanDialog;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        LuckPanDialog.getBitmaps(dialog)[LuckPanDialog.getThumbIndex(dialog)] = resource;
        LuckPanDialog.nextThumbIndex(dialog);

        // Example with 3 titles: after the second bitmap the index is 2, so thumbnail 2 is
        // requested; after the third, the index is 3, so no load starts and the check below runs
        // setItems.
        if (LuckPanDialog.getThumbIndex(dialog) < LuckPanDialog.getTitles(dialog).length){
            LuckPanDialog.loadThumbnail(dialog,LuckPanDialog.getThumbnails(dialog)[LuckPanDialog.getThumbIndex(dialog)]);
        }

        if (LuckPanDialog.getThumbIndex(dialog) == LuckPanDialog.getTitles(dialog).length){
            dialog.pan.setItems(LuckPanDialog.getTitles(dialog), LuckPanDialog.getBitmaps(dialog));
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
