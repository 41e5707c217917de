/*
 * Binds one amount row of a change-detail list. It shows the entry's remark and a signed, colored
 * amount. It is the child-level provider, type 1, under the time rows of ChangeDetailTimeProvider
 * and has no click behavior.
 */
package app.adapter.provider;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.ChangeDetailEntity;

import app.util2.AmountFormatUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChangeDetailAmountProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 1;
    }

    /**
     * 布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.change_detail_item_two;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable BaseNode data) {
        // A null node leaves the recycled row as it was last bound.
        if (data == null) {
            return;
        }
        ChangeDetailEntity.ChangesBean.ChangeDetailBean item = (ChangeDetailEntity.ChangesBean.ChangeDetailBean) data;
        helper.setText(R.id.tv_type, item.getRemark());
        // Only amounts above zero get an explicit plus sign and the first color. Zero and negative
        // amounts take the other branch, so 0 shows with no sign.
        if (item.getAmount() > 0) {
            helper.setText(R.id.tv_amount, "+" + AmountFormatUtils.formatAmount(item.getAmount()));
            helper.setTextColorRes(R.id.tv_amount, R.color.color_F34837);
        } else {
            helper.setText(R.id.tv_amount, AmountFormatUtils.formatAmount(item.getAmount()));
            helper.setTextColorRes(R.id.tv_amount, R.color.color_2E323b);
        }
    }

    /**
     * Left empty; this layout registers no child views for clicks.
     */
    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
    }

}
