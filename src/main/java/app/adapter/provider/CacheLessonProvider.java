/*
 * Binds one lesson row in the cache-selection list. Each lesson is a child node under a
 * course-plan row. Taps on its checkbox are passed to the listener given to setClickListener.
 * convert maps the lesson's lock flag, existing download and task state onto the checkbox, size
 * label and status label. For lessons already downloaded or under way, it also sets the lesson's
 * own check flag to true, so the plan row's all-checked test counts them as selected.
 */
package app.adapter.provider;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.CacheListEntity;

import app.util2.FileSizeUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CacheLessonProvider extends BaseNodeProvider {
    public LessonChildClickListener listener;

    public int stateIdle;                //空闲状态
    public int stateFinished;            //下载完成
    public int statePreparing;          //下载数据准备中
    public int stateDownloading;        //下载中
    public int statePaused;             //暂停状态
    public int stateUnset;              //未选择状态

    /**
     * The task-state codes 1 to 4 each get their own branch in convert. The unset value -1, the
     * idle value 0 and any other value fall into the final branch, which leaves the checkbox
     * usable and shows the size.
     */
    public CacheLessonProvider() {
        stateUnset = -1;
        stateIdle = 0;
        stateFinished = 1;
        statePaused = 2;
        statePreparing = 3;
        stateDownloading = 4;
        // Registering the checkbox id routes its clicks to onChildClick instead of the row's own
        // click handling.
        addChildClickViewIds(R.id.cb_lesson);
    }

    public void setClickListener(LessonChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        // The adapter gives nodes it reports as type 1 to this provider, while the plan rows in
        // CachePlanProvider use type 0.
        return 1;
    }

    /**
     * 布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_two;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable BaseNode data) {
        if (data == null) {
            return;
        }
        // The adapter is expected to pass only lesson nodes here; any other node type would fail
        // this cast.
        CacheListEntity.CoursePlansBean.LessonsBean item = (CacheListEntity.CoursePlansBean.LessonsBean) data;
        CheckBox checkBox = helper.getView(R.id.cb_lesson);
        helper.setText(R.id.tv_course_title, item.getLessonTitle()).setText(R.id.tv_size,
                FileSizeUtils.formatSize1024(item.getSize()));
        int position = getAdapter().findParentNode(item);
        CacheListEntity.CoursePlansBean group = (CacheListEntity.CoursePlansBean) getAdapter().getData().get(position);
        // Rows are recycled, so each branch sets both the lock icon and the checkbox. Otherwise a
        // view left over from another lesson could keep the wrong one showing.
        if (item.isLock()) {
            helper.setVisible(R.id.img_lock, true);
            helper.setGone(R.id.cb_lesson, true);
        } else {
            helper.setVisible(R.id.cb_lesson, true);
            helper.setGone(R.id.img_lock, true);
        }
        // The stored check flag is applied first; the download and task-state blocks below may
        // force it to checked.
        checkBox.setChecked(item.isItemCheck());
        // A lesson that already exists locally is stored as checked and its checkbox is locked.
        // This keeps it counted as selected without letting the user untick it.
        if (item.isDownloadExist()) {
            item.setItemCheck(true);
            checkBox.setEnabled(false);
            checkBox.setClickable(false);
            checkBox.setChecked(true);
        } else {
            checkBox.setClickable(true);
            checkBox.setEnabled(true);
        }
        // This block runs last, so its enabled and clickable settings replace those made just
        // above.
        if (item.getTaskState() == stateFinished) {
            // Every active or finished state stores the check flag as true, not only the box.
            // Later rebinds and the parent's check logic then see the lesson as selected.
            item.setItemCheck(true);
            checkBox.setEnabled(false);
            checkBox.setClickable(false);
            checkBox.setChecked(true);
            helper.setText(R.id.tv_task_state, "已下载");
            helper.setVisible(R.id.tv_task_state, true);
            helper.setGone(R.id.tv_size, true);
            helper.setTextColorRes(R.id.tv_course_title, R.color.color_aeb1b7);
        } else if (item.getTaskState() == statePaused) {
            item.setItemCheck(true);
            checkBox.setEnabled(false);
            checkBox.setClickable(false);
            checkBox.setChecked(true);
            helper.setText(R.id.tv_task_state, "已暂停");
            helper.setVisible(R.id.tv_task_state, true);
            helper.setGone(R.id.tv_size, true);
            helper.setTextColorRes(R.id.tv_course_title, R.color.color_aeb1b7);
        } else if (item.getTaskState() == statePreparing) {
            item.setItemCheck(true);
            checkBox.setEnabled(false);
            checkBox.setClickable(false);
            checkBox.setChecked(true);
            helper.setText(R.id.tv_task_state, "数据准备中");
            helper.setVisible(R.id.tv_task_state, true);
            helper.setGone(R.id.tv_size, true);
            helper.setTextColorRes(R.id.tv_course_title, R.color.color_aeb1b7);
        } else if (item.getTaskState() == stateDownloading) {
            item.setItemCheck(true);
            checkBox.setEnabled(false);
            checkBox.setClickable(false);
            checkBox.setChecked(true);
            helper.setText(R.id.tv_task_state, "下载中");
            helper.setVisible(R.id.tv_task_state, true);
            helper.setGone(R.id.tv_size, true);
            helper.setTextColorRes(R.id.tv_course_title, R.color.color_aeb1b7);
        } else {
            // Only this branch shows the size and hides the status label, so a recycled row that
            // last showed a status goes back to the plain layout.
            checkBox.setClickable(true);
            checkBox.setEnabled(true);
            helper.setVisible(R.id.tv_size, true);
            helper.setGone(R.id.tv_task_state, true);
            helper.setTextColorRes(R.id.tv_course_title, R.color.color_2e3137);
        }
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        // The position is forwarded unchanged from the adapter, and the listener must be set
        // before the first tap.
        listener.onChildClick(view, data, position);
    }

    public interface LessonChildClickListener {
        void onChildClick(View view, BaseNode data, int position);
    }
}
