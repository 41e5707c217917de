/*
 * Binds each recommended item into the recommend card layout: its title, a compact sales count, a
 * price line built from styled spans, and a cover image. Purchased items show a grey "已买" label
 * and a grey title instead of a price. Other items show an orange "¥" followed by one chosen
 * amount. That amount comes from the group-purchase rule first, then the assist amount, then the
 * plain amount.
 */
package com.pelnetra.app.ball.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.HomeLikeInfo;

import app.util.SpanUtils;
import app.util.DisplayUtils;
import app.image.ImageLoadHelper;
import app.util2.CountFormatter;
import app.util2.AmountFormatUtils;

import java.util.List;

public class HomeRecommendAdapter extends BaseQuickAdapter<HomeLikeInfo, BaseViewHolder> {

    public HomeRecommendAdapter(@Nullable List<HomeLikeInfo> data) {
        super(R.layout.fragment_home_item_recommend, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeLikeInfo item) {
        helper
                .setText(R.id.tv_title, item.getInfo().getTitle())
                .setText(R.id.tv_number_learn, CountFormatter.formatCompactCount(item.getExtraInfo() == null ? 0L : item.getExtraInfo().getSales()));

        // Each branch sets the title colour, grey here and dark in the other branch, so a recycled
        // row never keeps the previous item's colour.
        if (item.getExtraInfo().isPurchased()) {
            SpanUtils.appendToShared("已买")
                    .setColor(DisplayUtils.getColor(R.color.color_aeb1b7))
                    .setAbsoluteSizeDip(getContext(), 12.0F)
                    .into((TextView) helper.getView(R.id.tv_price));
            helper.setTextColorRes(R.id.tv_title, R.color.color_aeb1b7);
        } else {
            helper.setTextColorRes(R.id.tv_title, R.color.color_2E323b);

            // The currency sign at 12dip and the amount at 15dip go into one builder and are
            // written to tv_price together.
            SpanUtils.Builder spanUtils = SpanUtils.appendToShared("¥")
                    .setColor(DisplayUtils.getColor(R.color.color_ff7b27))
                    .setAbsoluteSizeDip(getContext(), 12.0F);

            double price = 0.0;
            // Group purchase outranks assist, and assist outranks the plain amount. A group
            // purchase with no rule shows 0.0.
            if (item.getExtraInfo().isGroupPurchase()) {//团购优先级最高
                if (item.getExtraInfo().getGroupPurchaseRule() == null) {
                    price = 0.0;
                } else {
                    price = item.getExtraInfo().getGroupPurchaseRule().getAmount();
                }
            } else if (item.getExtraInfo().isCanAssist()) {
                price = item.getExtraInfo().getAssistAmount();
            } else {
                price = item.getExtraInfo().getAmount();
            }

            spanUtils
                    .append(AmountFormatUtils.formatAmount(price))
                    .setAbsoluteSizeDip(getContext(), 15.0F)
                    .setColor(DisplayUtils.getColor(R.color.color_ff7b27))
                    .into((TextView) helper.getView(R.id.tv_price));
        }

        // The cover loads after the text in both branches and shows the common placeholder while
        // loading.
        ImageLoadHelper.loadUrlCachedWithOptions(
                getContext(),
                item.getInfo().getImage(),
                ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common),
                (ImageView) helper.getView(R.id.iv_cover)
        );
    }
}
