/*
 * Shows the cached lessons of one course as a two-level list of course groups with lesson
 * children, and lets the user play a lesson or select and delete cached downloads. setupViews
 * reads a MyDownloadEntity from the launching intent, hands its task list to a CacheManagerAdapter
 * and wires the node click handlers. Playing is two-step: a lesson click stores lessonId and asks
 * the presenter to authorize the course, and showCourseAuth later uses that id to open
 * PunchCardActivity. Deleting cancels each checked lesson's Aria download group and prunes
 * taskBeans and the adapter.
 */
package com.pelnetra.app.ball.module.cache;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.CacheManagerAdapter;
import com.pelnetra.app.ball.entity.CacheListEntity;
import com.pelnetra.app.ball.entity.CourseAuthEntity;
import com.pelnetra.app.ball.entity.DownloadTaskEntity;
import com.pelnetra.app.ball.entity.MyDownloadEntity;
import com.pelnetra.app.ball.module.homeworks.PunchCardActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.widget.dialog.ComHintDialog;

import app.util.DisplayUtils;
import app.util.NetworkUtils;
import app.util.StatusBarUtil;
import app.download.CourseAuthContract;
import app.download.CourseAuthPresenter;
import app.util2.ToastUtils;

import java.util.List;
import java.util.regex.Pattern;

public class MyCacheManageActivity extends BaseMVPActivity<CourseAuthContract.Presenter> implements CourseAuthContract.View {
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.cb_all_check)
    public CheckBox cbAllCheck;
    @BindView(R.id.tv_all_check)
    public TextView tvAllCheck;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.rela_cache_manage)
    public RelativeLayout relaCacheManage;
    /**
     * Created in initAdapter. All click handling and deletion go through it, so setupViews must
     * finish before any tap is handled.
     */
    public CacheManagerAdapter adapter;

    public static String extraKey = "id";
    public MyDownloadEntity downloadEntity;
    /**
     * Course-level entries from downloadEntity, also handed to the adapter. The selection,
     * show-box and delete loops all walk this list.
     */
    public List<DownloadTaskEntity.DownloadTaskOneBean> taskBeans;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_cache_manage;
    }

    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("")
                .setRightVisible(true)
                .setRightTextVisible(true)
                .setRightIconVisible(true);
        initTitleBar();
        // The intent must carry a MyDownloadEntity under extraKey, as start() provides. Without it
        // downloadEntity is null and the next line throws.
        downloadEntity = (MyDownloadEntity) getIntent().getSerializableExtra(extraKey);
        taskBeans = downloadEntity.getDownloadTaskOneBeans();
        // The adapter must exist before initListeners attaches handlers to its node providers.
        initAdapter();
        initListeners();
    }

    /**
     * Opens the system wireless settings screen.
     */
    public void openWirelessSettings() {
        startActivityForResult(new Intent("android.settings.WIRELESS_SETTINGS"), 0);
    }

    private void initAdapter() {
        adapter = new CacheManagerAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        adapter.setList(taskBeans);
    }

    private void initListeners() {
        //一级节点
        adapter.getFirstNodeProvider().setClickListener((view, node, i) -> {
            DownloadTaskEntity.DownloadTaskOneBean downloadTaskOneBean = ((DownloadTaskEntity.DownloadTaskOneBean) node);
            Log.w(TAG, "OnRootNodeClick--position--" + i + "--rootNodePosition--" + downloadTaskOneBean.getNodePosition());
            switch (view.getId()) {
                case R.id.cb_course:
                    // Any single-item change clears the select-all box, since the list may no
                    // longer be fully selected.
                    if (cbAllCheck.isChecked()) {
                        cbAllCheck.setChecked(false);
                    }
                    // Copies the course checkbox state to the course and each of its lessons, so
                    // ticking a course selects all its lessons.
                    setChildrenItemCheck(downloadTaskOneBean, ((CheckBox) view.findViewById(R.id.cb_course)).isChecked());
                    adapter.notifyDataSetChanged();
                    break;

            }
        });
        //二级节点
        adapter.getSecondNodeProvider().setClickListener((view, node, i) -> {
            DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean downloadTaskTwoBean = (DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean) node;
            int childNodePosition = downloadTaskTwoBean.getChildNodePosition();
            int lessonPosition = downloadTaskTwoBean.getLessonPosition();
            // The parent course is found by adapter position and read from the adapter's flat data
            // list.
            int parentPosition = adapter.findParentNode(node);
            DownloadTaskEntity.DownloadTaskOneBean downloadTaskOneBean = (DownloadTaskEntity.DownloadTaskOneBean) adapter.getData().get(parentPosition);
            Log.w(TAG, "OnSecondNodeClick--position--" + i + "--childNodePosition--" + childNodePosition + "--lessonPosition--" + lessonPosition + "--nodePosition--" + parentPosition);
            String taskName;
            switch (view.getId()) {
                case R.id.line_item_two:

                    // 符合条件才能播放
                    taskName = downloadTaskOneBean.getCoursePlanName();
                    String lessonName = Pattern.compile("[^0-9]").matcher(taskName).replaceAll("").trim();
                    // Offline, only a hint dialog is shown and nothing is started. Playback goes
                    // through the authorization request below.
                    if(!NetworkUtils.isConnected(this)){
                        new ComHintDialog(true, "网络未连接","需连接网络验证 已下载视频不耗流量","确定").show(getSupportFragmentManager(),"");
                    }else{
                        // lessonId must be set before the request, because showCourseAuth reads it
                        // when the result arrives.
                        lessonId = downloadTaskTwoBean.getLessonID();
                        getPresenter().authorizeCourses(new String[]{downloadEntity.getCourseID()});
                    }
                    break;
                case R.id.cb_lesson:
                    if (cbAllCheck.isChecked()) {
                        cbAllCheck.setChecked(false);
                    }
                    // Only this lesson's flag changes; its course's own flag stays as it was.
                    downloadTaskTwoBean.setItemCheck(((CheckBox) view.findViewById(R.id.cb_lesson)).isChecked());
                    adapter.notifyDataSetChanged();
                    break;

            }

        });

    }

    /**
     * Sets the course and every child node to the same flag. An empty child list changes only the
     * course.
     */
    public void setChildrenItemCheck(DownloadTaskEntity.DownloadTaskOneBean root, boolean checked) {
        root.setItemCheck(checked);
        for (int i = 0; i < root.getChildNode().size(); i++) {
            ((DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean) root.getChildNode().get(i)).setItemCheck(checked);
        }

    }


    @Override
    public void onBackPressed() {
        // A caller that launched this screen through start() receives RESULT_OK whenever the
        // screen is left with back.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    public static void start(Activity context, MyDownloadEntity downloadEntity) {
        // Request code 1, together with the RESULT_OK set in onBackPressed, lets the caller see
        // that this screen has closed.
        context.startActivityForResult(new Intent(context, MyCacheManageActivity.class).putExtra(extraKey, downloadEntity), 1);
    }


    private void initTitleBar() {
        TextView rightTextView = getRightTextView();
        rightTextView.setText("管理");
        rightTextView.setTextColor(DisplayUtils.getColor(R.color.color_2E3137));
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        // The right text itself holds the mode. While it reads "取消" (cancel), a click restores
        // "管理" (manage), hides the bottom bar and hides every checkbox. Otherwise the click
        // switches to cancel, shows the bar and shows the checkboxes.
        setLeftClickListener(v -> {
            if (rightTextView.getText().toString().equals("取消")) {
                rightTextView.setText("管理");
                relaCacheManage.setVisibility(View.GONE);
                setAllShowBox(false);
            } else {
                rightTextView.setText("取消");
                relaCacheManage.setVisibility(View.VISIBLE);
                setAllShowBox(true);
            }
        });
    }

    /**
     * Sets the show-box flag on every course and each of its lessons, then redraws the whole list
     * once.
     */
    public void setAllShowBox(boolean show) {
        for (int i = 0; i < taskBeans.size(); i++) {
            DownloadTaskEntity.DownloadTaskOneBean downloadTaskOneBean = taskBeans.get(i);
            downloadTaskOneBean.setShowBox(show);
            for (int j = 0; j < downloadTaskOneBean.getDownloadTaskTwoBeans().size(); j++) {
                DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean downloadTaskTwoBean = (DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean) downloadTaskOneBean.getDownloadTaskTwoBeans().get(j);
                if (show) {
                    downloadTaskTwoBean.setShowBox(true);
                } else {
                    downloadTaskTwoBean.setShowBox(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.cb_all_check, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_all_check:
                // Select-all copies the checkbox's current state to every course and every lesson.
                for (int i = 0; i < taskBeans.size(); i++) {
                    DownloadTaskEntity.DownloadTaskOneBean courseBean = taskBeans.get(i);
                    courseBean.setItemCheck(cbAllCheck.isChecked());
                    for (int j = 0; j < courseBean.getDownloadTaskTwoBeans().size(); j++) {
                        DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean lessonBean = (DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean) courseBean.getDownloadTaskTwoBeans().get(j);
                        lessonBean.setItemCheck(cbAllCheck.isChecked());
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // Deleting always clears select-all first.
                cbAllCheck.setChecked(false);
                for (int i = 0; i < taskBeans.size(); i++) {
                    DownloadTaskEntity.DownloadTaskOneBean courseBean = taskBeans.get(i);
                    for (int j = 0; j < courseBean.getDownloadTaskTwoBeans().size(); j++) {
                        DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean lessonBean = (DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean) courseBean.getDownloadTaskTwoBeans().get(j);
                        if (lessonBean.isItemCheck()) {
                            // Cancels this lesson's Aria download group before the lesson is
                            // removed from the list.
                            Aria.download(this).loadGroup(lessonBean.getDownloadTaskId()).cancel(true);
                            boolean isLast = false;
                            // The final lesson of the final course takes its own path. Its course
                            // node is collapsed, the lesson is removed from the list directly and
                            // the course is marked as the last node, instead of going through
                            // nodeRemoveData.
                            if (i == taskBeans.size() - 1) {
                                if (j == courseBean.getDownloadTaskTwoBeans().size() - 1) {
                                    isLast = true;
                                    int nodePosition = adapter.findParentNode(lessonBean);
                                    adapter.collapse(nodePosition);
                                    adapter.collapseAndChild(nodePosition);
                                    courseBean.getDownloadTaskTwoBeans().remove(lessonBean);
                                    courseBean.setIslastNode(true);
                                } else {
                                    adapter.nodeRemoveData(courseBean, lessonBean);
                                }
                            } else {
                                adapter.nodeRemoveData(courseBean, lessonBean);
                            }
                            // Removal shifts the next lesson into index j, so j steps back to
                            // revisit it. Example: with lessons A, B, C and A checked, A is
                            // removed, j goes from 0 to -1, the loop raises it back to 0 and B is
                            // examined.
                            j--;
                            // A course with no lessons left is dropped from taskBeans. The adapter
                            // entry is removed only in the non-last case, and if the last course
                            // was also the only one, the list is hidden.
                            if (courseBean.getDownloadTaskTwoBeans().size() == 0) {
                                if (isLast) {
                                    if (taskBeans.size() == 1) {
                                        rvList.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    adapter.remove(courseBean);
                                }
                                taskBeans.remove(i);
                                // Applies the same index step-back for courses, and break leaves
                                // the emptied course's lesson loop.
                                i--;
                                break;
                            }
                        }
                    }
                }
                break;
        }
    }

    public static final String TAG = "MyCacheManageActivity";

    @Override
    public CourseAuthContract.Presenter createPresenter() {
        return new CourseAuthPresenter(this);
    }

    /**
     * Set by an online lesson click just before authorizeCourses and read in showCourseAuth. It
     * stays null until the first such click.
     */
    public String lessonId;

    @Override
    public void showCacheList(CacheListEntity entity) {

    }

    @Override
    public void showCourseAuth(CourseAuthEntity entity) {
        // A null or empty authorization list launches playback directly. Otherwise the entries are
        // scanned in order, and the first one with status 0 launches playback and ends the method.
        if(entity.getList() != null && entity.getList().size() > 0){
            for (CourseAuthEntity.ListBean auth : entity.getList()) {
                if(auth.getStatus() == 0){
                    //跳转到上课
                    PunchCardActivity.launchWithJump(this,lessonId,downloadEntity.getCourseID(),true);
                    return;
                }
                // Each entry ahead of a status-0 entry shows this toast. With no status-0 entry at
                // all, one toast is shown per entry and nothing is launched.
                ToastUtils.showShortToast("该缓存的视频已不可观看");
            }
            return;
        }
        PunchCardActivity.launchWithJump(this,lessonId,downloadEntity.getCourseID(),true);

    }
}
