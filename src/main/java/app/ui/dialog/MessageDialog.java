/*
 * Builds a single-message dialog with a title, content, confirm button, close button and optional
 * icon, set up through chained setters before it is shown. The setters only store fields. onCreate
 * inflates the layout passed to the constructor, and initViews fills in the non-empty texts.
 * applyStyle then copies sizes, colours, visibility and the icon onto the views, so setter calls
 * made after the first show have no visible effect. Neither button dismisses the dialog; that is
 * left to the listener.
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
 * 基本 Dialog 控件
 */
public class MessageDialog extends Dialog implements View.OnClickListener {

    public final int layoutId;
    public TextView titleView, contentView, confirmView;
    public ImageView closeView,iconView;

    /**
     * Colours are parsed by Color.parseColor in applyStyle, so they must be in a form it accepts,
     * such as #RRGGBB. Any other string throws IllegalArgumentException when the dialog is
     * created.
     */
    public String title, content, confirmText,titleColor = "#8F8F8F",contentColor = "#8F8F8F";

    /**
     * All three start false, so the title, content and confirm button stay hidden unless their
     * setters turn them on.
     */
    public boolean  titleVisible,contentVisible,confirmVisible;

    /**
     * The close button is shown by default and the icon is hidden.
     */
    public boolean closeVisible = true, iconVisible = false;


    /**
     * Text sizes in sp, applied with COMPLEX_UNIT_SP so they follow the user's font scale.
     */
    public float titleSize = 17.5f, contentSize = 17.5f;

    public int iconResource;

    public ActionListener listener;

    public MessageDialog setContentVisible(boolean contentVisible) {
        this.contentVisible = contentVisible;
        return this;
    }

    public MessageDialog setTitleColor(String titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public MessageDialog setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
        return this;
    }



    public interface ActionListener {

        /**
         * 点击确定。
         */
        void confirm();

        /**
         * 点击关闭。
         */
        void close();
    }

    /**
     * themeResId goes to Dialog. The three texts are only stored here; in initViews a null or
     * empty value leaves the layout's own text in place.
     */
    public MessageDialog(int layoutId, Context context, int themeResId, String title, String content, String confirmText) {
        super(context, themeResId);
        this.layoutId = layoutId;
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(com.veldatra.library.R.id.tv_content);
        confirmView = findViewById(com.veldatra.library.R.id.tv_confirm);
        closeView = findViewById(R.id.iv_close);
        iconView = findViewById(R.id.iv_icon);
        confirmView.setOnClickListener(this);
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
        // 初始化各个view的样式
        applyStyle();
    }

    /**
     * 设置各个view的样式
     */
    private void applyStyle() {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        titleView.setTextColor(Color.parseColor(titleColor));
        titleView.setVisibility(titleVisible?View.VISIBLE:View.GONE);

        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
        contentView.setTextColor(Color.parseColor(contentColor));
        confirmView.setVisibility(confirmVisible?View.VISIBLE:View.GONE);
        contentView.setVisibility(contentVisible?View.VISIBLE:View.GONE);
        closeView.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
        // The icon view may be absent from the layout, so it is styled only when found.
        // iconResource stays 0 unless setIconResource was called.
        if (iconView != null) {
            iconView.setImageResource(iconResource);
            iconView.setVisibility(iconVisible ? View.VISIBLE : View.GONE);
        }
    }

    public MessageDialog setIconVisible(boolean iconVisible) {
        this.iconVisible = iconVisible;
        return this;
    }

    public MessageDialog setConfirmVisible(boolean confirmVisible) {
        this.confirmVisible = confirmVisible;
        return this;
    }

    public MessageDialog setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public MessageDialog setContentColor(String contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    public MessageDialog setContentSize(float contentSize) {
        this.contentSize = contentSize;
        return this;
    }

    public MessageDialog setCloseVisible(boolean closeVisible) {
        this.closeVisible = closeVisible;
        return this;
    }

    public MessageDialog setIconResource(int iconResource) {
        this.iconResource = iconResource;
        return this;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Both cases call listener directly, so it must be set before the dialog is tapped. The
        // dialog stays open unless the listener dismisses it.
        switch (v.getId()) {
            case com.veldatra.library.R.id.tv_confirm:
                listener.confirm();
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
        setCanceledOnTouchOutside(false);
    }

    /**
     * 设置标题内容。
     *
     * @param text 标题内容。
     */
    public void setTitleText(String text) {
        this.title = text;
        // titleView is found only in onCreate, so this works only after the dialog has been shown
        // once. Unlike initViews, it also writes an empty or null text.
        this.titleView.setText(text);
    }

    /**
     * 设置提醒内容。
     *
     * @param text 提醒内容。
     */
    public void setContentText(String text) {
        this.content = text;
        // Same rule as setTitleText: it needs contentView, so it works only after onCreate.
        this.contentView.setText(text);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

}
