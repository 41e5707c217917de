package com.lyft.android.scissors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for Lyft Scissors' CropView (not served here): shows a bitmap, and crop() returns the
 * largest centred part of it that has the viewport ratio (no panning or zooming).
 */
public class CropView extends ImageView {
    private float viewportRatio;

    public CropView(Context context) {
        super(context);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Width divided by height of the part to keep; 0 keeps the image's own ratio. */
    public void setViewportRatio(float ratio) {
        viewportRatio = ratio;
    }

    public float getImageRatio() {
        Bitmap bitmap = getImageBitmap();
        return bitmap == null ? 0 : bitmap.getWidth() / (float) bitmap.getHeight();
    }

    public Bitmap crop() {
        Bitmap bitmap = getImageBitmap();
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (viewportRatio > 0) {
            if (width > height * viewportRatio) {
                width = Math.round(height * viewportRatio);
            } else {
                height = Math.round(width / viewportRatio);
            }
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
    }

    private Bitmap getImageBitmap() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }
}
