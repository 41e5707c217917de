/*
 * Supplies the picture selector library's ImageEngine with Glide-backed loading, through one
 * shared instance from getInstance. Plain and GIF loads pass the URL straight to Glide. Grid and
 * folder thumbnails are downscaled, center-cropped and shown with the library placeholder, and the
 * folder one is also rounded. The two full-image loadImage overloads decode a Bitmap, ask
 * MediaUtils whether it is a long image, and show it in either the SubsamplingScaleImageView or
 * the plain ImageView while hiding the other; one of them also drives a loading callback.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * @describe：图片加载引擎
 */
public class GlideImageEngine implements ImageEngine {

    /**
     * Holds the lazily created shared engine, which getInstance fills on first use.
     */
    public static GlideImageEngine instance;

    /**
     * Checks once without the lock and again inside it, so that concurrent first calls create only
     * one engine.
     */
    public static GlideImageEngine getInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (null == instance) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Glide sizes the request from the ImageView itself; no placeholder or transform is
        // applied.
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 加载图片列表图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Each grid cell decodes at 200x200 and is center-cropped, with the library placeholder
        // shown until the image arrives.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // asBitmap makes the custom target receive a Bitmap so it can be wrapped in a rounded
        // drawable. sizeMultiplier 0.5 halves the 180x180 override, so the thumbnail decodes at
        // about 90x90 before the crop.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                    // Overriding setResource replaces the default bitmap assignment, so the
                    // rounded drawable is shown instead of the raw bitmap.
                    @Override
                    public void setResource(Bitmap resource) {
                        // 使用RoundedBitmapDrawable创建圆角图片
                        RoundedBitmapDrawable roundedBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // The radius is passed as a raw value of 8, with no density scaling
                        // applied.
                        roundedBitmapDrawable.setCornerRadius(8);

                        // 控制ImageView显示这个Drawable
                        imageView.setImageDrawable(roundedBitmapDrawable);
                    }
                });
    }


    /**
     * 加载GIF
     */
    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // asGif requests an animated GIF drawable so that the ImageView plays its frames.
        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    /**
     * 加载原图,添加加载中回调,加载完成回调,可区分长图显示
     *
     * @param context           上下文
     * @param url               加载地址
     * @param imageView         普通imageView
     * @param longImageView     longImageView
     * @param completeCallback  加载中与加载完成回调接口
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback completeCallback) {
        // Decoding to a Bitmap gives setResource the pixel width and height needed for the
        // long-image check.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        // The super call lets the target apply the placeholder before the loading
                        // indicator is shown.
                        super.onLoadStarted(placeholder);
                        if (completeCallback != null) {
                            completeCallback.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure the indicator is hidden, but neither view's visibility
                        // changes.
                        super.onLoadFailed(errorDrawable);
                        if (completeCallback != null) {
                            completeCallback.onHideLoading();
                        }
                    }

                    @Override
                    public void setResource(@Nullable Bitmap resource) {
                        // The indicator is hidden before the null check, so a null result still
                        // ends the loading state.
                        if (completeCallback != null) {
                            completeCallback.onHideLoading();
                        }
                        if (resource != null) {
                            // MediaUtils judges from width and height alone. After a non-null
                            // result exactly one of the two views is visible, so the other never
                            // shows a stale image.
                            boolean isLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
                            if (isLongImg) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                // Enables pinch and double-tap zoom with a 100 ms double-tap
                                // animation focused on the center, and a minimum scale that crops
                                // to fill the view.
                                longImageView.setZoomEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                // The decoded bitmap is handed over directly with an
                                // ImageViewState pinned to source point (0,0) instead of letting
                                // the view compute its own starting state.
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0F, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    /**
     * 加载原图,可区分长图显示
     *
     * @param context        上下文
     * @param url            加载地址
     * @param imageView      普通imageView
     * @param longImageView  longImageView
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Applies the same long-image split as the callback overload, without loading
        // notifications; load start and failure keep ImageViewTarget's default handling.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void setResource(@Nullable Bitmap resource) {
                        // A null resource leaves both views as they were.
                        if (resource != null) {
                            boolean isLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
                            if (isLongImg) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                // Uses the same zoom setup and initial state as the other
                                // overload, so previews behave alike whichever overload the
                                // library calls.
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0F, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }
}
