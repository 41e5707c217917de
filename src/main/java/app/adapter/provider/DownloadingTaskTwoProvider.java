/*
 * Binds the second level of the download-task tree. Each DownloadTaskTwoBean row shows the lesson
 * name, speed and downloaded/total size, switches between a selection checkbox and a play button,
 * and styles its progress bar and status text by task state. Clicks on those two controls reach
 * onChildClick and go to the listener only when one has been set.
 */
package app.adapter.provider;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.DownloadTaskEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DownloadingTaskTwoProvider extends BaseNodeProvider {

     public OnChildClickListener listener;

     public DownloadingTaskTwoProvider(){
         // Clicks on the play button and on the checkbox both reach onChildClick; the listener
         // tells them apart by view id.
         addChildClickViewIds(R.id.ib_play_start);
         addChildClickViewIds(R.id.check_download_manage);
     }


     public interface OnChildClickListener{
         void onChildClick(View view,BaseNode node,int position);
    }
     public void setListener(OnChildClickListener listener){
     //点击事件暴露接口
          this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.downloading_item_two;
    }


    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable BaseNode item) {
        // 给二级节点设置数据
        if (item == null) {
            return;
        }
        // The cast assumes the node adapter routes only DownloadTaskTwoBean items to view type 1.
        DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean entity = (DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean) item;
        baseViewHolder.setText(R.id.tv_course_title, entity.getLessonName())
                .setText(R.id.tv_task_downspeed, entity.getConvertSpeed())
                .setText(R.id.tv_down_size,entity.getDownloadedFileSize())
                .setText(R.id.tv_total_size,entity.getTaskFileSize());

          // The checkbox and the play button are never visible together: showBox turns on the
          // checkbox and hides play, otherwise the reverse.
          if(entity.isShowBox()){
              baseViewHolder.getView(R.id.check_download_manage).setVisibility(View.VISIBLE) ;
              baseViewHolder.getView(R.id.ib_play_start).setVisibility(View.GONE);
          }else {
              baseViewHolder.getView(R.id.check_download_manage).setVisibility(View.GONE) ;
              baseViewHolder.getView(R.id.ib_play_start).setVisibility(View.VISIBLE);
          }

            CheckBox checkBox = baseViewHolder.getView(R.id.check_download_manage);
            // The checked state is set on every bind, not only when the box is visible, so a
            // reused holder never keeps another row's tick.
            checkBox.setChecked(entity.isItemCheck());

        ProgressBar progressBar = baseViewHolder.getView(R.id.download_progress);

        // State 4 shows the live speed, hides the status label, and uses the download-style
        // progress drawable with the stop icon on the play button.
        if(entity.getTaskState()== 4){
            progressBar.setProgress(entity.getCurrentProgress());
            progressBar.setProgressDrawable(progressBar.getContext().getResources().getDrawable(R.drawable.shape_download_progressbar));
            baseViewHolder.getView(R.id.tv_task_state).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.tv_task_downspeed).setVisibility(View.VISIBLE) ;
            baseViewHolder.setImageResource(R.id.ib_play_start,R.drawable.down_stop_icon);
        }else if(entity.getTaskState()== 2){
            progressBar.setProgress(entity.getCurrentProgress());
            progressBar.setProgressDrawable(progressBar.getContext().getResources().getDrawable( R.drawable.shape_stop_progressbar));
            baseViewHolder.getView(R.id.tv_task_state).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_task_state,"已暂停") ;
            baseViewHolder.getView(R.id.tv_task_downspeed).setVisibility(View.GONE) ;
            baseViewHolder.setImageResource(R.id.ib_play_start,R.drawable.down_icon);
        }else if (entity.getTaskState()== 3) {
            progressBar.setProgress(entity.getCurrentProgress());
            progressBar.setProgressDrawable(progressBar.getContext().getResources().getDrawable(R.drawable.shape_stop_progressbar));
            baseViewHolder.getView(R.id.tv_task_state).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_task_state,"数据准备中") ;
            baseViewHolder.getView(R.id.tv_task_downspeed).setVisibility(View.GONE) ;
            baseViewHolder.setImageResource(R.id.ib_play_start,R.drawable.down_stop_icon);
        }

    }

    //子item控件监听事件
    @Override
    public void onChildClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, BaseNode baseNode, int position) {
        // Without a listener the click is simply dropped.
        if(listener!=null){
            listener.onChildClick(view,baseNode,position);
        }


    }



}
