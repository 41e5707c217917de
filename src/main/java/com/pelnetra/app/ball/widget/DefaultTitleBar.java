package com.pelnetra.app.ball.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnetra.app.ball.R;
import com.veldatra.library.widget.AbsTitleBar;

/**
 * The app's title bar: back on the left, title in the middle, a right text and a right menu
 * icon, and a divider under it. Right text, icon and divider start hidden.
 */
public class DefaultTitleBar extends AbsTitleBar {

    public TextView mActionbarBack;
    public TextView mActionbarTitle;
    public ImageView mRightIcon;
    public TextView mActionbarConfirm;
    public View mViewHeadDivider;
    public RelativeLayout mRlCustomActionbarTitle;
    public ImageView ivHint;

    public DefaultTitleBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_default_title_bar, this);
        ButterKnife.bind(this);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public TextView getTitleView() {
        return mActionbarTitle;
    }

    @Override
    public View getRightView() {
        return mRightIcon;
    }

    @Override
    public void setTitle(String title) {
        mActionbarTitle.setText(title);
    }

    /**
     * Shown as the right text.
     */
    @Override
    public void setSubTitle(String subTitle) {
        mActionbarConfirm.setText(subTitle);
        mActionbarConfirm.setVisibility(VISIBLE);
    }

    @Override
    public void setBackVisible(boolean visible) {
        mActionbarBack.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setRightVisible(boolean visible) {
        mRightIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setDividerVisible(boolean visible) {
        mViewHeadDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * A transparent bar lets the page show through; otherwise it is white.
     */
    @Override
    public void setTransparent(boolean transparent) {
        setBackgroundColor(transparent ? Color.TRANSPARENT : Color.WHITE);
    }

    @Override
    public void setOnBackClickListener(View.OnClickListener listener) {
        mActionbarBack.setOnClickListener(listener);
    }

    @Override
    public void setOnMenuClickListener(View.OnClickListener listener) {
        mRightIcon.setOnClickListener(listener);
    }

    @Override
    public void setOnRightClickListener(View.OnClickListener listener) {
        mActionbarConfirm.setOnClickListener(listener);
    }
}
