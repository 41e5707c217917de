/*
 * Lays out service packs as selectable cards with a name, an optional subtitle, a description, a
 * price and a checkbox. The price shows the discount when getDiscountTimes() is above 0 and the
 * amount otherwise, after a ¥ sign drawn at 12dp. Card width depends on the size of servesList.
 * More than two packs give half-width cards, and otherwise each card fills the width. Taps on the
 * checkbox and on fl_service_pack go to the child-click listener.
 */
package com.pelnetra.app.ball.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.ServesBean;

import app.util.DisplayUtils;
import app.util.SpanUtils;
import app.util2.AmountFormatUtils;

import java.util.List;

/**
 * <pre>
 *     desc   :  服务包
 * </pre>
 */
public class ServicePackAdapter extends BaseQuickAdapter<ServesBean, BaseViewHolder> {

    /**
     * This holds the same list object passed to the constructor, and convert reads its size, so it
     * must be non-null whenever rows are bound. If the adapter's data is later replaced with a
     * different list object, this field still refers to the old one.
     */
    public List<ServesBean> servesList;

    public ServicePackAdapter(@Nullable List<ServesBean> data) {
        super(R.layout.item_dialog_service_pack, data);
        this.servesList = data;
        // Registers the checkbox and the frame as child-click targets, so the screen decides how a
        // pack is checked.
        addChildClickViewIds(R.id.cb_service_pack,R.id.fl_service_pack);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder holder, ServesBean item) {
        holder.setText(R.id.tv_service_pack_name, item.getSubject())
                .setText(R.id.tv_subTitle, item.getSubTitle())
                .setText(R.id.tv_describe, item.getDescribe());
        // The subtitle view is hidden when the subtitle is null or empty.
        holder.getView(R.id.tv_subTitle).setVisibility(TextUtils.isEmpty(item.getSubTitle()) ? View.GONE : View.VISIBLE);
        CheckBox cbServicePack = holder.getView(R.id.cb_service_pack);
        TextView tvServicePackAmount = holder.getView(R.id.tv_service_pack_amount);
        TextView tvServiceOriginalAmount = holder.getView(R.id.tv_service_original_amount);

        // For example, discountTimes 2 shows getDiscount(), while discountTimes 0 shows
        // getAmount(). AmountFormatUtils formats the chosen value.
        SpanUtils.appendToShared("¥")
                .setAbsoluteSizeDip(getContext(), 12)
                .append(AmountFormatUtils.formatAmount(item.getDiscountTimes() > 0 ? item.getDiscount() : item.getAmount()))
                .into(tvServicePackAmount);


        cbServicePack.setChecked(item.isCheck());
        // A single-buy pack still shows its isCheck state, but its checkbox cannot be changed or
        // tapped.
        if (item.isSingleBuy()) {
            cbServicePack.setEnabled(false);
            cbServicePack.setClickable(false);
        } else {
            cbServicePack.setEnabled(true);
            cbServicePack.setClickable(true);
        }
        // A single-buy pack gets the checked background even when isCheck() is false.
        if (item.isCheck() || item.isSingleBuy()) {
            holder.getView(R.id.rl_bg).setBackgroundResource(R.drawable.shape_purchase_service_pack_check);
        } else {
            holder.getView(R.id.rl_bg).setBackgroundResource(R.drawable.shape_purchase_service_pack);
        }
        //处理item宽度
        ConstraintLayout clService = holder.getView(R.id.cl_service);
        ViewGroup.LayoutParams layoutParams = clService.getLayoutParams();
        if (servesList.size() > 2) {
            // The width leaves three 10dp gaps and halves the rest. For example, a 1080 px screen
            // at density 3 gives (1080 - 3 × 30) / 2 = 495 px.
            layoutParams.width = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPx(getContext(), 10) * 3) / 2;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Setting the params again makes the view lay itself out with the new width.
        clService.setLayoutParams(layoutParams);

    }

}
