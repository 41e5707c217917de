/*
 * Shows one goods category as a paged list, with an optional auto-scrolling banner header.
 * initData reads the category and rank flag from the arguments, builds the list, requests adverts
 * and the first goods page, then wires up pull-to-refresh and bus events. The presenter answers
 * through the show callbacks. goodsList is cleared on a refresh result and appended on each
 * load-more. nextId is the paging cursor, and it turns load-more on or off. A click remembers its
 * row so a later bus event can mark that row purchased.
 */
package com.pelnetra.app.ball.module.find;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.FindCourseChildItemAdapter;
import com.pelnetra.app.ball.entity.AdvertEntity;
import com.pelnetra.app.ball.entity.GoodsListBean;
import com.pelnetra.app.ball.entity.GoodsListEntity;
import com.pelnetra.app.ball.entity.ShopBannerInfo;
import com.pelnetra.app.ball.mvpbase.BaseMVPFragment;
import com.umeng.analytics.MobclickAgent;
import com.veldatra.library.mvp.rxbase.RxLife;

import app.ball.goods.GoodsDetailContract;
import app.ball.goods.GoodsDetailPresenter;
import app.util2.AdvertNavigator;
import app.mvp.observer.QuietObserver;
import app.util.RxBus;
import app.image.ImageLoadHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

public class CourseChildNewFragment extends BaseMVPFragment<GoodsDetailContract.Presenter> implements GoodsDetailContract.View {

    @BindView(R.id.tv_empty_view)
    public TextView tvEmptyView;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    /**
     * Handed to the adapter when initRecyclerView builds it, so it must be read from the arguments
     * before that call, as initData does.
     */
    public boolean showRank;
    /**
     * Refilled in place by showAdvert and passed to the banner pages; while it is empty the banner
     * gets no pages.
     */
    public final List<ShopBannerInfo> bannerList = new ArrayList<>();
    public String categoryId;
    public String categoryName;
    public FindCourseChildItemAdapter adapter;
    public ConvenientBanner banner;
    /**
     * Cursor from the last goods page; a null or empty value means no next page, which disables
     * load-more and makes onLoadMore do nothing.
     */
    public String nextId;
    /**
     * Handed to the adapter at construction; each change here is followed by a notify call so the
     * rows match.
     */
    public List<GoodsListBean> goodsList = new ArrayList<>();
    /**
     * Data index of the last clicked goods row, not counting header rows; the header count is
     * added when notifying.
     */
    public int clickedPosition;

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_train_plan_child;
    }

    /**
     * Packs the arguments that initData reads back; showButton is stored under the showRank key.
     */
    public static CourseChildNewFragment newInstance(String categoriesId, boolean showButton,String categoryName) {
        Bundle bundle = new Bundle();
        bundle.putString("categoriesId", categoriesId);
        bundle.putString("categoryName", categoryName);
        bundle.putBoolean("showRank", showButton);
        CourseChildNewFragment fragment = new CourseChildNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // Without arguments the category fields stay null and showRank stays false.
        if (getArguments() != null) {
            categoryId = getArguments().getString("categoriesId");
            categoryName = getArguments().getString("categoryName");
            showRank = getArguments().getBoolean("showRank", false);
        }
        // The adapter must exist before requestBanners, because the showAdvert and showGoodsList
        // callbacks it leads to use it.
        initRecyclerView();
        requestBanners();
        initRefreshLayout();
        registerEventBus();
    }

    @Override
    public GoodsDetailContract.Presenter createPresenter() {
        return new GoodsDetailPresenter(this);
    }

    @Override
    public void showRefreshFailed() {
        // A failed refresh also turns load-more off, so no further page is requested until a later
        // goods result turns it back on.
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
        bannerList.clear();
        // A null banner list leaves bannerList empty and the header untouched, so an earlier
        // header and its banner pages stay as they were.
        if (launchAdvert.getShop_banner() != null) {
            bannerList.addAll(launchAdvert.getShop_banner());
            addBannerHeader();
            // Relies on banner having been set by addBannerHeader just above.
            initBanner();
        }
    }

    private void addBannerHeader() {
        // At most one header is added, so repeated advert results reuse the first banner view
        // instead of stacking headers.
        if (adapter.hasHeaderLayout()) {
            return;
        }
        // Inflated without a parent, so the list does not apply the layout params of the header's
        // root.
        View headerView = LayoutInflater.from(context).inflate(R.layout.find_course_child_head, null);
        banner = headerView.findViewById(R.id.convenientBanner);
        adapter.addHeaderView(headerView);
    }

    @Override
    public void showGoodsList(GoodsListEntity goodsListEntity, boolean isRefresh) {
        // A refresh replaces the whole list; a load-more appends to it.
        if (isRefresh && goodsList.size() > 0) {
            goodsList.clear();
        }
        // Stored even when the page has no list, so an empty page can still end paging.
        nextId = goodsListEntity.getNextId();
        if (goodsListEntity.getList() != null) {
            goodsList.addAll(goodsListEntity.getList());
            if (isRefresh) {
                adapter.notifyDataSetChanged();
            } else {
                // The start is the first new row's adapter position: the old size plus the header
                // rows. For example, 10 items, 5 new and 1 header gives 15 - 5 + 1 = 11, with a
                // count of 5.
                adapter.notifyItemRangeInserted(goodsList.size() - goodsListEntity.getList().size() + adapter.getHeaderLayoutCount(), goodsListEntity.getList().size());
            }
        }
        // Load-more stays enabled only while the result carries a next cursor.
        swipeSl.setEnableLoadMore(!TextUtils.isEmpty(nextId));
    }

    @Override
    public void showRefreshFinished() {
        swipeSl.finishRefresh();
    }

    private void requestBanners() {
        // Asks for both the adverts for the header and the first goods page, using an empty cursor
        // and refresh true, so the list is replaced rather than appended.
        getPresenter().loadAdverts(new String[]{"shop_banner"});
        getPresenter().loadGoods("", categoryId, 0, "", true);
    }

    /**
     * 监听事件
     */
    private void registerEventBus() {
        RxBus.getInstance().observeEvents(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW))
                .subscribe(new QuietObserver<String>() {
                    @Override
                    public void onNext(@NotNull String string) {
                        // Other String events are ignored. Both subscriptions end when the
                        // fragment's view is destroyed.
                        if (string.equals("refresh_find")) {
                            requestBanners();
                        }
                    }
                });

        RxBus.getInstance().observeEvents(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW))
                .subscribe(new QuietObserver<Integer>() {
                    @Override
                    public void onNext(@NotNull Integer integer) {
                        // Marks the last clicked row as purchased without reloading.
                        // clickedPosition is a data index, so the header count is added: with one
                        // header, index 2 redraws row 3.
                        if (integer.equals(19)) {
                            goodsList.get(clickedPosition).setPurchased(true);
                            adapter.notifyItemChanged(clickedPosition + adapter.getHeaderLayoutCount());
                        }
                    }
                });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvList.setLayoutManager(layoutManager);
        rvList.setFocusableInTouchMode(true);
        // Built with the rank flag read in initData, and with goodsList as its data.
        adapter = new FindCourseChildItemAdapter(goodsList, showRank);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter data without header rows, so it can be used on
            // goodsList directly.
            GoodsListBean goodsListBean = (GoodsListBean) adapter.getData().get(position);
            Map<String, Object> args = new HashMap<>();
            args.put("position", position + "");
            args.put("categoryId", categoryId);
            args.put("categoryName", categoryName);
            args.put("itemId", goodsListBean.getId());
            args.put("title", goodsListBean.getSubject());
            // Logs an analytics event with the row position, category and item before opening the
            // detail screen.
            MobclickAgent.onEventObject(context, "item_times", args);
            // Stored so the purchase bus event can later mark this row.
            clickedPosition = position;
            GoodsDetailNewActivity.startWithItemId(context, goodsListBean.getId());
        });
        rvList.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // An insertion starting at adapter position 0 scrolls back to the top. Load-more
                // inserts start after the existing rows and headers, so they keep the scroll
                // position unless both are zero.
                if (positionStart == 0) {
                    layoutManager.scrollToPosition(0);
                }
            }
        });
        // With no item animator, notify calls such as the purchased mark redraw rows without
        // animation.
        rvList.setItemAnimator(null);
    }

    private void initBanner() {
        // An empty list leaves the banner without pages.
        if (bannerList.size() > 0) {
            banner
                    //设置自定义的Holder，以及数据
                    .setPages(new CBViewHolderCreator() {
                        @Override
                        public int getLayoutId() {
                            return R.layout.item_banner_find;
                        }

                        @Override
                        public Holder createHolder(View itemView) {
                            return new NetworkImageHolderView(itemView);
                        }
                    }, bannerList);
            // With a single banner, no indicator is shown and auto-turning never starts.
            if (bannerList.size() > 1) {
                //设置指示器的方向居中
                banner.setPageIndicator(
                        new int[]{
                                R.drawable.shape_home_banner_default,
                                R.drawable.shape_home_banner_select,
                        })
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPointViewVisible(true);
                //设置自动翻页
                if (!banner.isTurning()) {
                    // The isTurning check stops repeated advert results from restarting the timer;
                    // pages turn every 5000 ms.
                    banner.startTurning(5000L);
                }
            }
        }
    }

    /**
     * Holder for one banner page. It loads the page image, and on click it logs analytics and
     * navigates according to the banner's action. It is an inner class, so it reads the fragment's
     * context and category fields.
     */
    public class NetworkImageHolderView extends Holder<ShopBannerInfo> {
        public ImageView imageView;

        public NetworkImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            imageView = itemView.findViewById(R.id.iv_picture);
        }

        @Override
        public void updateUI(ShopBannerInfo data) {
            // Shows a placeholder drawable until the image has loaded.
            ImageLoadHelper.loadUrlCachedWithOptions(context,
                    data.getInfo().getImage(),
                    ImageLoadHelper.ImageOptions.
                            withPlaceholder(R.drawable.place_holder_goods_banner), imageView);
            imageView.setOnClickListener(v -> {
                Map<String, Object> args = new HashMap<>();
                args.put("categoryId", categoryId);
                args.put("categoryName", categoryName);
                // Only link and page actions add extra analytics fields; for page actions, the
                // item id and title are added only when present.
                if (data.getAction() != null && data.getAction().getType().equals("link")) {
                    args.put("link", data.getAction().getInfo().get("link"));
                    args.put("title", data.getAction().getInfo().get("title"));
                } else if (data.getAction() != null && data.getAction().getType().equals("page")) {
                    if (data.getExtraInfo() != null) {
                        args.put("itemId", data.getExtraInfo().getId());
                    }
                    if (data.getAction().getInfo() != null) {
                        args.put("title", data.getAction().getInfo().get("title"));
                    }
                }
                // Navigation runs for every action type, including a null action; the args only
                // shape the logged event.
                AdvertNavigator.handleAdvertClick(getActivity(), data);
                MobclickAgent.onEventObject(context, "banner_item_times", args);
            });
        }
    }

    private void initRefreshLayout() {
        // Limits how far the header can be pulled, as a rate of its height.
        swipeSl.setHeaderMaxDragRate(0.8f);
        swipeSl.setEnableRefresh(true);
        swipeSl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Skips the request once the last page has cleared nextId.
                if (!TextUtils.isEmpty(nextId)) {
                    getPresenter().loadGoods(nextId, categoryId, 0, "", false);
                }
            }

            // A pull reloads the adverts and the first page; the list is replaced when
            // showGoodsList receives the refresh result, not here.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //请求广告和列表数据
                requestBanners();
            }
        });
    }
}
