/*
 * Shows a confirmation dialog with a title, a message, a confirm button and an optional cancel
 * button. It is sized to 70% of the screen width and cannot be cancelled by back or an outside
 * touch. Its text and flags come from the constructor or setCancelText, are saved to and restored
 * from the instance-state bundle, and are applied to the views in onCreateView through
 * updateViews. Confirm calls the listener and then dismisses; cancel only dismisses.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnetra.app.ball.R;

@SuppressLint("ValidFragment")
public class ComHintDialog extends DialogFragment {

    @BindView(R.id.btn_cancle)
    public TextView btnCancel;
    @BindView(R.id.btn_next)
    public TextView btnNext;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_message)
    public TextView tvMessage;

    public String title;
    public String message;
    public String confirmText;
    public String cancelText;
    public boolean hideCancel;
    /**
     * Called only on confirm; unlike the text fields, it is held in memory and not written to the
     * bundle.
     */
    public ConfirmListener listener;

    /**
     * Keys shared by onSaveInstanceState and onCreate; a value survives recreation only if both
     * use the same key.
     */
    private static final String KEY_HIDE_CANCEL = "hide_cancel";
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_CONFIRM_TEXT = "confirm_text";
    private static final String KEY_CANCEL_TEXT = "cancel_text";

    /**
     * The no-argument constructor lets the framework recreate the fragment; the text then comes
     * back from the saved bundle in onCreate.
     */
    public ComHintDialog() {
    }

    @SuppressLint("ValidFragment")
    public ComHintDialog(boolean hideCancel, String title, String message, String confirmText) {
        this.hideCancel = hideCancel;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
    }

    /**
     * Runs after the views are bound. hideCancel hides both the cancel button and the line view. A
     * null or empty confirmText or cancelText keeps the layout's button label, but title and
     * message are always set, so a null clears them.
     */
    private void updateViews() {
        if (hideCancel) {
            btnCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        tvTitle.setText(title);
        tvMessage.setText(message);
        if (!TextUtils.isEmpty(confirmText)) {
            btnNext.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            btnCancel.setText(cancelText);
        }
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Returns this so it can be chained after construction; it has to be called before
     * onCreateView for the label to appear.
     */
    public ComHintDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment is being recreated, and the restored values fill
        // fields that the no-argument constructor left empty.
        if (savedInstanceState != null) {
            hideCancel = savedInstanceState.getBoolean(KEY_HIDE_CANCEL);
            title = savedInstanceState.getString(KEY_TITLE);
            message = savedInstanceState.getString(KEY_MESSAGE);
            confirmText = savedInstanceState.getString(KEY_CONFIRM_TEXT);
            cancelText = savedInstanceState.getString(KEY_CANCEL_TEXT);
        }
        // setStyle has to run before the dialog is built, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.dialog);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_HIDE_CANCEL, hideCancel);
        outState.putString(KEY_TITLE, title);
        outState.putString(KEY_MESSAGE, message);
        outState.putString(KEY_CONFIRM_TEXT, confirmText);
        outState.putString(KEY_CANCEL_TEXT, cancelText);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment, container, false);
        // Binding must come before updateViews, which reads the bound fields.
        ButterKnife.bind(this, view);
        updateViews();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // The width is 70% of the display width: 1080 px gives (int) (1080 * 0.7f) = 756 px,
            // and the height wraps the content.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.7f), WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_corner_white_button2);
            // Back and outside taps do nothing, so the buttons are the only way out.
            dialog.setCancelable(false);
        }
    }

    @OnClick({R.id.btn_cancle, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                dismiss();
                break;
            case R.id.btn_next:
                // The listener runs before dismiss; with no listener set, confirm just closes the
                // dialog.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
