/*
 * Lets the user edit their user name and returns it to the caller. The screen is started for
 * result with request code 1. The title bar gets a styled "保存" text on the right. A click on the
 * left control sets RESULT_OK with the field's current text under the "name" extra. The advert
 * presenter is only created for the MVP base; nothing in this file calls it.
 */
package com.pelnetra.app.ball.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;

import app.util.StatusBarUtil;
import app.util.DisplayUtils;
import app.advert.contract.AdvertContract;
import app.advert.contract.AdvertPresenter;

/**
 * 修改用户名
 */
public class ModifyNameActivity extends BaseMVPActivity<AdvertContract.Presenter> implements AdvertContract.View {
    @BindView(R.id.et_name)
    public EditText etName;

    /**
     * Request code 1 is the value the calling activity's result handler receives.
     */
    public static void start(Activity context) {
        context.startActivityForResult(new Intent(context, ModifyNameActivity.class), 1);
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_modify_name;
    }

    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("用户名").setBackVisible(true).setLightMode(true);
        setRightIconVisible(true);
        TextView textView = getRightTextView();
        textView.setText("保存");
        textView.setTextColor(DisplayUtils.getColor(R.color.color_2E3137));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The text is read at click time, so an empty field returns an empty name. This handler
        // only sets the result.
        setLeftClickListener(view -> setResult(Activity.RESULT_OK, new Intent().putExtra("name", etName.getText().toString())));
    }

    @Override
    public AdvertContract.Presenter createPresenter() {
        return new AdvertPresenter(this);
    }
}
