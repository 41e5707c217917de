/*
 * Shows the user's payment orders as groups keyed by a time label, with pull-to-refresh as the
 * only list gesture. setupViews attaches the adapter to the shared nodes list, then asks the
 * presenter to load orders. The presenter answers through showPayOrders, which stops the refresh
 * indicator. It then turns the entity's ordered keys and keyed detail map into Order nodes,
 * appends them to nodes and hands the list back to the adapter.
 */
package com.pelnetra.app.ball.module.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.TransactionAdapter;
import com.pelnetra.app.ball.entity.OrderDetail;
import com.pelnetra.app.ball.entity.PayOrdersData;
import com.pelnetra.app.ball.entity.PayOrdersEntity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;

import app.ball.presenter3.PayOrderContract;
import app.ball.presenter3.PayOrderPresenter;
import app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TransactionDetailActivity extends BaseMVPActivity<PayOrderContract.Presenter>
        implements PayOrderContract.View {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;

    public TransactionAdapter adapter;
    public List<BaseNode> nodes = new ArrayList<>();

    /**
     * Opens the screen with a plain intent that carries no extras, so all data comes from the
     * presenter.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, TransactionDetailActivity.class));
    }

    /**
     * Walks the keys in sort order, so groups appear in that order rather than the map's order,
     * and looks each key up in the date map. For sort ["a","b"] this appends two Order nodes timed
     * "a" then "b". A key absent from the map gives a group whose list is null.
     */
    private void setOrders(PayOrdersEntity entity) {
        Map<String, List<OrderDetail>> date = entity.getDate();
        List<String> sort = entity.getSort();

        for (int i = 0; i < sort.size(); i++) {
            List<OrderDetail> orderDetails = date.get(sort.get(i));
            PayOrdersData.Order order = new PayOrdersData.Order();
            order.setTime(sort.get(i));
            order.setOrderList(orderDetails);
            nodes.add(order);
        }
        adapter.setList(nodes);
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_transaction_detail;
    }

    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("交易明细").setBackVisible(true).setLineVisible(true);
        adapter = new TransactionAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        adapter.setList(nodes);

        // The request is made after the adapter exists, because the reply in showPayOrders writes
        // into it.
        getPresenter().loadPayOrders();

        // Only pull-to-refresh stays on; loading more is turned off, both automatically and by
        // gesture.
        swipeSl.setEnableAutoLoadMore(false);
        swipeSl.setEnableLoadMore(false);
        swipeSl.setEnableRefresh(true);
    }

    @Override
    public PayOrderContract.Presenter createPresenter() {
        return new PayOrderPresenter(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showPayOrders(PayOrdersEntity entity) {
        // The indicator is stopped before the list is rebuilt, so it ends even if building the
        // groups throws.
        swipeSl.finishRefresh();
        setOrders(entity);
    }

}
