/*
 * Shows a prize wheel in a dialog. The constructor sizes the window, binds the views and copies
 * each prize's title, image URL and thumbnail into parallel arrays. It also starts loading the
 * first thumbnail and registers a stop listener on the wheel. Tapping start asks ClockRepository
 * for a draw result; the first result loads the prize image and rotates the wheel to the drawn
 * index. When the wheel stops, the spinning panel gives way to a prize panel whose button acts by
 * prize type and then dismisses. Static accessors expose the private arrays, bitmaps, flag and
 * thumbnail counter to code outside the class.
 */
package com.pelnetra.app.ball.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.application.AppApplication;
import com.pelnetra.app.ball.entity.PrizeBean;
import com.pelnetra.app.ball.entity.PrizeListBean;
import com.pelnetra.app.ball.entity.ServesBean;
import com.pelnetra.app.ball.module.ability.CoachConsultActivity;
import com.pelnetra.app.ball.module.mine.CouponActivity;
import com.pelnetra.app.ball.widget.dialog.PurchaseServerDialog;

import app.eventbus.ConsultListener;
import app.service.ConsultationPresenter;
import app.ball.api2.ClockRepository;
import app.util2.DialogHelper;
import app.widget.LuckPanImageTarget;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.mvp.observer.QuietObserver;

public class LuckPanDialog extends Dialog {

    /**
     * Bound view fields are not private because LuckPanDialog_ViewBinding assigns them directly;
     * ButterKnife.bind in the constructor fills them before setupPan or any click uses them.
     */
    @BindView(R.id.pan)
    public LuckView pan;
    @BindView(R.id.img_start)
    ImageView imgStart;
    @BindView(R.id.iv_luck)
    ImageView ivLuck;
    @BindView(R.id.rl_luck)
    RelativeLayout rlLuck;
    @BindView(R.id.tv_prize)
    TextView tvPrize;
    @BindView(R.id.iv_prize)
    ImageView ivPrize;
    @BindView(R.id.rl_prize)
    RelativeLayout rlPrize;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_handle)
    TextView tvHandle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private final Activity activity;
    /**
     * Prize list from the constructor argument; selectedPosition and the server-drawn index both
     * index into it and into the arrays built from it, which share its length.
     */
    private final List<PrizeListBean.ListBean> prizes;
    private ClockRepository prizeModel;
    private String[] titles;
    private String[] imageUrls;
    private String[] thumbnails;
    /**
     * Wheel position reported by the LuckView listener and read by onClick to choose the tv_handle
     * action; it defaults to 0, the first prize.
     */
    private int selectedPosition;
    private final ActionListener callback;
    /**
     * Guards onNext in observeResult so only the first emission after a stop moves the wheel; any
     * emission sets it true and the wheel's stop callback resets it to false.
     */
    private boolean resultReceived = false;
    /**
     * Sized to the prize count in setupPan; this class writes no slot itself and only exposes the
     * array through getBitmaps.
     */
    private Bitmap[] bitmaps;
    /**
     * Index of the thumbnail to load; it starts at 0 and changes only through nextThumbIndex.
     */
    private int thumbIndex;


    public LuckPanDialog(@NonNull Activity activity, PrizeListBean prizeListBean, ActionListener callback) {
        // Content and binding are set up here rather than in onCreate, so the views exist as soon
        // as the object is constructed.
        super(activity, R.style.ShareDialog);
        this.activity = activity;
        prizes = prizeListBean.getList();
        this.callback = callback;
        Window window = getWindow();
        // Clearing the decor padding together with a MATCH_PARENT width lets the content span the
        // full window width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        setContentView(R.layout.dialog_luck_pan);
        ButterKnife.bind(this);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);
        // The cast requires iv_luck's background in the layout to be an AnimationDrawable; any
        // other drawable makes this throw ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivLuck.getBackground();
        animationDrawable.start();
        // setupPan reads prizes and the bound pan view, so it must run after ButterKnife.bind.
        setupPan();
        tvTitle.setText(prizeListBean.getDescribe());

    }

    // Static accessors for the dialog's private state.
    public static Activity getHostActivity(LuckPanDialog dialog) {
        return dialog.activity;
    }

    public static boolean isResultReceived(LuckPanDialog dialog) {
        return dialog.resultReceived;
    }

    public static String[] getImageUrls(LuckPanDialog dialog) {
        return dialog.imageUrls;
    }

    public static Bitmap[] getBitmaps(LuckPanDialog dialog) {
        return dialog.bitmaps;
    }

    public static int getThumbIndex(LuckPanDialog dialog) {
        return dialog.thumbIndex;
    }

    // Returns the current thumbnail index, then advances it.
    public static int nextThumbIndex(LuckPanDialog dialog) {
        return dialog.thumbIndex++;
    }

    public static String[] getTitles(LuckPanDialog dialog) {
        return dialog.titles;
    }

    public static String[] getThumbnails(LuckPanDialog dialog) {
        return dialog.thumbnails;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick({R.id.img_start, R.id.iv_close, R.id.tv_handle})
    public void onClick(View view) {
        // All three bound clicks arrive here through the binding's debounced listeners and are
        // routed by view id.
        switch (view.getId()) {
            case R.id.img_start:
                observeResult();
                break;
            case R.id.tv_handle:
                // The action follows the type of the prize at selectedPosition: 1 loads
                // consultation data, 2 calls the caller's callback, 3 hands the host activity to
                // DialogHelper, and any other value opens CouponActivity.
                if (prizes.get(selectedPosition).getType() == 1) {
                    // The presenter is built on the application instance. Its listener either
                    // opens CoachConsultActivity with the returned card name and order number or
                    // shows PurchaseServerDialog with the loaded serves.
                    ConsultationPresenter.create(AppApplication.getInstance()).setListener(new ConsultListener() {
                        @Override
                        public void onTopicReplied(String cardName, String orderSn) {
                            CoachConsultActivity.startFromHome(activity, true,cardName,orderSn);
                        }

                        @Override
                        public void onServesLoaded(List<ServesBean> serves) {
                            // Single-buy mode is set only when exactly one serve comes back;
                            // confirm dismisses the purchase dialog and close does nothing.
                            PurchaseServerDialog dialog = new PurchaseServerDialog(
                                    activity, serves, true
                            ).setSingleBuy(serves.size() == 1);
                            dialog.show();
                            dialog.setListener(new PurchaseServerDialog.PurchaseListener() {
                                @Override
                                public void confirm() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void close() {

                                }
                            });
                        }
                    }).loadConsultation();
                } else if (prizes.get(selectedPosition).getType() == 2) {
                    // The callback may be null, in which case a type-2 prize only dismisses the
                    // dialog.
                    if (callback != null) {
                        callback.onAction();
                    }
                } else if (prizes.get(selectedPosition).getType() == 3) {
                    DialogHelper.openMeiQia(activity);
                } else {
                    CouponActivity.start(activity, "", "daily_homework_jump_coupon");
                }
                // Dismisses at once for every type; the consultation callbacks arrive later and
                // use activity rather than this dialog.
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Stores the flag and returns the same value, so callers can set it inline within an
     * expression.
     */
    public static boolean setResultReceived(LuckPanDialog dialog, boolean received) {
        dialog.resultReceived = received;
        return received;
    }

    /**
     * Loads a prize thumbnail as a bitmap on a background thread into {@link LuckPanImageTarget}.
     *
     * @param url thumbnail address
     */
    private void loadThumbnail(String url) {
        // Both sizes are Target.SIZE_ORIGINAL, so the bitmap is not resized to a view.
        new Thread(() -> Glide.with(activity)
                .asBitmap()
                .load(url)
                .placeholder(null)
                .into(new LuckPanImageTarget(this, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)))
                .start();
    }

    /**
     * Static bridge to the private loader, letting any holder of the dialog start another
     * thumbnail load on a background thread.
     */
    public static void loadThumbnail(LuckPanDialog dialog, String url) {
        dialog.loadThumbnail(url);
    }


    /**
     * Builds three arrays parallel to prizes, so index i in each refers to prize i. With an empty
     * prize list, thumbnails[thumbIndex] throws ArrayIndexOutOfBoundsException.
     */
    private void setupPan() {
        titles = new String[prizes.size()];
        imageUrls = new String[prizes.size()];
        thumbnails = new String[prizes.size()];
        for (int i = 0; i < prizes.size(); i++) {
            titles[i] = prizes.get(i).getTitle();
            imageUrls[i] = prizes.get(i).getImageUrl();
            thumbnails[i] = prizes.get(i).getThumbnail();
        }
        bitmaps = new Bitmap[titles.length];
        // Only the first thumbnail is requested here, since thumbIndex is still 0.
        loadThumbnail(thumbnails[thumbIndex]);
        prizeModel = new ClockRepository();
        // LuckView reports the stopped position, which becomes selectedPosition. resultReceived is
        // reset so that the next start tap can move the wheel again.
        pan.setListener((title, position) -> {
            Log.i("lyl", "position: " + position);
            selectedPosition = position;
            resultReceived = false;
            // After 500 ms the wheel panel and title hide, and the prize panel and close button
            // show, with the title of the prize at that position.
            new Handler().postDelayed(() -> {
                rlLuck.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                rlPrize.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.VISIBLE);
                tvPrize.setText(titles[position]);
                // The label follows the same type values that onClick uses; type 2 and every
                // unknown type share one label.
                if (prizes.get(selectedPosition).getType() == 1) {
                    tvHandle.setText("\u5f00\u59cb\u54a8\u8be2");
                } else if (prizes.get(selectedPosition).getType() == 2) {
                    tvHandle.setText("\u67e5\u770b\u8be6\u60c5");
                } else if (prizes.get(selectedPosition).getType() == 3) {
                    tvHandle.setText("\u8054\u7cfb\u5ba2\u670d");
                } else {
                    tvHandle.setText("\u67e5\u770b\u8be6\u60c5");
                }
            }, 500);
        });
    }


    /**
     * Each start tap subscribes again, and the result is observed on the main thread because
     * onNext touches views. One drawn index picks both the image Picasso loads into ivPrize and
     * the wheel's stop position, so an index outside imageUrls throws.
     */
    private void observeResult() {
        prizeModel.drawRoll()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<PrizeBean>() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(@NotNull PrizeBean prizeBean) {
                        if (!resultReceived) {
                            int index = prizeBean.getIndex();
                            Picasso.get().load(imageUrls[index]).into(ivPrize);
                            pan.rotateTo(index);
                        }
                        resultReceived = true;
                    }
                });
    }

    /**
     * Supplied by the caller; onAction runs when the button of a type-2 prize is tapped, just
     * before the dialog dismisses.
     */
    public interface ActionListener {
        void onAction();
    }
}
