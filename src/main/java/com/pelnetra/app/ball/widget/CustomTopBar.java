/*
 * Builds a top bar by inflating a fixed layout into this view, then reading styled attributes for
 * back-icon visibility, title, a status-bar spacer and an optional right-menu layout. Every
 * constructor runs init, and init reads the attributes before setupView because setupView branches
 * on the flags it reads. The back icon sends clicks to backClickHandler. The right-menu container
 * and five fixed views send clicks to rightMenuClickHandler, passing the clicked view. Both
 * handlers are looked up when a click happens, so the setters can be called after construction.
 * setRoll fills a ViewFlipper with one inflated row per list entry.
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
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.WithdrawRollEntity;

import app.image.ImageLoadHelper;
import app.util2.StatusBarUtils;

import java.util.List;

/**
 * 自定义 TopBar
 */

public class CustomTopBar extends ConstraintLayout {

    /**
     * Kept from init so setRoll can inflate rows and load avatars with it later.
     */
    public Context context;
    public String title;
    public boolean showBackIcon;
    public boolean showStatusBar;
    /**
     * Holds -1 when the subMenuLayout attribute is absent, and setupView inflates a right menu
     * only when the value differs from -1.
     */
    public int rightMenuLayoutId;
    public OnBackClickListener backClickHandler;
    public OnRightMenuClickListener rightMenuClickHandler;

    public CustomTopBar(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public CustomTopBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomTopBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CustomTopBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Inflation comes first so the findViewById calls in setupView find the children. The
     * TypedArray is recycled once every value is copied into fields.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_top_bar_layout, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTopBar);
        // Without the attributes, the back icon is shown, the status spacer is hidden and no right
        // menu is inflated.
        showBackIcon = a.getBoolean(R.styleable.CustomTopBar_showBackIcon, true);
        title = a.getString(R.styleable.CustomTopBar_topBarTitle);
        showStatusBar = a.getBoolean(R.styleable.CustomTopBar_showStatusBar, false);
        rightMenuLayoutId = a.getResourceId(R.styleable.CustomTopBar_subMenuLayout, -1);
        a.recycle();
        setupView(context);
        // A title is applied only when the attribute is set, so otherwise the title view keeps the
        // text from the layout.
        if (title != null) {
            setTitle(title);
        }
    }

    private void setupView(Context context) {
        ImageView ivBack = findViewById(R.id.CommonTopBar_ivBack);
        TextView tvDetail = findViewById(R.id.tv_detail);
        TextView tvRules = findViewById(R.id.tv_rules);
        ImageView ivShare = findViewById(R.id.iv_share);
        ImageView ivRule = findViewById(R.id.iv_rule);
        ImageView ivDetail = findViewById(R.id.iv_change_detail);

        if (showBackIcon) {
            ivBack.setVisibility(VISIBLE);
        } else {
            ivBack.setVisibility(GONE);
        }

        View statusHeightView = findViewById(R.id.CommonTopBar_statusHeight);

        // The spacer is given the status bar height in pixels, which pushes the rest of the bar
        // down by that amount.
        if (showStatusBar) {
            ViewGroup.LayoutParams layoutParams = statusHeightView.getLayoutParams();
            layoutParams.height = StatusBarUtils.getStatusBarHeight(context);
            statusHeightView.setLayoutParams(layoutParams);
            statusHeightView.setVisibility(VISIBLE);
        } else {
            statusHeightView.setVisibility(GONE);
        }

        // The handler is checked at click time, so with no handler set a click does nothing.
        ivBack.setOnClickListener(v -> {
            if (backClickHandler != null) {
                backClickHandler.onClick();
            }
        });

        LinearLayout rightMenuContainer = findViewById(R.id.CommonTopBar_flRightMenu);

        // The custom layout is attached inside the container, and a click on the container passes
        // the container itself as v.
        if (rightMenuLayoutId != -1) {
            LayoutInflater.from(context).inflate(rightMenuLayoutId, rightMenuContainer, true);
            rightMenuContainer.setVisibility(VISIBLE);
            rightMenuContainer.setOnClickListener(v -> {
                if (rightMenuClickHandler != null) {
                    rightMenuClickHandler.onClick(v);
                }
            });
        }
        // These fixed views share one handler with the right menu, so the handler must branch on
        // the id of the view it receives.
        tvDetail.setOnClickListener(v -> {
            if (rightMenuClickHandler != null) {
                rightMenuClickHandler.onClick(v);
            }
        });
        tvRules.setOnClickListener(v -> {
            if (rightMenuClickHandler != null) {
                rightMenuClickHandler.onClick(v);
            }
        });
        ivShare.setOnClickListener(v -> {
            if (rightMenuClickHandler != null) {
                rightMenuClickHandler.onClick(v);
            }
        });
        ivRule.setOnClickListener(v -> {
            if (rightMenuClickHandler != null) {
                rightMenuClickHandler.onClick(v);
            }
        });
        ivDetail.setOnClickListener(v -> {
            if (rightMenuClickHandler != null) {
                rightMenuClickHandler.onClick(v);
            }
        });
    }

    public void setBackClickHandler(OnBackClickListener handler) {
        this.backClickHandler = handler;
    }

    public void setTitle(int titleId){
        setTitle(getContext().getResources().getString(titleId));
    }

    public void setTitle(String text) {
        TextView tvTitle = findViewById(R.id.CommonTopBar_tvTitle);
        tvTitle.setText(text);
    }

    @SuppressLint("ResourceAsColor")
    public void setTitleColor(int color) {
        TextView tvTitle = findViewById(R.id.CommonTopBar_tvTitle);
        tvTitle.setTextColor(color);
    }

    public void setBackIcon(int iconId) {
        ImageView ivBack = findViewById(R.id.CommonTopBar_ivBack);
        ivBack.setImageResource(iconId);
    }

    /**
     * This String overload paints the inner cn_bar view, not this view. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    public void setBackgroundColor(String color) {
        ConstraintLayout clCanBar = findViewById(R.id.cn_bar);
        clCanBar.setBackgroundColor(Color.parseColor(color));
    }

    public void setRightMenuClickHandler(OnRightMenuClickListener handler) {
        this.rightMenuClickHandler = handler;
    }

    /**
     * Rows are appended and existing flipper children are kept, so a second call adds a second
     * set. An empty list adds nothing, and a null list throws at list.size().
     */
    public void setRoll(List<WithdrawRollEntity.ListBean> list) {
        ViewFlipper vf = findViewById(R.id.vf);
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_clock_money_rolling, null);
            ImageView imHead = view.findViewById(R.id.iv_head);
            TextView content = view.findViewById(R.id.tv_content);
            ImageLoadHelper.loadUrlNoCache(context, list.get(i).getAvatar(), imHead);
            content.setText(list.get(i).getContent());
            vf.addView(view);
        }
    }

    public interface OnBackClickListener {
        void onClick();
    }

    public interface OnRightMenuClickListener {
        void onClick(View v);
    }
}
