/*
 * A RecyclerView adapter for a goods detail screen that renders four item types: a banner image, a
 * video player with a rolling feed of purchase messages, a description and price block, and a
 * full-width picture. convert switches on the holder's view type and casts each item to the entity
 * that type expects, so the data list must pair types and entities exactly. Both image types load
 * a Bitmap with Glide, re-encode it as JPEG, decode it again with a sample size and RGB_565, and
 * size the ImageView to screen width at the image's aspect ratio. Binding a video item stores the
 * player view in videoPlayer, and setupVideo replaces orientationUtils; the getters expose both to
 * the host.
 */
package com.pelnetra.app.ball.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.CommonMultiEntity;
import com.pelnetra.app.ball.entity.GoodsBannerInfo;
import com.pelnetra.app.ball.entity.GoodsDetailInfo;
import com.pelnetra.app.ball.entity.GoodsVideoInfo;
import com.pelnetra.app.ball.entity.MultiPictureUrlEntity;
import com.pelnetra.app.ball.entity.RollingEntity;
import com.pelnetra.app.ball.video.DetailNewVideo;
import com.pelnetra.app.ball.widget.PileAvertView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.image.ImageLoadHelper;
import app.util.DisplayUtils;
import app.util.SpanUtils;
import app.util2.AmountFormatUtils;
import app.util2.RollingFeed;
import app.video.VideoUrlPair;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Type numbers 1 to 4 are registered in the constructor. Any other type falls through the switch
 * and binds nothing.
 */
public class GoodsDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Used as the Glide context, the inflater source, the screen-width source and the fullscreen
     * host, so it must outlive the adapter's bindings.
     */
    public Activity activity;
    /**
     * Recreated on every setupVideo call, so it always belongs to the most recently bound video
     * item.
     */
    public OrientationUtils orientationUtils;
    /**
     * Overwritten each time a type-2 item binds with non-null data, even when that item has no URL
     * and its player is hidden.
     */
    public DetailNewVideo videoPlayer;

    /**
     * Returns null until a type-2 item with data has been bound.
     */
    public DetailNewVideo getVideoPlayer() {
        return videoPlayer;
    }

    /**
     * The ll_best_sell view is registered as a child click view, so taps on the ranking row reach
     * the host's item-child click listener rather than the item click.
     */
    public GoodsDetailAdapter(@Nullable List<MultiItemEntity> data, Activity activity) {
        super(data);
        this.activity = activity;
        addItemType(1, R.layout.goods_detail_item_banner);
        addItemType(2, R.layout.goods_detail_item_video);
        addItemType(3, R.layout.goods_detail_item_three);
        addItemType(4, R.layout.goods_detail_item_picture);
        addChildClickViewIds(R.id.ll_best_sell);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // The type comes from the holder, which the base adapter derives from each entity's item
        // type.
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 1:
                // Type 1 must be a CommonMultiEntity whose data object is a GoodsBannerInfo;
                // anything else throws ClassCastException here.
                CommonMultiEntity dataEntity = (CommonMultiEntity) item;
                GoodsBannerInfo info = (GoodsBannerInfo) dataEntity.getDataObject();
                if (info != null) {
                    List<String> banners = info.getBanners();
                    // Only the first banner is shown. getBanners must not return null, or size()
                    // throws.
                    if (banners.size() > 0) {
                        String bannerUrl = banners.get(0);
                        final ImageView imageView = helper.getView(R.id.iv_picture);

                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.centerCrop();
                        Glide.with(activity)
                                .asBitmap()
                                .apply(requestOptions)
                                .load(bannerUrl)
                                .placeholder(R.drawable.place_holder_common)
                                .into(new CustomTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        try {
                                            int bitmapwidth = resource.getWidth();
                                            int bitmapheight = resource.getHeight();
                                            // The sample size is the image width divided by the
                                            // screen width, rounded. For a 1080 px screen: 2160 px
                                            // gives 2; 500 px gives 0, raised to 1; 1400 px rounds
                                            // to 1 but is wider than the screen, so it becomes 2.
                                            int size = Math.round((float) bitmapwidth / DisplayUtils.getScreenWidth(activity));
                                            if (size <= 0) {
                                                size = 1;
                                            } else if (bitmapwidth > DisplayUtils.getScreenWidth(activity) && size == 1) {
                                                size = 2;
                                            }
                                            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                                            // RGB_565 stores 2 bytes per pixel instead of 4 and
                                            // drops alpha, so transparent areas decode opaque.
                                            decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                                            decodeOptions.inSampleSize = size;
                                            ByteArrayOutputStream baos = null;
                                            baos = new ByteArrayOutputStream();
                                            // inSampleSize only applies when decoding encoded
                                            // data. The loaded bitmap is therefore compressed to
                                            // JPEG at quality 80 and decoded again with the
                                            // options.
                                            resource.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                                            byte[] bitmapByte = baos.toByteArray();
                                            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, decodeOptions);
                                            int bitmapWidth = bitmap.getWidth();
                                            int bitmapHeight = bitmap.getHeight();
                                            //按比例伸缩图片后所占高度
                                            int mPicHeight = DisplayUtils.getScreenWidth(activity) * bitmapHeight / bitmapWidth;
                                            // 设置imageView大小
                                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                            layoutParams.height = mPicHeight;
                                            layoutParams.width = DisplayUtils.getScreenWidth(activity);
                                            imageView.setLayoutParams(layoutParams);
                                            imageView.setImageBitmap(bitmap);
                                            baos.close();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // Nothing is done when Glide clears the load. The ImageView
                                    // keeps the bitmap that was set directly on it.
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });


                    }
                }
                break;
            case 2://视频
                // Type 2 must be a CommonMultiEntity carrying a GoodsVideoInfo, and getVideos and
                // getVideoCovers must not return null.
                CommonMultiEntity dataEntity1 = (CommonMultiEntity) item;
                GoodsVideoInfo info1 = (GoodsVideoInfo) dataEntity1.getDataObject();
                if (info1 != null) {
                    List<String> videos = info1.getVideos();
                    List<String> videoCovers = info1.getVideoCovers();
                    final ViewFlipper viewFlipper;
                    videoPlayer = helper.getView(R.id.video_player);
                    viewFlipper = helper.getView(R.id.vf);
                    List<String> videoList = new ArrayList<>();
                    // The playlist is the first main video followed by the trailer if it is
                    // non-empty. With no main video but a trailer, the trailer alone becomes the
                    // URL passed to setupVideo.
                    if (videos.size() > 0) {
                        videoList.add(videos.get(0));
                    }
                    boolean trySee = false;
                    if (!TextUtils.isEmpty(info1.getTrailer())) {
                        videoList.add(info1.getTrailer());
                    }

                    if (videoList.size() > 0) {
                        // Try-see mode is on only when both a main video and a trailer are
                        // present, that is, when the list holds two entries.
                        trySee = videoList.size() > 1;
                        videoPlayer.setVisibility(View.VISIBLE);
                        viewFlipper.setVisibility(View.VISIBLE);
                        // Uses the first video cover as the cover image, falling back to the
                        // info's single cover when the cover list is empty. The video name passed
                        // is always empty.
                        setupVideo(videoPlayer, videoList.get(0), videoCovers.size() > 0 ? videoCovers.get(0) : info1.getCover(),
                                "", viewFlipper, info1.getTrailer(), trySee);
                        List<RollingEntity> purchaseMessages = RollingFeed.create().getPurchaseMessages();
                        // Clearing first keeps a rebind from stacking a second copy of the
                        // purchase messages in the flipper.
                        viewFlipper.removeAllViews();
                        for (int i = 0; i < purchaseMessages.size(); i++) {
                            // Inflated without a parent, so the root's layout attributes are not
                            // applied until the flipper adds the view.
                            View view = LayoutInflater.from(activity).inflate(R.layout.item_rolling, null);
                            ImageView ivHead = view.findViewById(R.id.iv_head);
                            TextView tvName = view.findViewById(R.id.tv_name);
                            TextView tvContent = view.findViewById(R.id.tv_time_buy);
                            ImageLoadHelper.loadUrlNoCache(activity, purchaseMessages.get(i).getHead(), ivHead);
                            tvName.setText(purchaseMessages.get(i).getName());
                            tvContent.setText(purchaseMessages.get(i).getContent());
                            viewFlipper.addView(view);
                        }
                    } else {
                        // Without any URL, both the player and the rolling messages are hidden
                        // rather than left showing an earlier binding.
                        videoPlayer.setVisibility(View.GONE);
                        viewFlipper.setVisibility(View.GONE);
                    }

                }
                break;
            case 3:
                CommonMultiEntity dataEntity2 = (CommonMultiEntity) item;
                // Type 3 must be a CommonMultiEntity carrying a GoodsDetailInfo.
                GoodsDetailInfo info2 = (GoodsDetailInfo) dataEntity2.getDataObject();
                if (info2 != null) {
                    // The whole block is shown only when the description is non-empty; otherwise
                    // its container is hidden.
                    if (!TextUtils.isEmpty(info2.getDescribe())) {
                        helper.getView(R.id.ll_detail_three).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_describe, info2.getDescribe())
                                .setText(R.id.tv_buy_number, info2.getSales() + "人购买")
                                .setText(R.id.tv_punch_card_time, info2.getSubTitle());
                        // A validity of 0 days selects the permanent-viewing label. Any other
                        // value is shown as a day count.
                        if (info2.getValidDay() == 0) {
                            helper.setText(R.id.tv_validity_time, "永久观看");
                        } else {
                            helper.setText(R.id.tv_validity_time, "有效期" + info2.getValidDay() + "天");
                        }
                        TextView tv_origin_amount = helper.getView(R.id.tv_origin_amount);
                        // When the item can be bought, the price is drawn as a coloured currency
                        // sign plus the formatted amount at 32 dip. Otherwise the price slot shows
                        // the purchased label in grey at 14 dip, and both sale views are hidden.
                        if (info2.isCanPurchase()) {
                            SpanUtils.appendToShared("¥").setColor(DisplayUtils.getColor(R.color.color_ff7b27))
                                    .append(AmountFormatUtils.formatAmount(info2.getAmount())).setAbsoluteSizeDip(getContext(), 32)
                                    .setColor(DisplayUtils.getColor(R.color.color_ff7b27))
                                    .into((TextView) helper.getView(R.id.tv_amount));
                            // In assist mode, the struck-through original price and the assist
                            // label are always shown, even if the two amounts are equal.
                            if (info2.isCanAssist()) {
                                tv_origin_amount.setVisibility(View.VISIBLE);
                                helper.getView(R.id.tv_flash_sale).setVisibility(View.VISIBLE);
                                helper.setText(R.id.tv_flash_sale, "助力价");
                                tv_origin_amount.setText("售价¥" + AmountFormatUtils.formatAmount(info2.getOriginAmount()));
                                // ORs in the strike-through flag and keeps the paint's other
                                // flags. No branch in this adapter clears it.
                                tv_origin_amount.getPaint().setFlags(tv_origin_amount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                            } else {
                                // Without assist, the original price and the time-limited-offer
                                // label appear only when the original amount differs from the
                                // current amount.
                                if (info2.getOriginAmount() != info2.getAmount()) {
                                    tv_origin_amount.setVisibility(View.VISIBLE);
                                    helper.getView(R.id.tv_flash_sale).setVisibility(View.VISIBLE);
                                    helper.setText(R.id.tv_flash_sale, "限时优惠");
                                    tv_origin_amount.setText("售价¥" + AmountFormatUtils.formatAmount(info2.getOriginAmount()));
                                    tv_origin_amount.getPaint().setFlags(tv_origin_amount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                } else {
                                    tv_origin_amount.setVisibility(View.GONE);
                                    helper.getView(R.id.tv_flash_sale).setVisibility(View.GONE);
                                }

                            }
                        } else {
                            helper.getView(R.id.tv_flash_sale).setVisibility(View.GONE);
                            tv_origin_amount.setVisibility(View.GONE);

                            SpanUtils.appendToShared("已购买").setColor(DisplayUtils.getColor(R.color.color_aeb1b7))
                                    .setAbsoluteSizeDip(getContext(), 14)
                                    .into((TextView) helper.getView(R.id.tv_amount));

                        }
                        // The ranking row and its divider are shown only when a rank category id
                        // is present. No branch here hides them again.
                        if (!TextUtils.isEmpty(info2.getRankCategoryId())) {
                            helper.getView(R.id.view_divider_best_sell).setVisibility(View.VISIBLE);
                            helper.getView(R.id.ll_best_sell).setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_best_sell, info2.getRankInfo());
                        }

                        PileAvertView pav = helper.getView(R.id.pav);
                        // At most four avatars are drawn: sales of 2 give 2, and sales of 10 give
                        // 4.
                        pav.setAvertImages(info2.getHeadImages(), (int) Math.min(info2.getSales(), 4));
                    } else {
                        helper.getView(R.id.ll_detail_three).setVisibility(View.GONE);
                    }
                }
                break;
            case 4:
                // Type 4 items are themselves MultiPictureUrlEntity instances, not wrapped in
                // CommonMultiEntity.
                MultiPictureUrlEntity info3 = (MultiPictureUrlEntity) item;
                final ImageView imageView = helper.getView(R.id.iv_picture);
                // With an empty URL no load starts, and the ImageView keeps its previous content.
                if (!TextUtils.isEmpty(info3.getUrl())) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.centerCrop();
                    // Runs the same original-size load, JPEG re-encode, subsampling and
                    // screen-width sizing as the banner case.
                    Glide.with(activity).asBitmap().apply(requestOptions).placeholder(com.pelnetra.app.ball.R.drawable.place_holder_common)
                            .load(info3.getUrl())
                            .into(new CustomTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    try {
                                        int bitmapwidth = resource.getWidth();
                                        int bitmapheight = resource.getHeight();
                                        // Uses the same sample-size rule as the banner: width
                                        // divided by screen width, rounded, at least 1, and 2 when
                                        // the image is wider than the screen but rounds to 1.
                                        int size = Math.round((float) bitmapwidth / DisplayUtils.getScreenWidth(activity));
                                        if (size <= 0) {
                                            size = 1;
                                        } else if (bitmapwidth > DisplayUtils.getScreenWidth(activity) && size == 1) {
                                            size = 2;
                                        }
                                        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                                        decodeOptions.inSampleSize = size;
                                        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                                        ByteArrayOutputStream baos = null;
                                        baos = new ByteArrayOutputStream();
                                        resource.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                                        byte[] bitmapByte = baos.toByteArray();
                                        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, decodeOptions);
                                        int bitmapWidth = bitmap.getWidth();
                                        int bitmapHeight = bitmap.getHeight();
                                        //按比例伸缩图片后所占高度
                                        int mPicHeight = DisplayUtils.getScreenWidth(activity) * bitmapHeight / bitmapWidth;
                                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                        layoutParams.height = mPicHeight;
                                        layoutParams.width = DisplayUtils.getScreenWidth(activity);
                                        imageView.setLayoutParams(layoutParams);
                                        imageView.setImageBitmap(bitmap);
                                        baos.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });
                }

                break;
        }
    }

    /**
     * Fixes the player height at 204 dp, hides its back button, loads the cover and try-see flag,
     * and hands the player a two-entry list of main URL then trial URL, even when the trial URL is
     * empty. It then configures playback through GSYVideoOptionBuilder and wires the fullscreen
     * button.
     */
    private void setupVideo(DetailNewVideo standardGSYVideoPlayer, String videoUrl, String cover, String videoName,
                            final ViewFlipper viewFlipper, String trialUrl, boolean isTrySee) {
        ViewGroup.LayoutParams layoutParams = standardGSYVideoPlayer.getLayoutParams();
        layoutParams.height = DisplayUtils.dp2px(getContext(), 204);
        standardGSYVideoPlayer.setLayoutParams(layoutParams);

        standardGSYVideoPlayer.getBackButton().setVisibility(View.GONE);

        //设置旋转
        orientationUtils = new OrientationUtils(activity, standardGSYVideoPlayer);
        // Sensor-driven rotation is disabled, so orientation changes only through the fullscreen
        // button and the quit-fullscreen callback.
        orientationUtils.setEnable(false);

        standardGSYVideoPlayer.loadCover(cover, R.drawable.place_holder_common);
        standardGSYVideoPlayer.setIsShowTrySee(isTrySee);
        VideoUrlPair videoUrlPair = new VideoUrlPair(videoName, videoUrl);
        // Both pairs share the same name, so only their URLs tell the main video and the trial
        // apart.
        VideoUrlPair trialUrlPair = new VideoUrlPair(videoName, trialUrl);
        List<VideoUrlPair> list = new ArrayList<>();
        list.add(videoUrlPair);
        list.add(trialUrlPair);
        standardGSYVideoPlayer.setUpPlay(list, true, videoName);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Caching while playing, hiding controls after 2000 ms, and the lock button in fullscreen
        // are set here. Auto-rotation and auto fullscreen by size are turned off.
        gsyVideoOption.setUrl(videoUrl)
                .setCacheWithPlay(true)
                .setVideoTitle(videoName)
                .setIsTouchWiget(true)
                .setAutoFullWithSize(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setDismissControlTime(2000)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        standardGSYVideoPlayer.getCurrentPlayer().setUp(url, true, videoName);
                        standardGSYVideoPlayer.getCurrentPlayer().startPlayLogic();
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        // The rolling purchase messages hide as soon as playback starts preparing.
                        // Only a rebind in convert makes them visible again.
                        viewFlipper.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                    }


                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // Leaving fullscreen returns the screen to portrait through the current
                        // OrientationUtils, guarded in case it was never created.
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {

            }
        }).build(standardGSYVideoPlayer);


        //增加全屏
        standardGSYVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getIsLand() equal to 1 means already landscape. In that case it skips rotating
                // and only opens the fullscreen window.
                if (orientationUtils.getIsLand() != 1) {
                    //直接横屏
                    orientationUtils.resolveByClick();
                }

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                standardGSYVideoPlayer.getCurrentPlayer().startWindowFullscreen(activity, true, true);

            }
        });

    }

    /**
     * Returns null until setupVideo has run, and afterwards the instance for the last bound video.
     */
    public OrientationUtils getOrientationUtils() {
        return orientationUtils;
    }
}
