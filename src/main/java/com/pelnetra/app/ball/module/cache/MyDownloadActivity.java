/*
 * Shows the logged-in user's Aria download groups as a list of courses, with a manage mode for
 * selecting and deleting them. setupViews starts loadGroupTasks, which reads the group tasks page
 * by page on a background thread and then sends a message to ActivityHandler. The handler calls
 * buildDownloadList on the main thread. That method parses each group's alias, nests lessons under
 * course plans and plans under courses, and gives the result to a new MyDownloadAdapter. Selection
 * state is kept on the MyDownloadEntity rows and in checkedCount, and the row, select-all and
 * delete handlers all update both. A RESULT_OK for request code 1 clears the stored lists and
 * counters and runs setupViews again.
 */
package com.pelnetra.app.ball.module.cache;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.MyDownloadAdapter;
import com.pelnetra.app.ball.entity.DownloadTaskEntity;
import com.pelnetra.app.ball.entity.MyDownloadEntity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;

import app.advert.contract.AdvertContract;
import app.advert.contract.AdvertPresenter;
import app.service.UserSession;
import app.util.DisplayUtils;
import app.util.StatusBarUtil;
import app.util2.ClickUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 缓存
 */
public class MyDownloadActivity extends BaseMVPActivity<AdvertContract.Presenter> implements AdvertContract.View {
    public static final String TAG = "MyDownloadActivity";

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.cb_all_check)
    public CheckBox cbAllCheck;
    @BindView(R.id.tv_check_sum)
    public TextView tvCheckSum;
    @BindView(R.id.line_cb_all_check)
    public LinearLayout lineCbAllCheck;
    @BindView(R.id.tv_download_delete)
    public TextView tvDownloadDelete;
    @BindView(R.id.rela_download_manage)
    public RelativeLayout relaDownloadManage;
    public String title;
    public String subtitle;
    public MyDownloadAdapter adapter;
    public DownloadTaskEntity downloadTask;//下载任务信息
    /**
     * Top-level adapter rows, one per distinct course name. buildDownloadList only appends to this
     * list, so it has to be cleared before any rebuild or the rows would be duplicated.
     */
    public List<MyDownloadEntity> courseList = new ArrayList<>();
    public List<DownloadGroupEntity> groupEntities;
    /**
     * Names and task beans of every state-1 lesson, appended by buildDownloadList and cleared on
     * reload.
     */
    public List<String> lessonNames = new ArrayList<>();
    public List<DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean> taskList = new ArrayList<>();
    /**
     * Number of course rows currently checked, shown in tvCheckSum.
     */
    public int checkedCount = 0;
    /**
     * Count of this user's groups whose state is 2, 3 or 4. It is passed to the adapter and also
     * keeps the empty view hidden.
     */
    public int unfinishedCount = 0;
    /**
     * The handler is built during activity construction on the main thread, so it binds to the
     * main looper and handleMessage runs on the UI thread.
     */
    public final ActivityHandler messageHandler = new ActivityHandler(this);


    @Override
    public Integer getLayoutId() {
        return R.layout.activity_my_download;
    }

    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("我的下载")
                .setRightVisible(true)
                .setRightTextVisible(true)
                .setRightIconVisible(true);
        TextView tvRight = getRightTextView();
        tvRight.setText("管理");
        tvRight.setTextColor(DisplayUtils.getColor(R.color.color_2E3137));
        tvRight.setTextSize(Dimension.SP, 14f);
        // The right label's text doubles as the mode flag. "取消" means manage mode is on, so a tap
        // returns to "管理", hides the delete bar and hides the row checkboxes. Any other text
        // switches manage mode on.
        setLeftClickListener(v -> {
            if (tvRight.getText().toString().equals("取消")) {
                tvRight.setText("管理");
                relaDownloadManage.setVisibility(View.GONE);
                setManageMode(false);
            } else {
                tvRight.setText("取消");
                relaDownloadManage.setVisibility(View.VISIBLE);
                setManageMode(true);
            }
        });
        // New containers are made on each setup so that a reload from onActivityResult starts from
        // empty.
        downloadTask = new DownloadTaskEntity();
        groupEntities = new ArrayList<>();
        loadGroupTasks();
    }

    /**
     * 加载下载任务
     */
    private void loadGroupTasks() {
        showLoadingDialog();
        groupEntities.clear();
        // The Aria queries run off the main thread. groupEntities is filled here and read only
        // after the handler message arrives on the UI thread.
        new Thread(() -> {
            // 表示每页加载的数量
            int countPerPage = 10;
            // 支持加载更多
            for (int page = 1; page < 200; page++) {
                List<DownloadGroupEntity> pageList = Aria.download(this).getGroupTaskList(page, countPerPage);
                if (pageList == null || pageList.size() <= 0) {
                    break;
                }
                groupEntities.addAll(pageList);
            }
            // The message number is never checked, because handleMessage rebuilds on any message.
            messageHandler.sendEmptyMessage(1);
        }).start();
    }

    public static class ActivityHandler extends Handler {
        /**
         * A weak reference keeps a pending message from holding a finished activity in memory.
         * Once the activity is collected, the message is ignored.
         */
        public final WeakReference<MyDownloadActivity> activityRef;

        public ActivityHandler(MyDownloadActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            MyDownloadActivity activity = activityRef.get();
            if (activity != null) {
                refreshData(activity);
            }
        }
    }

    public static void refreshData(MyDownloadActivity activity) {
        activity.buildDownloadList();
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, MyDownloadActivity.class);
        // Request code 1 is the code that onActivityResult checks before reloading.
        context.startActivityForResult(intent, 1);
    }

    /**
     * 整理下载任务列表
     */
    private void buildDownloadList() {
        if (groupEntities != null) {
            for (int i = 0; i < groupEntities.size(); i++) {
                DownloadGroupEntity downloadGroupEntity = groupEntities.get(i);
                // The alias is comma-separated. Its first field, with characters in the CJK range
                // stripped out, must equal the logged-in user's id, and groups of any other user
                // are skipped entirely. For example, the alias "42,7-8-9,Math-Basics-Unit 1" gives
                // the user id "42".
                String createTaskUserID = downloadGroupEntity.getAlias().split(",")[0].replaceAll("[\u4e00-\u9fa5]", "");//创建任务的userid
                if (createTaskUserID.equals(UserSession.getLoginInfo().getInfo().getId())) {
                    Log.d(TAG, "downloadGroupEntityList- Percent = " + downloadGroupEntity.getPercent() + ", speed = " + downloadGroupEntity.getConvertSpeed() + ",getKey 组名 = " + downloadGroupEntity.getKey() + ",getAlias = " + downloadGroupEntity.getAlias() + ",getId = " + downloadGroupEntity.getId() + ",getState = " + downloadGroupEntity.getState());
                    // Only groups in state 1 become list rows. Groups in states 2, 3 and 4 are
                    // only counted into unfinishedCount below.
                    if (downloadGroupEntity.getState() == 1) {
                        // The second alias field is "courseID-coursePlanID-lessonID". For "7-8-9"
                        // this gives course 7, plan 8 and lesson 9.
                        String user_course_info = downloadGroupEntity.getAlias().split(",")[1];
                        String courseID = user_course_info.split("-")[0];
                        String coursePlanID = user_course_info.split("-")[1];
                        String lessonID = user_course_info.split("-")[2];

                        String course_info = downloadGroupEntity.getAlias().split(",")[2];
                        // Read from the end: only the course name may contain "-".
                        int lessonDash = course_info.lastIndexOf("-");
                        int planDash = course_info.lastIndexOf("-", lessonDash - 1);
                        // For "Intro-to-Algebra-Plan A-Lesson 1", lessonDash is the dash before
                        // "Lesson 1" and planDash is the dash before "Plan A". This gives course
                        // "Intro-to-Algebra", plan "Plan A" and lesson "Lesson 1".
                        String courseName = course_info.substring(0, planDash);
                        String courseplanName = course_info.substring(planDash + 1, lessonDash);
                        String lessonName = course_info.substring(lessonDash + 1);
                        lessonName = ClickUtils.convertText(lessonName);

                        DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean downloadTask = new DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean();
                        lessonNames.add(lessonName);
                        downloadTask.setLessonID(lessonID);
                        downloadTask.setLessonName(lessonName);
                        downloadTask.setDownloadTaskId(downloadGroupEntity.getId());
                        downloadTask.setTaskState(downloadGroupEntity.getState());
                        downloadTask.setCurrentProgress(downloadGroupEntity.getPercent());
                        // Drops every lowercase "b" from Aria's formatted size, so "12.5mb"
                        // becomes "12.5m".
                        downloadTask.setTaskFileSize(downloadGroupEntity.getConvertFileSize().replace("b", ""));
                        taskList.add(downloadTask);

                        //重组下载任务信息
                        if (this.downloadTask.getDownloadTaskOneBeans().size() > 0) {
                            boolean isOldTask = false;
                            for (int k = 0; k < this.downloadTask.getDownloadTaskOneBeans().size(); k++) {
                                DownloadTaskEntity.DownloadTaskOneBean downloadTaskOneBean = this.downloadTask.getDownloadTaskOneBeans().get(k);
                                if (downloadTaskOneBean.getCourseName().equals(courseName) && downloadTaskOneBean.getCoursePlanName().equals(courseplanName)) {
                                    downloadTaskOneBean.addDownloadTaskTwoBeans(downloadTask);
                                    isOldTask = true;
                                }
                            }
                            if (!isOldTask) {
                                DownloadTaskEntity.DownloadTaskOneBean downloadTaskOneBean = new DownloadTaskEntity.DownloadTaskOneBean();
                                downloadTaskOneBean.setCourseID(courseID);
                                downloadTaskOneBean.setCoursePlanID(coursePlanID);
                                downloadTaskOneBean.setCourseName(courseName);
                                downloadTaskOneBean.setCoursePlanName(courseplanName);
                                this.downloadTask.addDownloadTaskOneBeans(downloadTaskOneBean);
                                downloadTaskOneBean.addDownloadTaskTwoBeans(downloadTask);
                            }
                        } else {
                            DownloadTaskEntity.DownloadTaskOneBean downloadTaskOneBean = new DownloadTaskEntity.DownloadTaskOneBean();
                            downloadTaskOneBean.setCourseID(courseID);
                            downloadTaskOneBean.setCoursePlanID(coursePlanID);
                            downloadTaskOneBean.setCourseName(courseName);
                            downloadTaskOneBean.setCoursePlanName(courseplanName);
                            this.downloadTask.addDownloadTaskOneBeans(downloadTaskOneBean);
                            downloadTaskOneBean.addDownloadTaskTwoBeans(downloadTask);
                        }
                    }

                    if (downloadGroupEntity.getState() == 2 || downloadGroupEntity.getState() == 3 || downloadGroupEntity.getState() == 4) {
                        unfinishedCount++;
                    }
                }
            }
        }

        // The second pass groups plan beans into MyDownloadEntity rows by course name alone. Plans
        // sharing a course name go into one row, which keeps the course ID of the first plan that
        // created it.
        if (this.downloadTask.getDownloadTaskOneBeans().size() > 0) {
            for (int i = 0; i < this.downloadTask.getDownloadTaskOneBeans().size(); i++) {
                DownloadTaskEntity.DownloadTaskOneBean downloadTaskOneBean = this.downloadTask.getDownloadTaskOneBeans().get(i);
                if (courseList.size() > 0) {
                    boolean isOldCourseTask = false;
                    for (int j = 0; j < courseList.size(); j++) {
                        MyDownloadEntity downloadEntity = courseList.get(j);
                        if (downloadEntity.getCourseName().equals(downloadTaskOneBean.getCourseName())) {
                            downloadEntity.addDownloadTaskOneBeans(downloadTaskOneBean);
                            isOldCourseTask = true;
                        }
                    }
                    if (!isOldCourseTask) {
                        MyDownloadEntity entity = new MyDownloadEntity(downloadTaskOneBean.getCourseName());
                        entity.setCourseID(downloadTaskOneBean.getCourseID());
                        entity.addDownloadTaskOneBeans(downloadTaskOneBean);
                        courseList.add(entity);
                    }
                } else {
                    MyDownloadEntity entity = new MyDownloadEntity(downloadTaskOneBean.getCourseName());
                    entity.setCourseID(downloadTaskOneBean.getCourseID());
                    entity.addDownloadTaskOneBeans(downloadTaskOneBean);
                    courseList.add(entity);
                }
            }
        }

        // A new adapter is built on every rebuild. unfinishedCount is passed to it separately from
        // the course rows.
        adapter = new MyDownloadAdapter(this, courseList, unfinishedCount);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // The empty layout is set only when there are no course rows and no unfinished groups.
        if (courseList.size() == 0 && unfinishedCount == 0) {
            adapter.setEmptyView(R.layout.my_download_empty);
        }

        // Listeners go on the adapter that was just created, because each rebuild replaces the
        // adapter.
        bindItemListeners();
        hideLoadingDialog();
    }

    private void bindItemListeners() {
        adapter.setClickListener(() -> {
            // The adapter's plain click listener opens DownloadingActivity with a null argument.
            DownloadingActivity.start(this, null);
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.check_download_manage://管理下载
                    // Toggling any single row clears the select-all box, because the selection may
                    // no longer cover every row.
                    if (cbAllCheck.isChecked()) {
                        cbAllCheck.setChecked(false);
                    }
                    CheckBox checkBox = view.findViewById(R.id.check_download_manage);
                    if (checkBox.isChecked()) {
                        // The checkbox's new state sets both the row's check flag and
                        // checkedCount. For example, checking two rows and unchecking one leaves
                        // 1.
                        courseList.get(position).setItemCheck(true);
                        checkedCount += 1;
                    } else {
                        courseList.get(position).setItemCheck(false);
                        checkedCount -= 1;
                    }
                    tvCheckSum.setText(String.valueOf(checkedCount));
                    break;
                case R.id.rela_my_download:
                    MyCacheManageActivity.start(this, courseList.get(position));
                    break;
            }
        });
    }

    @OnClick({R.id.cb_all_check, R.id.tv_download_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_all_check:
                setAllChecked(cbAllCheck.isChecked());
                break;
            case R.id.tv_download_delete:
                // Selection UI and count are reset before deleting, so the checked rows no longer
                // match checkedCount once deleteChecked removes them.
                cbAllCheck.setChecked(false);
                checkedCount = 0;
                tvCheckSum.setText(String.valueOf(0));
                deleteChecked();
                break;
        }
    }

    public void deleteChecked() {
        for (int i = 0; i < courseList.size(); i++) {
            MyDownloadEntity entity = courseList.get(i);
            for (int j = 0; j < entity.getDownloadTaskOneBeans().size(); j++) {
                DownloadTaskEntity.DownloadTaskOneBean downloadTaskOneBean = entity.getDownloadTaskOneBeans().get(j);
                for (int k = 0; k < downloadTaskOneBean.getDownloadTaskTwoBeans().size(); k++) {
                    DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean downloadTaskTwoBean = (DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean) downloadTaskOneBean.getDownloadTaskTwoBeans().get(k);
                    // The check flag belongs to the course row. Every lesson of a checked course
                    // has its Aria group cancelled by download task id with cancel(true), and is
                    // then removed from its plan.
                    if (entity.isItemCheck()) {
                        Aria.download(this).loadGroup(downloadTaskTwoBean.getDownloadTaskId()).cancel(true);
                        downloadTaskOneBean.getDownloadTaskTwoBeans().remove(k);
                        // After each removal the index is moved back by one, because the next
                        // element shifts into the removed slot. Emptied plans and courses are
                        // removed from their parent lists in the same way.
                        k--;
                        if (downloadTaskOneBean.getDownloadTaskTwoBeans().size() == 0) {
                            entity.getDownloadTaskOneBeans().remove(j);
                            j--;
                        }
                        if (entity.getDownloadTaskOneBeans().size() == 0) {
                            courseList.remove(i);
                            i--;
                        }
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setAllChecked(boolean isChecked) {
        for (int i = 0; i < courseList.size(); i++) {
            courseList.get(i).setItemCheck(isChecked);
        }
        if (isChecked) {
            // Select-all sets the count to the number of course rows. For example, 3 rows gives 3.
            checkedCount = courseList.size();
        } else {
            checkedCount = 0;
        }
        tvCheckSum.setText(String.valueOf(checkedCount));
        adapter.notifyDataSetChanged();
    }

    public void setManageMode(boolean isManageMode) {
        for (int i = 0; i < courseList.size(); i++) {
            // The showBox flag on each row controls whether its checkbox is drawn.
            // notifyDataSetChanged redraws all rows with the new flag.
            courseList.get(i).setShowBox(isManageMode);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1:
                        // buildDownloadList appends to these lists and counters, so they are
                        // emptied before setupViews reloads. Otherwise the old rows would appear
                        // twice.
                        if (downloadTask != null) {
                            downloadTask.getDownloadTaskOneBeans().clear();
                        }
                        if (courseList != null) {
                            courseList.clear();
                        }
                        if (lessonNames != null) {
                            lessonNames.clear();
                        }
                        if (taskList != null) {
                            taskList.clear();
                        }
                        checkedCount = 0;
                        unfinishedCount = 0;
                        setupViews();
                        break;
                }
                break;
            case RESULT_CANCELED:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The screen that started this one for a result always receives RESULT_OK on back.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending load message so that buildDownloadList does not run against views
        // after destroy.
        messageHandler.removeCallbacksAndMessages(null);
    }
    @Override
    public AdvertContract.Presenter createPresenter() {
        return new AdvertPresenter(this);
    }
}
