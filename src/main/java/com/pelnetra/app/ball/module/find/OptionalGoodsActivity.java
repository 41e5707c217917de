/*
 * Shows one bundle offer ("full cut") as a scrollable goods list where the user picks exactly the
 * offer's goal count of items, then pays the bundle price. initData wires the list, refresh
 * layout, listeners, header and scroll listener, and asks the presenter to load the offer. The
 * presenter answers through showFullCuts, which resets all selection state and rebuilds the list,
 * header image and top bar. Taps on an item's add button toggle it in two parallel lists (ids and
 * positions), and updateTotalAmount recomputes the footer after each change. Buying passes the
 * selected ids to the payment screen under request code 19, and onActivityResult shows the success
 * dialog when that code returns OK.
 */
package com.pelnetra.app.ball.module.find;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.OptionalActivityAdapter;
import com.pelnetra.app.ball.entity.FullCutsListBean;
import com.pelnetra.app.ball.entity.GoodsListBean;
import com.pelnetra.app.ball.entity.WXParamsInfo;
import com.pelnetra.app.ball.module.main.MainActivity;
import com.pelnetra.app.ball.module.mine.WxPaymentActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPImmersionActivity;
import com.pelnetra.app.ball.widget.CommonTopBarView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import app.mvp.observer.QuietObserver;
import app.util.SpanUtils;
import app.util.StatusBarUtil;
import app.util.DisplayUtils;
import app.util.RxBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import app.service.UserSession;
import app.ball.goods.FullCutsContract;
import app.ball.goods.FullCutsPresenter;
import app.ball.presenter.login.OneKeyLoginHelper;
import app.util2.ToastUtils;
import app.util2.ClickUtils;
import app.util2.AmountFormatUtils;
import app.util2.DialogHelper;
import app.util2.StatusBarUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.bumptech.glide.request.target.CustomTarget;

public class OptionalGoodsActivity extends BaseMVPImmersionActivity<FullCutsContract.Presenter>
        implements FullCutsContract.View {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.swipe_sl)
    SmartRefreshLayout swipeSl;

    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;

    @BindView(R.id.tv_preferential_amount)
    TextView tvPreferentialAmount;

    @BindView(R.id.tv_buy)
    TextView tvBuy;

    @BindView(R.id.pairTopBar)
    CommonTopBarView pairTopBar;

    @BindView(R.id.view_divider)
    TextView viewDivider;

    /**
     * Next-page token from the last load; a non-empty value is what enables load-more.
     */
    private String nextId;
    private OptionalActivityAdapter adapter;
    private List<GoodsListBean> goodsList = new ArrayList<>();
    /**
     * Ids of checked goods, kept in step with selectedPositions: both are added to or removed from
     * together.
     */
    private List<String> selectedItemIds = new ArrayList<>();
    /**
     * Data indexes of checked goods, held as strings so List.remove(Object) removes by value
     * instead of hitting the remove(int index) overload.
     */
    private List<String> selectedPositions = new ArrayList<>();
    private String fullCutId;
    private FullCutsListBean fullCutsInfo;
    private ImageView headerImage;
    /**
     * Scroll distance over which the top bar fades to white; stays 0 until the header image is
     * measured, and the fade is skipped while it is 0.
     */
    private int maxScroll;
    /**
     * Running sum of vertical scroll deltas since the last load; reset to 0 in showFullCuts.
     */
    private int scrollOffset;
    /**
     * Status bar plus action bar height, used as the list's top margin when no header image exists
     * and subtracted from the header height for maxScroll.
     */
    private int topinset;
    private RelativeLayout.LayoutParams swipeLayoutParams;

    private void initHeader() {
        // Guards against adding a second header if this runs again.
        if (adapter.hasHeaderLayout()) {
            return;
        }
        View header = LayoutInflater.from(this).inflate(R.layout.optional_activity_head, null);
        headerImage = header.findViewById(R.id.iv_picture);
        adapter.addHeaderView(header);
        // Keeps the image from taking focus, so the focusable list does not jump to it.
        headerImage.setFocusable(false);
    }

    private void initScrollListener() {
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Offers without an image keep the solid white bar set in showFullCuts, so scroll
                // does not change it.
                if ((fullCutsInfo != null && TextUtils.isEmpty(fullCutsInfo.getImageUrl()))) {
                    return;
                }
                // The offset is accumulated before the maxScroll check so it stays correct while
                // the image is still loading.
                scrollOffset += dy;
                if (maxScroll == 0) {
                    return;
                }
                // Example: maxScroll 400 and scrollOffset 100 give fraction 0.25, a bar one
                // quarter of the way to solid white.
                int color = evaluateBarColor(Math.abs(scrollOffset * 1.0f) / maxScroll);
                pairTopBar.setBackgroundColor(color);
                // Past half the fade distance (offset above 200 when maxScroll is 400) the bar
                // switches to the dark back icon, title and divider.
                if (scrollOffset > maxScroll * 0.5f) {
                    pairTopBar.setTitle(fullCutsInfo.getTitle());
                    pairTopBar.setBackIcon(R.drawable.icon_back);
                    viewDivider.setVisibility(View.VISIBLE);
                } else {
                    pairTopBar.setTitle("");
                    pairTopBar.setBackIcon(R.drawable.ic_back_white);
                    viewDivider.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 按滑动比例在透明白色与白色之间渐变
     */
    public int evaluateBarColor(float fraction) {
        // Clamps to 0..1 so overscroll or a negative offset cannot push the colour past either
        // end.
        fraction = Math.max(Math.min(fraction, 1.0f), 0.0f);
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();//估值器
        return (int) argbEvaluator.evaluate(fraction
                , getResources().getColor(R.color.color_white_transparent),
                getResources().getColor(R.color.color_white));
    }

    private void showPaySuccessDialog() {
        DialogHelper.showOptionHintDialog(this, "", "支付成功", "查看课程", "继续购买",
                true, R.drawable.shape_cancel_bg_aeb1b7, R.drawable.shape_confirm_bg_ff7d2a,
                new DialogHelper.CancelConfirmListener() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void confirm() {
                        // Only the "view course" button leaves this screen; cancel keeps the user
                        // here to keep buying.
                        MainActivity.startWithType(OptionalGoodsActivity.this, "jump_attend_course");
                        finish();
                    }
                });
    }

    private void initRecyclerView() {
        rvList.setFocusableInTouchMode(true);
        rvList.setFocusable(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on goodsList itself, so showFullCuts refills that list and calls
        // notifyDataSetChanged.
        adapter = new OptionalActivityAdapter(goodsList);
        rvList.setAdapter(adapter);
        // 禁用条目变更动画
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvList.getItemAnimator();
        if (itemAnimator != null) {
            // Turns off change animations so toggling a check mark with notifyItemChanged does not
            // flash the row.
            itemAnimator.setSupportsChangeAnimations(false);
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateTotalAmount() {
        // Selected positions index into the offer's own items, the same order that was copied into
        // goodsList.
        List<GoodsListBean> goodsListBeans = fullCutsInfo.getItems();
        String data;
        int preferential;
        int total = 0;
        for (int i = 0; i < selectedPositions.size(); i++) {
            int position = Integer.parseInt(selectedPositions.get(i));
            total += goodsListBeans.get(position).getAmount();
        }
        // Saving is summed price minus bundle price: items of 30, 40 and 50 give total 120, and an
        // offer amount of 99 gives 21.
        preferential = total - fullCutsInfo.getAmount();
        SpanUtils.appendToShared("小计：¥").append(AmountFormatUtils.format(total))
                .setAbsoluteSizeDip(this, 22.0f).into(tvTotalAmount);
        // 满足活动要求
        if (selectedPositions.size() == fullCutsInfo.getGoal()) {
            tvBuy.setSelected(true);
            tvBuy.setClickable(true);
            data = "已优惠" + AmountFormatUtils.format(preferential) + "元";
            // Once the goal is met, this overwrites the subtotal shown above with the bundle
            // price, so the footer shows what will be charged.
            SpanUtils.appendToShared("小计：¥").append(AmountFormatUtils.format(fullCutsInfo.getAmount()))
                    .setAbsoluteSizeDip(this, 22.0f).into(tvTotalAmount);
        } else if (selectedPositions.size() == 0) {
            tvBuy.setSelected(false);
            tvBuy.setClickable(false);
            data = "快去选购商品参与活动吧";
        } else {
            tvBuy.setSelected(false);
            tvBuy.setClickable(false);
            // Example: goal 3 with 2 picked gives "再买1件".
            data = "再买" + (fullCutsInfo.getGoal() - selectedPositions.size()) + "件，可享受优惠";
        }
        tvPreferentialAmount.setText(data);
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_optional;
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarColor(this, R.color.transparent);
        hideTitleBar();
        // The offer id arrives under the "ID" extra that start() puts.
        fullCutId = getIntent().getStringExtra("ID");
        // Computed before any load result, because updateSwipeTopMargin and the header sizing read
        // it.
        topinset = StatusBarUtils.getStatusBarHeight(this) + StatusBarUtils.getActionBarHeight(this);
        // showFullCuts needs adapter, headerImage and swipeLayoutParams, which are all set further
        // down this method.
        getPresenter().loadFullCuts(fullCutId, false);
        initRecyclerView();
        initRefreshLayout();
        initListeners();
        initHeader();
        initScrollListener();
        RxBus.getInstance()
                .observeEvents(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new QuietObserver<Integer>() {
                    @Override
                    public void onNext(@NotNull Integer integer) {
                        // 收到事件 31 时重新加载
                        if (integer == 31) {
                            // Reloads with the same flag that pull-to-refresh uses.
                            getPresenter().loadFullCuts(fullCutId, true);
                        }
                    }
                });

        pairTopBar.setTitleColor(getResources().getColor(R.color.color_black));
        pairTopBar.setBackIcon(R.drawable.ic_back_white);
        // Cached so updateSwipeTopMargin can edit the margin and reapply it after each load.
        swipeLayoutParams = (RelativeLayout.LayoutParams) swipeSl.getLayoutParams();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 19 is the request code onClick passes to the payment screen.
                case 19:
                    // 支付成功，显示支付成功窗口
                    showPaySuccessDialog();
                    break;
                default:
                    break;
            }
        }
    }

    private void initListeners() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodsListBean goodsItem = (GoodsListBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_add:
                    if (UserSession.isLoggedIn()) {
                        // Refuses to check another item once the goal count is reached; unchecking
                        // is still allowed.
                        if (!goodsItem.isCheck() && selectedPositions.size() == fullCutsInfo.getGoal()) {
                            ToastUtils.showShortToast("最多只能选择" + fullCutsInfo.getGoal() + "件哦");
                            return;
                        }
                        goodsList.get(position).setCheck(!goodsItem.isCheck());
                        // The header occupies the adapter's first slot, so the row for data index
                        // position sits at position + 1.
                        this.adapter.notifyItemChanged(position + 1);
                        if (goodsItem.isCheck()) {
                            selectedItemIds.add(goodsItem.getId());
                            selectedPositions.add(String.valueOf(position));
                        } else {
                            selectedItemIds.remove(goodsItem.getId());
                            selectedPositions.remove(String.valueOf(position));
                        }
                        updateTotalAmount();
                    } else if (!ClickUtils.isFastClick()) {
                        // Logged-out taps open login instead, and a fast double tap does not open
                        // it twice.
                        OneKeyLoginHelper.getInstance(this).login(false);
                    }
                    break;
                default:
                    break;
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsListBean goodsItem = (GoodsListBean) adapter.getData().get(position);
            // Tapping the row itself, rather than its add button, opens the goods detail page.
            GoodsDetailNewActivity.startWithItemId(this, goodsItem.getId());
        });
        pairTopBar.setBackClickHandler(this::finish);
    }

    private void initRefreshLayout() {
        swipeSl.setHeaderMaxDragRate(0.8f);
        swipeSl.setEnableRefresh(true);
        // Load-more starts disabled; showFullCuts turns it on only when a next-page token exists.
        swipeSl.setEnableLoadMore(false);
        // 刷新监听
        swipeSl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh refetches the whole offer, and showFullCuts then clears any
                // current selection.
                getPresenter().loadFullCuts(fullCutId, true);
            }
        });

    }

    @Override
    public void showFullCuts(FullCutsListBean fullCutsListBean, boolean loadMore) {
        // Every result clears selections, goods and scroll state, so stale positions cannot point
        // into the new item list.
        if (selectedPositions.size() > 0) {
            selectedPositions.clear();
        }
        if (selectedItemIds.size() > 0) {
            selectedItemIds.clear();
        }
        if (goodsList.size() > 0) {
            goodsList.clear();
        }
        maxScroll = 0;
        scrollOffset = 0;
        fullCutsInfo = fullCutsListBean;
        nextId = fullCutsListBean.getNextId();
        if (fullCutsListBean.getItems() != null) {
            goodsList.addAll(fullCutsListBean.getItems());
            adapter.notifyDataSetChanged();
        }
        // Load-more is on only when the response carries a non-empty next token.
        swipeSl.setEnableLoadMore(!TextUtils.isEmpty(nextId));
        if (!TextUtils.isEmpty(fullCutsListBean.getImageUrl())) {
            loadHeaderImage(fullCutsListBean.getImageUrl());
            viewDivider.setVisibility(View.GONE);
        } else {
            // Without an image there is nothing to scroll under, so the bar is made solid with its
            // title straight away.
            pairTopBar.setTitle(fullCutsInfo.getTitle());
            pairTopBar.setBackIcon(R.drawable.icon_back);
            pairTopBar.setBackgroundColor(getResources().getColor(R.color.color_white));
            viewDivider.setVisibility(View.VISIBLE);
        }
        updateSwipeTopMargin();
        // With the selection cleared this shows the empty-state prompt and disables buy.
        updateTotalAmount();
    }

    private void updateSwipeTopMargin() {
        if (!TextUtils.isEmpty(fullCutsInfo.getImageUrl())) {
            // With a header image the list starts at the screen top, under the transparent bar.
            swipeLayoutParams.topMargin = DisplayUtils.toPx(this, 0.0f);
        } else {
            swipeLayoutParams.topMargin = topinset;
        }
        swipeSl.setLayoutParams(swipeLayoutParams);
    }

    @Override
    public void showFullCutsFailed() {
        // Ends the refresh spinner as failed and stops load-more until a successful load.
        swipeSl.finishRefresh(false);
        swipeSl.setEnableLoadMore(false);
    }

    private void loadHeaderImage(String imgUrl) {
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.centerCrop();
        Glide.with(this).asBitmap().apply(options).load(imgUrl)
                .placeholder(R.drawable.place_holder_common)
                .into(new CustomTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        try {
                            int outWidth = resource.getWidth();
                            int outHeight = resource.getHeight();
                            // 根据屏幕宽度计算采样率
                            int scaler = Math.round((float) outWidth / DisplayUtils.getScreenWidth(OptionalGoodsActivity.this));
                            // Sample factor: 2160 px on a 1080 screen gives 2; 1400 px rounds to 1
                            // but is wider than the screen, so 2; 500 px rounds to 0, so 1.
                            scaler = scaler <= 0 ? 1 : (outWidth > DisplayUtils.getScreenWidth(OptionalGoodsActivity.this) && scaler == 1) ? 2 : scaler;
                            // 创建解码参数
                            BitmapFactory.Options ops = new BitmapFactory.Options();
                            // RGB_565 uses half the memory of ARGB_8888 per pixel.
                            ops.inPreferredConfig = Bitmap.Config.RGB_565;
                            ops.inSampleSize = scaler;
                            // 使用 ByteArrayOutputStream 自动关闭的流
                            try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
                                // Re-encoding as JPEG at quality 80 gives bytes that BitmapFactory
                                // can decode with the sample size applied.
                                resource.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                                byte[] imageData = baos.toByteArray();
                                // 解码压缩后的图像
                                Bitmap compressedBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, ops);
                                // 设置 ImageView
                                int newWidth = compressedBitmap.getWidth();
                                int newHeight = compressedBitmap.getHeight();
                                int width = DisplayUtils.getScreenWidth(OptionalGoodsActivity.this);
                                // Keeps the aspect ratio at screen width: a 1080×540 decode on a
                                // 1080 px screen gives height 540.
                                int height = width * newHeight / newWidth;
                                ViewGroup.LayoutParams params = headerImage.getLayoutParams();
                                params.height = height;
                                params.width = DisplayUtils.getScreenWidth(OptionalGoodsActivity.this);
                                headerImage.setLayoutParams(params);
                                headerImage.setImageBitmap(compressedBitmap);
                                maxScroll = height - topinset;
                                // The fade distance is the part of the header above the bar,
                                // floored at 0 for images shorter than the bar.
                                maxScroll = Math.max(maxScroll, 0);
                                // Returns to the top so scrollOffset, reset to 0 on load, matches
                                // the real position.
                                rvList.scrollToPosition(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void showFullCutsDone() {
        swipeSl.finishRefresh();
    }

    @Override
    public FullCutsContract.Presenter createPresenter() {
        return new FullCutsPresenter(this);
    }

    @Override
    public void showLoadMoreFailed() {
        swipeSl.finishLoadMore(false);
    }

    @Override
    public void showLoadMoreFinished() {
        swipeSl.finishLoadMore();
    }

    @OnClick(R.id.tv_buy)
    public void onClick() {
        if (fullCutsInfo == null) {
            return;
        }
        if (UserSession.isLoggedIn()) {
            WXParamsInfo wxParamsInfo = new WXParamsInfo();
            // Only the checked ids are sent; the price is the offer's bundle amount, not the
            // summed total.
            wxParamsInfo.setItemIds(selectedItemIds.toArray(new String[0]));
            wxParamsInfo.setFullCutId(fullCutId);
            wxParamsInfo.setPrice(fullCutsInfo.getAmount());
            // Request code 19 sends the result back to onActivityResult, which shows the success
            // dialog.
            WxPaymentActivity.start(this, wxParamsInfo, 19);
        } else if (!ClickUtils.isFastClick()) {
            OneKeyLoginHelper.getInstance(this).login(false);
        }
    }

    public static void start(Context context, String id) {
        // The id is read back in initData from the "ID" extra.
        context.startActivity(new Intent(context, OptionalGoodsActivity.class).putExtra("ID", id));
    }
}
