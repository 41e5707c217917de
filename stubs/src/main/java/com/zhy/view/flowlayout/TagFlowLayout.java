/*
 * Wraps each adapter view in a checkable frame whose tap toggles it and records its position;
 * unlike the library's TagFlowLayout, this stub reads no attributes such as max_select, so any
 * number of tags may be checked.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for hongyang's TagFlowLayout (not served here): shows the adapter's tag views in a
 * FlowLayout; a tap checks or unchecks a tag (its view sees the checked state) and
 * getSelectedList gives the checked positions.
 */
public class TagFlowLayout extends FlowLayout {
    private final Set<Integer> selected = new LinkedHashSet<>();
    private TagAdapter adapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(this::showTags);
        showTags();
    }

    public Set<Integer> getSelectedList() {
        return new LinkedHashSet<>(selected);
    }

    @SuppressWarnings("unchecked")
    private void showTags() {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setDuplicateParentStateEnabled(true);
            TagView tagView = new TagView(getContext());
            if (tag.getLayoutParams() != null) {
                tagView.setLayoutParams(new MarginLayoutParams(tag.getLayoutParams()));
            }
            tagView.addView(tag);
            final int position = i;
            tagView.setOnClickListener(v -> {
                tagView.toggle();
                if (tagView.isChecked()) {
                    selected.add(position);
                } else {
                    selected.remove(position);
                }
            });
            addView(tagView);
        }
    }

    /** Holds one tag view and passes its checked state to it. */
    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            return checked ? mergeDrawableStates(state, CHECKED) : state;
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            refreshDrawableState();
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
