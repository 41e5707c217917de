/*
 * Unlike AndroidPicker's WheelView, which draws a wheel the user scrolls, this is a ListView. A
 * tap selects a row, shows it in the focus colour and reports its index. setItems resets the
 * selection to 0, and only hiding the divider through a DividerConfig has any effect.
 */
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidPicker's WheelView (not served here): a list of text items in which a tap
 * selects one, shown in the focus colour, and reports its index to the OnItemSelectListener.
 */
public class WheelView extends ListView {
    private final List<String> items = new ArrayList<>();
    private int textSize = 16;
    private int textColorNormal = 0xFF999999;
    private int textColorFocus = 0xFF0288CE;
    private int selectedIndex;
    private OnItemSelectListener onItemSelectListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                view.setTextColor(position == selectedIndex ? textColorFocus : textColorNormal);
                view.setGravity(android.view.Gravity.CENTER);
                return view;
            }
        });
        setOnItemClickListener((parent, view, position, id) -> {
            setSelectedIndex(position);
            if (onItemSelectListener != null) {
                onItemSelectListener.onSelected(position);
            }
        });
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        selectedIndex = 0;
        ((ArrayAdapter<?>) getAdapter()).notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        ((ArrayAdapter<?>) getAdapter()).notifyDataSetChanged();
        setSelection(index);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setTextSize(int sp) {
        textSize = sp;
    }

    public void setTextColor(int normalColor, int focusColor) {
        textColorNormal = normalColor;
        textColorFocus = focusColor;
    }

    /** A list has no ends to join, so this changes nothing. */
    public void setCycleDisable(boolean cycleDisable) {
    }

    public void setDividerConfig(DividerConfig config) {
        if (!config.visible) {
            setDivider(null);
            setDividerHeight(0);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        onItemSelectListener = listener;
    }

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    public static class DividerConfig {
        private boolean visible = true;

        public DividerConfig setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }
    }
}
