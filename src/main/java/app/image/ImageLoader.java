/*
 * Declares the loading contract that ImageLoadHelper calls: one load overload per image source
 * (URL string, file, drawable resource id, Bitmap, Drawable), each drawing into an ImageView under
 * the given ImageOptions. GlideImageLoader is the implementation that getInstance supplies.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import java.io.File;

public interface ImageLoader {

    void load(Context context, String url, ImageLoadHelper.ImageOptions options, ImageView target);

    void load(Context context, File file, ImageLoadHelper.ImageOptions options, ImageView target);

    void load(Context context, @DrawableRes int resourceId, ImageLoadHelper.ImageOptions options, ImageView target);

    void load(Context context, Bitmap bitmap, ImageLoadHelper.ImageOptions options, ImageView target);

    void load(Context context, Drawable drawable, ImageLoadHelper.ImageOptions options, ImageView target);
}
