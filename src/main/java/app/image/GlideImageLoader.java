/*
 * Implements ImageLoader on top of Glide: each load overload has buildRequest pick what Glide
 * decodes to from the options, attaches the source, and then applyOptions adds the transition,
 * cache signature and RequestOptions before loading into the view. Construction also starts a
 * background check that wipes Glide's disk cache once at least 15 days have passed since the time
 * stored under AppStorage.KEY_LAST_CODE_TIME. ImageLoadHelper.getInstance builds one shared
 * instance, so the check runs when that instance is first built.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import app.mvp.observer.QuietObserver;
import app.util.AppStorage;
import app.util.DisplayUtils;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    public GlideImageLoader() {
        // 定时清楚缓存，15天执行一次
        scheduleCacheClear();
    }

    /**
     * 安排定时缓存清理任务
     * <p>
     * 间隔15天清除一次缓存
     */
    private void scheduleCacheClear() {
        // The preference read in onNext also runs on the io thread, so the caller's thread does no
        // storage work.
        Observable.just(1).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new QuietObserver<Integer>() {
            @Override
            public void onNext(Integer value) {
                // A missing key reads as -1, so the first run only records the current time and
                // clears nothing.
                long firstCheckTime = AppStorage.getLong(AppStorage.KEY_LAST_CODE_TIME, -1);
                if (firstCheckTime <= 0) {
                    AppStorage.put(AppStorage.KEY_LAST_CODE_TIME, System.currentTimeMillis());
                } else {
                    long elapsedDays;
                    long current = System.currentTimeMillis();
                    // Integer division truncates to whole days. A difference of 1,296,000,000 ms
                    // is 1,296,000 s, or 360 h, which is exactly 15 days and clears the cache. A
                    // gap of 14.9 days gives 14 and waits.
                    elapsedDays = (current - firstCheckTime) / 1000 / 3600 / 24;
                    // 需要清除缓存
                    if (elapsedDays >= 15) {
                        // Glide requires clearDiskCache to run off the main thread. The next 15
                        // days count from this clearing.
                        Glide.get(DisplayUtils.getContext()).clearDiskCache();
                        AppStorage.put(AppStorage.KEY_LAST_CODE_TIME, current);
                    }
                }

            }
        });


    }

    @Override
    public void load(Context context, String url, ImageLoadHelper.ImageOptions options, ImageView target) {
        // buildRequest fixes the decoded type and load(url) attaches the source. All five
        // overloads follow this same two-step path before applyOptions.
        RequestBuilder rm = buildRequest(context, options);
        applyOptions(options, target, rm.load(url));
    }

    @Override
    public void load(Context context, File file, ImageLoadHelper.ImageOptions options, ImageView target) {
        RequestBuilder rm = buildRequest(context, options);
        applyOptions(options, target, rm.load(file));
    }

    @Override
    public void load(Context context, @DrawableRes int resourceId, ImageLoadHelper.ImageOptions options, ImageView target) {
        RequestBuilder rm = buildRequest(context, options);
        applyOptions(options, target, rm.load(resourceId));
    }

    @Override
    public void load(Context context, Bitmap bitmap, ImageLoadHelper.ImageOptions options, ImageView target) {
        RequestBuilder rm = buildRequest(context, options);
        applyOptions(options, target, rm.load(bitmap));
    }

    @Override
    public void load(Context context, Drawable drawable, ImageLoadHelper.ImageOptions options, ImageView target) {
        RequestBuilder rm = buildRequest(context, options);
        applyOptions(options, target, rm.load(drawable));
    }

    /**
     * 显示类型，缓存策略，等由RequestOptions指定
     */
    public <TranscodeType, Y extends Target<TranscodeType>> void loadTarget(Context context,
                                                                            String url,
                                                                            ImageLoadHelper.ImageOptions options,
                                                                            @NonNull Y target) {
        // Unlike the load overloads, this path never applies options.tag, so no cache signature is
        // added.
        RequestBuilder<Drawable> builder = buildRequest(context, options).load(url);
        if (options.transition != null) {
            builder.transition(options.transition);
        }
        builder.apply(options.requestOptions).into((Target<Drawable>) target);
    }

    public static RequestBuilder buildRequest(Context context, ImageLoadHelper.ImageOptions options) {
        RequestManager builder = Glide.with(context);
        // Any type value not listed falls to the default branch and loads a drawable.
        switch (options.type) {
            default:
            case ImageLoadHelper.ImageOptions.TYPE_DEFAULT:
                return builder.asDrawable();
            case ImageLoadHelper.ImageOptions.TYPE_BITMAP:
                return builder.asBitmap();
            case ImageLoadHelper.ImageOptions.TYPE_GIF:
                return builder.asGif();
            case ImageLoadHelper.ImageOptions.TYPE_FILE:
                return builder.asFile();
        }
    }


    private void applyOptions(ImageLoadHelper.ImageOptions options, ImageView target, RequestBuilder<Drawable> builder) {
        if (options.transition != null) {
            builder = builder.transition(options.transition);
        }
        if (options.tag != null) {
            // The signature becomes part of Glide's cache key, so a new tag value, such as a newer
            // file modification time, misses the old cached entry and loads again. A null tag
            // leaves the default key.
            builder = builder.signature(new ObjectKey(options.tag));
        }
        // apply merges the options' placeholders, transforms and cache settings into this request,
        // and into then starts the load for the view.
        builder.apply(options.requestOptions).into(target);
    }
}
