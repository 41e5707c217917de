/*
 * Binds the time header row of a change-detail list, type 0, above the amount rows of
 * ChangeDetailAmountProvider. It shows the group's time and hides the divider only on the row at
 * adapter position 0. Clicks are ignored.
 */
package app.adapter.provider;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.ChangeDetailEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChangeDetailTimeProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 0;
    }

    /**
     * 布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.change_detail_item_one;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable BaseNode data) {
        ChangeDetailEntity.ChangesBean item = (ChangeDetailEntity.ChangesBean) data;
        helper.setText(R.id.tv_time, item.getTime());
        // getAdapterPosition counts any header views, so with a header the first time row is no
        // longer at 0 and keeps its divider. INVISIBLE keeps the divider's space, unlike GONE.
        if(helper.getAdapterPosition()==0){
            helper.getView(R.id.view_divider).setVisibility(View.INVISIBLE);
        }else {
            helper.getView(R.id.view_divider).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty override, so tapping a time row does nothing.
     */
    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {

    }
}
