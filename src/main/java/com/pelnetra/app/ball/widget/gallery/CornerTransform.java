/*
 * Rounds the corners of Glide-loaded bitmaps by painting the source through a BitmapShader into a
 * same-sized ARGB_8888 bitmap with drawRoundRect, so pixels outside the rounded rectangle stay
 * transparent. Each instance uses the radius fixed by its constructor. The static two-argument
 * roundCorners uses the static cornerRadius, which holds the value set by the most recently
 * constructed instance.
 */
package com.pelnetra.app.ball.widget.gallery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 描述:用于Glide图片圆角的转换器
 */
public class CornerTransform extends BitmapTransformation {

    /**
     * 圆角大小
     */
    public static float cornerRadius;

    private final float radius;

    public CornerTransform(Context context) {
        this(context, 4);
    }

    public CornerTransform(Context context, int dp) {
        // cornerRadius is static and keeps the last radius for roundCorners(pool, source); each
        // instance draws with its own radius. It uses system density: 4 dp at 3.0 gives 12 px.
        cornerRadius = dp * Resources.getSystem().getDisplayMetrics().density;
        radius = cornerRadius;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the result always has the source's own size.
        return roundCorners(pool, bitmap, radius);
    }

    public static Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        return roundCorners(pool, source, cornerRadius);
    }

    /**
     * A null source yields null instead of a bitmap.
     */
    private static Bitmap roundCorners(BitmapPool pool, Bitmap source, float radius) {
        if (source == null) return null;

        // A recycled bitmap from Glide's pool is preferred, and a new one is created only when the
        // pool returns null.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP only repeats edge pixels beyond the source, which never happens here because the
        // rectangle matches the source size exactly.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF rect = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    public String getId() {
        // Builds a radius-specific identifier. For example, a radius of 12.0 gives the class name
        // followed by 12.
        return CornerTransform.class.getName() + Math.round(radius);
    }
}
