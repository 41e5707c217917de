/*
 * Shows a dialog with a title, content, confirm and cancel buttons and a close icon, all styled
 * through chained setters before it is shown. The setters only store fields. onCreate inflates the
 * layout id from the constructor, and initViews fills in the non-empty texts. applyStyle then
 * applies text sizes, colours, visibility and the two button backgrounds. Taps on confirm, cancel
 * or close go to the listener without dismissing, so the listener decides when the dialog closes.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetra.app.ball.R;

/**
 * 2个按钮。
 */
public class TwoButtonDialog extends Dialog implements View.OnClickListener {

    /**
     * Drawable resource ids used as button backgrounds. Confirm and cancel each get a default
     * shape, which setConfirmBackground and setCancelBackground can replace.
     */
    public int layoutId, confirmBackground = R.drawable.shape_bind_wx_confirm, cancelBackground = R.drawable.shape_bind_wx_cancel;
    /**
     * Every flag except closeVisible starts false, so the title, content and both buttons are
     * hidden by default. A caller must turn on the buttons it wants, or only the close icon can be
     * tapped.
     */
    public boolean titleVisible, contentVisible, confirmVisible, cancelVisible, closeVisible = true;

    public String title;
    /**
     * The colours are hex strings for Color.parseColor, applied in applyStyle. A string it cannot
     * parse throws IllegalArgumentException when the dialog is created.
     */
    public String titleColor = "#8F8F8F";
    public String cancelColor = "#ABACAE";
    public String confirmColor = "#FFFFFF";
    public String contentColor = "#8F8F8F";
    public String content;
    /**
     * Button texts are fixed at construction. A null or empty value keeps the text from the
     * layout.
     */
    public final String confirmText;
    public final String cancelText;
    /**
     * Sizes are in sp. The title starts larger than the other three.
     */
    public float titleSize = 18f, confirmSize = 16f, cancelSize = 16f, contentSize = 16f;

    public TextView titleView, contentView, confirmView, cancelView;
    public TwoButtonListener listener;
    public ImageView closeView;

    public interface TwoButtonListener {

        /**
         * 点击确定。
         */
        void confirm();

        /**
         * 点击取消。
         */
        void cancel();

        void close();
    }

    /**
     * themeResId goes to Dialog. The texts are only stored here and are written to the views
     * later, in initViews.
     */
    public TwoButtonDialog(int layoutId, Context context, int themeResId, String title, String content, String confirmText, String cancelText) {
        super(context, themeResId);
        this.layoutId = layoutId;
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    /**
     * 设置确定按钮是否显示。
     *
     * @param confirmVisible 是否显示。
     * @return 返回此实例。
     */
    public TwoButtonDialog setConfirmVisible(boolean confirmVisible) {
        this.confirmVisible = confirmVisible;
        return this;
    }

    /**
     * 设置提醒内容是否显示。
     *
     * @param contentVisible 是否显示。
     * @return 返回此实例。
     */
    public TwoButtonDialog setContentVisible(boolean contentVisible) {
        this.contentVisible = contentVisible;
        return this;
    }

    /**
     * 设置标题是否显示。
     *
     * @param visible 是否显示标题。
     * @return 返回此实例。
     */
    public TwoButtonDialog setTitleVisible(boolean visible) {
        this.titleVisible = visible;
        return this;
    }

    /**
     * 设置标题的文字颜色，默认 #8F8F8F。
     *
     * @param color 文字颜色。
     * @return 返回此实例。
     */
    public TwoButtonDialog setTitleColor(String color) {
        this.titleColor = color;
        return this;
    }

    /**
     * 设置提醒的文字大小，默认值为 16sp。
     *
     * @param size 文字大小。
     * @return 返回此实例。
     */
    public TwoButtonDialog setContentSize(float size) {
        this.contentSize = size;
        return this;
    }

    public TwoButtonDialog setTitleSize(float size) {
        this.titleSize = size;
        return this;
    }

    /**
     * 设置标题内容。
     *
     * @param text 标题内容。
     */
    public void setTitleText(String text) {
        this.title = text;
        // titleView is found in onCreate, so this works only after the dialog has been shown once.
        // It also updates the title field.
        this.titleView.setText(text);
    }

    /**
     * 设置提醒内容。
     *
     * @param text 提醒内容。
     */
    public void setContentText(String text) {
        this.content = text;
        // Same rule as setTitleText: it needs contentView, which exists only after onCreate.
        this.contentView.setText(text);
    }

    /**
     * 设置提醒的文字颜色，默认 #8F8F8F.。
     *
     * @param color 文字颜色。
     * @return 返回此实例。
     */
    public TwoButtonDialog setContentColor(String color) {
        this.contentColor = color;
        return this;
    }

    public TwoButtonDialog setCloseVisible(boolean closeVisible) {
        this.closeVisible = closeVisible;
        return this;
    }

    /**
     * 设置确定按钮的文字大小，默认值为 16sp。
     *
     * @param size 文字大小。
     * @return 返回此实例。
     */
    public TwoButtonDialog setConfirmSize(float size) {
        this.confirmSize = size;
        return this;
    }

    /**
     * 设置取消按钮是否显示。
     *
     * @param visible 是否显示。
     * @return 返回此实例。
     */
    public TwoButtonDialog setCancelVisible(boolean visible) {
        this.cancelVisible = visible;
        return this;
    }

    /**
     * 设置确定按钮的文字颜色。
     *
     * @param color 文字颜色。
     * @return 返回此实例。
     */
    public TwoButtonDialog setConfirmColor(String color) {
        this.confirmColor = color;
        return this;
    }

    /**
     * 设置取消按钮的文字大小。
     *
     * @param size 文字大小，默认值为 16sp。
     * @return 返回此实例。
     */
    public TwoButtonDialog setCancelSize(float size) {
        this.cancelSize = size;
        return this;
    }

    /**
     * 设置确定按钮的样式。
     *
     * @param background 背景资源。
     * @return 返回此实例。
     */
    public TwoButtonDialog setConfirmBackground(int background) {
        this.confirmBackground = background;
        return this;
    }

    /**
     * 设置取消按钮的文字颜色。
     *
     * @param color 文字颜色。
     * @return 返回此实例。
     */
    public TwoButtonDialog setCancelColor(String color) {
        this.cancelColor = color;
        return this;
    }

    /**
     * 设置取消按钮的样式。
     *
     * @param background 背景资源。
     * @return 返回此实例。
     */
    public TwoButtonDialog setCancelBackground(int background) {
        this.cancelBackground = background;
        return this;
    }

    public void setListener(TwoButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Each case calls listener directly, so it must be set before the dialog can be tapped.
        // None of the cases dismisses the dialog.
        switch (v.getId()) {
            case com.veldatra.library.R.id.tv_confirm:
                listener.confirm();
                break;
            case R.id.tv_cancel:
                listener.cancel();
                break;
            case R.id.iv_close:
                listener.close();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        initViews();
        // Taps outside do not dismiss the dialog; back still cancels it through the default
        // handling.
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(com.veldatra.library.R.id.tv_content);
        confirmView = findViewById(com.veldatra.library.R.id.tv_confirm);
        cancelView = findViewById(R.id.tv_cancel);
        closeView = findViewById(R.id.iv_close);
        // All three click handlers are attached even when applyStyle later hides a view with GONE;
        // a hidden view receives no taps.
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        // Like the other texts, an empty or null cancelText leaves the layout's own button text.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        // 初始化各个view的样式
        applyStyle();
    }

    /**
     * 设置各个view的样式
     */
    private void applyStyle() {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        confirmView.setTextSize(TypedValue.COMPLEX_UNIT_SP, confirmSize);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, cancelSize);
        titleView.setTextColor(Color.parseColor(titleColor));
        cancelView.setTextColor(Color.parseColor(cancelColor));
        confirmView.setTextColor(Color.parseColor(confirmColor));
        // For example, with only setConfirmVisible(true) called, the dialog shows the confirm
        // button and the close icon, but hides the title, content and cancel button.
        titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
        contentView.setTextColor(Color.parseColor(contentColor));
        confirmView.setVisibility(confirmVisible ? View.VISIBLE : View.GONE);
        cancelView.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        contentView.setVisibility(contentVisible ? View.VISIBLE : View.GONE);
        closeView.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
        // The backgrounds are set last and replace whatever the layout declared for the two
        // buttons.
        cancelView.setBackgroundResource(cancelBackground);
        confirmView.setBackgroundResource(confirmBackground);

    }

}
