/*
 * Binds one course-plan row in the cache-selection list, the parent node whose children are lesson
 * rows. Tapping the row expands or collapses it, while taps on its checkbox go to the listener
 * from setClickListener. convert shows name, size and task text. It then settles the plan's
 * all-check flag from its lessons, and locks the checkbox once every lesson exists locally. Both
 * helper methods walk the plan's child nodes and cast each one to a lesson.
 */
package app.adapter.provider;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.CacheListEntity;

import app.util2.FileSizeUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CachePlanProvider extends BaseNodeProvider {

    public int itemTag = 110;
    public ChildClickListener listener;

    public CachePlanProvider() {
        addChildClickViewIds(R.id.cb_course);
    }

    public void setClickListener(ChildClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true as soon as no lesson reports a missing download. A plan with no child nodes
     * therefore counts as fully downloaded.
     */
    public boolean isAllLessonsDownloaded(CacheListEntity.CoursePlansBean coursePlansBean) {
        for (int i = 0; i < coursePlansBean.getChildNode().size(); i++) {
            if (!((CacheListEntity.CoursePlansBean.LessonsBean) coursePlansBean.getChildNode().get(i)).isDownloadExist()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getItemViewType() {
        // The adapter gives nodes it reports as type 0 to this provider; lesson rows use type 1.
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
        CacheListEntity.CoursePlansBean item = (CacheListEntity.CoursePlansBean) data;
        CheckBox checkBox = helper.getView(R.id.cb_course);
        helper.setText(R.id.tv_course_title, item.getName())
                .setText(R.id.tv_size, FileSizeUtils.formatSize1024(item.getSize()))
                .setText(R.id.tv_task_downspeed, item.getTask());
        // Both lock icon and checkbox are set in each branch because recycled rows may carry the
        // other state.
        if (item.isLock()) {
            helper.setVisible(R.id.img_lock, true);
            helper.setGone(R.id.cb_course, true);
        } else {
            helper.setVisible(R.id.cb_course, true);
            helper.setGone(R.id.img_lock, true);
        }
        // When every lesson is checked, the plan flag is set to true. Otherwise the stored plan
        // flag is kept as it is, so a plan ticked directly stays ticked even if some lesson is
        // not. isAllLessonsChecked has already set the flag to false on a miss, so the inner test
        // then usually sees false.
        if (isAllLessonsChecked(item)) {
            checkBox.setChecked(true);
            item.setAllCheck(true);
        } else {
            if (item.isAllCheck()) {
                checkBox.setChecked(true);
                item.setAllCheck(true);
            } else {
                checkBox.setChecked(false);
                item.setAllCheck(false);
            }
        }
        // Runs after the check logic, so a fully downloaded plan always shows checked and cannot
        // be toggled, whatever the flags say.
        if (isAllLessonsDownloaded(item)) {
            checkBox.setEnabled(false);
            checkBox.setClickable(false);
            checkBox.setChecked(true);
        } else {
            checkBox.setEnabled(true);
            checkBox.setClickable(true);
        }
        if (item.isExpanded()) {
            helper.setImageResource(R.id.tv_flexible, R.drawable.icon_shrink);
        } else {
            helper.setImageResource(R.id.tv_flexible, R.drawable.icon_unfold);
        }
        ImageView imgFlexible = helper.getView(R.id.tv_flexible);
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        // Whole-row taps toggle the children through the adapter, and convert then swaps the arrow
        // icon from isExpanded.
        getAdapter().expandOrCollapse(position);
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        listener.onChildClick(view, data, position);
    }

    public interface ChildClickListener {
        void onChildClick(View view, BaseNode data, int position);
    }


    /**
     * Besides answering, this clears the plan's all-check flag at the first unchecked lesson.
     * Calling it therefore changes state. A plan with no children returns true.
     */
    public boolean isAllLessonsChecked(CacheListEntity.CoursePlansBean coursePlansBean) {
        for (int i = 0; i < coursePlansBean.getChildNode().size(); i++) {
            if (!((CacheListEntity.CoursePlansBean.LessonsBean) coursePlansBean.getChildNode().get(i)).isItemCheck()) {
                coursePlansBean.setAllCheck(false);
                return false;
            }
        }
        return true;
    }


}
