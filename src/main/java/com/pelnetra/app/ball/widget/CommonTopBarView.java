/*
 * Builds a shared top bar by inflating a fixed layout into this ConstraintLayout and setting it up
 * from XML attributes. Those attributes control the back icon's visibility, the title text, an
 * optional spacer as tall as the status bar and an optional layout for a right-side menu. Every
 * constructor runs init, which reads the attributes and then calls setupView, so the attributes
 * apply only at construction. Later changes go through the setters, which look up their child view
 * by id on each call. Back and right-menu clicks are passed to handlers that callers set
 * afterwards; until a handler is set, the click does nothing.
 */
package com.pelnetra.app.ball.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnetra.app.ball.R;

import app.util2.StatusBarUtils;

/**
 * 通用顶部栏
 */
public class CommonTopBarView extends ConstraintLayout {

    /**
     * Read once in init; changing it later does not update the back button.
     */
    public boolean backVisible;

    public boolean statusBarVisible;

    public String title;

    /**
     * A value of -1 means no right menu was given.
     */
    public int rightMenuLayoutId;

    /**
     * Stays null when no right menu layout was given.
     */
    public View rightView;

    /**
     * When null, back clicks are ignored; the bar itself takes no other action on back.
     */
    public BackClickListener backClickHandler;

    public RightMenuClickListener rightMenuClickHandler;

    public interface BackClickListener {

        void onBackClick();
    }

    public interface RightMenuClickListener {

        void onRightMenuClick();

    }

    /**
     * The layout is inflated with attachToRoot true, so its child ids can be found on this view.
     * Every constructor calls init, and every setter below relies on that
     * inflated layout.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.base_common_top_bar_layout, this, true);

        // The defaults are: back button shown, status bar spacer hidden, no right menu (-1).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTopBarView);
        backVisible = typedArray.getBoolean(R.styleable.CommonTopBarView_showBackIcon, true);
        title = typedArray.getString(R.styleable.CommonTopBarView_topBarTitle);
        statusBarVisible = typedArray.getBoolean(R.styleable.CommonTopBarView_showStatusBar, false);
        rightMenuLayoutId = typedArray.getResourceId(R.styleable.CommonTopBarView_subMenuLayout, -1);
        // All values were copied into fields first, so recycling here loses nothing.
        typedArray.recycle();

        setupView(context);
    }


    public CommonTopBarView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public CommonTopBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommonTopBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CommonTopBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void setupView(Context context) {
        ImageView backButton = findViewById(R.id.CommonTopBar_ivBack);
        TextView titleView = findViewById(R.id.CommonTopBar_tvTitle);
        if (backVisible) {
            backButton.setVisibility(VISIBLE);
        } else {
            backButton.setVisibility(GONE);
        }
        // A missing or empty title keeps whatever text the layout gives the title view.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        View statusBarView = findViewById(R.id.CommonTopBar_statusHeight);
        // When shown, the spacer's height is set to the status bar height reported by
        // StatusBarUtils, which pushes the bar's content down by that amount.
        if (statusBarVisible) {
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = StatusBarUtils.getStatusBarHeight(context);
            statusBarView.setLayoutParams(layoutParams);
            statusBarView.setVisibility(VISIBLE);
        } else {
            statusBarView.setVisibility(GONE);
        }
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler is read at click time, so a handler set after construction still
                // takes effect.
                if (null != backClickHandler) {
                    backClickHandler.onBackClick();
                }
            }
        });
        LinearLayout rightMenuFrameLayout = findViewById(R.id.CommonTopBar_flRightMenu);
        // Without a menu layout, the container keeps the visibility it has in the layout file and
        // gets no listener; showRightMenu can still show it.
        if (rightMenuLayoutId != -1) {
            // With attachToRoot true, inflate returns the root, so rightView is the menu container
            // itself and not the inflated child.
            rightView = LayoutInflater.from(context).inflate(rightMenuLayoutId, rightMenuFrameLayout, true);
            rightMenuFrameLayout.setVisibility(VISIBLE);
            // The listener is on the container, so a tap anywhere in it fires the handler unless a
            // child view consumes the click.
            rightMenuFrameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != rightMenuClickHandler) {
                        rightMenuClickHandler.onRightMenuClick();
                    }
                }
            });
        }
    }

    public void setBackClickHandler(BackClickListener backClickHandler) {
        this.backClickHandler = backClickHandler;
    }

    public void setRightMenuClickHandler(RightMenuClickListener rightMenuClickHandler) {
        this.rightMenuClickHandler = rightMenuClickHandler;
    }


    public View getRightView() {
        return rightView;
    }

    public void setTitle(String title) {
        TextView titleView = findViewById(R.id.CommonTopBar_tvTitle);
        titleView.setText(title);
    }

    /**
     * The id must be a string resource; getString throws Resources.NotFoundException if it is not.
     */
    public void setTitle(int id) {
        setTitle(getContext().getResources().getString(id));
    }

    public void showRightMenu() {
        LinearLayout rightMenuFrameLayout = findViewById(R.id.CommonTopBar_flRightMenu);
        rightMenuFrameLayout.setVisibility(VISIBLE);
    }

    public void hideRightMenu() {
        LinearLayout rightMenuFrameLayout = findViewById(R.id.CommonTopBar_flRightMenu);
        rightMenuFrameLayout.setVisibility(GONE);
    }

    /**
     * The suppression hides lint's check for resource ids passed as colors, so callers must pass a
     * resolved ARGB int.
     */
    @SuppressLint("ResourceAsColor")
    public void setTitleColor(int color) {
        TextView titleView = findViewById(R.id.CommonTopBar_tvTitle);
        titleView.setTextColor(color);
    }

    public void setBackIcon(int resId) {
        ImageView backButton = findViewById(R.id.CommonTopBar_ivBack);
        backButton.setImageResource(resId);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setDividerVisible(int visibility) {
        findViewById(R.id.CommonTopBar_divider).setVisibility(visibility);
    }

    /**
     * Colors the cn_bar child rather than this view, and Color.parseColor throws
     * IllegalArgumentException for text it cannot parse, such as a malformed "#RRGGBB" string.
     */
    public void setBackgroundColor(String colorStr) {
        ConstraintLayout bar = findViewById(R.id.cn_bar);
        bar.setBackgroundColor(Color.parseColor(colorStr));
    }
}
