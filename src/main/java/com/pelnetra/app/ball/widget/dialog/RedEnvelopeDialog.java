/*
 * Shows a full-screen red-envelope dialog that starts on an envelope pane with a title and caption
 * and, after the open tap, switches to an invite pane. The constructor stores the texts and a
 * required listener; onCreate binds the layout, and refreshViews writes the texts and picks the
 * starting pane from showPacket. Every button tap reports to the listener except iv_close, and
 * only the go-step and invite-close buttons dismiss the dialog.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnetra.app.ball.R;

import app.util.SpanUtils;
import app.core.lib.common.util.ViewUtils;

/**
 * Description: 领取红包弹框
 */

public class RedEnvelopeDialog extends Dialog {

    @BindView(R.id.iv_open)
    public ImageView ivOpen;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.ll_share)
    public LinearLayout llShare;
    @BindView(R.id.fl_invite)
    public FrameLayout flInvite;
    @BindView(R.id.tv_packet_title)
    public TextView tvPacketTitle;
    @BindView(R.id.ll_packet)
    public LinearLayout llPacket;

    public Activity activity;
    public String title;
    public String content;
    public String packetTitle;

    /**
     * Both flags are read only in refreshViews, so they must be set before the dialog is first
     * shown; priceStyle has no setter here.
     */
    public boolean priceStyle = true;
    public boolean showPacket = true;

    public RedEnvelopeDialog(@NonNull Activity context,
                             String title,
                             String content,
                             String packetTitle,
                             RedEnvelopeListener listener) {
        super(context, R.style.ShareDialog);
        this.activity = context;
        this.title = title;
        this.content = content;
        this.packetTitle = packetTitle;
        // onClick calls the listener without a null check, so it must not be null.
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Removing the decor padding lets the window, sized to match the parent, reach the screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        setContentView(R.layout.dialog_invite_friend);
        ButterKnife.bind(this);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);
        refreshViews();
    }

    private void refreshViews() {
        // A null or empty text leaves whatever the layout already shows.
        if (!TextUtils.isEmpty(title)) {
            // In price style the title gets a ¥ prefix at 16dip and is itself drawn at 40dip, so a
            // title of "8.88" appears as a small ¥ followed by a large 8.88.
            if (priceStyle) {
                SpanUtils.appendToShared("¥")
                        .setAbsoluteSizeDip(activity,16)
                        .append(title)
                        .setAbsoluteSizeDip(activity,40)
                        .into(tvTitle);
            }else {
                tvTitle.setText(title);
            }
        }
        if (!TextUtils.isEmpty(packetTitle)) {
            tvPacketTitle.setText(packetTitle);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        // Only one of the two panes is visible at a time; INVISIBLE keeps the hidden pane's space,
        // so the layout does not shift when they swap.
        llPacket.setVisibility(showPacket ? View.VISIBLE : View.INVISIBLE);
        flInvite.setVisibility(showPacket ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick({R.id.iv_open, R.id.tv_go_step, R.id.tv_share_friend, R.id.invite_close, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_go_step:
                listener.onGoStep();
                dismiss();
                break;
            case R.id.tv_share_friend:
                // Sharing leaves the dialog open.
                listener.onShare();
                break;
            case R.id.iv_open:
                // Opening switches to the invite pane without dismissing the dialog, then notifies
                // the listener.
                llPacket.setVisibility(View.INVISIBLE);
                ViewUtils.show(flInvite);
                listener.onOpen();
                break;
            case R.id.invite_close:
                listener.close();
                dismiss();
                break;
            case R.id.iv_close:
                // iv_close only hides the share row; the dialog stays open.
                ViewUtils.hide(llShare);
                break;
        }
    }

    /**
     * Chainable; it affects only the starting pane chosen in refreshViews.
     */
    public RedEnvelopeDialog setShowPacket(boolean showPacket) {
        this.showPacket = showPacket;
        return this;
    }

    public RedEnvelopeListener listener;

    public interface RedEnvelopeListener {

        void onShare();

        void close();

        void onGoStep();

        void onOpen();
    }
}
