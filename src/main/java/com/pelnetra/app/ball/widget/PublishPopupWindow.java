package com.pelnetra.app.ball.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Small menu with the two kinds of post, video and image with text. A choice closes the menu
 * and goes to the listener. Its size is measured up front so callers can place it by getHeight.
 */
public class PublishPopupWindow extends PopupWindow {

    public PublishPopupWindow(Context context, OnPublishListener listener) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        addItem(content, "视频", v -> {
            dismiss();
            listener.onPublishVideo();
        });
        addItem(content, "图文", v -> {
            dismiss();
            listener.onPublishTeletext();
        });
        setContentView(content);
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setWidth(content.getMeasuredWidth());
        setHeight(content.getMeasuredHeight());
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void addItem(LinearLayout content, String text, View.OnClickListener onClick) {
        TextView item = new TextView(content.getContext());
        int padding = (int) (12 * content.getResources().getDisplayMetrics().density);
        item.setPadding(padding * 2, padding, padding * 2, padding);
        item.setText(text);
        item.setOnClickListener(onClick);
        content.addView(item);
    }

    public interface OnPublishListener {
        void onPublishVideo();

        void onPublishTeletext();
    }
}
