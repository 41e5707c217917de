/*
 * Supplies the pages of a ViewPager banner from a list of image URLs. It inflates one layout per
 * page and loads that page's image with Glide. bindItem picks a mode from cornerRadius. At the
 * default -1 it builds a poster page: the background sized to the screen, the avatar, name, VIP
 * badge, QR code and colored text, and it then draws the finished frame into a Bitmap stored in
 * cachedBitmaps by position. Any other radius shows only a rounded-corner image. Corner radius,
 * placeholder and click listener are read when a page is created, so setters affect only pages
 * created after the call; getBitmaps hands the captured array to callers.
 */
package com.pelnetra.app.ball.widget.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.PosterTextBean;

import app.util.DisplayUtils;
import app.util.SpanUtils;
import app.image.ImageLoadHelper;
import app.util2.MediaThumbnails;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Banner页面适配器
 * 用于管理ViewPager的页面显示，支持普通图片显示和特殊海报显示
 * 包含图片加载、圆角处理、页面绑定等功能
 */
public class BannerPagerAdapter extends PagerAdapter {

    public final Context context;
    /**
     * Number of images capped at nine; it sizes cachedBitmaps, while getCount still reports the
     * full list.
     */
    public final int itemCount;
    public List<String> imageUrls;
    public String userName;
    public String avatarUrl;
    public String qrCodeBase64;
    public boolean vipVisible;
    public List<PosterTextBean> posterTexts;
    /**
     * One slot per capped page, filled asynchronously as poster pages finish loading; a slot stays
     * null until its page has been instantiated and its image delivered.
     */
    public Bitmap[] cachedBitmaps;

    /**
     * Used only in the rounded-image mode, as both the loading and the error image.
     */
    public int placeholderResId = R.drawable.poster_default;
    /**
     * -1 selects poster mode in bindItem; any other value is a pixel radius for Glide's
     * RoundedCorners.
     */
    public int cornerRadius = -1;
    // 点击事件监听器
    public OnAdapterItemClickListener clickListener;

    /**
     * Poster constructor. Only this constructor sets the user name, avatar, text, QR and VIP fields that the
     * poster branch of bindItem reads.
     */
    public BannerPagerAdapter(Context context, List<String> imageUrls, String userName, List<PosterTextBean> posterTexts, String avatarUrl, String qrCodeBase64, boolean vipVisible) {
        // The poster text, name, avatar, QR and VIP values are stored as given; bindItem
        // dereferences qrCodeBase64 and posterTexts in poster mode, so they are expected to be
        // non-null there.
        this.context = context;

        if (this.imageUrls == null) {
            this.imageUrls = imageUrls;
        }

        // For example, 12 URLs give itemCount 9, so only the first nine pages get capture slots.
        this.itemCount = Math.min(imageUrls.size(), 9);
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.qrCodeBase64 = qrCodeBase64;
        this.vipVisible = vipVisible;
        this.posterTexts = posterTexts;

        // 初始化 Bitmap 数组
        cachedBitmaps = new Bitmap[itemCount]; // 最多9个 Bitmap
    }

    /**
     * 构造函数 - 用于普通图片显示场景
     *
     * @param images  图片URL列表
     * @param context 上下文对象
     */
    public BannerPagerAdapter(List<String> images, Context context) {
        this.context = context;

        if (this.imageUrls == null) {
            this.imageUrls = images;
        }

        // This constructor leaves cachedBitmaps and every poster field null, so getBitmaps returns
        // null for adapters built this way.
        this.itemCount = Math.min(images.size(), 9);

    }

    /**
     * 获取页面总数
     *
     * @return 图片列表的数量
     */
    @Override
    public int getCount() {
        // Pages beyond the ninth are still shown; their captures are simply not kept (see the
        // bounds check in bindItem).
        return imageUrls.size();
    }

    /**
     * 判断视图是否来自指定对象
     *
     * @param view   页面视图
     * @param object 页面对象
     * @return 是否属于同一对象
     */
    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }

    /**
     * 创建页面视图
     * 【核心功能】创建页面布局并绑定数据
     * 包含图片加载、圆角处理、二维码显示、文字内容等功能
     *
     * @param container 容器视图
     * @param position  页面位置
     * @return 创建的页面对象
     */
    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        // 初始化页面布局
        View viewItem = LayoutInflater.from(context)
                .inflate(R.layout.banner_img_layout, container, false);
        ImageView ivBg = viewItem.findViewById(R.id.iv_bg);
        // 球员头像
        ImageView ivHead = viewItem.findViewById(R.id.iv_head);
        ImageView ivVipLogo = viewItem.findViewById(R.id.iv_vip_logo);
        TextView tvName = viewItem.findViewById(R.id.tv_name);
        TextView tvDesc = viewItem.findViewById(R.id.tv_desc);
        ImageView ivQrCode = viewItem.findViewById(R.id.iv_qr_code);
        // 底部信息区域
        LinearLayout llBottom = viewItem.findViewById(R.id.ll_bottom);
        FrameLayout flLayout = viewItem.findViewById(R.id.fl);
        // 使用默认头像策略的图片加载
        ImageLoadHelper.loadUrlWithFallback(context, avatarUrl, R.drawable.avatar_common_default, ivHead);
        String imageUrl = imageUrls.get(position);
        // 绑定数据
        bindItem(imageUrl, flLayout, ivBg, ivQrCode, ivHead, ivVipLogo, tvName, tvDesc, llBottom, position);
        // The click reports the adapter position through clickListener, which the owning
        // BannerViewPager sets in both initBanner variants.
        ivBg.setOnClickListener(v -> clickListener.onItemClick(position));
        // PagerAdapter requires instantiateItem to add the page to the container itself before
        // returning it.
        container.addView(viewItem);
        return viewItem;
    }

    /**
     * 销毁页面视图
     * 清理不再需要的页面资源
     *
     * @param container 容器视图
     * @param position  页面位置
     * @param object    页面对象
     */
    @Override
    public void destroyItem(ViewGroup container, int position, @NotNull Object object) {
        // The object is the view returned by instantiateItem, so removing it undoes the addView
        // there.
        container.removeView((View) object);
    }

    /**
     * 设置圆角半径
     *
     * @param cornerRadius 圆角半径大小
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * 获取缓存的Bitmap数组
     * 用于海报截图功能
     *
     * @return Bitmap数组，包含所有页面的截图
     */
    public Bitmap[] getBitmaps() {
        return cachedBitmaps;
    }

    /**
     * 设置页面点击事件监听器
     *
     * @param clickListener 点击事件监听器
     */
    public void setClickListener(BannerPagerAdapter.OnAdapterItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 适配器页面点击事件监听器接口
     */
    public interface OnAdapterItemClickListener {
        /**
         * 页面点击事件回调
         *
         * @param position 被点击的页面位置
         */
        void onItemClick(int position);
    }

    /**
     * 设置图片占位符资源ID
     *
     * @param resId 占位符资源ID
     */
    public void setPlaceholderResId(int resId) {
        this.placeholderResId = resId;
    }

    /**
     * 绑定数据到视图
     */
    @SuppressLint("CheckResult")
    public void bindItem(String imageUrl, FrameLayout flLayout, ImageView ivBg, ImageView ivQrCode, ImageView ivHead, ImageView ivVipLogo, TextView tvName, TextView tvDesc, LinearLayout llBottom, int position) {

        // Poster mode: the bitmap is delivered to a custom target so the frame can be resized and
        // captured before anything is stored.
        if (cornerRadius == -1) {
            BaseRequestOptions<RequestOptions> options = new RequestOptions();
            options.centerCrop();
            Glide.with(context)
                    .asBitmap()
                    .apply(options)
                    .load(imageUrl).placeholder(R.drawable.place_holder_common)
                    .into(new CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int w = resource.getWidth();
                            int h = resource.getHeight();
                            int vw = 0;
                            // Taller screens (over 1920 px high) get a wider inset of 108 dp;
                            // others 80 dp.
                            if (DisplayUtils.getScreenHeight(context) > 1920) {
                                vw = DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 108);

                            } else {
                                vw = DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 80);

                            }
                            // The height keeps the image's aspect ratio at the chosen width. A
                            // 750×1334 image with vw 756 gives 1334*756/750 = 1344 (integer
                            // division). The multiply comes first so the ratio is not truncated to
                            // zero.
                            int vh = h * vw / w;
                            // 特殊海报模式：加载复杂布局
                            ivBg.setImageBitmap(resource);
                            ivHead.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams layoutParams = flLayout.getLayoutParams();
                            layoutParams.height = vh;
                            layoutParams.width = vw;
                            flLayout.setLayoutParams(layoutParams);
                            // The data-URL prefix is stripped so only the raw Base64 payload is
                            // decoded.
                            ivQrCode.setImageBitmap(MediaThumbnails.decodeBase64Image(qrCodeBase64.replace("data:image/png;base64,", "")));
                            ivVipLogo.setVisibility(vipVisible ? View.VISIBLE : View.GONE);
                            tvName.setText(userName);
                            // The first text segment starts the span and each later one is
                            // appended with its own color. posterTexts must hold at least one
                            // element, and Color.parseColor throws IllegalArgumentException for a
                            // color string it cannot parse.
                            SpanUtils.Builder spannableStringBuilder = SpanUtils.appendToShared(posterTexts.get(0).getText())
                                    .setColor(Color.parseColor(posterTexts.get(0).getColor()));
                            for (int i = 1; i < posterTexts.size(); i++) {
                                spannableStringBuilder.append(posterTexts.get(i).getText())
                                        .setColor(Color.parseColor(posterTexts.get(i).getColor()));
                            }
                            spannableStringBuilder.into(tvDesc);
                            // Capture happens only after the background, name, QR, badge and text
                            // are set, so the bitmap contains the filled-in frame.
                            Bitmap bitmap = captureView(flLayout);
                            // Positions at or past the nine-slot cap are dropped rather than
                            // written out of bounds.
                            if (bitmap != null && position < cachedBitmaps.length) {
                                cachedBitmaps[position] = bitmap;
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            // Rounded mode shows only the background image; the poster views keep their layout
            // defaults.
            Glide.with(context)
                    .load(imageUrl)
                    .centerCrop()
                    .dontAnimate()
                    // 占位符（加载前）
                    .placeholder(placeholderResId)
                    // 错误图（加载失败）
                    .error(placeholderResId)
                    // 圆角
                    .transform(new RoundedCorners(cornerRadius))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(ivBg);
        }
    }

    /**
     * 截取View为Bitmap
     * 用于海报功能的图片生成
     *
     * @param view 要截取的View
     * @return 截取的Bitmap，如果view为null则返回null
     */
    public Bitmap captureView(View view) {
        // The view is measured, laid out and drawn by hand into a new bitmap; the drawing-cache
        // settings below are only read back to choose the bitmap format and background fill.
        if (view != null) {
            // 1. 启用绘图缓存
            view.setDrawingCacheEnabled(true);
            view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // 2. 测量和布局视图
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            // 3. 准备绘制参数
            int width = view.getRight() - view.getLeft();
            int height = view.getBottom() - view.getTop();
            // 4. 创建系统缓存Bitmap
            boolean opaque = view.getDrawingCacheBackgroundColor() != Color.TRANSPARENT || view.isOpaque();
            Bitmap.Config quality;
            if (!opaque) {
                switch (view.getDrawingCacheQuality()) {
                    case View.DRAWING_CACHE_QUALITY_AUTO:
                    case View.DRAWING_CACHE_QUALITY_LOW:
                    case View.DRAWING_CACHE_QUALITY_HIGH:
                    default:
                        quality = Bitmap.Config.ARGB_8888;
                        break;
                }
            } else {
                quality = Bitmap.Config.RGB_565;
            }
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            Bitmap bitmap = Bitmap.createBitmap(metrics, width, height, quality);
            // Tagging the bitmap with the display density keeps it from being rescaled when drawn
            // on this screen.
            bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
            // 5. 关键：设置Bitmap的透明通道
            if (opaque) bitmap.setHasAlpha(false);
            // 6. 处理背景色
            boolean hasBackgroundColor = view.getDrawingCacheBackgroundColor() != 0;
            // 7. 使用Canvas绘制
            Canvas canvas = new Canvas(bitmap);
            if (hasBackgroundColor) {
                // Fills the bitmap with the view's drawing-cache background color before drawing.
                // This is skipped when the color is 0, leaving a transparent base.
                bitmap.eraseColor(view.getDrawingCacheBackgroundColor());
            }
            view.computeScroll();
            int restoreCount = canvas.save();
            // Shifting by the negative scroll offset puts the visible scrolled content at the
            // bitmap's top-left corner.
            canvas.translate(-view.getScrollX(), -view.getScrollY());
            // Draw the view into the bitmap.
            view.draw(canvas);
            canvas.restoreToCount(restoreCount);
            // Detaches the canvas from the bitmap before the bitmap is returned.
            canvas.setBitmap(null);
            return bitmap;
        }
        return null;
    }

}
