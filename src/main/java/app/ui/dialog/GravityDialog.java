/*
 * Inflates the given layout in a dialog whose window fills the width, wraps its content in height
 * and is placed by the given gravity; a tap outside dismisses it.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.pelnetra.app.ball.R;

/**
 * 可设置 Gravity 的 Dialog。
 */
public class GravityDialog extends Dialog {

    public int layoutId;
    public int gravity;


    public GravityDialog(int layoutId, Activity activity, int gravity) {
        super(activity, R.style.CustomDialog);
        this.layoutId = layoutId;
        this.gravity = gravity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        setContentView(layoutId);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(gravity);
        // The attributes are edited in place and then written back, so the window picks up the new
        // size.
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

}
