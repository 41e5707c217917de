/*
 * PopupWindow built from goods_purchase_layout that spans the screen width and half the screen
 * height, and forwards clicks to an optional purchase listener. Only the close icon has this
 * object registered as its click listener, so onPurchaseClick fires for that view. onClick only
 * forwards the view, leaving any dismissing to the listener. On Android N and later, both
 * showAsDropDown overrides first resize the popup to fill the space from the anchor's visible
 * bottom to the bottom of the screen.
 */
package app.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.pelnetra.app.ball.R;

import app.util.DisplayUtils;

public class GoodsPurchasePopup extends PopupWindow implements View.OnClickListener {

    public interface OnPurchaseClickListener {
        void onPurchaseClick(View view);
    }

    public interface OnQuantityListener {
        void onQuantityChanged(int value);
    }

    public OnPurchaseClickListener listener = null;

    public GoodsPurchasePopup(Activity activity) {

        View view = LayoutInflater.from(activity).inflate(R.layout.goods_purchase_layout, null);
        ImageView closeBtn = view.findViewById(R.id.iv_close);
        closeBtn.setOnClickListener(this);

        setContentView(view);
        setWidth(DisplayUtils.getScreenWidth(activity));
        setHeight(DisplayUtils.getScreenHeight(activity) / 2);
        setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_purchase_popup));
        setOutsideTouchable(true);
        setTouchable(true);
        // With the background drawable set above, these flags let a touch outside the popup
        // dismiss it and give the popup's views key focus.
        setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    public void setListener(OnPurchaseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onPurchaseClick(v);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Example: on a screen 2000 px tall with the anchor's visible bottom at 600, the height
        // becomes 1400, replacing the half-screen height set in the constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Applies the same height rule as the one-argument overload; xoff and yoff are passed on
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

}
