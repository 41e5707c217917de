/*
 * Shows a full-window, centered progress dialog for an upload that the back key and outside taps
 * cannot dismiss. It shows a CircleProgress value, a message, and an optional cancel text that
 * reports to CancelListener. The message and showCancel are stored before the dialog is shown and
 * applied in onCreate. setMessage, hideCancel and setProgress touch the bound views directly, so
 * they need onCreate to have run first.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.CircleProgress;

public class UpLoadingDialog extends Dialog {
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.circle_progress_bar)
    public CircleProgress circleProgressBar;
    @BindView(R.id.tv_msg)
    public TextView tvMsg;

    /**
     * Applied in onCreate only when it is non-empty; otherwise the layout's own text stays.
     */
    public String message;
    /**
     * False unless setShowCancel is called, so the cancel text is hidden by default.
     */
    public boolean showCancel;
    public CancelListener cancelListener;

    public UpLoadingDialog(Context context, String message) {
        super(context, R.style.ShareDialog);
        this.message = message;
    }

    public void setMessage(String msg) {
        tvMsg.setText(msg);
    }

    /**
     * Only notifies the listener; the dialog itself stays open, so dismissing is up to the caller.
     */
    @OnClick(R.id.tv_cancel)
    public void onClick() {
        if (cancelListener != null) {
            cancelListener.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        setContentView(R.layout.dialog_uploading);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        ButterKnife.bind(this);
        // The back key and outside taps cannot close the dialog, so it closes only when code
        // dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tvCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(message)) {
            tvMsg.setText(message);
        }
    }

    /**
     * Returns this for chaining. It is read only in onCreate, so a call made after the dialog is
     * created does not change visibility.
     */
    public UpLoadingDialog setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    /**
     * 隐藏cancel按钮
     */
    public void hideCancel() {
        tvCancel.setVisibility(View.GONE);
    }

    public void setProgress(float progress) {
        // Takes a fraction of the maximum; with a max of 100, a progress of 0.25 sets the value to
        // 25.
        circleProgressBar.setValue(circleProgressBar.getMaxValue() * progress);
    }

    /**
     * Progress back to zero, so the dialog can be reused for a new upload.
     */
    public void reset() {
        setProgress(0);
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * 取消上传
     */
    public interface CancelListener {
        void cancel();
    }
}
