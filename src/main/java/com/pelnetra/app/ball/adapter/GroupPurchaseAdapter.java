/*
 * Binds a group-purchase product page in a RecyclerView, where each entry picks one of six layouts
 * by its item type: a scrolling feed of participant messages, the group status card, a banner
 * picture, a product video, the product detail block and full-width detail pictures. The
 * constructor maps types to layouts and registers the clickable child ids. convert then switches
 * on the view type, unwraps the entry and fills the views. The video branch passes the player to
 * setupVideoPlayer, which keeps the player and a rotation helper in fields that the host reads
 * through the getters. Banner and detail pictures are decoded again at a reduced sample size, and
 * the image view is resized to the screen width with the picture's aspect ratio.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.CommentUserBean;
import com.pelnetra.app.ball.entity.CommonMultiEntity;
import com.pelnetra.app.ball.entity.GoodsBannerInfo;
import com.pelnetra.app.ball.entity.GoodsDetailInfo;
import com.pelnetra.app.ball.entity.GoodsVideoInfo;
import com.pelnetra.app.ball.entity.GroupPurchaseInfo;
import com.pelnetra.app.ball.entity.GroupPurchaseRollInfo;
import com.pelnetra.app.ball.entity.MultiPictureUrlEntity;
import com.pelnetra.app.ball.entity.RollInfo;
import com.pelnetra.app.ball.entity.RollingEntity;
import com.pelnetra.app.ball.video.DetailNewVideo;
import com.pelnetra.app.ball.widget.CuCountdownView;
import com.pelnetra.app.ball.widget.PileAvertView;

import com.bumptech.glide.request.target.CustomTarget;
import app.util.SpanUtils;
import app.util.DisplayUtils;
import app.image.ImageLoadHelper;
import app.util.RxBus;
import app.util2.AmountFormatUtils;
import app.video.VideoUrlPair;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @describe 拼团适配器
 */
public class GroupPurchaseAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Host activity, used as the context for inflating flipper pages, Glide loads, resources,
     * screen width and starting fullscreen playback.
     */
    public Activity activity;

    /**
     * Player view from the most recent type 4 bind; every video bind overwrites it, so it refers
     * to one row at a time.
     */
    public DetailNewVideo videoPlayer;
    /**
     * Rotation helper created anew on each setupVideoPlayer call; null until a video row has been
     * bound, and read by the fullscreen button and the quit-fullscreen callback.
     */
    public OrientationUtils orientationUtils;

    /**
     * Returns the player from the latest type 4 bind, or null if no video row has been bound yet.
     */
    public DetailNewVideo getVideoPlayer() {
        return videoPlayer;
    }

    /**
     * 构造函数
     */
    public GroupPurchaseAdapter(@Nullable List<MultiItemEntity> data, Activity activity) {
        // Entries must report one of the six types registered below, because the layout for a row
        // is chosen by that type.
        super(data);
        this.activity = activity;

        // Types 1 to 5 arrive wrapped in CommonMultiEntity with the payload in getDataObject,
        // while type 6 is the MultiPictureUrlEntity itself, so the casts in convert depend on
        // whoever builds the list keeping this pairing.
        addItemType(1, R.layout.group_purchase_item_roll);
        addItemType(2, R.layout.group_purchase_item);
        addItemType(3, R.layout.goods_detail_item_banner);
        addItemType(4, R.layout.goods_detail_item_video);
        addItemType(5, R.layout.group_purchase_item_info);
        addItemType(6, R.layout.goods_detail_item_picture);

        // Clicks on these children go to the child click listener set on this adapter and are not
        // handled here; the buy and operate buttons belong to the type 2 card, and the rule and
        // best-seller views belong to the type 5 block.
        addChildClickViewIds(R.id.ll_best_sell, R.id.tv_rule, R.id.ll_group_rule, R.id.tv_single_buy, R.id.tv_operate);
    }

    /**
     * Several branches build TextView text by string concatenation, which is why the lint check on
     * setText is silenced.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The holder's view type is the number passed to addItemType, so each case label must
        // match one of those registrations.
        switch (helper.getItemViewType()) {
            case 1: {
                // A null data object leaves the row's visibility as it was, because only the
                // non-null branch toggles ll_vf.
                GroupPurchaseRollInfo groupPurchaseRollInfo = (GroupPurchaseRollInfo) ((CommonMultiEntity) item).getDataObject();
                if (groupPurchaseRollInfo != null) {
                    List<RollInfo> rollInfos = groupPurchaseRollInfo.getRollInfos();
                    // The flipper row is shown only when there is at least one message; a null or
                    // empty list hides it.
                    if (rollInfos != null && rollInfos.size() > 0) {
                        helper.getView(R.id.ll_vf).setVisibility(View.VISIBLE);
                        ViewFlipper vf = helper.getView(R.id.vf);
                        // The flipper keeps its children when the holder is recycled, so they are
                        // cleared first; without this, every rebind would append another copy of
                        // each message.
                        vf.removeAllViews();
                        for (int i = 0; i < rollInfos.size(); i++) {
                            View view = LayoutInflater.from(activity).inflate(R.layout.group_purchase_item_roll_item, null);
                            ImageView ivHead = view.findViewById(R.id.iv_head);
                            TextView tvName = view.findViewById(R.id.tv_name);
                            ImageLoadHelper.loadUrlWithPlaceholder(activity, rollInfos.get(i).getUser().getAvatar(), R.drawable.avatar_common_default, ivHead);
                            // Each page shows the user name, a space, then the message, e.g. name
                            // "A" and message "joined" give "A joined".
                            tvName.setText(rollInfos.get(i).getUser().getName() + " " + rollInfos.get(i).getMsg());
                            vf.addView(view);
                        }
                    } else {
                        helper.getView(R.id.ll_vf).setVisibility(View.GONE);
                    }
                }
                break;
            }
            case 2: {
                // Only status -1 (failed) and 1 (succeeded) have their own branch; any other
                // status, 0 included, is rendered as still running.
                GroupPurchaseInfo groupPurchaseInfo = (GroupPurchaseInfo) ((CommonMultiEntity) item).getDataObject();
                if (groupPurchaseInfo != null) {
                    helper.getView(R.id.ll_group_purchase).setVisibility(View.VISIBLE);
                    TextView tvStatus = helper.getView(R.id.tv_status);
                    TextView tvSingleBuy = helper.getView(R.id.tv_single_buy);
                    TextView tvOperate = helper.getView(R.id.tv_operate);
                    LinearLayout llSubTitle = helper.getView(R.id.ll_subTitle);
                    TextView tvSubTitle = helper.getView(R.id.tv_subTitle);
                    TextView tvTimeEnd = helper.getView(R.id.tv_time_end);

                    Drawable leftDrawable;

                    // Failed group: both the direct-buy and the start-group buttons are shown, the
                    // live countdown is hidden and the time line reads as ended.
                    if (groupPurchaseInfo.getStatus() == -1) { // 失败

                        helper.setTextColorRes(R.id.tv_status, R.color.color_f04141);

                        leftDrawable = null;
                        tvSingleBuy.setVisibility(View.VISIBLE);
                        tvOperate.setVisibility(View.VISIBLE);
                        tvOperate.setPadding(0, DisplayUtils.dpToPx(activity, 6), 0, DisplayUtils.dpToPx(activity, 6));

                        helper.getView(R.id.ll_cv).setVisibility(View.GONE);

                        // Each button label is a yen sign, then the formatted price enlarged to 20
                        // dip, then the action text; the direct-buy button uses the regular amount
                        // and the other uses the group amount.
                        SpanUtils.appendToShared("\u00A5")
                                .append(AmountFormatUtils.format(groupPurchaseInfo.getAmount()))
                                .setAbsoluteSizeDip(activity, 20)
                                .append("直接购买").into(tvSingleBuy);
                        SpanUtils.appendToShared("\u00A5")
                                .append(AmountFormatUtils.format(groupPurchaseInfo.getGroupPurchaseAmount()))
                                .setAbsoluteSizeDip(activity, 20)
                                .append("发起拼团").into(tvOperate);

                        llSubTitle.setVisibility(View.VISIBLE);
                        SpanUtils.appendToShared(groupPurchaseInfo.getSubTitle()).into(tvSubTitle);

                        // The time line is fixed text: zeros in orange followed by a grey ended
                        // label, so a failed group never starts the countdown view.
                        SpanUtils.appendToShared("00:00:00")
                                .setColor(DisplayUtils.getColor(R.color.color_FF7B27))
                                .append(" 已结束")
                                .setColor(DisplayUtils.getColor(R.color.color_AEB1B7))
                                .into(tvTimeEnd);

                    } else if (groupPurchaseInfo.getStatus() == 1) { // 成功
                        // Succeeded group: a single action button, with the subtitle and countdown
                        // hidden.
                        helper.setTextColorRes(R.id.tv_status, R.color.color_ff7b27);
                        leftDrawable = activity.getResources().getDrawable(R.drawable.ic_group_success);

                        tvSingleBuy.setVisibility(View.GONE);
                        // The button reads as contacting customer service to collect the goods
                        // when guidanceType is 1 or the product type is 4; every other successful
                        // group gets the enter-course label.
                        if (groupPurchaseInfo.getGuidanceType() == 1 || groupPurchaseInfo.getType() == 4) {
                            SpanUtils.appendToShared("联系客服 领取商品").setAbsoluteSizeDip(activity, 16).into(tvOperate);
                        } else {
                            SpanUtils.appendToShared("进入课程").setAbsoluteSizeDip(activity, 16).into(tvOperate);
                        }
                        // The vertical padding is 10 dp here and in the running branch, against 6
                        // dp in the failed branch, where the label carries an enlarged price span.
                        tvOperate.setPadding(0, DisplayUtils.dpToPx(activity, 10), 0, DisplayUtils.dpToPx(activity, 10));

                        llSubTitle.setVisibility(View.GONE);
                        helper.getView(R.id.ll_cv).setVisibility(View.GONE);
                    } else { // 进行中
                        // Running group: the button invites friends, and the countdown appears
                        // only while time remains.
                        leftDrawable = activity.getResources().getDrawable(R.drawable.ic_pay_success);
                        helper.setTextColorRes(R.id.tv_status, R.color.color_2E3137);
                        tvSingleBuy.setVisibility(View.GONE);
                        SpanUtils.appendToShared("邀请好友拼团").setAbsoluteSizeDip(activity, 16).into(tvOperate);
                        tvOperate.setPadding(0, DisplayUtils.dpToPx(activity, 10), 0, DisplayUtils.dpToPx(activity, 10));

                        llSubTitle.setVisibility(View.GONE);

                        if (groupPurchaseInfo.getRemainSecond() > 0) {
                            helper.getView(R.id.ll_cv).setVisibility(View.VISIBLE);
                            CuCountdownView cv = helper.getView(R.id.cv);
                            // remainSecond is converted to milliseconds, e.g. 3600 seconds starts
                            // a countdown of 3,600,000 ms, one hour.
                            cv.start(groupPurchaseInfo.getRemainSecond() * 1000);
                            // When the countdown ends, event code 18 is posted on the RxBus; this
                            // adapter does not change the card itself, so any update comes from
                            // whatever handles that event.
                            cv.setOnCountdownEndListener(cv1 -> RxBus.getInstance().post(18));
                        } else {
                            // A remaining time of zero or less hides the countdown instead of
                            // starting it.
                            helper.getView(R.id.ll_cv).setVisibility(View.GONE);
                        }
                    }
                    // Every branch assigns leftDrawable, and the failed branch assigns null, so a
                    // recycled view loses an icon left by an earlier bind.
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
                    tvStatus.setText(groupPurchaseInfo.getTitle());

                    List<CommentUserBean> users = groupPurchaseInfo.getUsers();
                    RecyclerView rv = helper.getView(R.id.rv_list);
                    // A new GroupUserAdapter and horizontal layout manager are created on every
                    // bind, so the participant row always shows the current users list.
                    rv.setAdapter(new GroupUserAdapter(users));
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rv.setLayoutManager(linearLayoutManager);
                } else {
                    helper.getView(R.id.ll_group_purchase).setVisibility(View.GONE);
                }
                break;
            }
            case 3: {
                GoodsBannerInfo goodsBannerInfo = (GoodsBannerInfo) ((CommonMultiEntity) item).getDataObject();
                ImageView ivPicture = helper.getView(R.id.iv_picture);
                // The banner shows only when the info exists, isShow is true and at least one URL
                // is present; only the first URL is used.
                if (goodsBannerInfo != null && goodsBannerInfo.isShow()) {
                    List<String> banners = goodsBannerInfo.getBanners();
                    if (banners != null && banners.size() > 0) {
                        String url = banners.get(0);
                        ivPicture.setVisibility(View.VISIBLE);
                        BaseRequestOptions<RequestOptions> options = new RequestOptions();
                        options.centerCrop();
                        // The CustomTarget is built with Integer.MIN_VALUE for both sides, which
                        // is Glide's request for the original size; the callback then does its own
                        // downsampling.
                        Glide.with(activity)
                                .asBitmap()
                                .apply(options)
                                .load(url)
                                .placeholder(R.drawable.place_holder_common)
                                .into(new CustomTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        try {
                                            int bmpWidth = resource.getWidth();
                                            int bmpHeight = resource.getHeight();
                                            //缩放比
                                            int sr = Math.round((float) bmpWidth / (float) DisplayUtils.getScreenWidth(activity));
                                            // Worked cases on a 1080 px wide screen: a 400 px
                                            // image rounds to 0 and becomes factor 1; a 1300 px
                                            // image rounds to 1 but is wider than the screen, so
                                            // it becomes 2; a 2700 px image gives 2.5, which
                                            // rounds to 3.
                                            if (sr <= 0) {
                                                sr = 1;
                                            } else if (bmpWidth > DisplayUtils.getScreenWidth(activity) && sr == 1) {
                                                sr = 2;
                                            }
                                            //初始化options对象
                                            BitmapFactory.Options options = new BitmapFactory.Options();
                                            //设置解析方式
                                            options.inPreferredConfig = Bitmap.Config.RGB_565;
                                            //设置缩放比例
                                            options.inSampleSize = sr;
                                            //解析得到缩放后的图片
                                            ByteArrayOutputStream os = new ByteArrayOutputStream();
                                            // The bitmap is encoded again as JPEG at quality 80,
                                            // so BitmapFactory can decode a new copy with the
                                            // sample size and the 16-bit RGB_565 config; Glide's
                                            // bitmap is left as it is.
                                            resource.compress(Bitmap.CompressFormat.JPEG, 80, os);
                                            byte[] array = os.toByteArray();
                                            Bitmap sampledBitmap = BitmapFactory.decodeByteArray(array, 0, array.length, options);


                                            int bmpWidth2 = sampledBitmap.getWidth();
                                            int bmpHeight2 = sampledBitmap.getHeight();
                                            // The height keeps the sampled image's aspect ratio at
                                            // full screen width, using integer division; e.g. a
                                            // 650 x 400 sample on a 1080 px screen gives 1080 *
                                            // 400 / 650 = 664 px.
                                            int vh = DisplayUtils.getScreenWidth(activity) * bmpHeight2 / bmpWidth2;

                                            ViewGroup.LayoutParams para = ivPicture.getLayoutParams();
                                            para.height = vh;
                                            para.width = DisplayUtils.getScreenWidth(activity);
                                            ivPicture.setLayoutParams(para);
                                            ivPicture.setImageBitmap(sampledBitmap);
                                            os.close();
                                        } catch (Exception e) {
                                            // Any failure while decoding or sizing is only
                                            // printed, and the view stays as it was.
                                            e.printStackTrace();
                                        }
                                    }

                                    // The decoded bitmap is a separate copy from Glide's resource,
                                    // so the view keeps showing it when Glide clears this request.
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                    } else {
                        ivPicture.setVisibility(View.GONE);
                    }
                } else {
                    ivPicture.setVisibility(View.GONE);
                }
                break;
            }
            case 4: {
                GoodsVideoInfo goodsVideoInfo = (GoodsVideoInfo) ((CommonMultiEntity) item).getDataObject();
                ViewFlipper vf = helper.getView(R.id.vf);
                // The field is reassigned on every video bind, and getVideoPlayer returns whatever
                // was bound last.
                videoPlayer = helper.getView(R.id.video_player);
                if (goodsVideoInfo != null && goodsVideoInfo.isShow()) {
                    List<String> videos = goodsVideoInfo.getVideos();
                    List<String> videoCovers = goodsVideoInfo.getVideoCovers();

                    // Candidates in order: the first main video, then the trailer. One main URL
                    // plus a trailer gives two entries and turns on try-see. A trailer alone gives
                    // one entry, so the trailer plays as the main URL and try-see stays off.
                    List<String> tempVideos = new ArrayList<>();
                    if (videos != null && videos.size() > 0) {
                        tempVideos.add(videos.get(0));
                    }
                    if (!TextUtils.isEmpty(goodsVideoInfo.getTrailer())) {
                        tempVideos.add(goodsVideoInfo.getTrailer());
                    }
                    if (tempVideos.size() > 0) {
                        videoPlayer.setVisibility(View.VISIBLE);
                        // The cover is the first video cover, or the product's general cover when
                        // the cover list is empty; playName is always an empty string here.
                        setupVideoPlayer(videoPlayer, tempVideos.get(0), videoCovers.size() > 0 ? videoCovers.get(0) : goodsVideoInfo.getCover(), "", vf, goodsVideoInfo.getTrailer(), tempVideos.size() > 1);

                        // Group-purchase products hide the buyer ticker under the video; other
                        // products refill it from rollList on each bind, clearing the old pages
                        // first.
                        if (goodsVideoInfo.isGroupPurchase()) {
                            vf.setVisibility(View.GONE);
                        } else {
                            vf.setVisibility(View.VISIBLE);
                            List<RollingEntity> rollList = goodsVideoInfo.getRollList();
                            vf.removeAllViews();
                            for (int i = 0; i < rollList.size(); i++) {
                                View view = LayoutInflater.from(activity).inflate(R.layout.item_rolling, null);
                                ImageView ivHead = view.findViewById(R.id.iv_head);
                                TextView tvName = view.findViewById(R.id.tv_name);
                                TextView tvTimeBuy = view.findViewById(R.id.tv_time_buy);

                                ImageLoadHelper.loadUrl(activity, rollList.get(i).getHead(), ivHead);
                                tvName.setText(rollList.get(i).getName());
                                tvTimeBuy.setText(rollList.get(i).getContent());

                                vf.addView(view);
                            }
                        }
                    } else {
                        // With neither a main video nor a trailer, the player and the ticker are
                        // both hidden.
                        videoPlayer.setVisibility(View.GONE);
                        vf.setVisibility(View.GONE);
                    }
                } else {
                    videoPlayer.setVisibility(View.GONE);
                    vf.setVisibility(View.GONE);
                }
                break;
            }
            case 5: {
                GoodsDetailInfo goodsDetailInfo = (GoodsDetailInfo) ((CommonMultiEntity) item).getDataObject();
                if (goodsDetailInfo != null && goodsDetailInfo.isShow()) {
                    // The detail block needs a non-empty description; without one the whole block
                    // is hidden, even if other fields are set.
                    if (!TextUtils.isEmpty(goodsDetailInfo.getDescribe())) {
                        helper.getView(R.id.ll_detail_three).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_describe, goodsDetailInfo.getDescribe())
                                .setText(R.id.tv_buy_number, goodsDetailInfo.getSales() + "人购买")
                                .setText(R.id.tv_punch_card_time, goodsDetailInfo.getSubTitle());

                        // A validDay of 0 means no expiry and shows permanent viewing; any other
                        // value is printed as a day count, e.g. 30 gives 有效期30天.
                        if (goodsDetailInfo.getValidDay() == 0) {
                            helper.setText(R.id.tv_validity_time, "永久观看");
                        } else {
                            helper.setText(R.id.tv_validity_time, "有效期" + goodsDetailInfo.getValidDay() + "天");
                        }

                        TextView tvOriginAmount = helper.getView(R.id.tv_origin_amount);

                        // If the product can still be bought, the price is an orange yen sign and
                        // amount at 32 dip; otherwise the price line becomes a grey 已购买 label, and
                        // the original price and the rule link are hidden.
                        if (goodsDetailInfo.isCanPurchase()) {
                            SpanUtils.appendToShared("\u00A5").setColor(DisplayUtils.getColor(R.color.color_ff7b27))
                                    .append(AmountFormatUtils.format(goodsDetailInfo.getAmount())).setAbsoluteSizeDip(getContext(), 32)
                                    .setColor(DisplayUtils.getColor(R.color.color_ff7b27))
                                    .into((TextView) helper.getView(R.id.tv_amount));

                            // Group-purchase products always show the struck-through original
                            // price and the rule link. Regular products show the original price
                            // only when it differs from the amount: original 199 against amount 99
                            // shows a struck-through 199, and equal prices hide it.
                            if (goodsDetailInfo.isGroupPurchase()) {
                                tvOriginAmount.setVisibility(View.VISIBLE);
                                helper.getView(R.id.tv_rule).setVisibility(View.VISIBLE);
                                tvOriginAmount.setText("售价\u00A5" + AmountFormatUtils.format(goodsDetailInfo.getOriginAmount()));
                                // OR-ing STRIKE_THRU_TEXT_FLAG into the current paint flags adds
                                // the strike line and keeps anti-aliasing and the other existing
                                // flags.
                                tvOriginAmount.getPaint().setFlags(tvOriginAmount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            } else {
                                helper.getView(R.id.tv_rule).setVisibility(View.GONE);
                                if (goodsDetailInfo.getOriginAmount() != goodsDetailInfo.getAmount()) {
                                    tvOriginAmount.setVisibility(View.VISIBLE);
                                    tvOriginAmount.setText("售价\u00A5" + AmountFormatUtils.format(goodsDetailInfo.getOriginAmount()));
                                    tvOriginAmount.getPaint().setFlags(tvOriginAmount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                } else {
                                    tvOriginAmount.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            helper.getView(R.id.tv_rule).setVisibility(View.GONE);
                            helper.getView(R.id.tv_origin_amount).setVisibility(View.GONE);
                            SpanUtils.appendToShared("已购买").setColor(DisplayUtils.getColor(R.color.color_aeb1b7)).setAbsoluteSizeDip(getContext(), 14)
                                    .into((TextView) helper.getView(R.id.tv_amount));
                        }


                        // The best-seller row and its divider are only switched on here, when a
                        // rank category id is present; the row's text is the rank info.
                        if (!TextUtils.isEmpty(goodsDetailInfo.getRankCategoryId())) {
                            helper.getView(R.id.view_divider_best_sell).setVisibility(View.VISIBLE);
                            helper.getView(R.id.ll_best_sell).setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_best_sell, goodsDetailInfo.getRankInfo());
                        }

                        PileAvertView pav = helper.getView(R.id.pav);
                        // At most four avatars are stacked, and fewer when sales are lower: sales
                        // 2 passes 2, and sales 150 passes 4.
                        pav.setAvertImages(goodsDetailInfo.getHeadImages(), (int) Math.min(goodsDetailInfo.getSales(), 4));
                    } else {
                        helper.getView(R.id.ll_detail_three).setVisibility(View.GONE);
                    }
                } else {
                    helper.getView(R.id.ll_detail_three).setVisibility(View.GONE);
                }
                break;
            }
            case 6: {
                // Type 6 entries are the picture entity itself, without the CommonMultiEntity
                // wrapper.
                MultiPictureUrlEntity multiPictureUrlEntity = (MultiPictureUrlEntity) item;
                ImageView ivIcon = helper.getView(R.id.iv_picture);
                // The tag holds the Glide target from the previous bind; clearing it stops a late
                // result for an earlier picture from landing on this recycled view.
                if (ivIcon.getTag() instanceof CustomTarget) {
                    Glide.with(activity).clear((CustomTarget<?>) ivIcon.getTag());
                }
                // With an empty URL the earlier load is still cancelled, but no new image is
                // requested.
                if (!TextUtils.isEmpty(multiPictureUrlEntity.getUrl())) {

                    BaseRequestOptions<RequestOptions> options = new RequestOptions();
                    options.centerCrop();
                    // into returns the target it was given, which is stored as the tag so the next
                    // bind can cancel it.
                    ivIcon.setTag(Glide.with(activity)
                            .asBitmap()
                            .apply(options)
                            .placeholder(R.drawable.place_holder_common)
                            .load(multiPictureUrlEntity.getUrl())
                            .into(new CustomTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    try {
                                        int bmpWidth = resource.getWidth();
                                        int bmpHeight = resource.getHeight();
                                        //缩放比
                                        int sr = Math.round((float) bmpWidth / (float) DisplayUtils.getScreenWidth(activity));
                                        // This is the same sample-size rule as the banner: image
                                        // width over screen width, rounded, at least 1, and 2 when
                                        // an image a little wider than the screen would otherwise
                                        // stay at 1.
                                        if (sr <= 0) {
                                            sr = 1;
                                        } else if (bmpWidth > DisplayUtils.getScreenWidth(activity) && sr == 1) {
                                            sr = 2;
                                        }
                                        //初始化options对象
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        //设置缩放比例
                                        options.inSampleSize = sr;
                                        //设置解析方式
                                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                                        //解析得到缩放后的图片
                                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                                        resource.compress(Bitmap.CompressFormat.JPEG, 80, os);
                                        byte[] array = os.toByteArray();
                                        Bitmap sampledBitmap = BitmapFactory.decodeByteArray(array, 0, array.length, options);


                                        int bmpWidth2 = sampledBitmap.getWidth();
                                        int bmpHeight2 = sampledBitmap.getHeight();
                                        // The height is the screen width times the sample's height
                                        // over its width, so the picture fills the width without
                                        // distortion.
                                        int vh = DisplayUtils.getScreenWidth(activity) * bmpHeight2 / bmpWidth2;

                                        ViewGroup.LayoutParams para = ivIcon.getLayoutParams();
                                        para.height = vh;
                                        para.width = DisplayUtils.getScreenWidth(activity);
                                        ivIcon.setLayoutParams(para);
                                        ivIcon.setImageBitmap(sampledBitmap);

                                        os.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // When the next bind clears this target through the tag, the view
                                // keeps its decoded copy until the new load replaces it.
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            }));
                }
                break;
            }
        }
    }

    /**
     * 设置视频播放
     */
    private void setupVideoPlayer(DetailNewVideo videoPlayer, String url, String coverUrl, String playName, ViewFlipper vf, String trailer, boolean showTry) {
        // The player height is fixed at 204 dp, whatever the video's own proportions are.
        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
        layoutParams.height = DisplayUtils.dpToPx(getContext(), 204);
        videoPlayer.setLayoutParams(layoutParams);

        videoPlayer.getBackButton().setVisibility(View.GONE);

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(activity, videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        // The cover image is loaded into the player with the common placeholder until it arrives.
        videoPlayer.loadCover(coverUrl, R.drawable.place_holder_common);

        // Try-see is shown only when convert found both a main video and a trailer.
        videoPlayer.setIsShowTrySee(showTry);

        VideoUrlPair videoUrlPair = new VideoUrlPair(playName, url);

        VideoUrlPair videoTry = new VideoUrlPair(playName, trailer);

        // The playlist always holds two pairs, main URL then trailer, whatever showTry is; when
        // convert found only a trailer, both pairs carry the same URL.
        List<VideoUrlPair> playList = new ArrayList<>();

        playList.add(videoUrlPair);
        playList.add(videoTry);

        // The pairs are handed to the player together with playName, which is an empty string from
        // convert.
        videoPlayer.setUpPlay(playList, true, playName);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // The options cache the video while it plays, enable touch gestures, turn off automatic
        // rotation, allow locking in fullscreen and hide the controls after 2000 ms; build
        // attaches them to this player.
        gsyVideoOption.setUrl(url).setCacheWithPlay(true).setVideoTitle(playName).setIsTouchWiget(true).setAutoFullWithSize(false).setRotateViewAuto(false).setLockLand(false).setShowFullAnimation(false).setNeedLockFull(true).setDismissControlTime(2000).setVideoAllCallBack(new GSYSampleCallBack() {

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                // Once playback begins preparing, the row's buyer ticker is hidden; it becomes
                // visible again only when convert rebinds the row for a non-group product.
                vf.setVisibility(View.GONE);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // Leaving fullscreen returns the screen to portrait through the helper held in the
                // field.
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // When playback completes, the same URL is set up and started again, so the video
                // loops.
                videoPlayer.getCurrentPlayer().setUp(url, true, playName);
                videoPlayer.getCurrentPlayer().startPlayLogic();
            }
        }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {

            }
        }).build(videoPlayer);

        // If the helper does not report landscape (getIsLand() is not 1), it rotates the screen
        // first, and then the player opens its window fullscreen view.
        videoPlayer.getFullscreenButton().setOnClickListener(v -> {
            if (orientationUtils.getIsLand() != 1) {
                //直接横屏
                orientationUtils.resolveByClick();
            }
            videoPlayer.getCurrentPlayer().startWindowFullscreen(activity, true, true);
        });
    }

    /**
     * Returns the helper from the latest setupVideoPlayer call, or null if no video row has been
     * bound yet.
     */
    public OrientationUtils getOrientationUtils() {
        return orientationUtils;
    }

    /**
     * This overload receives partial-update payloads, and its body is empty, so a notification
     * that carries a payload changes no views in these rows.
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, MultiItemEntity item, @NotNull List<?> payloads) {

    }
}
