/*
 * Shows an invite-helper popup built from one AssistsData. The constructor stores the data and the
 * chained setters change styles and visibility flags. onCreate inflates the layout, binds the
 * views with ButterKnife and runs bindContent once, so the setters have to be called before the
 * dialog is shown. bindContent fills the user info and texts from the data, then picks one of
 * three layouts by status: 0 shows progress and a horizontal helper list padded to the goal, 1
 * shows the completed state with a claim or buy price button, and any other value shows only an
 * invitation message. Close and confirm taps go to an optional listener, and the dialog never
 * dismisses itself.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.HelpDialogAdapter;
import com.pelnetra.app.ball.entity.AssistUserBean;
import com.pelnetra.app.ball.entity.AssistsData;

import app.util2.AmountFormatUtils;
import app.util.DisplayUtils;
import app.util.SpanUtils;
import app.image.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 助力弹窗
 */
public class AssistDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.iv_vip_logo)
    public ImageView ivVipLogo;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.rl_user_msg)
    public RelativeLayout rlUserMsg;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.ll_title_content)
    public LinearLayout llTitleContent;
    @BindView(R.id.iv_picture)
    public ImageView ivPicture;
    @BindView(R.id.cv_picture)
    public CardView cvPicture;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.tv_msg)
    public TextView tvMsg;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.view_line_left)
    public View viewLineLeft;
    @BindView(R.id.view_line_right)
    public View viewLineRight;

    /**
     * Optional: onClick skips the callback while it is null. Set it with setActionListener.
     */
    public ActionListener listener;

    public interface ActionListener {
        /**
         * 确定
         */
        void confirm();

        /**
         * 关闭
         */
        void close();
    }

    /**
     * Used for avatar loading in bindContent.
     */
    public Context context;
    /**
     * 是否显示标题
     */
    public boolean showTitleContent = false;
    /**
     * 是否显示用户信息
     */
    public boolean showUserMsg = true;
    /**
     * 是否显示确认按钮
     */
    public boolean showConfirm = true;
    /**
     * 是否显示关闭按钮
     */
    public boolean showClose = true;
    /**
     * 标题
     */
    public String title;
    /**
     * 标题颜色
     */
    public String titleColor = "#FF7E2A";
    /**
     * 标题字体大小
     */
    public float titleSize = 18;
    public String content;
    /**
     * 内容颜色
     */
    public String contentColor = "#2E323B";
    /**
     * 内容字体大小
     */
    public float contentSize = 15;

    /**
     * Must be non-null before onCreate, because bindContent reads it without checks.
     */
    public AssistsData data;

    /**
     * Only fields are set here; the views exist only after onCreate has bound them.
     */
    public AssistDialog(Context context, AssistsData data) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.data = data;
    }

    /**
     * Texts from data are applied only when non-empty; otherwise the layout's default text
     * remains.
     */
    @SuppressLint("SetTextI18n")
    private void bindContent() {
        if (!TextUtils.isEmpty(data.getTitle())) {
            tvTitle.setText(data.getTitle());
        }
        if (!TextUtils.isEmpty(data.getContent())) {
            tvContent.setText(data.getContent());
        }
        if (!TextUtils.isEmpty(data.getMsg())) {
            tvMsg.setText(data.getMsg());
        }
        // The avatar URL is loaded into ivHead, with the default avatar drawable passed as
        // fallback.
        ImageLoadHelper.loadUrlWithFallback(context, data.getHeadUrl(), R.drawable.avatar_common_default, ivHead);
        if (!TextUtils.isEmpty(data.getUserName())) {
            tvName.setText(data.getUserName());
        }
        if (!TextUtils.isEmpty(data.getUserDesc())) {
            tvDesc.setText(data.getUserDesc());
        }
        ivVipLogo.setVisibility(data.isVip() ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(data.getConfirmText())) {
            tvConfirm.setText(data.getConfirmText());
        }
        //需要助力   总邀请人数 = 已助力人数 + 需要助力人数
        if (data.getStatus() == 0) {
            // Status 0 means helpers are still needed. The separator lines are hidden and fixed
            // prompt and button texts are set.
            viewLineLeft.setVisibility(View.GONE);
            viewLineRight.setVisibility(View.GONE);
            tvDesc.setText("呼喊小伙伴帮帮你");
            tvConfirm.setText("发起助力");
            // Helpers so far are goal minus remainGoal. With goal 5 and remainGoal 2, the message
            // shows 3 already helped and 2 more to invite, with both counts in the accent color.
            SpanUtils.appendToShared(String.valueOf(data.getGoal() - data.getRemainGoal())).setColor(DisplayUtils.getColor(R.color.color_FF7822))
                    .append("人已助力，再邀请").append(String.valueOf(data.getRemainGoal())).setColor(DisplayUtils.getColor(R.color.color_FF7822))
                    .append("人即可").into(tvMsg);

            // The list is padded with placeholder beans carrying the avatar value "empty" until it
            // holds goal entries, giving one slot per required helper.
            List<AssistUserBean> tempBeanList = data.getHelperHeadList();
            // A null or empty list is replaced by a new list of goal placeholders; a goal of zero
            // or less leaves that list empty.
            if (tempBeanList == null || tempBeanList.size() <= 0) {
                tempBeanList = new ArrayList<>();
                for (int i = 0; i < data.getGoal(); i++) {
                    AssistUserBean placeholder = new AssistUserBean();
                    placeholder.setAvatar("empty");
                    tempBeanList.add(placeholder);
                }
            } else if (tempBeanList.size() < data.getGoal()) {
                // A partial list keeps its entries and gains placeholders from its current size up
                // to goal, so 2 helpers with goal 5 adds 3. A list already at or above goal is
                // used unchanged.
                int index = tempBeanList.size();
                for (int i = index; i < data.getGoal(); i++) {
                    AssistUserBean placeholder = new AssistUserBean();
                    placeholder.setAvatar("empty");
                    tempBeanList.add(placeholder);
                }
            }
            HelpDialogAdapter adapter = new HelpDialogAdapter(tempBeanList);
            rvList.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
            //设置为横向滚动
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvList.setLayoutManager(layoutManager);
        }
        //已完成
        else if (data.getStatus() == 1) {
            // Status 1 means assistance is complete. The separator lines show and the helper list
            // is passed as given, without padding.
            viewLineLeft.setVisibility(View.VISIBLE);
            viewLineRight.setVisibility(View.VISIBLE);
            //大于0元显示去购买，否则显示领取
            if (data.getAssistAmount() == 0) {
                // An amount of exactly 0 gets the claim label and any other amount gets the buy
                // label; both show the formatted amount after the ¥ sign.
                tvConfirm.setText("¥" + AmountFormatUtils.formatAmount(data.getAssistAmount()) + " 领取");
            } else {
                tvConfirm.setText("¥" + AmountFormatUtils.formatAmount(data.getAssistAmount()) + " 购买");
            }

            tvMsg.setText("感谢好友帮助");
            tvDesc.setText("恭喜你！助力完成");

            List<AssistUserBean> tempBeanList = data.getHelperHeadList();

            HelpDialogAdapter adapter = new HelpDialogAdapter(tempBeanList);
            rvList.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
            //设置为横向滚动
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvList.setLayoutManager(layoutManager);
        } else {
            // For any other status no helper list is set up, and the message states the goal
            // count, for example 5 friends when goal is 5.
            viewLineLeft.setVisibility(View.GONE);
            viewLineRight.setVisibility(View.GONE);
            tvDesc.setText("呼喊小伙伴帮帮你");
            tvConfirm.setText("发起助力");
            tvMsg.setText("邀请" + data.getGoal() + "位好友，点击助力即可");
        }

        // Title and content styling come from fields set by the chained setters; Color.parseColor
        // throws IllegalArgumentException for an unparseable color string.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        tvTitle.setTextColor(Color.parseColor(titleColor));
        rlUserMsg.setVisibility(showUserMsg ? View.VISIBLE : View.GONE);

        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
        tvContent.setTextColor(Color.parseColor(contentColor));
        // This block stays hidden unless setTitleContentVisible(true) was called, because the flag
        // defaults to false.
        llTitleContent.setVisibility(showTitleContent ? View.VISIBLE : View.GONE);

        tvConfirm.setVisibility(showConfirm ? View.VISIBLE : View.GONE);
        ivClose.setVisibility(showClose ? View.VISIBLE : View.GONE);
        // The picture URL is loaded with the common placeholder drawable passed in the options.
        ImageLoadHelper.loadUrlCachedWithOptions(getContext(), data.getPictureUrl(), ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), ivPicture);
    }

    /**
     * 设置是否显示确认按钮
     *
     * @param visible 是否显示确认按钮
     */
    public AssistDialog setConfirmVisible(boolean visible) {
        // The setters only store values and return this for chaining; they take effect when
        // bindContent runs.
        this.showConfirm = visible;
        return this;
    }

    /**
     * 设置是否显示标题
     *
     * @param visible 是否显示标题
     */
    public AssistDialog setTitleContentVisible(boolean visible) {
        this.showTitleContent = visible;
        return this;
    }

    /**
     * 设置是否显示用户信息
     *
     * @param visible 是否显示用户信息
     */
    public AssistDialog setUserMsgVisible(boolean visible) {
        this.showUserMsg = visible;
        return this;
    }

    /**
     * 设置标题颜色
     *
     * @param color 标题颜色
     */
    public AssistDialog setTitleColor(String color) {
        this.titleColor = color;
        return this;
    }

    @Override
    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                if (listener != null) {
                    listener.close();
                }
                break;
            case R.id.tv_confirm:
                if (listener != null) {
                    listener.confirm();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set first, because the binding looks views up in the window's decor
        // view.
        setContentView(R.layout.dialog_assist_layout);
        ButterKnife.bind(this);
        // Taps outside the dialog don't cancel it.
        setCanceledOnTouchOutside(false);
        bindContent();
    }

    /**
     * 设置标题字体大小
     *
     * @param size 标题字体大小
     */
    public AssistDialog setTitleSize(float size) {
        this.titleSize = size;
        return this;
    }

    /**
     * 设置内容颜色
     *
     * @param color 内容颜色
     */
    public AssistDialog setContentColor(String color) {
        this.contentColor = color;
        return this;
    }

    /**
     * Writes directly to the bound view, so it must follow onCreate; a call before that finds
     * tvTitle still null.
     */
    public void setTitleText(String title) {
        this.title = title;
        tvTitle.setText(title);
    }

    public void setContentText(String content) {
        this.content = content;
        tvContent.setText(content);
    }

    /**
     * 设置内容字体大小
     *
     * @param size 内容字体大小
     */
    public AssistDialog setContentSize(float size) {
        this.contentSize = size;
        return this;
    }

    /**
     * 设置是否显示关闭按钮
     *
     * @param visible 是否显示关闭按钮
     */
    public AssistDialog setCloseVisible(boolean visible) {
        this.showClose = visible;
        return this;
    }

    /**
     * Changes only the view, so it must also be called after onCreate.
     */
    public void setConfirmText(String text) {
        tvConfirm.setText(text);
    }

    /**
     * Can be called at any time, because onClick reads the field on each tap.
     */
    public void setActionListener(ActionListener actionListener) {
        listener = actionListener;
    }
}
