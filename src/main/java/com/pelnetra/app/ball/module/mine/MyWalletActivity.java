/*
 * Wallet screen with a title bar and two entries: the red envelope row opens ClockMoneyActivity
 * and the transaction detail row opens TransactionDetailActivity. Clicks arrive through the
 * binding class, which routes both ids to onClick with the tapped view.
 */
package com.pelnetra.app.ball.module.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.module.clock.ClockMoneyActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;

import app.util.StatusBarUtil;
import app.advert.contract.AdvertContract;
import app.advert.contract.AdvertPresenter;

public class MyWalletActivity extends BaseMVPActivity<AdvertContract.Presenter> implements AdvertContract.View {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyWalletActivity.class));
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("我的钱包").setRightVisible(true);
    }

    @OnClick({R.id.ll_red_envelope, R.id.ll_transaction_detail})
    public void onClick(View view) {
        // Only the two ids listed in @OnClick are wired to this method, so the switch needs no
        // default.
        switch (view.getId()) {
            case R.id.ll_red_envelope:
                ClockMoneyActivity.start(this);
                break;
            case R.id.ll_transaction_detail:
                TransactionDetailActivity.start(this);
                break;
        }
    }

    @Override
    public AdvertContract.Presenter createPresenter() {
        return new AdvertPresenter(this);
    }
}
