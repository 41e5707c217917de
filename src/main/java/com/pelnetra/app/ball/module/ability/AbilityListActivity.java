/*
 * Screen that lists ability tests and sends a tap either to basic-data collection or to the test
 * itself. setupViews asks the presenter for the list and hooks pull-to-refresh and a bus event
 * named refresh_ability_list to the same request. It also builds the adapter over the shared items
 * list. The presenter answers through showAbilityList, which refills items in place and ends the
 * refresh spinner.
 */
package com.pelnetra.app.ball.module.ability;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.AbilityListAdapter;
import com.pelnetra.app.ball.entity.AbilityListEntity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;

import app.ball.presenter.AbilityListContract;
import app.ball.presenter.AbilityListPresenterImpl;
import app.mvp.observer.QuietObserver;
import app.util.RxBus;
import app.util.StatusBarUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AbilityListActivity extends BaseMVPActivity<AbilityListContract.AbilityListPresenter> implements AbilityListContract.AbilityListView {

    /**
     * Launches this screen with no extras; setupViews reads nothing from the intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AbilityListActivity.class));
    }

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;
    @BindView(R.id.tv_report)
    public TextView tvReport;
    /**
     * The adapter is built over this same list, so showAbilityList must change it in place rather
     * than replace it.
     */
    public List<AbilityListEntity.ListBean> items = new ArrayList<>();
    public AbilityListAdapter adapter;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_shoot_ability;
    }

    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("能力测试列表")
                .setRightVisible(true)
                .setRightIconVisible(true);
        // Only pull-to-refresh is enabled; there is no paging, and each refresh asks the presenter
        // for the list again.
        swipeSl.setEnableLoadMore(false);
        swipeSl.setEnableAutoLoadMore(false);
        swipeSl.setEnableRefresh(true);
        getPresenter().loadAbilityList();
        swipeSl.setOnRefreshListener(refreshLayout -> getPresenter().loadAbilityList());
        initAdapter();
        // Every String posted on the bus arrives here, but only the exact text
        // refresh_ability_list triggers a reload; bindToLifecycle ends the subscription with the
        // screen.
        RxBus.getInstance().observeEvents(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new QuietObserver<String>() {
                    @Override
                    public void onNext(@NotNull String event) {
                        if (event.equals("refresh_ability_list")) {
                            getPresenter().loadAbilityList();
                        }
                    }
                });
    }


    private void initAdapter() {
        adapter = new AbilityListAdapter(items);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Status 0 sends the user to collect basic data first and any other status opens the
            // test; both pass the item's id and logo.
            AbilityListEntity.ListBean data = ((AbilityListAdapter) adapter).getData().get(position);
            if (data.getStatus() == 0) {
                //收集信息
                CollectBasicDataActivity.start(this, data.getId(), data.getLogo());
            } else {
                //去测试
                AbilityTestActivity.start(this, data.getId(), data.getLogo());
            }
        });
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void showAbilityList(AbilityListEntity entity) {
        // Clears and refills the list the adapter holds; for example, a reply of 4 items after 6
        // leaves exactly 4 rows.
        items.clear();
        items.addAll(entity.getList());
        adapter.notifyDataSetChanged();
        swipeSl.finishRefresh();
    }

    @Override
    public AbilityListContract.AbilityListPresenter createPresenter() {
        return new AbilityListPresenterImpl(this);
    }

}
