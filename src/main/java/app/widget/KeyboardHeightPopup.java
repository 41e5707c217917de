/*
 * Measures the soft keyboard height with an invisible popup that has zero width and full height
 * and whose window resizes when the keyboard appears. On each global layout of its content, it
 * compares the bottom of the visible frame with the largest bottom seen so far and reports the
 * difference to the listener. show posts the popup onto the activity's decor view. setListener and
 * show both return this, so calls can be chained.
 */
package app.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pelnetra.app.ball.R;

public class KeyboardHeightPopup extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {
    public Activity activity;
    public View contentView;
    /**
     * Largest visible-frame bottom seen so far, taken as the bottom with no keyboard; it starts at
     * 0 and only grows.
     */
    public int maxHeight;
    public OnKeyboardHeightListener listener;

    public KeyboardHeightPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popup_height_provider, null);
        setContentView(contentView);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // ADJUST_RESIZE together with INPUT_METHOD_NEEDED makes this popup's window shrink when
        // the keyboard opens, and that shrinking is what onGlobalLayout measures.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    public KeyboardHeightPopup show() {
        if (!isShowing()) {
            View parent = activity.getWindow().getDecorView();
            // Posting delays showAtLocation until the decor view can run queued work, by which
            // point it is attached to its window.
            parent.post(() -> showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0));
        }
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // Example: a first layout with no keyboard gives a bottom of 2000, so maxHeight becomes
        // 2000 and the reported height is 0. When the keyboard moves the bottom to 1200, the
        // reported height is 800.
        if (rect.bottom > maxHeight) {
            maxHeight = rect.bottom;
        }
        int keyboardHeight = maxHeight - rect.bottom;
        if (listener != null) {
            listener.onKeyboardHeightChanged(keyboardHeight);
        }
    }

    public KeyboardHeightPopup setListener(OnKeyboardHeightListener keyboardHeightListener) {
        this.listener = keyboardHeightListener;
        return this;
    }

    public interface OnKeyboardHeightListener {
        void onKeyboardHeightChanged(int keyBoardHeight);
    }
}
