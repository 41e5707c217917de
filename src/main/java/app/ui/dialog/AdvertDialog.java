/*
 * Shows an advert image in a dialog with a close button, loading the image from imageUrl with
 * Glide when the dialog is created. A tap on the image calls onAdvertClick and leaves the dialog
 * open. A tap on the close button calls close and then dismisses. When the bitmap arrives, the
 * image view is sized to the screen width less 60dp, with a height that keeps the bitmap's aspect
 * ratio.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import com.pelnetra.app.ball.R;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import app.util.DisplayUtils;

/**
 * 广告弹窗。
 */
public class AdvertDialog extends Dialog implements View.OnClickListener {

    public ImageView closeView, advertView;
    public final Activity activity;
    public final String imageUrl;

    /**
     * Assigned through setListener and called directly from onClick, so it must be set before
     * either view can be tapped.
     */
    public AdvertListener listener;

    public interface AdvertListener {

        /**
         * 点击 Banner。
         */
        void onAdvertClick();

        /**
         * 关闭。
         */
        void close();
    }

    public AdvertDialog(Activity activity, String imageUrl) {
        super(activity, R.style.CustomDialog);
        this.activity = activity;
        this.imageUrl = imageUrl;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_advert:
                listener.onAdvertClick();
                break;
            case R.id.iv_close:
                listener.close();
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_advert);
        initViews();
        // Taps outside the window do not close it; back still cancels it through the default
        // handling.
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        closeView = findViewById(R.id.iv_close);
        advertView = findViewById(R.id.iv_advert);
        closeView.setOnClickListener(this);
        advertView.setOnClickListener(this);
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.centerCrop();
        // SIZE_ORIGINAL in both dimensions asks for the bitmap at full size, so its real pixel
        // width and height are known for the scaling below. The null placeholder leaves the view
        // empty until the image loads.
        Glide.with(activity).asBitmap().apply(options).load(imageUrl).placeholder(null).into(new CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int picW = resource.getWidth();
                int picH = resource.getHeight();
                int height;
                // widthPixels 是图片显示的宽度：屏幕宽度减去 60dp。
                int widthPixels = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dip2px(activity, 60.0f);
                // 计算Bitmap在该宽度下的高度
                height = picH * widthPixels / picW;
                // The height is computed by multiplying before dividing, so integer division loses
                // less. For example, a 600×900 bitmap on a 1080px screen at density 3 gives
                // widthPixels 1080 − 180 = 900 and height 900 × 900 / 600 = 1350.
                ViewGroup.LayoutParams layoutParams = advertView.getLayoutParams();
                layoutParams.height = height;
                layoutParams.width = widthPixels;
                advertView.setImageBitmap(resource);
            }

            // Left empty, so the bitmap stays in advertView after the request is cleared.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }


    public void setListener(AdvertListener listener) {
        this.listener = listener;
    }

}
