/*
 * Hosts a ViewPager of posters built by AssistPagerAdapter, with optional dot indicators and a
 * Handler-driven auto-advance. Setup is chained. setPosterData or setPictureUrls inflates
 * assist_vp and creates the adapter. The other setters configure the result, and attach() adds the
 * inflated view to this layout. Setters that touch viewPager, adapter or indicatorLayout therefore
 * need a data setter called first. Page changes come back through onPageSelected, which updates
 * both indicator sets and passes the selected page's captured poster bitmap to the listener.
 */
package com.pelnetra.app.ball.widget.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.AssistPosterData;

import java.util.List;

public class AssistViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener {
  public Context context;
  public ViewPager viewPager;
  public LinearLayout indicatorLayout;

  public List<String> pictureUrls;
  public AssistPagerAdapter adapter;
  public int currentPage = 0;
  public final int startPage = 0;//开始轮播页
  /**
   * Set only by the first data call that finds pictureUrls null; later calls keep the first list
   * and count.
   */
  public int pageCount;//页面总数
  public OnPageClickListener clickListener;
  /**
   * Set after a touch ends; the next task run then skips one advance and clears it.
   */
  public boolean userInteracting = false;
  public Handler handler = null;
  public AutoScrollTask autoScrollTask = null;
  /**
   * The task posts delays of intervalSeconds * 1000 milliseconds, so a value of 5 gives five
   * seconds.
   */
  public int intervalSeconds = 5000;
  // 最大助力数据，最多只有 9 的
  public static final int MAX_ASSIST_NUM = 9;
  public boolean dotsEnabled = false;
  public int selectedDotRes = R.drawable.shape_circle_white_select, normalDotRes = R.drawable.shape_circle_poster_default;

  public List<TextView> indicatorViews;


  private void setImageBackground(int selectedIndex) {
    // indicatorDots exists only after setDotIndicators, which also sets dotsEnabled, so this guard
    // keeps the loop off a null array.
    if (!dotsEnabled) return;
    for (int i = 0; i < indicatorDots.length; i++) {

      if (i == selectedIndex) {
        indicatorDots[i].setBackgroundResource(selectedDotRes);
      } else {
        indicatorDots[i].setBackgroundResource(normalDotRes);
      }
    }
  }

  public Bitmap[] getBitmap(){
    return adapter.getBitmaps();
  }

  public OnPageBitmapListener pageBitmapListener;

  public interface OnPageBitmapListener{
    void onPageBitmap(int position, Bitmap resource);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    //重置当前页指示器
    currentPage = position;
    setImageBackground(position);
    updateDots(currentPage);
    if (pageBitmapListener != null){
      // The slot is null if that page's poster has not been captured yet, so listeners can receive
      // null.
      pageBitmapListener.onPageBitmap(position, adapter.getBitmaps()[currentPage]);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  public class AutoScrollTask implements Runnable {
    public boolean running = false;

    /**
     * The running flag keeps repeated start calls from queuing more than one pending run.
     */
    public void start() {
      if (!running) {
        running = true;
        handler.removeCallbacks(this);
        handler.postDelayed(this, intervalSeconds * 1000);
      }
    }

    public void stop() {
      if (running) {
        handler.removeCallbacks(this);
        running = false;
      }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void run() {
      if (running && !userInteracting) {
        // The next page index wraps into currentPage; for example, with 3 pages on item 2,
        // nextItem is 3 and currentPage becomes 0.
        int nextItem = viewPager.getCurrentItem() + 1;
        viewPager.setCurrentItem(nextItem);
        currentPage = nextItem % pageCount;
        setImageBackground(currentPage);
        handler.postDelayed(this, intervalSeconds * 1000);
      }

      // After a touch, the advance above is skipped for this run and the task is only rescheduled.
      if (userInteracting) {
        if (running) handler.postDelayed(this, intervalSeconds * 1000);
        userInteracting = false;
      }
      // The touch listener is installed again on each run. DOWN and MOVE cancel pending runs,
      // while UP and CANCEL mark interaction and post the task at once.
      viewPager.setOnTouchListener(new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
          switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
              handler.removeCallbacks(autoScrollTask);
              break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
              userInteracting = true;
              handler.post(autoScrollTask);
            default:
              break;
          }
          // Returning false lets the ViewPager still handle the swipe itself.
          return false;
        }
      });
    }
  }


  /**
   * Updates an externally supplied indicator list; it does nothing when none was set.
   */
  public void updateDots(int selectedIndex) {
    if (indicatorViews != null) {
      for (int i = 0; i < indicatorViews.size(); i++) {
        if (selectedIndex == i) {
          indicatorViews.get(i).setBackgroundResource(selectedDotRes);
        } else {
          indicatorViews.get(i).setBackgroundResource(normalDotRes);
        }
      }
    }
  }

  public TextView[] indicatorDots;

  public AssistViewPager(Context context) {
    super(context);
    this.context = context;
  }

  public AssistViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  public AssistViewPager(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
  }

  //校验轮播数据
  private void checkPictureUrls(List<String> pictureUrls) throws ArithmeticException, NullPointerException {
    // A null list throws NullPointerException and an empty one throws ArithmeticException, so
    // pageCount is never set from an empty list.
    if (pictureUrls == null) {
      throw new NullPointerException("The array is null at initBanner function");
    } else if (pictureUrls.size() == 0) {
      throw new ArithmeticException("Your array size is 0");
    }

  }

  public AssistViewPager setUnusedIndex(int index) {
    return this;
  }

  public AssistViewPager setAdapterPosition(int position) {
    // Needs adapter, so it must follow setPosterData or setPictureUrls.
    adapter.setPosition(position);
    return this;
  }

  public AssistViewPager startAutoScroll(int intervalSeconds) {
    this.intervalSeconds = intervalSeconds;
    if (handler == null) {
      // new Handler() binds to the calling thread's Looper, so this should be called on a thread
      // that has one, such as the UI thread.
      handler = new Handler();
    }
    if (autoScrollTask == null) {
      autoScrollTask = new AutoScrollTask();
    }
    autoScrollTask.start();
    return this;
  }

  public void stopAutoScroll() {
    if (autoScrollTask != null) {
      autoScrollTask.stop();
    }
  }

  //dp 转 px
  public int dpToPx(float dp) {
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    // Adding 0.5 rounds to the nearest pixel; for example, 10dp at density 2.75 is 27.5, which
    // becomes 28.
    return (int) (dp * dm.density + 0.5f);
  }

  public AssistViewPager setDotIndicators(int margin, int selectedDotRes, int normalDotRes) {
    dotsEnabled = true;
    this.selectedDotRes = selectedDotRes;
    this.normalDotRes = normalDotRes;
    // The dot array is sized by pageCount, so this must follow a data setter.
    indicatorDots = new TextView[pageCount];
    for (int i = 0; i < pageCount; i++) {
      TextView dot = new TextView(context);
      LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      // Half the margin goes on each side, so neighbouring dots end up one full margin apart.
      dotLp.setMargins(dpToPx(margin) / 2, 0, dpToPx(margin) / 2, 0);
      dot.setLayoutParams(dotLp);

      //当前页-指示器
      if (i == currentPage) {
        dot.setBackgroundResource(selectedDotRes);
      } else {
        dot.setBackgroundResource(normalDotRes);
      }
      indicatorDots[i] = dot;
      indicatorLayout.addView(dot);
    }

    return this;
  }

  public interface OnPageClickListener {
    void onPageClick(int position);
  }

  public AssistViewPager setOnPageClickListener(OnPageClickListener listener) {
    this.clickListener = listener;
    return this;
  }

  public View bannerView;

  public void setOnPageBitmapListener(OnPageBitmapListener pageBitmapListener){
    this.pageBitmapListener = pageBitmapListener;
  }

  public AssistViewPager setIndicatorBottomPadding(int bottomPadding){
    indicatorLayout.setPadding(0,0,0, dpToPx(bottomPadding));
    return this;
  }

  public AssistViewPager setIndicatorViews(List<TextView> indicatorViews) {
    this.indicatorViews = indicatorViews;
    updateDots(currentPage);
    return this;
  }

  public AssistViewPager setPosterData(List<String> url, AssistPosterData assistPosterData, boolean isZoom){
    checkPictureUrls(url);
    if (this.pictureUrls == null) {
      this.pictureUrls = url;
      // 固定最多只能 9 个助力的展示轮播
      pageCount = Math.min(url.size(), MAX_ASSIST_NUM);
    }

    // Inflated with no parent; attach() adds it to this layout later.
    this.bannerView = LayoutInflater.from(context).inflate(R.layout.assist_vp, null);
    viewPager = bannerView.findViewById(R.id.viewPager);
    indicatorLayout = bannerView.findViewById(R.id.lineIndicator);
    currentPage = startPage;
    // This constructor supplies posterData, which the adapter uses on every page.
    adapter = new AssistPagerAdapter(context, this.pictureUrls, assistPosterData);
    adapter.setItemClickListener(position -> {
      if (clickListener != null) {
        clickListener.onPageClick(position);
      }
    });
    viewPager.setAdapter(adapter);

    if (isZoom) {
      viewPager.setPageTransformer(true, new ZoomPageTransformer());
    }
    // Tracks page changes through onPageSelected; two offscreen pages on each side stay
    // instantiated.
    viewPager.setCurrentItem(0);
    viewPager.setOffscreenPageLimit(2);
    viewPager.addOnPageChangeListener(this);

    return this;

  }

  //设置轮播数据
  public AssistViewPager setPictureUrls(List<String> url, boolean isZoom, float distance) {
    checkPictureUrls(url);
    if (this.pictureUrls == null) {
      this.pictureUrls = url;
      // 固定最多只能 9 个助力的展示轮播
      pageCount = Math.min(url.size(), MAX_ASSIST_NUM);
    }

    this.bannerView = LayoutInflater.from(context).inflate(R.layout.assist_vp, null);
    viewPager = bannerView.findViewById(R.id.viewPager);
    indicatorLayout = bannerView.findViewById(R.id.lineIndicator);
    // startPage is 0, so this is always 0.
    currentPage = startPage % pageCount;
    // This constructor does not receive a poster data object.
    adapter = new AssistPagerAdapter(this.pictureUrls,context);
    adapter.setItemClickListener(position -> {
      if (clickListener != null) {
        clickListener.onPageClick(position);
      }
    });
    viewPager.setAdapter(adapter);

    if (isZoom) {
      viewPager.setPageTransformer(true, new ZoomPageTransformer(distance));
    }
    viewPager.setCurrentItem(0);
    viewPager.setOffscreenPageLimit(2);
    viewPager.addOnPageChangeListener(this);

    return this;
  }

  //设置默认的网络图片
  public AssistViewPager setPlaceholderRes(int placeholderRes) {
    adapter.setPlaceholderRes(placeholderRes);
    return this;
  }

  //设置页间距和左右边距
  public AssistViewPager setPageSpacing(int margin, int paddingMargin) {
    // The page gap is given in dp and converted here.
    viewPager.setPageMargin(dpToPx(margin));

    //设置轮播图左右边距
    RelativeLayout.LayoutParams vpLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    // Side margins narrow the pager, which combined with the page margin lets neighbouring pages
    // show at the edges.
    vpLp.setMargins(dpToPx(paddingMargin), 0, dpToPx(paddingMargin), 0);
    viewPager.setLayoutParams(vpLp);

    return this;
  }

  public AssistViewPager attach() {
    // Requires bannerView, which a data setter creates.
    addView(bannerView);
    return this;
  }

}
