/*
 * Lists downloaded courses, each row showing the course name and the total number of downloaded
 * tasks across all of that course's nested groups. In manage mode a row also shows a checkbox,
 * whose state is read from the entity. When the constructor receives a positive count of
 * unfinished tasks, it adds a header built from the same row layout. The header shows an
 * in-progress label and that count, and tapping it calls the registered ClickListener. Taps on the
 * checkbox and on ordinary rows go to the host through child-click ids.
 */
package com.pelnetra.app.ball.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.MyDownloadEntity;

import app.util.DisplayUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyDownloadAdapter extends BaseQuickAdapter<MyDownloadEntity, BaseViewHolder> {

    /**
     * Called only from the header row's click handler. It stays null until setClickListener runs,
     * and it is read at tap time, so it can be set after construction.
     */
    public ClickListener clickListener;

    public MyDownloadAdapter(Context context, @Nullable List<MyDownloadEntity> data, int unCompleteTaskNumber) {
        super(R.layout.item_my_download, data);
        if (unCompleteTaskNumber > 0) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Reusing the row layout makes the header look like a normal row. With a null parent,
            // the layout params declared on the inflated root are not applied.
            View headerView = inflater.inflate(R.layout.item_my_download, null);
            RelativeLayout headerRow = headerView.findViewById(R.id.rela_my_download);
            TextView tvTitle = headerView.findViewById(R.id.tv_title);
            TextView tvSubTitle = headerView.findViewById(R.id.tv_sub_title);
            tvTitle.setText("下载中...");
            tvSubTitle.setText(unCompleteTaskNumber + "个任务下载中...");
            tvSubTitle.setTextColor(DisplayUtils.getColor(R.color.color_FFA752));
            headerRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Guards against taps that arrive before setClickListener has been called.
                    if (clickListener != null) {
                        clickListener.onClick();
                    }
                }
            });
            addHeaderView(headerView);
        }

        // These ids route checkbox and row taps for data items to the host's child-click listener.
        // The header keeps its own click listener set above.
        addChildClickViewIds(R.id.check_download_manage, R.id.rela_my_download);


    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MyDownloadEntity item) {
        // Sums the sizes of the second-level lists under every first-level group. For example,
        // groups holding 3 and 2 tasks give "5". An empty group list gives 0.
        int number = 0;
        for (int i = 0; i < item.getDownloadTaskOneBeans().size(); i++) {
            number = number + item.getDownloadTaskOneBeans().get(i).getDownloadTaskTwoBeans().size();
        }
        helper.setText(R.id.tv_title, item.getCourseName())
                .setText(R.id.tv_sub_title, "已下载了" + number + "个任务");

        // Both visibility states are set so recycled rows do not keep a checkbox from manage mode.
        if (item.isShowBox()) {
            helper.getView(R.id.check_download_manage).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.check_download_manage).setVisibility(View.GONE);
        }

        // The checked state comes only from the entity. A toggle must be stored with the item and
        // the row rebound, or scrolling will restore the old state.
        if (item.isItemCheck()) {
            ((CheckBox) helper.getView(R.id.check_download_manage)).setChecked(true);
        } else {
            ((CheckBox) helper.getView(R.id.check_download_manage)).setChecked(false);
        }
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }


    public interface ClickListener {
        void onClick();
    }

}
