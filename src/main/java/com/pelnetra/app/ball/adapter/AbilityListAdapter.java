/*
 * Binds each ability entry to the item_ability_list row: the name goes into tv_title, and the logo
 * URL is loaded into iv_cover through ImageLoadHelper, with the common placeholder shown until the
 * image arrives.
 */
package com.pelnetra.app.ball.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.AbilityListEntity;

import app.image.ImageLoadHelper;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Ability test entry: its logo and name.
 */
public class AbilityListAdapter extends BaseQuickAdapter<AbilityListEntity.ListBean, BaseViewHolder> {

    public AbilityListAdapter(@Nullable List<AbilityListEntity.ListBean> data) {
        // Every row uses the same layout, so no view types are needed.
        super(R.layout.item_ability_list, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, AbilityListEntity.ListBean item) {
        holder.setText(R.id.tv_title, item.getName());
        ImageLoadHelper.loadUrlCachedWithOptions(getContext(), item.getLogo(),
                ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), (ImageView) holder.getView(R.id.iv_cover));
    }
}
