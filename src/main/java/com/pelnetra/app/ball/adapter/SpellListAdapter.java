/*
 * Lists rolling entries with a name, content text, avatar and a countdown, which restarts each
 * time a row is bound. Taps on tv_share_bill are registered as child clicks.
 */
package com.pelnetra.app.ball.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.RollingEntity;

import app.image.ImageLoadHelper;

import java.util.List;

public class SpellListAdapter extends BaseQuickAdapter<RollingEntity, BaseViewHolder> {

    public SpellListAdapter(@Nullable List<RollingEntity> data) {
        super(R.layout.item_spell_list_item, data);
        // Registers the share button so that its taps go to the child-click listener.
        addChildClickViewIds(R.id.tv_share_bill);
    }

    @Override
    public void convert(BaseViewHolder holder, RollingEntity item) {
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_number, item.getContent());

        ImageView ivHead = holder.getView(R.id.iv_head);
        // avatar_common_default is passed as the fallback drawable for the head image.
        ImageLoadHelper.loadUrlWithFallback(getContext(), item.getHead(),
                R.drawable.avatar_common_default, ivHead);
        CountdownView cv = holder.getView(R.id.cv);
        // 3 × 60 × 1000 is 180,000 as an int, and the product is then multiplied by 1000L as a
        // long, giving 180,000,000 ms, or 50 hours. The value does not depend on the item, and
        // each rebind starts the countdown from the full amount again.
        cv.start(3 * 60 * 1000 * 1000L);
    }

    @Override
    public int getItemCount() {
        // Reports the rows counted by the base adapter, including its header, footer and empty views.
        return super.getItemCount();
    }
}
