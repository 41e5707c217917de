/*
 * Lists coupons from CouponPresenter and turns a tap into one of three outcomes, chosen by the
 * intent extras. setupViews reads itemId and is_push, builds the list and asks the presenter once;
 * showCoupons and the empty-view callbacks then update the screen. useCoupon checks itemId first,
 * then fromPush, and finishes the activity in every branch.
 */
package com.pelnetra.app.ball.module.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.CouponsAdapter;
import com.pelnetra.app.ball.entity.CouponInfo;
import com.pelnetra.app.ball.entity.CouponsEntity;
import com.pelnetra.app.ball.module.main.MainActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ball.presenter3.CouponContract;
import app.ball.presenter3.CouponPresenter;
import app.util.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券. Opened from a goods page (with its item id) it picks a coupon for that order: the
 * pick goes back both as the "COUPON_INFO" result (request code 1) and as a CouponInfo on RxBus,
 * which the goods fragments listen for. Without an item id "use now" leads to the Find tab.
 */
public class CouponActivity extends BaseMVPActivity<CouponContract.Presenter> implements CouponContract.View {

    public static final String EXTRA_ITEM_ID = "itemId";
    public static final String EXTRA_JUMP = "jump";
    public static final String EXTRA_IS_PUSH = "is_push";

    public String itemId;
    public boolean fromPush;
    public View tvEmptyView;
    /**
     * This is final because the adapter holds this same list. Updates must change the list in
     * place, and a tap position indexes it directly.
     */
    public final List<CouponsEntity.CouponsBean> coupons = new ArrayList<>();
    public CouponsAdapter adapter;

    public static void start(Context context, String itemId, String jumpFrom) {
        start(context, itemId, jumpFrom, false);
    }

    public static void start(Context context, String itemId, String jumpFrom, boolean isPush) {
        Intent intent = new Intent(context, CouponActivity.class)
                .putExtra(EXTRA_ITEM_ID, itemId)
                .putExtra(EXTRA_JUMP, jumpFrom)
                .putExtra(EXTRA_IS_PUSH, isPush);
        // Only an Activity can receive a result, so request code 1 is used there; any other
        // context starts the screen without one.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_train_plan_child;
    }

    @Override
    public CouponContract.Presenter createPresenter() {
        return new CouponPresenter(this);
    }

    @Override
    public void setupViews() {
        setTitleText("我的优惠券");
        itemId = getIntent().getStringExtra(EXTRA_ITEM_ID);
        fromPush = getIntent().getBooleanExtra(EXTRA_IS_PUSH, false);
        tvEmptyView = findViewById(R.id.tv_empty_view);
        SmartRefreshLayout swipeSl = findViewById(R.id.swipe_sl);
        // Refresh and load-more are both off, so the list comes only from the single load below.
        swipeSl.setEnableRefresh(false);
        swipeSl.setEnableLoadMore(false);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CouponsAdapter(coupons);
        rvList.setAdapter(adapter);
        // Only coupons with status 0 have an enabled "立即使用" button.
        adapter.setOnItemChildClickListener((adapter, view, position) -> useCoupon(coupons.get(position)));
        // A null itemId is sent as an empty string.
        getPresenter().loadCoupons(itemId == null ? "" : itemId);
    }

    private void useCoupon(CouponsEntity.CouponsBean coupon) {
        // TextUtils.isEmpty treats both a null and an empty itemId as having no goods page, so
        // either case falls through to the push check.
        if (!TextUtils.isEmpty(itemId)) {
            CouponInfo couponInfo = new CouponInfo();
            couponInfo.amount = coupon.getAmount();
            couponInfo.couponId = coupon.getId();
            // couponType is filled with the coupon's name.
            couponInfo.couponType = coupon.getName();
            RxBus.getInstance().post(couponInfo);
            setResult(RESULT_OK, new Intent().putExtra("COUPON_INFO", couponInfo));
        } else if (fromPush) {
            // When opened from a push, this starts MainActivity with the type; otherwise it posts
            // the same string on RxBus to listeners that are already running.
            MainActivity.startWithType(this, "jump_find_course");
        } else {
            RxBus.getInstance().post("jump_find_course");
        }
        // This runs after every branch, so a tap always closes the screen, with or without a
        // result.
        finish();
    }

    @Override
    public void showCoupons(List<CouponsEntity.CouponsBean> list) {
        // Clearing first keeps the list equal to the latest load, and a null list leaves it empty.
        coupons.clear();
        if (list != null) {
            coupons.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideEmptyView() {
        tvEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        tvEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Opened from a push, back lands in the app rather than outside it.
        super.onBackPressed();
        // This runs after super, so MainActivity is started after the default back handling.
        if (fromPush) {
            MainActivity.start(this);
        }
    }
}
