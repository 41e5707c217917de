/*
 * Shows toasts either as plain system toasts on the application context from DisplayUtils, or as
 * custom views inflated from dialog_toast with an icon and a message. The Activity-based methods
 * pass each new toast through trackToast, which files it under that Activity in the weak-keyed
 * ToastRegistry map. cancelToasts(activity) can then cancel every toast recorded for it. Toasts
 * built on the application context are never tracked, so they cannot be cancelled this way.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import com.pelnetra.app.ball.R;

import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class ToastUtils {

    /**
     * Aliases of the Toast constants, passed as the duration argument of createToast.
     */
    public static final int DURATION_SHORT = Toast.LENGTH_SHORT;
    public static final int DURATION_LONG = Toast.LENGTH_LONG;


    //short，居中显示
    public static void showShortToast(String msg) {
        Toast toast = Toast.makeText(DisplayUtils.getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    //long
    public static void showLongToast(String msg) {
        // Keeps the system default position, unlike the centred short variant.
        Toast.makeText(DisplayUtils.getContext(), msg, Toast.LENGTH_LONG).show();
    }


    /**
     * Uses the application context and is not registered, so cancelToasts never reaches it.
     */
    public static void showDefaultIconToast(CharSequence msg) {
        createToast(DisplayUtils.getContext(), msg, R.mipmap.ic_launcher, DURATION_SHORT).show();
    }

    public static void showActivityIconToast(Activity activity, CharSequence msg) {
        trackToast(activity, createToast(activity, msg, R.mipmap.ic_launcher, Toast.LENGTH_SHORT)).show();
    }

    /**
     * Shown for the long duration; showTimedIconToast is the same call with the short one.
     */
    public static void showIconToast(Activity activity, String msg, int iconResid) {
        trackToast(activity, createToast(activity, msg, iconResid, DURATION_LONG)).show();
    }

    public static void showTimedIconToast(Activity activity, String msg, int iconResid) {
        trackToast(activity, createToast(activity, msg, iconResid, DURATION_SHORT)).show();
    }


    public static void showActivityShortToast(Activity activity, CharSequence msg) {
        trackToast(activity, createToast(activity, msg, R.mipmap.ic_launcher, DURATION_SHORT)).show();
    }

    public static void showActivityToastDelayed(Activity activity, CharSequence msg, int duration) {
        trackToast(activity, createToast(activity, msg, R.mipmap.ic_launcher, duration)).show();
    }

    public static void showShortIconToast(CharSequence errorMsg) {
        createToast(DisplayUtils.getContext(), errorMsg, R.mipmap.ic_launcher, DURATION_SHORT).show();
    }

    public static void showActivityToast(final Activity activity, CharSequence msg, int duration) {
        // The icon is always ic_launcher.
        trackToast(activity, createToast(activity, msg, R.mipmap.ic_launcher, duration)).show();
    }

    public static Toast createToast(Context context, CharSequence msg, @DrawableRes int iconResid, int duration) {
        // Inflated without a parent, so the root's layout_ attributes are dropped and the toast
        // window decides the view's size.
        View toastView = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null);
        TextView textView = toastView.findViewById(R.id.textView_msg);
        ImageView imageView = toastView.findViewById(R.id.imageView_Icon);

        textView.setText(msg);
        imageView.setImageResource(iconResid);

        // A Toast built with new plus setView carries the custom layout, centred with no offset.
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(toastView);
        return toast;
    }


    /**
     * Returns the same toast so callers can chain show(). A new list starts with room for three
     * and grows as needed, and nothing is removed here, so entries accumulate while the Activity
     * key is held.
     */
    public static Toast trackToast(Activity activity, Toast toast) {
        List<Toast> toastList = ToastRegistry.getToastMap().get(activity);
        if (toastList == null) {
            toastList = new ArrayList<>(3);
            toastList.add(toast);
            ToastRegistry.getToastMap().put(activity, toastList);
        } else {
            toastList.add(toast);
        }
        return toast;
    }

    /**
     * Cancels every toast recorded for the Activity, skipping null entries; the list stays in the
     * map, so a later call cancels the same toasts again.
     */
    public static void cancelToasts(Activity activity) {
        List<Toast> toastList = ToastRegistry.getToastMap().get(activity);
        if (toastList != null && !toastList.isEmpty()) {
            for (Toast toast : toastList) {
                if (toast != null) {
                    toast.cancel();
                }
            }
        }
    }


    public static class ToastRegistry {
        /**
         * Weak keys let an Activity's entry drop out of the map once nothing else references that
         * Activity.
         */
        public static volatile WeakHashMap<Context, List<Toast>> TOASTS_BY_ACTIVITY = new WeakHashMap<>();

        public static WeakHashMap<Context, List<Toast>> getToastMap() {
            return TOASTS_BY_ACTIVITY;
        }
    }

}
