/*
 * Shows an undimmed loading dialog whose icon spins while it is visible. The layout is inflated in
 * the constructor, so setMessage works before the first show. show starts the rotation before
 * showing the window, and dismiss cancels and drops the animator before hiding it. Both methods
 * catch and print any exception instead of passing it to the caller.
 */
package app.ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldatra.library.R;

import app.util2.CountFormatter;

/**
 * 说明：自定义的一个加载对话框。
 */
public class LoadingDialog extends Dialog {

    public Context context;
    public TextView messageView;
    public final ImageView loadIcon;
    private ObjectAnimator animator;

    public LoadingDialog(Context context, String message) {
        super(context, R.style.LoddingDialogStyle);
        this.context = context;
        setContentView(R.layout.dialog_progressbar_new);
        messageView = findViewById(R.id.dialog_message_text);
        // When CountFormatter.isEmpty reports the message as empty, the text the layout defines
        // stays in place.
        if (!CountFormatter.isEmpty(message)) {
            messageView.setText(message);
        }
        loadIcon = findViewById(R.id.imageView_LoadIcon);
        // A dim amount of 0 leaves the screen behind the dialog at full brightness.
        getWindow().setDimAmount(0.0f);
        // Back cancels the dialog, but a tap outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    @Override
    public void dismiss() {
        try {
            if (animator != null) {
                animator.cancel();
                // Clearing the field means the next show starts a new animator and has nothing
                // stale to cancel.
                animator = null;
            }
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void show() {
        try {
            startRotation();
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void startRotation() {
        try {
            // A show while already showing replaces the running animator rather than adding one.
            if (animator != null) {
                animator.cancel();
            }
            animator = ObjectAnimator.ofFloat(loadIcon, "rotation", 0f, 360f);

            // One full turn every 1100 ms, at linear speed, repeating until the dialog is dismissed.
            animator.setDuration(1100);

            animator.setRepeatCount(Animation.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
