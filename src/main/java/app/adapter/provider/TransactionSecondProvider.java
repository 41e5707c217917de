/*
 * Binds the second level of a transaction tree. Each OrderDetail row shows its subject, its finish
 * time formatted by DateUtils with the pattern yyyy-MM-dd HH:mm, and its amount formatted by
 * AmountFormatUtils. Clicks on the four registered child views go through onChildClick to the
 * listener from setListener.
 */
package app.adapter.provider;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.OrderDetail;

import app.util2.DateUtils;
import app.util2.AmountFormatUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TransactionSecondProvider extends BaseNodeProvider {

    public OnChildClickListener listener;

    public TransactionSecondProvider() {

        // All four ids route to onChildClick; the listener tells them apart by view id.
        addChildClickViewIds(R.id.comment_item_logo, R.id.ll_content, R.id.tv_like, R.id.tv_delete);


    }


    public interface OnChildClickListener {
        void onChildClick(View view, BaseNode node, int position);
    }


    public void setListener(OnChildClickListener listener) {
        //点击事件暴露接口
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        // Must match what the owning adapter returns for OrderDetail nodes, pairing with the root
        // provider's 0.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.transaction_second_node;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable BaseNode baseNode) {
        // A null node binds nothing and leaves the holder's previous texts in place.
        if (baseNode == null) {
            return;
        }
        OrderDetail order  = (OrderDetail) baseNode;
        baseViewHolder.setText(R.id.tv_type, order.getSubject())
                .setText(R.id.tv_time, DateUtils.formatDateTime(order.getFinishTime(), "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_amount, AmountFormatUtils.formatAmount(order.getAmount()));

    }

    //子item控件监听事件
    @Override
    public void onChildClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, BaseNode baseNode, int position) {
        // Unlike the download-row provider, this forwards without checking the listener, so the
        // listener must be set first.
        listener.onChildClick(view, baseNode, position);
    }


}
