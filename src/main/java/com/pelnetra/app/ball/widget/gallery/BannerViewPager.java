/*
 * Builds a banner carousel. initBanner inflates a layout holding a ViewPager and an indicator row,
 * stores up to nine image URLs and attaches a BannerPagerAdapter, in poster or plain mode
 * depending on the overload. The builder methods that follow return this and work on the adapter,
 * ViewPager or indicator row that initBanner creates, so they must come after it. attachRootView
 * then places the inflated layout inside this RelativeLayout. onPageSelected keeps
 * currentPosition, recolors the built-in and custom dots and hands the captured poster bitmap to
 * the page listener, while AutoPlayTask advances pages on a Handler timer and pauses when the
 * pager is touched.
 */
package com.pelnetra.app.ball.widget.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.PosterTextBean;

import java.util.List;

/**
 * 类型:自定义View
 * 描述:轮播广告控件
 */
public class BannerViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener {

    // 数据源相关
    public List<String> imageUrls;

    // ViewPager核心组件
    public ViewPager viewPager;
    public BannerPagerAdapter adapter;
    /**
     * Image count capped at nine; it sizes the built-in dots and is the modulus for autoplay
     * positions.
     */
    public int itemCount;
    public final int initialPage = 0;
    public Context context;

    // 布局相关
    public View rootView;
    public LinearLayout indicatorLayout;

    // 指示器相关
    public TextView[] indicatorViews;
    public List<TextView> customIndicators;

    // 页面状态
    public int currentPosition = 0;

    // 自动播放相关
    public boolean isPaused = false;
    /**
     * Created lazily by startAutoPlay on the calling thread's Looper; it stays null if autoplay is
     * never started.
     */
    public Handler handler = null;
    public AutoPlayTask autoPlayTask = null;
    /**
     * 自动播放间隔时间 单位:秒
     */
    public int interval = 5000;

    // 圆点指示器相关
    public int selectedIndicatorRes = R.drawable.shape_circle_poster_select;
    public int defaultIndicatorRes = R.drawable.shape_circle_poster_default;
    /**
     * Set only by initIndicators; until then indicatorViews is null, and this flag keeps
     * setImageBackground from touching it.
     */
    public boolean indicatorsEnabled = false;

    // 页面切换监听器
    public OnBannerPageSelectedListener pageSelectedListener;

    // 条目点击监听器
    public OnBannerItemClickListener itemClickListener;

    /**
     * Each constructor stores the context used later for inflation, view creation and dp
     * conversion.
     */
    public BannerViewPager(Context c) {
        super(c);
        this.context = c;
    }

    public BannerViewPager(Context c, AttributeSet attrs) {
        super(c, attrs);
        this.context = c;
    }

    public BannerViewPager(Context c, AttributeSet attrs, int defStyleAttr) {
        super(c, attrs, defStyleAttr);
        this.context = c;
    }

    /**
     * Marks the dot at index with the selected resource and every other built-in dot with the
     * default one.
     */
    private void setImageBackground(int index) {
        if (!indicatorsEnabled) return;
        // 点亮当前位置的指示器
        for (int i = 0; i < indicatorViews.length; i++) {
            if (i == index) indicatorViews[i].setBackgroundResource(selectedIndicatorRes);
            else indicatorViews[i].setBackgroundResource(defaultIndicatorRes);
        }
    }

    /**
     * Poster variant. Only images, userName, posterTexts, avatarUrl, qrCodeBase64, vipVisible and
     * isZoom are read.
     */
    public BannerViewPager initBanner(List<String> images, String userName, List<PosterTextBean> posterTexts, String avatarUrl, String qrCodeBase64, boolean vipVisible, final int imgKind, String activeKind, boolean canLoop, boolean isZoom) {

        // Throws for a null or empty list, which also guarantees the modulo below never divides by
        // zero.
        validateImageList(images);
        // Only the first list is kept; a later initBanner call reuses it and ignores the new
        // images.
        if (imageUrls == null) {
            // 保存图片URL列表
            imageUrls = images;
            itemCount = Math.min(imageUrls.size(), 9);
        }
        Log.i("test", "----------------------size=" + imageUrls.size());
        // 加载布局文件
        rootView = LayoutInflater.from(context).inflate(R.layout.banner_view_layout, null);
        // 设置ViewPager
        viewPager = rootView.findViewById(R.id.viewPager);
        indicatorLayout = rootView.findViewById(R.id.lineIndicator);
        // 设置当前位置
        currentPosition = initialPage % imageUrls.size(); // initialPage是你想要显示的初始真实位置
        // 创建适配器
        adapter = new BannerPagerAdapter(context, imageUrls, userName, posterTexts, avatarUrl, qrCodeBase64, vipVisible);
        // Adapter clicks are forwarded only when an item listener has been set.
        adapter.setClickListener(position -> {

            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });

        viewPager.setAdapter(adapter);
        if (isZoom) {
            // The no-argument transformer keeps minAlpha at 1, so pages only scale and never fade.
            viewPager.setPageTransformer(true, new ZoomPageTransformer());
        }
        viewPager.setCurrentItem(0);
        // Two pages on each side stay instantiated, so neighboring poster pages are built and
        // captured before the user reaches them.
        viewPager.setOffscreenPageLimit(2);
        // 添加页面切换监听器
        viewPager.addOnPageChangeListener(this);
        return this;
    }

    public BannerViewPager initBanner(List<String> images, boolean isZoom, float minAlpha) {

        validateImageList(images);
        if (imageUrls == null) {
            // 保存图片URL列表
            imageUrls = images;
            itemCount = Math.min(imageUrls.size(), 9);
        }
        Log.i("test", "----------------------size=" + imageUrls.size());
        // 加载布局文件
        rootView = LayoutInflater.from(context).inflate(R.layout.banner_view_layout, null);
        // 设置ViewPager
        viewPager = rootView.findViewById(R.id.viewPager);
        indicatorLayout = rootView.findViewById(R.id.lineIndicator);
        // 设置当前位置
        currentPosition = initialPage % itemCount; // initialPage是你想要显示的初始真实位置
        // 创建适配器
        adapter = new BannerPagerAdapter(imageUrls, context);
        adapter.setClickListener(position -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
        viewPager.setAdapter(adapter);
        if (isZoom) {
            // minAlpha sets how transparent off-center pages become (see ZoomPageTransformer).
            viewPager.setPageTransformer(true, new ZoomPageTransformer(minAlpha));
        }
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(2);
        // 添加页面切换监听器
        viewPager.addOnPageChangeListener(this);
        return this;
    }

    /**
     * 指示器偏移量设置，当前不做任何处理
     *
     * @param margin 偏移量
     * @return 当前实例，支持链式调用
     */
    public BannerViewPager setIndicatorOffset(int margin) {
        // The margin argument is ignored; the method only keeps the builder chain intact.
        return this;
    }

    public BannerViewPager setPlaceholderRes(int resId) {
        // Needs the adapter, so call this after initBanner; it affects only pages not yet created.
        adapter.setPlaceholderResId(resId);
        return this;
    }

    /**
     * 设置圆角半径
     *
     * @param radius 圆角半径
     * @return 返回当前实例
     */
    public BannerViewPager setCornerRadius(int radius) {
        adapter.setCornerRadius(radius);
        return this;
    }

    /**
     * 设置页面间距
     * 功能：设置ViewPager页面的间距和两侧边距
     *
     * @param pageMargin 页面间的间距，单位dp
     * @param sideMargin 左右两侧的边距，单位dp
     * @return 返回当前实例，支持链式调用
     */
    public BannerViewPager setPageMargins(int pageMargin, int sideMargin) {
        // 设置页面间距 - 控制页面之间的间隔
        viewPager.setPageMargin(dpToPx(pageMargin));

        // 设置ViewPager的布局参数 - 包括左右边距和宽度
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,  // 宽度：充满父容器
                ViewGroup.LayoutParams.WRAP_CONTENT   // 高度：自适应内容
        );
        // 设置左右边距，实现两侧留白效果
        params.setMargins(dpToPx(sideMargin), 0, dpToPx(sideMargin), 0);
        viewPager.setLayoutParams(params);
        return this;
    }

    /**
     * 初始化底部圆点指示器
     * 功能：根据页面数量创建对应数量的圆点指示器
     *
     * @param dpSpace       指示器圆点之间的间距，单位dp
     * @param activeRes     当前选中状态的指示器样式资源ID
     * @param defaultMarker 默认状态的指示器样式资源ID
     * @return 返回当前实例，支持链式调用
     */
    public BannerViewPager initIndicators(int dpSpace, int activeRes, int defaultMarker) {
        // 启用指示器功能
        this.indicatorsEnabled = true;
        // 设置选中状态的指示器资源
        this.selectedIndicatorRes = activeRes;
        // 设置默认状态的指示器资源
        this.defaultIndicatorRes = defaultMarker;
        // 创建指示器视图数组 - 数量等于页面数量（最多9个）
        indicatorViews = new TextView[itemCount];

        // 循环创建每个指示器圆点
        for (int i = 0; i < itemCount; i++) {
            // 创建TextView作为指示器圆点
            TextView dotView = new TextView(context);
            // 设置布局参数：宽高自适应，添加左右边距
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,  // 宽度：自适应
                    ViewGroup.LayoutParams.WRAP_CONTENT   // 高度：自适应
            );
            // 设置左右边距，控制圆点间距
            params.setMargins(dpToPx(dpSpace) / 2, 0, dpToPx(dpSpace) / 2, 0);
            dotView.setLayoutParams(params);
            // 根据当前位置设置初始状态 - 当前页使用选中样式，其他页使用默认样式
            if (i == currentPosition) {
                dotView.setBackgroundResource(selectedIndicatorRes);
            } else {
                dotView.setBackgroundResource(defaultIndicatorRes);
            }
            // 将圆点视图保存到数组中，便于后续更新状态
            indicatorViews[i] = dotView;
            // 将圆点视图添加到指示器布局中
            indicatorLayout.addView(dotView);
        }

        return this;
    }

    /**
     * 获取各页面截图的Bitmap集合
     *
     * @return 包含页面截图Bitmap的数组
     */
    public Bitmap[] getBitmap() {
        // Returns null in plain mode, since that adapter never creates its capture array.
        return adapter.getBitmaps();
    }

    /**
     * 设置页面切换监听器
     * 功能：设置当ViewPager页面切换时的回调监听器
     *
     * @param listener 页面切换监听器
     */
    public void setPageSelectedListener(OnBannerPageSelectedListener listener) {
        // 保存监听器引用，在页面切换时会被调用
        this.pageSelectedListener = listener;
    }

    /**
     * Banner页面选中监听器接口
     * 功能：当Banner页面切换并且需要返回选择的图片的时候监听
     */
    public interface OnBannerPageSelectedListener {
        void onPageSelected(int currentPage, Bitmap bitmap);
    }

    private void validateImageList(List<String> dataArr) {
        if (dataArr == null) {
            throw new NullPointerException("The array is null at initBanner function");
        }

        if (dataArr.size() == 0) {
            throw new ArithmeticException("Your array size is 0");
        }
    }

    /**
     * 设置条目点击监听器
     */
    public BannerViewPager setItemClickListener(OnBannerItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    /**
     * 条目点击监听器接口
     */
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 设置自定义指示器
     */
    public BannerViewPager setCustomIndicators(List<TextView> indicators) {
        this.customIndicators = indicators;
        // Colors the supplied dots at once, so they match the current page before any page change.
        updateIndicators(currentPosition);
        return this;
    }

    /**
     * 更新指示器状态
     */
    public void updateIndicators(int activePosition) {
        // Custom dots use the same two resources as the built-in ones. If activePosition is at or
        // past the list size, every dot shows the default state.
        if (customIndicators != null) {
            for (int i = 0; i < customIndicators.size(); i++) {
                if (activePosition == i) {
                    customIndicators.get(i).setBackgroundResource(selectedIndicatorRes);
                } else {
                    customIndicators.get(i).setBackgroundResource(defaultIndicatorRes);
                }
            }
        }
    }

    public void stopAutoPlay() {
        if (autoPlayTask != null) {
            // A no-op when autoplay was never started, since the task is then still null.
            autoPlayTask.stop();
        }
    }

    public class AutoPlayTask implements Runnable {

        public boolean running = false;

        /**
         * The running flag keeps a second start from scheduling a parallel chain of posts;
         * removeCallbacks drops any post still pending.
         */
        public void start() {
            if (!running) {
                running = true;
                handler.removeCallbacks(this);
                // interval is in seconds here, so startAutoPlay(3) first fires after 3000 ms.
                handler.postDelayed(this, interval * 1000);
            }

        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void run() {
            // Advances one page and schedules the next tick only while running and not in the
            // post-touch pause.
            if (running && !(isPaused)) {
                int nextItem = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(nextItem);
                // Wraps the index into the dot range. With nine dots, nextItem 9 maps to dot 0.
                currentPosition = (nextItem) % itemCount;
                setImageBackground(currentPosition);
                handler.postDelayed(this, interval * 1000);
            }

            // After a touch ends, this run does not advance. It reschedules a full interval and
            // clears the flag, so the next tick advances normally.
            if (isPaused) {
                handler.postDelayed(this, interval * 1000);
                isPaused = false;
            }

            // 将OnTouchListener用在你的ViewPager身上
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            // While a finger is down or moving, the pending tick is removed so the
                            // pager does not advance under the user.
                            handler.removeCallbacks(autoPlayTask);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // On release the pause flag is set and the task is posted at once,
                            // which restarts the timer through the pause branch above.
                            isPaused = true;
                            handler.post(autoPlayTask);
                            break;
                    }
                    // Returning false leaves the touch to the ViewPager, so swiping still works.
                    return false;
                }
            });
        }

        public void stop() {
            if (running) {
                // Clearing running makes a later start schedule again; a run already queued does
                // nothing while running is false.
                handler.removeCallbacks(this);
                running = false;
            }
        }

    }

    public BannerViewPager startAutoPlay(int intervalSeconds) {
        // Replaces the default value with the caller's seconds, which the task multiplies by 1000.
        this.interval = intervalSeconds;
        if (handler == null) {
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one, normally the main thread.
            handler = new Handler();
        }
        if (autoPlayTask == null) {
            autoPlayTask = new AutoPlayTask();
        }
        autoPlayTask.start();
        return this;
    }

    public BannerViewPager setIndicatorBottomPadding(int dpValue) {
        // Only the bottom padding is set; the other three sides become 0.
        indicatorLayout.setPadding(0, 0, 0, dpToPx(dpValue));
        return this;
    }

    public BannerViewPager attachRootView() {
        // rootView is inflated without a parent in initBanner, so it appears on screen only after
        // this call; initBanner must run first.
        addView(rootView);
        return this;
    }

    public int dpToPx(float dp) {
        // Adding 0.5 rounds to the nearest pixel. For example, 10 dp at density 2.75 is 27.5,
        // which becomes 28.
        return (int) (dp * this.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The ViewPager's position is stored as is; only autoplay wraps it by itemCount.
        currentPosition = position;
        setImageBackground(position);
        updateIndicators(currentPosition);
        if (pageSelectedListener != null) {
            Bitmap[] bitmaps = adapter.getBitmaps();
            // The bitmap is null in plain mode, or when that page's poster capture has not
            // finished yet.
            pageSelectedListener.onPageSelected(position, bitmaps == null ? null : bitmaps[currentPosition]);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
