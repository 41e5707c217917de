/*
 * Builds a top bar on ConstraintLayout that inflates a fixed layout with a back icon, a title, an
 * optional status-bar spacer, an optional right menu and a SlidingTabLayout. The constructors that
 * take attributes read CommonTopBarView attributes into the show* and rightMenuLayoutId fields,
 * then configure the children from them. Later setters change the title, colours and icon by
 * looking up the child by id each time. Click handlers are read only when a click happens, so they
 * can be set at any point after construction.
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

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelnetra.app.ball.R;

import app.util2.StatusBarUtils;

public class SlidingTopBarView extends ConstraintLayout {

    /**
     * Null until setBackClickHandler is called, and a back click with no handler does nothing.
     */
    public BackClickHandler backClickHandler;

    public RightMenuClickHandler rightMenuClickHandler;

    public boolean showStatusBar;

    public boolean showBackIcon;

    public int rightMenuLayoutId;

    /**
     * Unlike the other constructors, this one neither inflates the layout nor reads attributes, so
     * later lookups by id on such an instance find no children.
     */
    public SlidingTopBarView(@NonNull Context context) {
        super(context);
    }

    public SlidingTopBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public SlidingTopBarView(@NonNull Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    public SlidingTopBarView(@NonNull Context context, @Nullable AttributeSet attrs, int
            defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // attachToRoot true adds the layout's children directly under this view, where setupView
        // later finds them by id.
        LayoutInflater.from(context).inflate(R.layout.sliding_top_bar_layout,
                this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable
                .CommonTopBarView);
        // Back icon defaults to shown, status spacer to hidden, right menu to -1, meaning none.
        showBackIcon = typedArray.getBoolean(R.styleable.CommonTopBarView_showBackIcon, true);
        showStatusBar = typedArray.getBoolean(R.styleable.CommonTopBarView_showStatusBar, false);
        // subMenuLayout names a layout resource to inflate into the right-menu container.
        rightMenuLayoutId = typedArray.getResourceId(R.styleable.CommonTopBarView_subMenuLayout, -1);

        // The values were already copied into fields, so the TypedArray can be recycled here.
        typedArray.recycle();

        setupView(context);
    }

    public SlidingTabLayout getSlidingTab() {
        return findViewById(R.id.stl_main);
    }

    /**
     * Must run after inflation and attribute reading, because it depends on the children and
     * fields they set up.
     */
    private void setupView(Context context) {
        ImageView ivBack = findViewById(R.id.CommonTopBar_ivBack);
        if (showBackIcon) {
            ivBack.setVisibility(VISIBLE);
        } else {
            ivBack.setVisibility(GONE);
        }

        View statusHeight = findViewById(R.id.CommonTopBar_statusHeight);
        if (showStatusBar) {
            ViewGroup.LayoutParams params = statusHeight.getLayoutParams();
            // The spacer is resized to the status bar height reported by StatusBarUtils before it
            // is made visible.
            params.height = StatusBarUtils.getStatusBarHeight(context);
            statusHeight.setLayoutParams(params);
            statusHeight.setVisibility(View.VISIBLE);
        } else {
            statusHeight.setVisibility(View.GONE);
        }

        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickHandler != null) {
                    backClickHandler.onBackClick();
                }
            }
        });

        // When rightMenuLayoutId is -1, the container keeps the visibility its layout declares and
        // gets no click listener.
        LinearLayout flRightMenu = findViewById(R.id.CommonTopBar_flRightMenu);
        if (rightMenuLayoutId != -1) {
            LayoutInflater.from(context).inflate(rightMenuLayoutId, flRightMenu, true);
            flRightMenu.setVisibility(VISIBLE);
            // The listener sits on the container, so clicks on inflated menu children that do not
            // handle clicks themselves reach the handler.
            flRightMenu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightMenuClickHandler != null) {
                        rightMenuClickHandler.onRightMenuClick();
                    }
                }
            });
        }
    }

    public void setTitle(String title) {
        TextView tvTitle = findViewById(R.id.CommonTopBar_tvTitle);
        tvTitle.setText(title);
    }

    /**
     * titleId must be a string resource id, which is resolved and passed to setTitle(String).
     */
    public void setTitle(int titleId) {
        setTitle(getContext().getResources().getString(titleId));
    }


    /**
     * Overloads View.setBackgroundColor(int) with a string form that colours the cn_bar child, not
     * this view. Color.parseColor throws IllegalArgumentException for strings it cannot parse.
     */
    public void setBackgroundColor(String backgroundColor) {
        findViewById(R.id.cn_bar).setBackgroundColor(Color.parseColor(backgroundColor));
    }

    @SuppressLint("ResourceAsColor")
    public void setTitleColor(@ColorInt int titleColor) {
        TextView tvTitle = findViewById(R.id.CommonTopBar_tvTitle);
        tvTitle.setTextColor(titleColor);
    }

    public void setBackIcon(@DrawableRes int backIcon) {
        ImageView ivBack = findViewById(R.id.CommonTopBar_ivBack);
        ivBack.setImageResource(backIcon);
    }

    public void setBackClickHandler(BackClickHandler backClickHandler) {
        this.backClickHandler = backClickHandler;
    }

    public void setRightMenuClickHandler(RightMenuClickHandler rightMenuClickHandler) {
        this.rightMenuClickHandler = rightMenuClickHandler;
    }

    public interface BackClickHandler {
        void onBackClick();
    }

    public interface RightMenuClickHandler {
        void onRightMenuClick();
    }


}
