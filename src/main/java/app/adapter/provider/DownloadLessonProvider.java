/*
 * Binds a lesson row in the download-task list, type 1 under the plan rows of
 * DownloadPlanProvider. It shows the lesson name, the size text as stored, and a checkbox whose
 * visibility follows the item's show-box flag. Clicks on the whole row area and on the checkbox
 * both go to the listener from setClickListener.
 */
package app.adapter.provider;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.DownloadTaskEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DownloadLessonProvider extends BaseNodeProvider {
    public DownloadLessonChildClickListener listener;

    /**
     * The row container and the checkbox are both child-click views, so the listener receives
     * either view and must check its id.
     */
    public DownloadLessonProvider() {
        addChildClickViewIds(R.id.line_item_two);
        addChildClickViewIds(R.id.cb_lesson);
    }

    public void setClickListener(DownloadLessonChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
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
        DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean item = (DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean) data;
        CheckBox checkBox = helper.getView(R.id.cb_lesson);
        // The size is shown as the raw stored string. DownloadPlanProvider parses the same string
        // with a trailing g or m unit.
        helper.setText(R.id.tv_course_title, item.getLessonName()).setText(R.id.tv_size,item.getTaskFileSize());
        // The box state is taken from the item on every bind, so a recycled row never keeps
        // another lesson's tick.
        checkBox.setChecked(item.isItemCheck());
        // The show-box flag is read per lesson, so the caller sets it on each item to show or hide
        // selection boxes.
        if(item.isShowBox()){
            checkBox.setVisibility(View.VISIBLE);
        }else {
            checkBox.setVisibility(View.GONE);
        }
    }
    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        listener.onChildClick(view, data, position);
    }

    public interface DownloadLessonChildClickListener {
        void onChildClick(View view, BaseNode data, int position);
    }
}
