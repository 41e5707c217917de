/*
 * Lists version note lines, one string per row, with each string set as the text of tv_content in
 * the item_version_content layout.
 */
package com.pelnetra.app.ball.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;

import java.util.List;

public class VersionContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public VersionContentAdapter(@Nullable List<String> data) {
        super(R.layout.item_version_content, data);

    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
    }
}
