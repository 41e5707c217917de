/*
 * Binds the first level of a download-task tree. Each DownloadTaskOneBean row shows its course
 * name and plan name joined by ">", is marked expanded on every bind, and hides its header block
 * when it is the last node. Taps on cb_course go through onChildClick to the listener, and taps on
 * the row itself are absorbed by the empty onClick.
 */
package app.adapter.provider;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.DownloadTaskEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DownloadingTaskOneProvider extends BaseNodeProvider {

    public OnChildClickListener listener;
    public DownloadingTaskOneProvider(){
        addChildClickViewIds(R.id.cb_course);
    }


    public interface OnChildClickListener {
        void onChildClick(View view, BaseNode node, int position);

    }

    public void setListener(OnChildClickListener listener) {
        // 点击事件
        this.listener = listener;
    }



    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.downloading_item_one;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable BaseNode baseNode) {
        // Assumes the adapter passes a non-null DownloadTaskOneBean; a null item would fail at the
        // first getter call.
        DownloadTaskEntity.DownloadTaskOneBean downloadTaskOneBean = (DownloadTaskEntity.DownloadTaskOneBean) baseNode;
        baseViewHolder.setText(R.id.tv_course_title, downloadTaskOneBean.getCourseName() + ">" + downloadTaskOneBean.getCoursePlanName());

        // Forcing expanded on each bind keeps this bean's child rows shown whenever the row is
        // drawn.
        downloadTaskOneBean.setExpanded(true);//设置可展开的

        if(downloadTaskOneBean.isIslastNode()){
            baseViewHolder.getView(R.id.rela_item_one).setVisibility(View.GONE);

        }else {
            baseViewHolder.getView(R.id.rela_item_one).setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, BaseNode baseNode, int position) {

    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, BaseNode baseNode, int position) {
        listener.onChildClick(view, baseNode, position);

    }
}
