/*
 * Binds a course-plan row in the download-task list, type 0, and expands or collapses its lesson
 * rows on tap. convert adds up the lessons' size strings into one total shown in m units, along
 * with the task count. It settles the plan's check flag from its children, follows the show-box
 * flag and picks the arrow icon. Checkbox taps go to the listener from setClickListener. The total
 * is summed from getDownloadTaskTwoBeans, but the check test walks getChildNode.
 */
package app.adapter.provider;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.DownloadTaskEntity;

import java.text.DecimalFormat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DownloadPlanProvider extends BaseNodeProvider {

    public int itemTag = 110;
    public DownloadPlanChildClickListener listener;

    public DownloadPlanProvider() {
        addChildClickViewIds(R.id.cb_course);
    }

    public void setClickListener(DownloadPlanChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    /**
     * 布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_one;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable BaseNode data) {
        DownloadTaskEntity.DownloadTaskOneBean item = (DownloadTaskEntity.DownloadTaskOneBean) data;
        double totalFileSize = 0;
        // A size with g is multiplied by 1000, and any other is read as m. For example, 1.5g and
        // 300m give 1500 + 300 = 1800, shown as 1800.00m. A size string that still fails to parse
        // after removing the unit makes Double.valueOf throw, and the row is not bound.
        for (int i = 0; i < item.getDownloadTaskTwoBeans().size(); i++) {
            DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean downloadItem = (DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean) item.getDownloadTaskTwoBeans().get(i);
            if (downloadItem.getTaskFileSize().contains("g")) {
                totalFileSize += (Double.valueOf(downloadItem.getTaskFileSize().replace("g", "")) * 1000);
            } else {
                totalFileSize += Double.valueOf(downloadItem.getTaskFileSize().replace("m", ""));
            }
        }
        CheckBox checkBox = helper.getView(R.id.cb_course);
        helper.setText(R.id.tv_course_title, item.getCoursePlanName())
                .setText(R.id.tv_size, (new DecimalFormat("0.00").format(totalFileSize)) + "m")
                .setText(R.id.tv_task_downspeed, item.getDownloadTaskTwoBeans().size() + "个任务");
        // All lessons checked forces the plan flag on. Otherwise the stored plan flag decides,
        // after isAllLessonsChecked has already cleared it at the first unchecked lesson.
        if (isAllLessonsChecked(item)) {
            checkBox.setChecked(true);
            item.setItemCheck(true);
        } else {
            if (item.isItemCheck()) {
                checkBox.setChecked(true);
                item.setItemCheck(true);
            } else {
                checkBox.setChecked(false);
                item.setItemCheck(false);
            }
        }
        if(item.isShowBox()){
            checkBox.setVisibility(View.VISIBLE);
        }else {
            checkBox.setVisibility(View.GONE);
        }
        if (item.isExpanded()) {
            helper.setImageResource(R.id.tv_flexible, R.drawable.icon_shrink);
        } else {
            helper.setImageResource(R.id.tv_flexible, R.drawable.icon_unfold);
        }
        // The last-node flag hides a view inside the row, and the row itself stays bound.
        if (item.isIslastNode()) {
            helper.getView(R.id.rela_item_one).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rela_item_one).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        // After the adapter toggles the children, the rebind picks the shrink or unfold icon from
        // isExpanded.
        getAdapter().expandOrCollapse(position);
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        listener.onChildClick(view, data, position);
    }

    public interface DownloadPlanChildClickListener {
        void onChildClick(View view, BaseNode data, int position);
    }


    /**
     * A lookup with a side effect: the plan's check flag is set to false at the first unchecked
     * child. A plan with no children returns true and leaves the flag alone.
     */
    public boolean isAllLessonsChecked(DownloadTaskEntity.DownloadTaskOneBean downloadTaskOneBean) {
        for (int i = 0; i < downloadTaskOneBean.getChildNode().size(); i++) {
            if (!((DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean) downloadTaskOneBean.getChildNode().get(i)).isItemCheck()) {
                downloadTaskOneBean.setItemCheck(false);
                return false;
            }
        }
        return true;
    }


}
