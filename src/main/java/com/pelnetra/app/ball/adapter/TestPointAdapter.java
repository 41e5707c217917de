package com.pelnetra.app.ball.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;

import java.util.List;

/**
 * Shows each string of the list as the text of one row in item_test_point.
 */
public class TestPointAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TestPointAdapter(@Nullable List<String> data) {
        super(R.layout.item_test_point, data);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        // The string is shown as given, and a null item is passed through to setText.
        holder.setText(R.id.tv_content, item);
    }
}
