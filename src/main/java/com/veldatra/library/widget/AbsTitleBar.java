package com.veldatra.library.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Title bar that a base activity puts into its title container. Background setters come from
 * View; a subclass supplies the layout and the rest.
 */
public abstract class AbsTitleBar extends FrameLayout {

    public AbsTitleBar(Context context) {
        super(context);
    }

    /**
     * The view that is added to the title container: the bar itself.
     */
    public View getView() {
        return this;
    }

    public abstract TextView getTitleView();

    public abstract View getRightView();

    public abstract void setTitle(String title);

    public abstract void setSubTitle(String subTitle);

    public abstract void setBackVisible(boolean visible);

    public abstract void setRightVisible(boolean visible);

    public abstract void setDividerVisible(boolean visible);

    public abstract void setTransparent(boolean transparent);

    public abstract void setOnBackClickListener(View.OnClickListener listener);

    public abstract void setOnMenuClickListener(View.OnClickListener listener);

    public abstract void setOnRightClickListener(View.OnClickListener listener);
}
