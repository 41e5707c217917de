/*
 * Builds the whole sheet in the constructor: a white vertical column of title, list and cancel row
 * becomes the content of one plain Dialog, whose window sits at the bottom, spans the screen width
 * and wraps its height. The other methods only toggle the title or cancelability, attach the item
 * listener, or forward show and dismiss to that same Dialog, so they work before or after show().
 */
package app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Bottom sheet with an optional title, one row per item and a cancel row. A tapped row goes to
 * the item listener with its position; the sheet stays open until the caller dismisses it.
 * The setters return the sheet so calls can be chained into show().
 */
public class ActionSheetDialog {

    public final Dialog dialog;
    public final TextView titleView;
    public final ListView listView;

    /**
     * animateView is not used.
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        dialog = new Dialog(context);
        // The no-title feature must be requested before setContentView, because the platform
        // refuses window features once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // 14 dp turned into pixels by the screen density; at density 3.0 this is 42 px, used as
        // padding on all sides of the title and cancel rows.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        titleView = new TextView(context);
        titleView.setText("提示");
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, padding);
        content.addView(titleView);
        listView = new ListView(context);
        // Each string becomes one row, and its index in items is the position the item listener
        // receives.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        content.addView(listView);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(padding, padding, padding, padding);
        // The cancel row always closes the dialog; setCancelable only governs the back key and
        // outside taps.
        cancel.setOnClickListener(v -> dialog.dismiss());
        content.addView(cancel);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        // A transparent window background removes the default dialog frame, so only the white
        // column shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // MATCH_PARENT stretches the sheet across the screen, and WRAP_CONTENT keeps it only as
        // tall as its rows.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ActionSheetDialog setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ActionSheetDialog setTitleShow(boolean visible) {
        return setTitleVisible(visible);
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * Returns nothing, so it must come last in a chain or be a separate call.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
