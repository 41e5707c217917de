/*
 * Static helpers that show or hide the soft keyboard through the system InputMethodManager.
 * Showing needs an EditText to focus, and hiding needs a window token taken from the activity's
 * focused view or from a caller-supplied view. The constructor throws, so the class is used only
 * through its static methods.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * <pre>
 *     desc  : 软键盘相关工具类
 * </pre>
 */
public class KeyboardUtils {

    public KeyboardUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 显示软键盘
     *
     * @param editText 输入框
     */
    public static void showKeyboard(final EditText editText) {
        // The field is made focusable and given focus first, because showSoftInput opens the
        // keyboard for the view that currently holds focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the input method service is unavailable the call quietly does nothing.
        if (imm == null) return;
        imm.showSoftInput(editText, 0);
    }

    /**
     * 隐藏软键盘
     *
     * @param activity activity
     */
    public static void hideKeyboard(final Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, a throwaway View stands in so getWindowToken is called on a
        // non-null object.
        if (view == null) view = new View(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 隐藏软键盘
     *
     * @param context context
     * @param view    view
     */
    public static void hideKeyboard(final Context context, final View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // The view must be non-null, since its window token selects the window whose keyboard is
        // hidden.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void logCopyTip() {
        // Writes a fixed debug message under the tag "tips".
        Log.d("tips", "U should copy the following code.");
    }


}
