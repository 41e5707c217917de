/*
 * Glide bitmap transformation that center-crops the source to the target's aspect ratio and draws
 * the result with rounded corners. Each corner can stay rounded or be filled back to square.
 * transform picks the largest crop of the source that matches outWidth:outHeight, scales the
 * radius to that crop, and draws onto a pooled bitmap through a BitmapShader. The result is
 * returned as a BitmapResource tied to the pool. The corner flags default to false, so all four
 * corners are drawn square until setSquareCorners passes true for a corner.
 */
package app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import io.reactivex.annotations.NonNull;

import java.security.MessageDigest;

public class CircleBitmapTransformation implements Transformation<Bitmap> {

    //各角是否保留圆角，为false时该角画成直角
    public boolean squareTopLeft;
    public boolean squareTopRight;
    public boolean squareBottomLeft;
    public boolean squareBottomRight;

    /**
     * Used both to fetch the output bitmap and, through the returned BitmapResource, to take it
     * back when Glide releases it.
     */
    public BitmapPool bitmapPool;
    public float radius;

    /**
     * radius is in output pixels; transform rescales it to the size of the crop.
     */
    public CircleBitmapTransformation(Context context, float radius) {
        bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    /**
     * 设置四个角是否保留圆角
     */
    public void setSquareCorners(boolean squareTopLeft, boolean squareTopRight, boolean squareBottomLeft, boolean squareBottomRight) {
        this.squareTopLeft = squareTopLeft;
        this.squareTopRight = squareTopRight;
        this.squareBottomLeft = squareBottomLeft;
        this.squareBottomRight = squareBottomRight;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        //原始bitmap
        Bitmap source = resource.get();

        //处理后的宽和高
        int textureWidth;
        int textureHeight;

        // Landscape example: for a 1000x800 source and a 200x100 target, the crop width is 1000
        // and the height is 1000*0.5=500, which fits within 800, so the crop is 1000x500.
        if (outWidth > outHeight) {//横向
            textureWidth = source.getWidth();
            textureHeight = (int) (textureWidth * ((float) outHeight / (float) outWidth));
            // Fallback when the crop is taller than the source: for a 1000x400 source and a
            // 200x100 target, the height is clamped to 400 and the width becomes 400*2=800.
            if (textureHeight > source.getHeight()) {
                textureHeight = source.getHeight();
                textureWidth = (int) (source.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {//纵向
            textureHeight = source.getHeight();
            textureWidth = (int) (textureHeight * ((float) outWidth / (float) outHeight));
            if (textureWidth > source.getWidth()) {
                textureWidth = source.getWidth();
                textureHeight = (int) (source.getWidth() * ((float) outHeight / (float) outWidth));
            }
        } else {
            // A square target takes the shorter source side, so an 800x1000 source gives an
            // 800x800 crop.
            textureWidth = textureHeight = Math.min(source.getWidth(), source.getHeight());
        }

        //修正圆角
        float radius = this.radius * (textureHeight / (float) outHeight);

        // The radius computed just above converts output pixels to crop pixels; for example,
        // radius 10 with a 500-pixel crop height and a 100-pixel output height becomes 50. If the
        // pool has no bitmap of this size, a new ARGB_8888 bitmap is created.
        Bitmap bitmap = bitmapPool.get(textureWidth, textureHeight, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        //构建一个新的图像着色器以绘制指定的位图
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        //居中裁剪所需的平移量
        int x = (source.getWidth() - textureWidth) / 2;
        int y = (source.getHeight() - textureHeight) / 2;
        // Shifts the shader so the crop is centered: for a 1000x800 source and a 1000x500 crop,
        // x=0 and y=150, so rows 150 to 649 are drawn. The shift is skipped when both offsets are
        // zero.
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        //设置一个渲染效果
        paint.setShader(shader);
        paint.setAntiAlias(true);

        //画圆角矩形
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // Each corner square uses the same shader, so it paints the matching image pixels over the
        // rounded corner and leaves that corner square.
        if (!squareTopLeft) {
            //左上角小矩形
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!squareTopRight) {
            //右上角小矩形
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (!squareBottomLeft) {
            //左下角小矩形
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (!squareBottomRight) {
            //右下角小矩形
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@androidx.annotation.NonNull MessageDigest messageDigest) {

    }
}
