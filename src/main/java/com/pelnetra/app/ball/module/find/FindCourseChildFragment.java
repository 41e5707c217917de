/*
 * Shows one goods category as a multi-type list whose first row is a header entity, followed by
 * rows from paged goods results. Loading is chained. initData, pull-to-refresh and the refresh bus
 * event request only adverts. showAdvert resets the list to the header row, stores the banners and
 * then requests the first goods page, and showGoodsList appends each page. nextId is the paging
 * cursor, and a click on a goods row remembers its position and item for the purchase event.
 */
package com.pelnetra.app.ball.module.find;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.FindCourseChildAdapter;
import com.pelnetra.app.ball.entity.AdvertEntity;
import com.pelnetra.app.ball.entity.GoodsListBean;
import com.pelnetra.app.ball.entity.GoodsListEntity;
import com.pelnetra.app.ball.entity.HomeBasicEntity;
import com.pelnetra.app.ball.entity.ShopBannerInfo;
import com.pelnetra.app.ball.mvpbase.BaseMVPFragment;
import com.umeng.analytics.MobclickAgent;
import com.veldatra.library.mvp.rxbase.RxLife;

import app.ball.goods.GoodsDetailContract;
import app.ball.goods.GoodsDetailPresenter;
import app.mvp.observer.QuietObserver;
import app.util.RxBus;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class FindCourseChildFragment extends BaseMVPFragment<GoodsDetailContract.Presenter> implements GoodsDetailContract.View {

    @BindView(R.id.tv_empty_view)
    public TextView tvEmptyView;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    public boolean showRank;
    /**
     * Refilled in place by showAdvert after the header row is notified; the notify from the next
     * goods page rebinds the rows.
     */
    public final List<ShopBannerInfo> bannerList = new ArrayList<>();
    public String categoryId;
    public String categoryName;
    public FindCourseChildAdapter adapter;
    /**
     * After showAdvert, element 0 is headerEntity and goods rows follow, so a data index is used
     * directly as the row to notify.
     */
    public final List<MultiItemEntity> itemList = new ArrayList<>();
    /**
     * Cursor for the next goods page; a null or empty value disables load-more.
     */
    public String nextId;
    /**
     * One shared instance, reused as the first row after each advert result.
     */
    public final HomeBasicEntity headerEntity = new HomeBasicEntity();
    /**
     * Index into itemList of the last clicked goods row.
     */
    public int clickedPosition;
    /**
     * Compared by id with the row still at clickedPosition, so a reload that moved rows does not
     * mark the wrong item.
     */
    private GoodsListBean clickedItem;

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_train_plan_child;
    }

    /**
     * Uses the same argument keys that initData reads back; showButton is stored as showRank.
     */
    public static FindCourseChildFragment newInstance(String categoriesId, boolean showButton,String categoryName) {
        Bundle bundle = new Bundle();
        bundle.putString("categoriesId", categoriesId);
        bundle.putString("categoryName", categoryName);
        bundle.putBoolean("showRank", showButton);
        FindCourseChildFragment fragment = new FindCourseChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            categoryId = getArguments().getString("categoriesId");
            categoryName = getArguments().getString("categoryName");
            showRank = getArguments().getBoolean("showRank", false);
        }
        // The adapter is built first because showAdvert and showGoodsList use it.
        initRecyclerView();
        // Only adverts are requested here; the first goods page is requested from showAdvert.
        getPresenter().loadAdverts(new String[]{"shop_banner"});
        initRefreshLayout();
        registerEventBus();
    }

    @Override
    public GoodsDetailContract.Presenter createPresenter() {
        return new GoodsDetailPresenter(this);
    }

    @Override
    public void showRefreshFailed() {
        // A failed refresh turns load-more off until a goods result with a next cursor turns it
        // back on.
        swipeSl.finishRefresh(false);
        swipeSl.setEnableLoadMore(false);
    }

    @Override
    public void showLoadMoreFailed() {
        swipeSl.finishLoadMore(false);
    }

    @Override
    public void showLoadMoreFinished() {
        swipeSl.finishLoadMore();
    }

    @Override
    public void showAdvert(AdvertEntity launchAdvert) {
        // Clearing here, rather than in showGoodsList, is what makes each advert result start a
        // fresh list; the goods page that follows is appended after the header.
        itemList.clear();
        itemList.add(headerEntity);
        adapter.notifyDataSetChanged();
        // An empty cursor with refresh true asks for the first page; showGoodsList appends its
        // result.
        getPresenter().loadGoods("", categoryId, 0, "", true);
        bannerList.clear();
        // A null banner list leaves bannerList empty.
        if (launchAdvert.getShop_banner() != null) {
            bannerList.addAll(launchAdvert.getShop_banner());
        }
    }

    private void registerEventBus() {
        RxBus.getInstance().observeEvents(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW))
                .subscribe(new QuietObserver<String>() {
                    @Override
                    public void onNext(@NotNull String string) {
                        // Restarts the chain: adverts first, then goods from showAdvert.
                        if (string.equals("refresh_find")) {
                            getPresenter().loadAdverts(new String[]{"shop_banner"});
                        }
                    }
                });

        RxBus.getInstance().observeEvents(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW))
                .subscribe(new QuietObserver<Integer>() {
                    @Override
                    public void onNext(@NotNull Integer integer) {
                        // The size, type-2 and id checks below keep the header and other rows
                        // away from the GoodsListBean cast and from the purchased mark.
                        if (integer.equals(19) && clickedItem != null && clickedPosition < itemList.size()) {
                            //如果当前条目为商品则回调
                            if (itemList.get(clickedPosition).getItemType() == 2
                                    && TextUtils.equals(((GoodsListBean) itemList.get(clickedPosition)).getId(), clickedItem.getId())) {
                                ((GoodsListBean) itemList.get(clickedPosition)).setPurchased(true);
                                // No header offset is added because the header is itself element 0
                                // of itemList.
                                adapter.notifyItemChanged(clickedPosition);
                            }

                        }
                    }
                });
    }

    @Override
    public void showGoodsList(GoodsListEntity goodsListEntity, boolean isRefresh) {
        // isRefresh is not read: every page is appended, because showAdvert has already reset the
        // list for a refresh.
        nextId = goodsListEntity.getNextId();
        if (goodsListEntity.getList() != null) {
            itemList.addAll(goodsListEntity.getList());
            // A full notify rather than a range insert, so every row, the header included, is
            // rebound.
            adapter.notifyDataSetChanged();
        }
        swipeSl.setEnableLoadMore(!TextUtils.isEmpty(nextId));
    }

    @Override
    public void showRefreshFinished() {
        swipeSl.finishRefresh();
    }

    private void initRecyclerView() {
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setFocusableInTouchMode(false);
        // Receives the item list, banner list, rank flag and category, so initData must read the
        // arguments before this call.
        adapter = new FindCourseChildAdapter(getActivity(), itemList, bannerList, showRank,categoryId,categoryName);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            List data = adapter.getData();
            // Only type-2 rows are goods; clicks on the header or other rows do nothing.
            if (((MultiItemEntity) data.get(position)).getItemType() == 2) {
                GoodsListBean goodsListBean = (GoodsListBean) data.get(position);
                Map<String, Object> args = new HashMap<>();
                args.put("position", position + "");
                args.put("categoryId", categoryId);
                args.put("categoryName", categoryName);
                args.put("itemId", goodsListBean.getId());
                args.put("title", goodsListBean.getSubject());
                MobclickAgent.onEventObject(context, "item_times", args);
                // Position and item are set together, so the purchase event can check that the row
                // has not changed.
                clickedPosition = position;
                clickedItem = goodsListBean;
                GoodsDetailNewActivity.startWithItemId(context, goodsListBean.getId());
            }
        });
    }

    private void initRefreshLayout() {
        swipeSl.setHeaderMaxDragRate(0.8f);
        swipeSl.setEnableRefresh(true);
        swipeSl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Skips the request when there is no next page.
                if (!TextUtils.isEmpty(nextId)) {
                    getPresenter().loadGoods(nextId, categoryId, 0, "", false);
                }
            }

            // Empties the list at once, then reloads adverts; the header and goods come back
            // through showAdvert and showGoodsList.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //请求广告和列表数据
                itemList.clear();
                adapter.notifyDataSetChanged();
                getPresenter().loadAdverts(new String[]{"shop_banner"});
            }
        });
    }
}
