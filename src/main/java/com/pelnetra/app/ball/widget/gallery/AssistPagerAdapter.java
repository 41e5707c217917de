/*
 * Builds the pages of a poster pager. Each page inflates a poster layout and fills it from one
 * shared AssistPosterData plus that page's background URL. In the default mode, two Glide bitmap
 * loads (goods picture and background) run independently. The flags bgLoaded and infoLoaded let
 * whichever load finishes second render the frame layout into bitmaps[position]. When position is
 * set to anything other than -1, a page shows only its background with rounded corners. The page
 * count is capped at AssistViewPager.MAX_ASSIST_NUM, so only the leading URLs get pages.
 */
package com.pelnetra.app.ball.widget.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.AssistPosterData;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import app.util.DisplayUtils;
import app.image.ImageLoadHelper;
import app.util2.MediaThumbnails;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AssistPagerAdapter extends PagerAdapter {

  public final Context context;
  public AssistPosterData posterData;
  public List<String> pictureUrls;
  /**
   * Page count is min(URL count, MAX_ASSIST_NUM); for example, 12 URLs give 9 pages and 4 URLs
   * give 4.
   */
  public final int count;
  // 网络图片占位图
  public int placeholderRes = R.drawable.poster_default;
  public OnItemClickListener clickListener;
  /**
   * -1 selects the poster mode in bindPoster; any other value is passed as the RoundedCorners
   * radius.
   */
  public int position = -1;
  /**
   * One slot per page; a slot stays null until that page's poster has been captured.
   */
  public Bitmap[] bitmaps;
  /**
   * These two flags are fields of the adapter, shared by every page, and are only ever set to
   * true.
   */
  public boolean bgLoaded = false;
  public boolean infoLoaded = false;

  public AssistPagerAdapter(Context context, List<String> data ,AssistPosterData assistPosterData) {
    this.context = context;
    this.posterData = assistPosterData;
    this.pictureUrls = data;
    this.count = Math.min(data.size(), AssistViewPager.MAX_ASSIST_NUM);
    // The bitmap array has exactly count slots, so a page index below getCount() is always in
    // range.
    bitmaps = new Bitmap[count];
  }

  public AssistPagerAdapter(List<String> data ,Context context) {
    this.context = context;
    if (this.pictureUrls == null) {
      this.pictureUrls = data;
    }
    this.count = Math.min(data.size(), AssistViewPager.MAX_ASSIST_NUM);
  }

  @Override
  public int getCount() {
    return count;
  }

  public void setPlaceholderRes(int placeholder) {
    placeholderRes = placeholder;
  }

  public void setPosition(int position){
    this.position = position;
  }

  public Bitmap[] getBitmaps() {
    return bitmaps;
  }

  @NotNull
  @Override
  public Object instantiateItem(@NotNull ViewGroup container, int position) {
    // The view is inflated without attaching it, added to the container below, and returned as the
    // page key that isViewFromObject compares by identity.
    View itemView = LayoutInflater.from(context).inflate(R.layout.item_assist_poster, container, false);
    ImageView ivBg = itemView.findViewById(R.id.iv_bg);
    ImageView ivHead = itemView.findViewById(R.id.iv_head);
    ImageView ivVipLogo = itemView.findViewById(R.id.iv_vip_logo);
    TextView tvName = itemView.findViewById(R.id.tv_name);
    TextView tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
    ImageView ivGoodsPicture = itemView.findViewById(R.id.iv_goods_picture);
    ImageView ivQrCode = itemView.findViewById(R.id.iv_qr_code);
    CardView cardView = itemView.findViewById(R.id.cv);
    FrameLayout frameLayout = itemView.findViewById(R.id.fl);
    // Only the background URL differs per page; the goods picture URL comes from posterData and is
    // the same on every page.
    bindPoster(pictureUrls.get(position),
            posterData.getPictureUrl(),
            frameLayout,
            ivBg,
            ivQrCode,
            ivVipLogo,
            tvName,
            tvGoodsName,
            ivGoodsPicture,
            cardView, position);
    // The avatar is loaded in both modes, independently of bindPoster.
    ImageLoadHelper.loadUrlWithPlaceholder(context,
            posterData.getAvatar(),
            R.drawable.avatar_common_default,
            ivHead);

    // The lambda calls clickListener without a null check, so a listener must be set before a
    // click; AssistViewPager sets one when it builds the adapter.
    ivBg.setOnClickListener(v -> clickListener.onItemClick(position));

    container.addView(itemView);
    return itemView;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, @NotNull Object object) {
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(@NotNull View view, @NotNull Object o) {
    // Identity works because instantiateItem returns the page view itself as the key.
    return view == o;
  }

  public void setItemClickListener(OnItemClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @SuppressLint("CheckResult")
  public void bindPoster(String url,
                         String goodsPictureUrl,
                         FrameLayout frameLayout,
                         ImageView imageView,
                         ImageView qrCode,
                         ImageView vipLogo,
                         TextView userName,
                         TextView goodsName,
                         ImageView goodsPicture,
                         CardView cardView,
                         int position) {


    // 默认状态
    if (this.position == -1) {
      // The same centerCrop options are applied to both bitmap loads below.
      RequestOptions requestOptions = new RequestOptions();
      requestOptions.centerCrop();
      // 以 Bitmap 加载商品图，两张图都加载完成后截取海报
      Glide.with(context)
              .asBitmap()
              .apply(requestOptions)
              .load(goodsPictureUrl)
              .placeholder(R.drawable.place_holder_common)
              .into(new CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                @Override
                public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                  final int width = resource.getWidth();
                  final int height = resource.getHeight();
                  goodsPicture.setImageBitmap(resource);
                  // This load sets its own flag first; it captures only if the background/info
                  // load has already finished, otherwise that load captures.
                  bgLoaded = true;
                  if (infoLoaded) {
                    final Bitmap bitmap = captureView(frameLayout);
                    if (bitmap != null){
                      bitmaps[position] = bitmap;
                    }
                  }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
              });

      // 以 Bitmap 加载海报背景图，并按屏幕宽度调整海报尺寸
      Glide.with(context)
              .asBitmap()
              .apply(requestOptions)
              .load(url)
              .placeholder(R.drawable.place_holder_common)
              .into(new CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                @Override
                public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                  final int width = resource.getWidth();
                  final int height = resource.getHeight();
                  // The poster is screen width minus 40dp, and its height keeps the image aspect
                  // ratio. For example, a 1080px screen at density 3 gives 1080-120=960; a
                  // 750x1334 image then gives 960*1334/750 = 1707 with integer division.
                  final int posterWidth = DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 40.0F);
                  final int posterHeight = posterWidth * height / width;
                  imageView.setImageBitmap(resource);
                  ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                  layoutParams.height = posterHeight;
                  layoutParams.width = posterWidth;
                  // The layout size is set before the capture so the rendered bitmap has the
                  // poster's final size.
                  frameLayout.setLayoutParams(layoutParams);

                  // Only the base64 payload after the data URI prefix is passed to decodeBase64Image.
                  qrCode.setImageBitmap(MediaThumbnails.decodeBase64Image(posterData.getQrCode().replace("data:image/png;base64,","")));
                  // GONE, unlike INVISIBLE, also removes the logo's space from the layout.
                  vipLogo.setVisibility(posterData.isVip() ? View.VISIBLE : View.GONE);
                  userName.setText(posterData.getUserName());
                  goodsName.setText(posterData.getGoodsName());
                  // The flag is set only after all text and images are filled, so a capture
                  // triggered from either callback includes them.
                  infoLoaded = true;
                  if (bgLoaded) {
                    final Bitmap bitmap = captureView(frameLayout);
                    if (bitmap != null){
                      bitmaps[position] = bitmap;
                    }
                  }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
              });
    } else {
      // 圆角加载，占位图与错误图均为 placeholderRes
      Glide.with(context).load(url).centerCrop()
              .dontAnimate()
              .placeholder(placeholderRes)
              .error(placeholderRes)
              .transform(new RoundedCorners(this.position))
              .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
              .into(imageView);
    }
  }

  // 将视图绘制到位图
  public Bitmap captureView(View view) {

    // A null view yields null, which the callers skip when storing.
    if (view == null) return null;

    Bitmap returnedBitmap = null;

    view.setDrawingCacheEnabled(true);
    view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

    // Measuring with UNSPECIFIED lets the view take its content size; laying it out at 0,0 makes
    // the width and height below equal the measured size.
    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

    int width = view.getRight() - view.getLeft();
    int height = view.getBottom() - view.getTop();

    // The view counts as opaque if it has a nonzero drawing-cache background color or reports
    // itself opaque.
    boolean opaque = view.getDrawingCacheBackgroundColor() != 0 || view.isOpaque();
    Bitmap.Config quality;
    if (!opaque) {
      int drawingCacheQuality = view.getDrawingCacheQuality();
      // Every quality value, including unknown ones, maps to ARGB_8888, so a non-opaque view
      // always gets an alpha channel.
      switch (drawingCacheQuality) {
        case View.DRAWING_CACHE_QUALITY_LOW:
        case View.DRAWING_CACHE_QUALITY_HIGH:
        case View.DRAWING_CACHE_QUALITY_AUTO:
        default:
          quality = Bitmap.Config.ARGB_8888;
          break;
      }
    } else {
      // Opaque views use RGB_565, which has no alpha and takes half the memory of ARGB_8888.
      quality = Bitmap.Config.RGB_565;
    }

    // Bitmap.createBitmap throws IllegalArgumentException if the measured width or height is zero.
    returnedBitmap = Bitmap.createBitmap(context.getResources().getDisplayMetrics(), width, height, quality);

    returnedBitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
    if (opaque) {
      returnedBitmap.setHasAlpha(false);
    }
    boolean clear = view.getDrawingCacheBackgroundColor() != 0;
    Canvas canvas = new Canvas(returnedBitmap);
    if (clear) {
      // Pre-filling with the background color stands in for the drawing-cache background on the
      // bitmap.
      returnedBitmap.eraseColor(view.getDrawingCacheBackgroundColor());
    }
    view.computeScroll();
    final int restoreCount = canvas.save();
    // Shifting by the scroll offset draws the visible scrolled content at the bitmap origin; save
    // and restore keep the translation local.
    canvas.translate(-view.getScrollX(), -view.getScrollY());
    view.draw(canvas);
    canvas.restoreToCount(restoreCount);
    // Detaching the bitmap leaves the returned bitmap free of the canvas.
    canvas.setBitmap(null);

    return returnedBitmap;
  }


  public interface OnItemClickListener {
    void onItemClick(int pos);
  }
}
