/*
 * Base for dialogs that all use R.style.dialog and that turn a touch outside the window into a
 * call to the subclass's onTouchOutside.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.pelnetra.app.ball.R;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.dialog);
    }

    // the theme argument is not used; every dialog uses R.style.dialog
    public BaseDialog(Context context, int theme) {
        super(context,R.style.dialog);
    }

    public BaseDialog(Context context, boolean cancelable,
                             DialogInterface.OnCancelListener cancelListener) {
        super(context,R.style.dialog);
    }

    /**
     * Coordinates are relative to the window, so a touch counts as outside only when it is beyond
     * the decor view's bounds by more than the touch slop; e.g. with a slop of 16, x of -10 still
     * counts as inside.
     */
    private boolean isTouchOutside(Context context, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The outside touch is consumed, so Dialog's own cancel-on-outside-touch handling in super
        // never runs for it.
        if (isTouchOutside(getContext(), event)) {
            onTouchOutside();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Each subclass decides what an outside touch does; AudioRecordDialog closes or asks for
     * confirmation.
     */
    public abstract void onTouchOutside();
}
