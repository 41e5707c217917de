/*
 * Shows a help-request card for one AssistsData record. onCreate inflates the layout, binds the
 * view fields through ButterKnife, and then fillViews copies the record's texts and images into
 * them. The chainable setters only store style and visibility flags; fillViews applies them once,
 * so they take effect only if called before the dialog is first shown. The record's status picks
 * between an invite-friends message (1) and a progress message with a horizontal row of helper
 * avatars (2). Taps on the close and confirm views are passed to the optional HelpAssistListener.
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

import app.util.SpanUtils;
import app.util.DisplayUtils;
import app.image.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class HelpAssistDialog extends Dialog implements View.OnClickListener {
    public Context context;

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
     * Defaults to false, so the title/content block stays hidden unless
     * setTitleContentVisible(true) is called before showing; the other three flags default to
     * visible.
     */
    public boolean titleContentVisible;
    public boolean userMsgVisible = true;
    public boolean confirmVisible = true;
    public boolean closeVisible = true;

    public String titleText;
    /**
     * Parsed with Color.parseColor in fillViews, so it must be a color string that method accepts
     * (such as #RRGGBB), or onCreate throws IllegalArgumentException.
     */
    public String titleColor = "#2E3137";
    /**
     * Applied in sp units by fillViews.
     */
    public float titleSize = 18;

    public String contentText;
    public String contentColor = "#2E323B";
    public float contentSize = 15;

    /**
     * Must be non-null: fillViews reads it throughout without a check.
     */
    public AssistsData assistsData;


    public HelpAssistDialog(Context context, AssistsData assistsData) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.assistsData = assistsData;

    }


    @SuppressLint("SetTextI18n")
    private void fillViews() {
        if (!TextUtils.isEmpty(assistsData.getTitle())) {
            tvTitle.setText(assistsData.getTitle());
        }

        if (!TextUtils.isEmpty(assistsData.getContent())) {
            tvContent.setText(assistsData.getContent());
        }

        if (!TextUtils.isEmpty(assistsData.getMsg())) {
            tvMsg.setText(assistsData.getMsg());
        }

        // Falls back to the common default avatar drawable when the head URL cannot be shown.
        ImageLoadHelper.loadUrlWithFallback(context, assistsData.getHeadUrl(),R.drawable.avatar_common_default,ivHead);

        if (!TextUtils.isEmpty(assistsData.getUserName())){
            tvName.setText(assistsData.getUserName());
        }

        if (!TextUtils.isEmpty(assistsData.getUserDesc())){
            tvDesc.setText(assistsData.getUserDesc());
        }

        ivVipLogo.setVisibility(assistsData.isVip() ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(assistsData.getConfirmText())){
            tvConfirm.setText(assistsData.getConfirmText());
        }

        // Example: goal 3 gives a message asking the user to invite 3 friends.
        if (assistsData.getStatus() == 1) {
            tvConfirm.setText("我也要发起抢福利");

            tvMsg.setText("邀请"+assistsData.getGoal()+"位好友，点击助力即可");

        } else if (assistsData.getStatus() == 2) {
            tvConfirm.setText("为Ta助力");
            // The helped count is goal minus remainGoal; for example, goal 5 and remainGoal 3
            // render "2 helped, 3 still needed", with both numbers in the orange color.
            SpanUtils.appendToShared("已有")
                    .append(assistsData.getGoal() -assistsData.getRemainGoal()+"")
                    .setColor(DisplayUtils.getColor(R.color.color_FF7822))
                    .append("人助力，还差")
                    .append(assistsData.getRemainGoal()+"")
                    .setColor(DisplayUtils.getColor(R.color.color_FF7822))
                    .append("人")
                    .into(tvMsg);

            // Pads the avatar list with placeholder entries whose avatar is the string "empty"
            // until it holds goal entries; for example, 2 helpers with goal 5 gain 3 placeholders.
            // A list already at or above goal is shown unchanged, and placeholders are appended to
            // the same list object the getter returned.
            List<AssistUserBean> helperHeadList = assistsData.getHelperHeadList();
            if (helperHeadList!=null && helperHeadList.size()>0){
                int size = helperHeadList.size();
                if (helperHeadList.size() < assistsData.getGoal()){
                    for (int i =size; i<assistsData.getGoal();i++){
                        AssistUserBean assistUserBean = new AssistUserBean();
                        assistUserBean.setAvatar("empty");
                        helperHeadList.add(assistUserBean);
                    }
                }
            }else {
                // With no helpers, a fresh list of goal placeholders is built; a goal of 0 or less
                // leaves it empty.
                helperHeadList = new ArrayList<>();
                for (int i =0; i<assistsData.getGoal();i++){
                    AssistUserBean assistUserBean = new AssistUserBean();
                    assistUserBean.setAvatar("empty");
                    helperHeadList.add(assistUserBean);
                }
            }

            HelpDialogAdapter adapter = new HelpDialogAdapter(helperHeadList);
            rvList.setAdapter(adapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvList.setLayoutManager(linearLayoutManager);
        }

        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        tvTitle.setTextColor(Color.parseColor(titleColor));

        rlUserMsg.setVisibility(userMsgVisible ? View.VISIBLE : View.GONE);
        tvDesc.setVisibility(userMsgVisible ? View.VISIBLE : View.GONE);

        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
        tvContent.setTextColor(Color.parseColor(contentColor));

        // Applied after the texts, so the visibility flags decide what shows regardless of which
        // texts were filled.
        llTitleContent.setVisibility(titleContentVisible ? View.VISIBLE : View.GONE);
        tvConfirm.setVisibility(confirmVisible ? View.VISIBLE : View.GONE);
        ivClose.setVisibility(closeVisible ? View.VISIBLE : View.GONE);

        ImageLoadHelper.loadUrlCachedWithOptions(
                getContext(),
                assistsData.getPictureUrl(),
                ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common),
                ivPicture
        );
    }

    public HelpAssistDialog setConfirmVisible(boolean confirmVisible) {
        this.confirmVisible = confirmVisible;
        return this;
    }

    public HelpAssistDialog setTitleContentVisible(boolean titleContentVisible) {
        this.titleContentVisible = titleContentVisible;
        return this;
    }

    public HelpAssistDialog setUserMsgVisible(boolean userMsgVisible) {
        this.userMsgVisible = userMsgVisible;
        return this;
    }

    public HelpAssistDialog setTitleColor(String titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    /**
     * Unlike the chainable setters, this writes to the view directly, so it only works after
     * onCreate has bound tvTitle; before that, tvTitle is null and the call throws
     * NullPointerException.
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        tvTitle.setText(titleText);
    }

    /**
     * Same precondition as setTitleText: tvContent must already be bound.
     */
    public void setContentText(String contentText) {
        this.contentText = contentText;
        tvContent.setText(contentText);
    }


    public HelpAssistDialog setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public HelpAssistDialog setContentColor(String contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    public HelpAssistDialog setContentSize(float contentSize) {
        this.contentSize = contentSize;
        return this;
    }

    public HelpAssistDialog setCloseVisible(boolean closeVisible) {
        this.closeVisible = closeVisible;
        return this;
    }

    /**
     * Also needs the bound view; called after onCreate, it replaces the status-based confirm text
     * set by fillViews.
     */
    public void setConfirmText(String text){
        tvConfirm.setText(text);
    }


    public HelpAssistListener listener;

    @OnClick({R.id.iv_close,R.id.tv_confirm})
    @Override
    public void onClick(View v) {
        // Close only notifies the listener; the dialog does not dismiss itself here, and with no
        // listener set both taps do nothing.
        switch (v.getId()){
            case R.id.iv_close:
                if (listener != null)
                    listener.close();
                break;
            case R.id.tv_confirm:
                if (listener != null)
                    listener.confirm();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks views up in the window, and binding
        // must come before fillViews because the view fields are null until then.
        setContentView(R.layout.dialog_help_layout);

        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        fillViews();

    }

    public void setListener(HelpAssistListener listener) {
        this.listener = listener;
    }

    public interface HelpAssistListener {
        void confirm();

        void close();
    }
}
