/*
 * Full-width dialog anchored to the bottom of the screen, with two share options and a close
 * button. The constructor sets the content view and window layout before binding views, so the
 * buttons exist before any click. onClick routes each option to the matching ShareListener method
 * and then dismisses, while the close icon only dismisses. Clicks from any other view fall through
 * the switch and do nothing.
 */
package app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.pelnetra.app.ball.R;

public class ShareDialog extends Dialog implements View.OnClickListener {

    public Context context;

    public ImageView closeButton;

    public RadioButton wxButton;

    public RadioButton wxCircleButton;

    public ShareListener listener;

    public ShareDialog(@NonNull Context context, ShareListener listener) {
        super(context, R.style.ShareDialog);

        this.context = context;
        this.listener = listener;

        Window mWindow = getWindow();
        // Zeroing the decor padding lets the MATCH_PARENT width reach the screen edges.
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        setContentView(R.layout.dialog_share);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWindow.setGravity(Gravity.BOTTOM);
        // Hands the edited width and height back to the window so they take effect.
        mWindow.setAttributes(lp);

        bindViews();

    }

    private void bindViews() {
        wxButton = findViewById(R.id.rb_wx);
        wxCircleButton = findViewById(R.id.rb_wx_circle);

        closeButton = findViewById(R.id.iv_close);

        closeButton.setOnClickListener(this);
        wxButton.setOnClickListener(this);
        wxCircleButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_wx:
                // The listener runs before dismiss, while the dialog is still showing.
                listener.onWxShare();
                dismiss();
                break;
            case R.id.rb_wx_circle:
                listener.onWxCircleShare();
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface ShareListener {
        void onWxShare();

        void onWxCircleShare();
    }

}
