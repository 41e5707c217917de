/*
 * Binds shooting-ability test actions, showing each action's name, description, a level icon and a
 * cover image.
 */
package com.pelnetra.app.ball.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.AbilityTestListEntity;

import app.image.ImageLoadHelper;
import app.util2.LevelUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ShootAbilityAdapter extends BaseQuickAdapter<AbilityTestListEntity.ActionsBean, BaseViewHolder> {

    public ShootAbilityAdapter(@Nullable List<AbilityTestListEntity.ActionsBean> data) {
        // The data list may be null. Each row inflates item_shoot_ability.
        super(R.layout.item_shoot_ability, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, AbilityTestListEntity.ActionsBean item) {
        holder.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_desc, item.getDesc());
        // A null or empty level shows home_learned_icon. Any other level string is mapped by
        // LevelUtil to its small icon resource.
        if (TextUtils.isEmpty(item.getLevel())) {
            holder.setBackgroundResource(R.id.iv_state, R.drawable.home_learned_icon);
        } else {
            holder.setBackgroundResource(R.id.iv_state, LevelUtil.getLevelSmallIconRes(item.getLevel()));
        }

        // The cover loads through the cached path, and place_holder_common is shown while it loads
        // or if it does not load.
        ImageLoadHelper.loadUrlCachedWithOptions(getContext(), item.getCover(),
                ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), (ImageView) holder.getView(R.id.iv_cover));
    }

}
