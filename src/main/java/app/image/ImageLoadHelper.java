/*
 * Offers static shortcuts that load images into views through one lazily built ImageLoader.
 * ImageOptions is a mutable builder that bundles Glide RequestOptions with a transition, a decode
 * type and a cache tag. Each shortcut picks or builds an ImageOptions, chains changes onto it and
 * hands it to getInstance().load, which reaches GlideImageLoader; loadDrawable and loadBitmap skip
 * the loader and call Glide directly. Two shared presets live in static fields: defaultOptions
 * turns off both memory and disk caching, while placeholderOptions shows the loading icon with
 * Glide's normal caching. Every chained instance method of ImageOptions changes and returns the
 * same object, so a change made to a shared preset stays on it for later callers.
 */
package app.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.veldatra.library.R;
import com.pelnetra.app.ball.widget.gallery.CornerTransform;

import app.mvp.observer.QuietObserver;
import app.util.LogUtils;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

public class ImageLoadHelper {
    /**
     * Written once under the class lock by getInstance. volatile lets other threads see the fully
     * built loader without taking the lock.
     */
    public volatile static ImageLoader instance = null;

    public static class ImageOptions {
        /**
         * type is read by GlideImageLoader.buildRequest. Only asBitmap and asBitmapOnly change it
         * here, so TYPE_GIF and TYPE_FILE are reached only by writing the field.
         */
        public static final int TYPE_DEFAULT = -1;
        public static final int TYPE_BITMAP = 0;
        public static final int TYPE_GIF = 1;
        public static final int TYPE_FILE = 2;

        /**
         * A non-null tag becomes an ObjectKey signature in GlideImageLoader.applyOptions, so it
         * takes part in the cache key.
         */
        public Object tag;

        public static ImageOptions lazyDefaultOptions() {
            // The static initializers at the end of ImageOptions already fill defaultOptions. This
            // branch builds a new preset only if a caller has set the public field to null.
            if (defaultOptions == null) {
                synchronized (ImageOptions.class) {
                    if (defaultOptions == null) {
                        defaultOptions = buildDefaultOptions();
                    }
                }
            }
            return defaultOptions;
        }

        public static ImageOptions lazyPlaceholderOptions() {
            // Follows the same rule as lazyDefaultOptions: the field is already filled when the
            // class initializes.
            if (placeholderOptions == null) {
                synchronized (ImageOptions.class) {
                    if (placeholderOptions == null) {
                        placeholderOptions = buildPlaceholderOptions();
                    }
                }
            }
            return placeholderOptions;
        }

        public static ImageOptions createDefaultOptions() {
            // Skipping the memory cache and using DiskCacheStrategy.NONE means every load with
            // these options fetches and decodes the source again. The loading icon covers the
            // wait, a failed load and a null model.
            return new ImageOptions(new RequestOptions()
                    .placeholder(R.mipmap.icon_loading)
                    .error(R.mipmap.icon_loading)
                    .fallback(R.mipmap.icon_loading)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE));
        }

        /**
         * 带占位图
         */
        public static ImageOptions createPlaceholderOptions() {
            // Builds a new object on each call, unlike getPlaceholderOptions, which returns the
            // shared one.
            return withPlaceholder(R.mipmap.icon_loading);
        }

        public static ImageOptions buildDefaultOptions() {
            return ImageOptions.createDefaultOptions();
        }

        public static ImageOptions buildPlaceholderOptions() {
            return createPlaceholderOptions();
        }

        public static ImageOptions getDefaultOptions() {
            return lazyDefaultOptions();
        }

        public static ImageOptions getPlaceholderOptions() {
            return lazyPlaceholderOptions();
        }

        /**
         * Starts from empty RequestOptions, so Glide's default memory and disk caching stay on.
         * The one resource serves as the placeholder, error and fallback image.
         */
        public static ImageOptions withPlaceholder(@DrawableRes int resourceId) {
            ImageOptions options = new ImageOptions();
            options.requestOptions = options.requestOptions
                    .placeholder(resourceId)
                    .error(resourceId)
                    .fallback(resourceId);
            return options;
        }

        /**
         * Uses the same three images as withPlaceholder, but with both caches off, like
         * createDefaultOptions.
         */
        public static ImageOptions fromResource(@DrawableRes int resourceId) {
            return new ImageOptions(new RequestOptions()
                    .skipMemoryCache(true)
                    .placeholder(resourceId)
                    .error(resourceId)
                    .fallback(resourceId)
                    .diskCacheStrategy(DiskCacheStrategy.NONE));
        }

        /**
         * The Drawable form of fromResource, also with both caches off.
         */
        public static ImageOptions fromDrawable(Drawable drawable) {
            return new ImageOptions(new RequestOptions()
                    .skipMemoryCache(true)
                    .placeholder(drawable)
                    .error(drawable)
                    .fallback(drawable)
                    .diskCacheStrategy(DiskCacheStrategy.NONE));
        }

        public ImageOptions withErrorResource(@DrawableRes int resourceId) {
            this.requestOptions = this.requestOptions.error(resourceId);
            return this;
        }

        public ImageOptions roundCorners(Context context) {
            // Like circleCrop, this goes through transform, so it replaces a circle crop set
            // earlier, and a later circleCrop replaces it.
            this.requestOptions = this.requestOptions.transform(new CornerTransform(context));
            return this;
        }

        /**
         * crossFade stores its transition in transition, and crossFadeDefault is crossFade(200).
         */
        public ImageOptions crossFade(int duration) {
            return this.withTransition(new DrawableTransitionOptions().crossFade(duration));
        }

        public ImageOptions crossFadeDefault() {
            return this.withTransition(new DrawableTransitionOptions().crossFade(200));
        }

        // 在现有RequestOptions上设置圆形裁剪变换
        public ImageOptions circleCrop() {
            // Placeholders set earlier on this object are kept; transforms set earlier are
            // replaced by the circle crop.
            this.requestOptions = this.requestOptions.transform(new CircleCrop());
            return this;
        }

        public ImageOptions noAnimation() {
            // Only requestOptions is edited; a transition stored by withTransition is left as it
            // is.
            this.requestOptions = this.requestOptions.dontAnimate();
            return this;
        }

        public ImageOptions withFallbackResource(@DrawableRes int resourceId) {
            this.requestOptions = this.requestOptions.fallback(resourceId);
            return this;
        }

        public ImageOptions withPlaceholderResource(@DrawableRes int resourceId) {
            this.requestOptions = this.requestOptions.placeholder(resourceId);
            return this;
        }

        public ImageOptions withPlaceholder(Drawable drawable) {
            this.requestOptions = this.requestOptions.placeholder(drawable);
            return this;
        }

        public ImageOptions withFallback(Drawable drawable) {
            this.requestOptions = this.requestOptions.fallback(drawable);
            return this;
        }

        public ImageOptions withError(Drawable drawable) {
            this.requestOptions = this.requestOptions.error(drawable);
            return this;
        }

        public ImageOptions withTransition(TransitionOptions transition) {
            // Kept apart from requestOptions. GlideImageLoader passes it to the builder's
            // transition call before applying requestOptions.
            this.transition = transition;
            return this;
        }

        public ImageOptions asBitmapOnly() {
            this.type = TYPE_BITMAP;
            return this;
        }

        public ImageOptions asBitmap() {
            this.type = TYPE_BITMAP;
            return this;
        }

        public ImageOptions centerCrop() {
            this.requestOptions = this.requestOptions.centerCrop();
            return this;
        }

        public ImageOptions withTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Both constructors start at TYPE_DEFAULT with no tag and no transition. The second one
         * keeps the caller's RequestOptions object itself rather than a copy.
         */
        public ImageOptions() {
            this.type = TYPE_DEFAULT;
            this.requestOptions = new RequestOptions();
        }

        public ImageOptions(RequestOptions ro) {
            this.type = TYPE_DEFAULT;
            this.requestOptions = ro;
        }

        public int type;

        public TransitionOptions transition;
        public RequestOptions requestOptions;

        /**
         * Filled when ImageOptions initializes. The getters hand these same two objects to every
         * caller.
         */
        public static ImageOptions defaultOptions = buildDefaultOptions();
        public static ImageOptions placeholderOptions = buildPlaceholderOptions();
    }

    /**
     * Double-checked locking. The unlocked read skips the lock once the loader exists, and the
     * second check inside the lock stops two racing threads from each building a GlideImageLoader
     * and starting two cache checks.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoadHelper.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    public static ImageLoader getLoader() {
        return getInstance();
    }

    /**
     * 默认loadin
     */
    public static void loadUrl(Context context, String url, ImageView target) {
        // A fresh placeholder object is built here so that circleCrop, which changes the object it
        // is called on, does not reach the shared preset.
        ImageOptions options = ImageOptions.
                createPlaceholderOptions().circleCrop();
        getInstance().load(context, url, options, target);
    }

    public static void loadUrlRounded(Context context, String url, ImageView target) {
        ImageOptions options = ImageOptions.
                createPlaceholderOptions().roundCorners(context);
        getInstance().load(context, url, options, target);
    }

    /**
     * Uses the shared no-cache preset, so each call reloads the URL from its source and nothing is
     * written to the disk cache.
     */
    public static void loadUrlNoCache(Context context, String url, ImageView target) {
        ImageOptions defaultOptions = ImageOptions.getDefaultOptions();
        getInstance().load(context, url, defaultOptions, target);
    }

    public static void loadResourceNoCache(Context context, @DrawableRes int resourceId, ImageView target) {
        ImageOptions defaultOptions = ImageOptions.getDefaultOptions();
        getInstance().load(context, resourceId, defaultOptions, target);
    }

    public static void loadFileNoCache(Context context, File file, ImageView target) {
        ImageOptions defaultOptions = ImageOptions.getDefaultOptions();
        getInstance().load(context, file, defaultOptions, target);
    }

    /**
     * Uses the shared placeholder preset with caching on, so repeated loads of the same URL can be
     * served from memory or disk.
     */
    public static void loadUrlCached(Context context, String url, ImageView target) {
        ImageOptions options = ImageOptions.getPlaceholderOptions();
        loadUrlCachedWithOptions(context, url, options, target);
    }

    public static void loadFileCached(Context context, File file, ImageView target) {

        // The file's modification time is the tag, so new content saved at the same path gets a
        // new cache key and the image reloads. For example, a time change from 1000 to 2000 misses
        // the old entry. A null or missing file gets a null tag and the default key.
        ImageOptions options = ImageOptions.
                getPlaceholderOptions().
                withTag((null == file || !file.exists()) ? null : file.lastModified());
        loadFileWithOptions(context, file, options, target);
    }

    public static void loadResourceCached(Context context, @DrawableRes int resourceId, ImageView target) {
        ImageOptions options = ImageOptions.getPlaceholderOptions();
        loadResourceWithOptions(context, resourceId, options, target);
    }

    public static void loadFile(Context context, File file, ImageView target) {
        ImageOptions options = ImageOptions.createPlaceholderOptions().circleCrop();
        getInstance().load(context, file, options, target);
    }

    public static void loadResource(Context context, @DrawableRes int resourceId, ImageView target) {
        ImageOptions options = ImageOptions.createPlaceholderOptions().circleCrop();
        getInstance().load(context, resourceId, options, target);
    }

    public static void loadResourceWithOptions(Context context, @DrawableRes int resourceId, ImageOptions options, ImageView target) {
        getInstance().load(context, resourceId, options, target);
    }

    public static void loadUrlCachedWithOptions(Context context, String url, ImageOptions options, ImageView target) {
        getInstance().load(context, url, options, target);
    }

    public static void loadBitmapCached(Context context, Bitmap bitmap, ImageView target) {
        ImageOptions options = ImageOptions.getPlaceholderOptions();
        loadBitmapWithOptions(context, bitmap, options, target);
    }

    /**
     * 带本地文件更新的方式去刷新图片
     * 最多缓存15天的图片
     */
    public static void loadFileWithOptions(Context context, File file, ImageOptions options, ImageView target) {
        getInstance().load(context, file, options, target);
    }

    /**
     * 可使用options
     * 设置缓存等策略
     */
    public static void loadUrlWithOptions(Context context, String url, ImageOptions options, ImageView target) {
        loadUrlCachedWithOptions(context, url, options, target);
    }

    public static void loadUrlWithPlaceholder(Context context, String url, @DrawableRes int placeholderId, ImageView target) {
        // Starts with the loading icon in all three slots and adds rounded corners. It then
        // replaces the fallback, error and placeholder with placeholderId, so only placeholderId
        // is ever shown in place of the image.
        ImageOptions options = ImageOptions.createPlaceholderOptions().
                roundCorners(context).
                withFallbackResource(placeholderId).
                withErrorResource(placeholderId).
                withPlaceholderResource(placeholderId);
        getInstance().load(context, url, options, target);
    }

    public static void loadUrlWithPlaceholderOnly(Context context, String url, @DrawableRes int placeholderId, ImageView target) {
        // Builds a new object on each call, with normal caching and no transform.
        ImageOptions options = ImageOptions.withPlaceholder(placeholderId);
        loadUrlCachedWithOptions(context, url, options, target);
    }

    public static void loadResourceWithPlaceholder(Context context, @DrawableRes int resourceId, @DrawableRes int placeholderId, ImageView target) {
        ImageOptions options = ImageOptions.withPlaceholder(placeholderId);
        loadResourceWithOptions(context, resourceId, options, target);
    }

    public static void loadUrlWithFallback(Context context, String url, @DrawableRes int fallbackId, ImageView target) {
        // All three slots end up as fallbackId, and the image is cropped to a circle.
        ImageOptions options = ImageOptions.withPlaceholder(fallbackId).
                circleCrop().
                withPlaceholderResource(fallbackId);
        getInstance().load(context, url, options, target);
    }

    public static void loadUrlTransformed(Context context, String url, ImageOptions options, ImageView target) {
        // roundCorners changes the caller's options object itself. After this call returns, that
        // object keeps the corner transform, which has replaced any earlier transform.
        getInstance().load(context, url, options.roundCorners(context), target);
    }

    public static void loadFileUsingLoader(Context context, File file, ImageOptions options, ImageView target) {
        loadFileWithOptions(context, file, options, target);
    }

    public static void loadBitmapWithOptions(Context context, Bitmap bitmap, ImageOptions options, ImageView target) {
        getInstance().load(context, bitmap, options, target);
    }

    @SuppressLint("CheckResult")
    public static <Y extends Target<Drawable>> void loadDrawable(Context context, String url, Y target) {
        // Goes straight to Glide with no ImageOptions, no placeholder and no tag; the caller's
        // target receives the Drawable.
        Glide.with(context).asDrawable().load(url).into(target);
    }

    @SuppressLint("CheckResult")
    public static <Y extends Target<Bitmap>> void loadBitmap(Context context, String url, Y target) {
        // The Bitmap counterpart of loadDrawable, with the same lack of options.
        Glide.with(context).asBitmap().load(url).into(target);
    }

    /**
     * 清除缓存后重新加载
     */
    public static void clearCacheAndLoad(Context context, String url, @DrawableRes int placeholderId, ImageView target) {
        // Cancels any load still bound to this view and releases its resource before the caches
        // are wiped.
        Glide.with(context).clear(target);
        // clearMemory runs here on the calling thread, which Glide requires to be the main thread;
        // the disk wipe below goes to an io thread.
        Glide.get(context).clearMemory();
        final Context c = context;
        // doOnNext runs the disk wipe on the io thread set by subscribeOn. observeOn then moves
        // onNext to the main thread, so the new load starts only after the wipe has finished and
        // touches the view from the main thread.
        Observable.fromArray(1).doOnNext(o -> {
            LogUtils.logDebug("清除缓存");
            Glide.get(c).clearDiskCache();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new QuietObserver<Integer>() {
            @Override
            public void onNext(Integer value) {
                // Both caches are empty at this point, so this load fetches the URL again. It then
                // caches the result as usual, because withPlaceholder leaves caching on.
                ImageLoadHelper.getLoader().load(c, url, ImageOptions.withPlaceholder(placeholderId).circleCrop(), target);
            }
        });
    }
}
