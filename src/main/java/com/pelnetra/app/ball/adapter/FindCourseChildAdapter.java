/*
 * Builds a category's course list from a banner header (item type 1) and goods rows (item type 2);
 * convert binds each row only when its view type and the item's own type agree. Goods rows show
 * the title, sales, purchase state, a price chosen from the group purchase, assist or plain
 * amount, a cover, optional rank badges and a horizontal tag strip. Banner pages are drawn by the
 * inner NetworkImageHolderView. Its click handler reads categoryId and categoryName at click time,
 * so setCategory changes what later clicks log and also rebinds every row.
 */
package com.pelnetra.app.ball.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.AdvertActionInfo;
import com.pelnetra.app.ball.entity.GoodsListBean;
import com.pelnetra.app.ball.entity.ShopBannerInfo;
import com.pelnetra.app.ball.entity.TagsBean;
import com.umeng.analytics.MobclickAgent;

import app.util.DisplayUtils;
import app.util.SpanUtils;
import app.image.ImageLoadHelper;
import app.util2.AdvertNavigator;
import app.util2.AmountFormatUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc 描述：发现子页面
 */
public class FindCourseChildAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Stored by reference, so the header shows whatever the list holds when it is next bound.
     */
    public final List<ShopBannerInfo> banners;
    public final Activity activity;
    /**
     * When true, goods rows get rank icons or numbers taken from their adapter position.
     */
    public final boolean showRanking;
    public String categoryId;
    public String categoryName;

    public FindCourseChildAdapter(Activity activity, @Nullable List<MultiItemEntity> data, List<ShopBannerInfo> banners, boolean showRanking, String categoryId, String categoryName) {
        super(data);
        this.banners = banners;
        this.activity = activity;
        this.showRanking = showRanking;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        // Type 1 is the banner header layout and type 2 the goods row layout; convert switches on
        // these same numbers.
        addItemType(1, R.layout.find_course_child_head);
        addItemType(2, R.layout.item_find_course_child);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                if (item.getItemType() == 1) {
                    ConvenientBanner convenientBanner = helper.getView(R.id.convenientBanner);
                    // With no banners the pager is left unset; with exactly one, the page is set
                    // but gets no indicator and no auto-turn.
                    if (banners.size() > 0) {
                        convenientBanner.setPages(new CBViewHolderCreator() {
                            @Override
                            public Holder createHolder(View itemView) {
                                return new NetworkImageHolderView(itemView);
                            }

                            @Override
                            public int getLayoutId() {
                                return R.layout.item_banner_find;
                            }
                        }, banners);
                        if (banners.size() > 1) {
                            convenientBanner.setPageIndicator(new int[]{R.drawable.shape_home_banner_default, R.drawable.shape_home_banner_select}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setPointViewVisible(true);
                            // The isTurning check stops a rebind from restarting the 5000 ms
                            // auto-turn that is already running.
                            if (!convenientBanner.isTurning()) {
                                convenientBanner.startTurning(5000L);
                            }
                        }
                    }
                }
                break;
            case 2:
                // 数据绑定
                if (item.getItemType() == 2) {
                    // The cast relies on every type 2 item being a GoodsListBean.
                    GoodsListBean data = (GoodsListBean) item;
                    // The sales count is followed by 人学习, and the buy status text is empty for
                    // goods not yet bought.
                    helper.setText(R.id.tv_title, data.getSubject())
                            .setText(R.id.tv_number_learn, data.getSales() + "人学习")
                            .setText(R.id.tv_buy_status, data.isPurchased() ? "已购买" : "");
                    // 原价
                    TextView tv_actual_price = helper.getView(R.id.tv_actual_price);
                    // Each branch sets both the title color and the visibility of the original
                    // price, because a reused holder may carry the other branch's values.
                    if (data.isPurchased()) {
                        SpanUtils.appendToShared("已买").setColor(DisplayUtils.getColor(R.color.color_aeb1b7)).setAbsoluteSizeDip(getContext(), 13.0F).into(helper.getView(R.id.tv_preferential_price));
                        helper.setTextColorRes(R.id.tv_title, R.color.color_aeb1b7);
                        // 隐藏原价
                        tv_actual_price.setVisibility(View.GONE);
                    } else {
                        SpanUtils.Builder builder = SpanUtils.appendToShared("¥").setColor(DisplayUtils.getColor(R.color.color_ff7b27));
                        // Price choice: a group purchase with a rule shows the rule amount and one
                        // without a rule shows 0; otherwise an assistable item shows its assist
                        // amount and any other item its plain amount.
                        double amount = 0;
                        if (data.isGroupPurchase()) {
                            if (data.getGroupPurchaseRule() == null) {
                                amount = 0;
                            } else {
                                amount = data.getGroupPurchaseRule().getAmount();
                            }
                        } else {
                            if (data.isCanAssist()) {
                                amount = data.getAssistAmount();
                            } else {
                                amount = data.getAmount();
                            }
                        }
                        builder.append(AmountFormatUtils.formatAmount(amount)).setAbsoluteSizeDip(getContext(), 15.0F).setColor(DisplayUtils.getColor(R.color.color_ff7b27)).into(helper.getView(R.id.tv_preferential_price));
                        helper.setTextColorRes(R.id.tv_title, R.color.color_2E323b);
                        // For group or assist items the original price is always shown crossed
                        // out; for plain items it is shown only when it differs from the amount,
                        // so origin 99 with amount 69 shows the formatted 99 struck through.
                        if (data.isCanAssist() || data.isGroupPurchase()) {
                            tv_actual_price.setVisibility(View.VISIBLE);
                            SpanUtils.appendToShared("¥").append(AmountFormatUtils.formatAmount(data.getOriginAmount())).into(helper.getView(R.id.tv_actual_price));
                            // The strike flag is OR-ed into the paint's existing flags, so the
                            // other flags are kept.
                            tv_actual_price.getPaint().setFlags(tv_actual_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            if (data.getOriginAmount() != data.getAmount()) {
                                tv_actual_price.setVisibility(View.VISIBLE);
                                SpanUtils.appendToShared("¥").append(AmountFormatUtils.formatAmount(data.getOriginAmount())).into(helper.getView(R.id.tv_actual_price));
                                tv_actual_price.getPaint().setFlags(tv_actual_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            } else {
                                tv_actual_price.setVisibility(View.GONE);
                            }
                        }
                    }
                    // 封面
                    ImageView coverImage = helper.getView(R.id.iv_cover);
                    ImageLoadHelper.loadUrlCachedWithOptions(getContext(), data.getCover(), ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), coverImage);
                    // 热销排行
                    ImageView rankImage = helper.getView(R.id.iv_hot);
                    if (showRanking) {
                        // Ranks follow the adapter position, not the index in the goods list:
                        // positions 1 to 3 get the medal icons, so if the banner header sits at
                        // position 0 the first goods row gets the first medal.
                        if (helper.getAdapterPosition() == 1) {
                            rankImage.setVisibility(View.VISIBLE);
                            rankImage.setImageResource(R.drawable.best_sell_one_icon);
                            helper.getView(R.id.tv_hot).setVisibility(View.GONE);
                        } else if (helper.getAdapterPosition() == 2) {
                            rankImage.setVisibility(View.VISIBLE);
                            rankImage.setImageResource(R.drawable.best_sell_two_icon);
                            helper.getView(R.id.tv_hot).setVisibility(View.GONE);
                        } else if (helper.getAdapterPosition() == 3) {
                            rankImage.setVisibility(View.VISIBLE);
                            rankImage.setImageResource(R.drawable.best_sell_three_icon);
                            helper.getView(R.id.tv_hot).setVisibility(View.GONE);
                        } else {
                            // Later positions hide the icon and show the number as text, so
                            // position 4 shows 4.
                            rankImage.setVisibility(View.GONE);
                            helper.getView(R.id.tv_hot).setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_hot, String.valueOf(helper.getAdapterPosition()));
                        }
                    } else {
                        rankImage.setVisibility(View.GONE);
                    }
                    // 滑动标签
                    RecyclerView recyclerTags = helper.getView(R.id.rv_list);
                    List<TagsBean> tags = data.getTags();
                    // getTags must not return null here; each bind creates a new horizontal layout
                    // manager and a new GoodsTagAdapter for the row's tags.
                    if (tags.size() > 0) {
                        recyclerTags.setVisibility(View.VISIBLE);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerTags.setLayoutManager(linearLayoutManager);
                        recyclerTags.setAdapter(new GoodsTagAdapter(tags));
                    } else {
                        recyclerTags.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Non-static so that the click handler can read the adapter's activity and its current
     * category fields.
     */
    public class NetworkImageHolderView extends Holder<ShopBannerInfo> {
        public ImageView imageView;

        /**
         * 构造传入视图
         *
         * @param itemView
         */
        public NetworkImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            // Resolves the picture view that updateUI fills for each banner page.
            imageView = itemView.findViewById(R.id.iv_picture);
        }

        @Override
        public void updateUI(ShopBannerInfo data) {
            ImageLoadHelper.loadUrlCachedWithOptions(activity, data.getInfo().getImage(), ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_goods_banner), imageView);
            // The listener is replaced on every updateUI call, so it always acts on the banner
            // this page currently shows.
            imageView.setOnClickListener((view) -> {
                // 埋点
                Map<String, Object> map = new HashMap<>();
                map.put("categoryId", categoryId);
                map.put("categoryName", categoryName);
                // Link banners add the link and title from the action's info map. Page banners add
                // the extra info id when it is present and the title when the info map is
                // non-null. Both paths cast the action to AdvertActionInfo.
                if (data.getAction() != null && data.getAction().getType().equals("link")) { // 轮播图带超链接
                    map.put("link", ((AdvertActionInfo) data.getAction()).getInfo().get("link"));
                    map.put("title", ((AdvertActionInfo) data.getAction()).getInfo().get("title"));
                } else if (data.getAction() != null && data.getAction().getType().equals("page")) {
                    if (data.getExtraInfo() != null) {
                        map.put("itemId", data.getExtraInfo().getId());
                    }
                    if (((AdvertActionInfo) data.getAction()).getInfo() != null) {
                        map.put("title", ((AdvertActionInfo) data.getAction()).getInfo().get("title"));
                    }
                }
                // Navigation runs first, and then the banner_item_times event is logged with the
                // collected map.
                AdvertNavigator.handleAdvertClick(activity, data);
                MobclickAgent.onEventObject(activity, "banner_item_times", map);
            });
        }
    }

    /**
     * 切换分类并刷新数据
     * @param categoryId
     * @param categoryName
     */
    public void setCategory(String categoryId, String categoryName) {
        // The fields are replaced before notifyDataSetChanged, so every rebound row and every
        // later banner click uses the new category.
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        notifyDataSetChanged();
    }

}
