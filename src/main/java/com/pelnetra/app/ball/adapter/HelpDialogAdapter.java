/*
 * Lists helper avatars for a help dialog. A slot whose avatar is the string "empty" gets a
 * question-mark background; any other value is loaded as a URL with the default avatar as
 * fallback.
 */
package com.pelnetra.app.ball.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.AssistUserBean;

import app.image.ImageLoadHelper;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HelpDialogAdapter extends BaseQuickAdapter<AssistUserBean, BaseViewHolder> {


    public HelpDialogAdapter(@Nullable List<AssistUserBean> data) {
        super(R.layout.item_help_dialog, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, AssistUserBean item) {
        // The image drawable is cleared so that a recycled view shows only the question-mark
        // background, not an earlier avatar.
        if (item.getAvatar().equals("empty")){
            helper.setBackgroundResource(R.id.iv_helper_head,R.drawable.question_mark_icon);
            ((ImageView) helper.getView(R.id.iv_helper_head)).setImageDrawable(null);
        }else{
            ImageLoadHelper.loadUrlWithFallback(getContext(), item.getAvatar(), R.drawable.avatar_common_default, (ImageView) helper.getView(R.id.iv_helper_head));
        }
    }
}
