/*
 * Shows a styled dialog with a background image, a status image, a title, content text, a close
 * icon and three buttons: operate, share and ask-coach. The constructor fixes the layout and image
 * resources. Chained setters record visibility, colour and size choices in public fields. onCreate
 * inflates the layout, fills in any non-empty texts and then applies those recorded choices to the
 * views. Taps on the three buttons go to an ActionDialogListener, while the close icon dismisses
 * the dialog.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetra.app.ball.R;

/**
 * @DEC：带操作、分享、咨询教练按钮的弹窗
 */
public class ActionDialog extends Dialog implements View.OnClickListener {

    public final int layoutId;
    public final String operateText;
    public TextView operateView;
    public TextView titleView;
    public TextView shareView;
    public TextView contentView,askCoachView;
    public String title, content;
    public final Activity activity;
    public ActionDialogListener listener;
    public boolean titleVisible = true;
    public boolean operateVisible = true;
    public boolean rightIconVisible;
    /**
     * Defaults to false, so the content text stays hidden even when content was passed to the
     * constructor, unless setContentVisible(true) is called.
     */
    public boolean contentVisible;
    public boolean operateClickable = true;
    public boolean askCoachVisible = true;
    public boolean shareVisible = false;
    /**
     * Both strings go through Color.parseColor in applyStyle, which throws
     * IllegalArgumentException for a string it cannot parse, so a bad value fails during onCreate.
     */
    public String titleColor = "#FFFFFF", contentColor = "#2E3137";
    public ImageView bgView,statusView;
    /**
     * Applied unconditionally in applyStyle(), so every caller must pass these resource ids to the
     * constructor.
     */
    public final int bgRes,statusRes,askCoachBg;

    /**
     * Interpreted as sp, because applyStyle sets them with TypedValue.COMPLEX_UNIT_SP.
     */
    public float titleSize = 22, contentSize = 16;


    /**
     * Only stores its arguments; no view exists until onCreate runs on the first show.
     */
    public ActionDialog(Activity activity, int layoutId, int bgRes, int statusRes, int askCoachBg,int themeResId, String title, String content, String operateText) {
        super(activity, themeResId);
        this.layoutId = layoutId;
        this.title = title;
        this.content = content;
        this.activity = activity;
        this.operateText = operateText;
        this.bgRes = bgRes;
        this.statusRes = statusRes;
        this.askCoachBg = askCoachBg;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        initViews();
        // Touching outside no longer dismisses the dialog, leaving the close icon or the back key
        // as the ways to leave it.
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        // The content id comes from a library module's R class rather than the app's, so the
        // layout passed as layoutId must contain a view with that id.
        contentView = findViewById(com.veldatra.library.R.id.tv_content);
        operateView = findViewById(R.id.tv_operate);
        shareView = findViewById(R.id.tv_share);
        askCoachView = findViewById(R.id.tv_ask_coach);
        ImageView closeView = findViewById(R.id.iv_close);
        bgView = findViewById(R.id.iv_bg);
        statusView = findViewById(R.id.iv_status);
        closeView.setOnClickListener(this);
        operateView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        askCoachView.setOnClickListener(this);
        // A null or empty title leaves whatever text the layout defines, and the bold typeface is
        // applied only when a title was given.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(operateText)) {
            operateView.setText(operateText);
        }
        // Must come after the setOnClickListener calls above, because setOnClickListener makes a
        // view clickable again and would undo a false operateClickable.
        applyStyle();
    }

    /**
     * Writes straight to titleView, which is only set in onCreate, so this and setContent can be
     * used only after the dialog has been created.
     */
    public void setTitleText(String title) {
        this.title = title;
        titleView.setText(title);
    }

    public void setContent(String content) {
        this.content = content;
        contentView.setText(content);
    }

    /**
     * This and the other setters only take effect before the first show, because applyStyle() reads
     * them once from onCreate.
     */
    public ActionDialog setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
        return this;
    }

    public ActionDialog setOperateClickable(boolean operateClickable) {
        this.operateClickable = operateClickable;
        return this;
    }

    public ActionDialog setRightIconVisible(boolean rightIconVisible) {
        this.rightIconVisible = rightIconVisible;
        return this;
    }

    public ActionDialog setShareVisible(boolean shareVisible) {
        this.shareVisible = shareVisible;
        return this;
    }

    public ActionDialog setOperateVisible(boolean operateVisible) {
        this.operateVisible = operateVisible;
        return this;
    }

    public ActionDialog setContentVisible(boolean contentVisible) {
        this.contentVisible = contentVisible;
        return this;
    }

    public ActionDialog setTitleColor(String titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public ActionDialog setContentColor(String contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    public ActionDialog setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public ActionDialog setContentSize(float contentSize) {
        this.contentSize = contentSize;
        return this;
    }

    public ActionDialog setAskCoachVisible(boolean askCoachVisible) {
        this.askCoachVisible = askCoachVisible;
        return this;
    }

    private void applyStyle() {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        titleView.setTextColor(Color.parseColor(titleColor));
        titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);

        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
        contentView.setTextColor(Color.parseColor(contentColor));
        contentView.setVisibility(contentVisible ? View.VISIBLE : View.GONE);

        operateView.setVisibility(operateVisible ? View.VISIBLE : View.GONE);
        askCoachView.setVisibility(askCoachVisible ? View.VISIBLE : View.GONE);
        shareView.setVisibility(shareVisible ? View.VISIBLE : View.GONE);
        // The icon is only ever added, never cleared, and it sits at the end side of the operate
        // text at its intrinsic size.
        if (rightIconVisible){
            Drawable rightIconDraw = activity.getResources().getDrawable(R.drawable.red_packet_get_right_icon);
            operateView.setCompoundDrawablesWithIntrinsicBounds(null, null,rightIconDraw, null);
        }
        operateView.setClickable(operateClickable);
        bgView.setImageResource(bgRes);
        statusView.setImageResource(statusRes);
        askCoachView.setBackgroundResource(askCoachBg);
    }


    @Override
    public void onClick(View v) {
        // Each button calls the listener without a null check, so setListener must be called
        // before the dialog is shown. Close dismisses without telling the listener.
        switch (v.getId()) {
            case R.id.tv_operate:
                listener.onOperate();
                break;
            case R.id.tv_share:
                listener.onShare();
                break;
            case R.id.tv_ask_coach:
                listener.onAskCoach();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }


    /**
     * Receives taps on the three action buttons; dismissing the dialog from them is left to the
     * implementer.
     */
    public interface ActionDialogListener {
        void onShare();
        void onOperate();
        void onAskCoach();
    }

    public void setListener(ActionDialogListener listener) {
        this.listener = listener;
    }

}
