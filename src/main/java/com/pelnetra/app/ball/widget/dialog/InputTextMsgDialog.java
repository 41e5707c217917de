/*
 * Bottom-anchored text input dialog for sending a short message. The constructor inflates the
 * layout and sets up the window at once, so setHint, setMaxLength and setListener can be called
 * right after construction. A message is sent from the send icon or the Enter key; each path
 * passes the trimmed text to SendListener.onSend, hides the keyboard and dismisses. A layout
 * listener measures the soft keyboard and dismisses the dialog when the keyboard collapses, and
 * every dismiss also calls SendListener.dismiss.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.pelnetra.app.ball.R;

import app.util2.CountFormatter;
import app.util2.ToastUtils;

public class InputTextMsgDialog extends AppCompatDialog {

    public Context context;
    public EditText editText;
    public SendListener listener;
    /**
     * Last measured keyboard height in pixels; a positive value followed by a non-positive one
     * makes the layout listener dismiss.
     */
    public int keyboardHeight = 0;
    public InputMethodManager inputMethodManager;
    public int maxLength = 100;

    public interface SendListener {

        void onSend(String msg);

        void dismiss();
    }

    /**
     * theme is passed to AppCompatDialog as is.
     */
    public InputTextMsgDialog(@NonNull Context context, int theme) {
        super(context, theme);

        this.context = context;
        // Views are inflated in the constructor rather than in onCreate, so editText is usable as
        // soon as the object exists.
        initViews();
        setupWindow();
    }

    private void setupWindow() {
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        setCancelable(true);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, which fires the layout
        // listener that measures the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Reset so the layout change caused by the keyboard closing after this dismiss does not
        // compare against a stale height and dismiss again; for example, after sending with an 800
        // px keyboard, the next reading of 0 is compared with 0 instead of 800.
        keyboardHeight = 0;
        // Reached from every dismiss path: send, Enter, the back key and keyboard collapse.
        if (listener != null) {
            listener.dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @SuppressLint("SetTextI18n")
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // Replaces any existing input filters with a single length filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    private void initViews() {
        setContentView(R.layout.dialog_input_text_msg);

        editText = findViewById(R.id.et_input_message);
        LinearLayout llInputView = findViewById(R.id.ll_input_view);
        ImageView send = findViewById(R.id.iv_send);
        // Starts disabled; the text watcher enables it once the field has content.
        send.setEnabled(false);
        //获取输入框焦点
        editText.requestFocus();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!CountFormatter.isEmpty(getEditText(InputTextMsgDialog.this).getText().toString())) {
                    // Clickable and enabled are toggled together so the icon's state follows
                    // whether CountFormatter.isEmpty reports the field as empty.
                    send.setClickable(true);
                    send.setEnabled(true);
                } else {
                    send.setClickable(false);
                    send.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Requires a listener, since onSend is called without a null check. Text of only spaces
        // trims to empty and shows a toast instead; the field is cleared in both cases.
        send.setOnClickListener(v -> {
            String msg = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(msg)) {
                listener.onSend(msg);
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                // The keyboard is hidden with the edit text's window token before dismiss() runs.
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                editText.setText("");
                dismiss();
            } else {
                ToastUtils.showShortToast("请输入内容");
            }
            editText.setText(null);
        });

        editText.setOnKeyListener((v, keyCode, event) -> {
            // Handles Enter only on key release, using the same send path as the icon; returning
            // true consumes the release.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {

                String msg = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    listener.onSend(msg);
                    inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    editText.setText("");
                    dismiss();

                } else {
                    ToastUtils.showShortToast("请输入内容");
                }

                Log.d("InputTextMsgDialog", "onKey " + event.getCharacters());
                return true;
            }
            return false;
        });

        llInputView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            Rect visibleFrame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
            // Example: a root height of 2400 px and a visible bottom of 1600 px give a keyboard
            // height of 800 px.
            int screenHeight = getWindow().getDecorView().getRootView().getHeight();
            //visibleFrame.bottom是可见区域底部到屏幕顶部的距离
            int currentKeyboardHeight = screenHeight - visibleFrame.bottom;//键盘的高度
            if (currentKeyboardHeight <= 0 && keyboardHeight > 0) {//由于键盘回缩也会导致布局的变化，我们只要软键盘回缩时的高度
                //键盘消失时，回调
                dismiss();
            }
            keyboardHeight = currentKeyboardHeight;//刷新键盘高度
        });

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The first Back press dismisses; returning false lets the dialog's default key
                // handling run as well.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dismiss();
                }
                return false;
            }
        });

    }


    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor for the field, used by the text watcher.
     */
    public static EditText getEditText(InputTextMsgDialog dialog) {
        return dialog.editText;
    }

}
