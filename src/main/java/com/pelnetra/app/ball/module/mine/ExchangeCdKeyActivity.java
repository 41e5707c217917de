/*
 * Takes a code from one text field and hands it to ActionPresenter. On success, it posts two
 * refresh strings on RxBus and closes. The hint and button text are set in setupViews.
 */
package com.pelnetra.app.ball.module.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;

import app.ball.presenter3.ActionContract;
import app.ball.presenter3.ActionPresenter;
import app.util.RxBus;
import app.util2.ToastUtils;

/**
 * 兑换码: redeems a CD key (POST cdkeys/code/{code}/use); on success the Mine and course pages
 * reload, since a key can grant VIP or courses.
 */
public class ExchangeCdKeyActivity extends BaseMVPActivity<ActionContract.Presenter> implements ActionContract.View {

    public EditText etCode;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ExchangeCdKeyActivity.class));
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_exchange_cd_key;
    }

    @Override
    public ActionContract.Presenter createPresenter() {
        return new ActionPresenter(this);
    }

    @Override
    public void setupViews() {
        setTitleText("兑换码");
        etCode = findViewById(R.id.et_code);
        etCode.setHint("请输入兑换码");
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setText("立即兑换");
        tvConfirm.setOnClickListener(v -> {
            // Trimming first means input made only of spaces counts as empty, so "  " gives a
            // toast and sends no request.
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShortToast("请输入兑换码");
                return;
            }
            getPresenter().performAction(code);
        });
    }

    @Override
    public void showActionResult(BaseEntity baseEntity) {
        ToastUtils.showShortToast("兑换成功");
        // Both strings are posted before finish, so pages listening on RxBus reload as this screen
        // closes. Only the success path is handled in this class.
        RxBus.getInstance().post("refresh_mine");
        RxBus.getInstance().post("refresh_my_course");
        finish();
    }
}
