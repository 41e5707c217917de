/*
 * Shows items by String.valueOf in one tapped list; submit reports the tapped index and item, or
 * nothing when the list is empty.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidPicker's SinglePicker (not served here): lists the items and reports the
 * one picked.
 */
public class SinglePicker<T> extends WheelPicker {
    private final List<T> items;
    private int selectedIndex;
    private WheelView wheelView;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        wheelView = createWheelView();
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(String.valueOf(item));
        }
        wheelView.setItems(texts);
        wheelView.setSelectedIndex(selectedIndex);
        return wheelView;
    }

    @Override
    protected void onSubmit() {
        selectedIndex = wheelView.getSelectedIndex();
        if (onItemPickListener != null && selectedIndex < items.size()) {
            onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
        }
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
