/*
 * A title bar view that inflates a fixed layout into itself and reads three styled attributes.
 * They decide whether the back icon shows, whether a status-bar spacer is sized and shown, and
 * which optional layout fills the right menu container. The constructors that take an AttributeSet
 * run inflation, attribute parsing and setupView in that order, because setupView finds children
 * by id and wires their click listeners. Those listeners read backClickHandler and
 * rightMenuClickHandler at click time, so handlers can be set or replaced at any point after
 * construction. Each public setter looks up its target view by id and changes it directly.
 */
package com.pelnetra.app.ball.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnetra.app.ball.R;

import app.image.ImageLoadHelper;
import app.util2.StatusBarUtils;

public class HeadTopBarView extends ConstraintLayout {
    /**
     * Share icon taken from the inflated right menu; it is assigned only in setupView when a right
     * menu layout id was given, and showRightIcon, hideRightIcon and setRightIcon act on it.
     */
    public ImageView rightIconView;
    /**
     * Receives clicks from the head area, the right menu container, its follow text and its share
     * icon; while null, those clicks do nothing.
     */
    public HeadTopBarView.OnRightMenuClickListener rightMenuClickHandler;
    /**
     * Called from the back icon's listener; while null, back clicks are ignored.
     */
    public HeadTopBarView.OnBackClickListener backClickHandler;

    // 属性存储字段
    public boolean showBackButton;
    public boolean showStatusBar;
    /**
     * Layout resource inflated into the right menu container, or NO_ID when the subMenuLayout
     * attribute is absent.
     */
    public int rightMenuLayoutId;

    public HeadTopBarView(@NonNull Context context) {
        super(context);
    }

    public HeadTopBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public HeadTopBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public HeadTopBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    /**
     * Inflates head_top_bar_layout with attachToRoot true, so its views become children of this
     * ConstraintLayout and findViewById on this view reaches them; only then can the attributes be
     * applied to those children.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.head_top_bar_layout, this, true);

        // 解析自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTopBarView);
        // By default the back button is shown, the status bar spacer is hidden and there is no
        // right menu.
        showBackButton = typedArray.getBoolean(R.styleable.CommonTopBarView_showBackIcon, true);
        showStatusBar = typedArray.getBoolean(R.styleable.CommonTopBarView_showStatusBar, false);
        // The default NO_ID is what setupView checks to skip the right menu.
        rightMenuLayoutId = typedArray.getResourceId(R.styleable.CommonTopBarView_subMenuLayout, NO_ID);
        // All needed values are already copied into fields, so the TypedArray can be handed back
        // to the framework before setupView runs.
        typedArray.recycle();

        // 初始化视图
        setupView(context);
    }

    /**
     * Must run after inflation and after the three fields are set, since every lookup and branch
     * here depends on them.
     */
    private void setupView(Context context) {
        ImageView backIcon = findViewById(R.id.CommonTopBar_ivBack);
        RelativeLayout headLayout = findViewById(R.id.rl_head);

        // 设置返回按钮
        if (showBackButton) {
            backIcon.setVisibility(VISIBLE);
        } else {
            backIcon.setVisibility(GONE);
        }

        // 设置状态栏高度
        View statusHeightView = findViewById(R.id.CommonTopBar_statusHeight);
        // The spacer gets the status bar height in pixels; the params must be written back with
        // setLayoutParams for the new height to take effect.
        if (showStatusBar) {
            ViewGroup.LayoutParams layoutParams = statusHeightView.getLayoutParams();
            layoutParams.height = StatusBarUtils.getStatusBarHeight(context);
            statusHeightView.setLayoutParams(layoutParams);
            statusHeightView.setVisibility(View.VISIBLE);
        } else {
            statusHeightView.setVisibility(View.GONE);
        }

        // 设置返回按钮点击事件
        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickHandler != null) {
                    backClickHandler.onBackClick();
                }
            }
        });

        // 处理右侧菜单布局
        LinearLayout rightMenuLayout = findViewById(R.id.CommonTopBar_flRightMenu);
        if (rightMenuLayoutId != NO_ID) {
            // Inflating with attachToRoot true returns the container itself, so the lookups below
            // search the newly added menu views, which must contain tv_following and iv_share.
            View rightMenuView = LayoutInflater.from(context).inflate(rightMenuLayoutId, rightMenuLayout, true);
            TextView followView = rightMenuView.findViewById(R.id.tv_following);
            rightIconView = rightMenuView.findViewById(R.id.iv_share);
            rightMenuLayout.setVisibility(View.VISIBLE);
            // The container, follow text and share icon all call onClick with the clicked view,
            // so the handler tells them apart by view id.
            rightMenuLayout.setOnClickListener(v -> {
                if (rightMenuClickHandler != null) {
                    rightMenuClickHandler.onClick(v);
                }
            });
            followView.setOnClickListener(v -> {
                if (rightMenuClickHandler != null) {
                    rightMenuClickHandler.onClick(v);
                }
            });
            rightIconView.setOnClickListener(v -> {
                if (rightMenuClickHandler != null) {
                    rightMenuClickHandler.onClick(v);
                }
            });
        }

        //点击事件
        headLayout.setOnClickListener(v -> {
            if (rightMenuClickHandler != null) {
                rightMenuClickHandler.onClick(v);
            }
        });
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // Looks the title view up on each call; the int overload resolves a string resource and
        // delegates here.
        TextView titleView = findViewById(R.id.CommonTopBar_tvTitle);
        titleView.setText(title);
    }

    /**
     * 设置标题
     */
    public void setTitle(int id) {
        setTitle(getContext().getResources().getString(id));
    }

    /**
     * color is an ARGB color value, not a color resource id; setTextColor uses it as the color
     * itself.
     */
    @SuppressLint("ResourceAsColor")
    public void setTitleColor(int color) {
        TextView titleView = findViewById(R.id.CommonTopBar_tvTitle);
        titleView.setTextColor(color);
    }

    /**
     * 设置返回按钮图标
     */
    public void setBackIcon(int resId) {
        ImageView backIcon = findViewById(R.id.CommonTopBar_ivBack);
        backIcon.setImageResource(resId);
    }

    public void setAvatar(String avatarUrl) {
        ImageView headIcon = findViewById(R.id.iv_head);
        // Passes the common default avatar drawable as the fallback argument, with iv_head as the
        // target.
        ImageLoadHelper.loadUrlWithFallback(getContext(), avatarUrl, R.drawable.avatar_common_default, headIcon);
    }

    /**
     * 设置标题栏背景颜色
     */
    public void setBackgroundColor(String color) {
        // This overload takes a String, so setBackgroundColor(int) still colors this view itself,
        // while this one colors only the cn_bar child. Color.parseColor accepts forms such as
        // "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on an unknown format.
        ConstraintLayout constraintLayout = findViewById(R.id.cn_bar);
        constraintLayout.setBackgroundColor(Color.parseColor(color));
    }

    public void setBackClickHandler(@Nullable HeadTopBarView.OnBackClickListener handler) {
        this.backClickHandler = handler;
    }

    public void setRightMenuClickHandler(@Nullable HeadTopBarView.OnRightMenuClickListener handler) {
        this.rightMenuClickHandler = handler;
    }

    public void hideRightIcon() {
        rightIconView.setVisibility(GONE);
    }

    /**
     * Only these two containers are hidden; calling it again has no further effect.
     */
    public void hideTopBar() {
        RelativeLayout headLayout = findViewById(R.id.rl_head);
        LinearLayout rightMenuLayout = findViewById(R.id.CommonTopBar_flRightMenu);
        headLayout.setVisibility(GONE);
        rightMenuLayout.setVisibility(GONE);
    }

    public void showRightIcon() {
        rightIconView.setVisibility(VISIBLE);
    }

    public void setRightIcon(int id) {
        rightIconView.setImageResource(id);
    }

    /**
     * hide sets visibility independently of isFollow; the selected state lets a state-list
     * background or text color style the followed case, and the text switches between "followed"
     * and "follow".
     */
    public void setFollowStatus(boolean isFollow, boolean hide) {
        TextView followTxt = findViewById(R.id.tv_following);
        followTxt.setVisibility(hide ? GONE : VISIBLE);
        followTxt.setSelected(isFollow);
        if (isFollow) {
            followTxt.setText("已关注");
        } else {
            followTxt.setText("关注");
        }
    }

    public void setVip(boolean isVip) {
        ImageView vip = findViewById(R.id.iv_vip_logo);
        vip.setVisibility(isVip ? VISIBLE : GONE);
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    /**
     * Single callback for the head area, menu container, follow text and share icon.
     */
    public interface OnRightMenuClickListener {
        void onClick(View view);
    }
}
