/*
 * Each show builds a new Dialog placed at the bottom of the screen, holding a top bar of cancel,
 * title and submit, then a line, then the content from makeCenterView; submit dismisses the dialog
 * and then calls onSubmit. The top bar's height and side padding are given in dp and scaled by the
 * screen density (40 dp at density 2 gives 80 px), while the line height is raw pixels and each
 * wheel is created with a 1 px divider.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

/**
 * Stand-in for AndroidPicker's WheelPicker and its popup (not served here): a dialog with cancel,
 * title and submit on top and the subclass's wheels below; submit hands the choice to the
 * subclass.
 */
public abstract class WheelPicker {
    protected final Activity activity;
    private final TextView cancelButton;
    private final TextView titleView;
    private final TextView submitButton;
    private int textSize = 16;
    private int textColorFocus = 0xFF0288CE;
    private int textColorNormal = 0xFF999999;
    private int topHeight = 40;
    private int topPadding = 15;
    private int topLineColor = 0xFFDDDDDD;
    private int topLineHeight = 1;
    private int dividerColor = 0xFF83CDE6;
    private boolean canceledOnTouchOutside = true;
    private int animationStyle;
    private Dialog dialog;

    public WheelPicker(Activity activity) {
        this.activity = activity;
        cancelButton = new TextView(activity);
        cancelButton.setText(android.R.string.cancel);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        submitButton = new TextView(activity);
        submitButton.setText(android.R.string.ok);
        cancelButton.setOnClickListener(v -> dismiss());
        submitButton.setOnClickListener(v -> {
            dismiss();
            onSubmit();
        });
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    public TextView getSubmitButton() {
        return submitButton;
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleTextSize(int sp) {
        titleView.setTextSize(sp);
    }

    public void setCancelTextColor(int color) {
        cancelButton.setTextColor(color);
    }

    public void setCancelTextSize(int sp) {
        cancelButton.setTextSize(sp);
    }

    public void setSubmitTextColor(int color) {
        submitButton.setTextColor(color);
    }

    public void setSubmitTextSize(int sp) {
        submitButton.setTextSize(sp);
    }

    /** Height of the top bar, in dp. */
    public void setTopHeight(int dp) {
        topHeight = dp;
    }

    /** Left and right padding of the top bar, in dp. */
    public void setTopPadding(int dp) {
        topPadding = dp;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    /** Height of the line under the top bar, in px. */
    public void setTopLineHeight(int px) {
        topLineHeight = px;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    /** The list's dividers always span the whole width here. */
    public void setDividerRatio(float ratio) {
    }

    /** There is no shadow here. */
    public void setShadowVisible(boolean visible) {
    }

    /** A list has no ends to join, so this changes nothing. */
    public void setCycleDisable(boolean cycleDisable) {
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    /** A window animation style resource; 0 keeps the default. */
    public void setAnimationStyle(int animRes) {
        animationStyle = animRes;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColorFocus, int textColorNormal) {
        this.textColorFocus = textColorFocus;
        this.textColorNormal = textColorNormal;
    }

    public void show() {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout top = new LinearLayout(activity);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding((int) (topPadding * density), 0, (int) (topPadding * density), 0);
        top.addView(cancelButton);
        top.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        top.addView(submitButton);
        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(top, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (topHeight * density)));
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topLineHeight));
        root.addView(makeCenterView());
        dialog = new Dialog(activity);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        if (animationStyle != 0) {
            dialog.getWindow().setWindowAnimations(animationStyle);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    protected WheelView createWheelView() {
        WheelView wheelView = new WheelView(activity);
        wheelView.setTextSize(textSize);
        wheelView.setTextColor(textColorNormal, textColorFocus);
        wheelView.setDivider(new ColorDrawable(dividerColor));
        wheelView.setDividerHeight(1);
        return wheelView;
    }

    protected abstract View makeCenterView();

    protected abstract void onSubmit();
}
