/*
 * Binds the top level of a transaction tree: each PayOrdersData.Order row shows only its time in
 * tv_time. Row taps are absorbed by the empty onClick, and child-view clicks go to the listener
 * from setListener. This class registers no child view ids itself.
 */
package app.adapter.provider;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.PayOrdersData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TransactionRootProvider extends BaseNodeProvider {

    public OnChildClickListener listener;

    public interface OnChildClickListener {
        void onChildClick(@NotNull View view, @NotNull BaseNode node, int position);
    }

    public void setListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        // Must equal the value the owning adapter returns for Order nodes; the second-level
        // provider uses 1.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.transaction_root_node;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable BaseNode baseNode) {
        PayOrdersData.Order order  = (PayOrdersData.Order) baseNode;
        baseViewHolder.setText(R.id.tv_time, order.getTime());

    }

    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, BaseNode data, int position) {

    }

    //子item控件监听事件
    @Override
    public void onChildClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, BaseNode baseNode, int position) {
        // Calls the listener without a null check, so setListener must run before any child click.
        listener.onChildClick(view, baseNode, position);
    }
}
