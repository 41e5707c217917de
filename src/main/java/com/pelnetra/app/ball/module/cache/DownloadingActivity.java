/*
 * Shows the logged-in user's unfinished download groups as a two-level list of plan nodes and
 * their lesson nodes, and lets the user pause, resume, select and delete them. setupViews starts a
 * background thread that pages group entities out of the Aria download library. When it finishes,
 * a message to DownloadingHandler runs buildTaskList on the main thread, which parses each group's
 * alias into nodes held in the taskEntity tree and copied into the flat taskBeans list. Aria
 * callbacks, registered in onCreate and unregistered in onDestroy, find nodes by group id in
 * taskBeans to refresh progress. onTaskComplete removes the finished node and starts background
 * encryption of its files, so removals edit the tree, the adapter and taskBeans together.
 */
package com.pelnetra.app.ball.module.cache;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.download.DownloadGroupTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.DownloadingAdapter;
import com.pelnetra.app.ball.entity.CacheListEntity;
import com.pelnetra.app.ball.entity.DownloadTaskEntity;
import com.pelnetra.app.ball.entity.TaskListInfo;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;

import app.util.StatusBarUtil;
import app.util.DisplayUtils;
import app.adapter.provider.DownloadingTaskTwoProvider;
import app.service.UserSession;
import app.download.CacheListContract;
import app.util2.ClickUtils;
import app.util2.FileEncryptor;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 正在下载页面
 */

public class DownloadingActivity extends BaseMVPActivity<CacheListContract.Presenter> implements CacheListContract.View, DownloadGroupTaskListener {

    public static final String TAG = "DownloadingActivity";

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.tv_download_exists)
    public TextView tvDownloadExists;

    @BindView(R.id.tv_download_allstop)
    public TextView tvDownloadAllStop;

    @BindView(R.id.tv_download_delete)
    public TextView tvDownloadDelete;

    @BindView(R.id.cb_all_check)
    public CheckBox cbAllCheck;

    @BindView(R.id.line_cb_all_check)
    public LinearLayout lineCbAllCheck;

    @BindView(R.id.tv_check_sum)
    public TextView tvCheckSum;

    @BindView(R.id.tv_file_rest)
    public TextView tvFileRest;

    @BindView(R.id.tv_file_total)
    public TextView tvFileTotal;

    /**
     * Latest percent, speed text and downloaded-size text from onTaskRunning. The adapter is built
     * with their defaults (0 and null) and is later given new values through update.
     */
    public int progress;
    public String speed;
    public String currentProgress;
    public String unusedText;
    /**
     * Total size in GB of groups in state 1, summed only during the first buildTaskList and shown
     * with two decimals in tvFileRest.
     */
    public double fileRestSize;
    /**
     * Free space of the data partition as formatted text, measured once in setupViews while
     * firstLoad is still true.
     */
    public String availableSpace;
    public List<String> unusedNames = new ArrayList<>();
    public List<String> lessonNames = new ArrayList<>();
    public List<String> unusedLabels = new ArrayList<>();


    public LinkedHashMap<String, LinkedHashMap<String, String>> unusedNestedMap = new LinkedHashMap<>();
    public LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, String>>>> unusedDeepMap = new LinkedHashMap<>();
    public DownloadingAdapter adapter;
    /**
     * Tree root: each plan-level bean, keyed by course name plus plan name, holds its lesson-level
     * beans, and the adapter is given this bean list.
     */
    public DownloadTaskEntity taskEntity;
    /**
     * Written by the loader thread and read by buildTaskList only after the handler message
     * arrives.
     */
    public List<DownloadGroupEntity> groupEntities;
    /**
     * Flat list of every lesson node in the tree. Callbacks search it by group id, and select-all
     * uses its size as the count, so every node removed from the tree is removed here as well.
     */
    public List<DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean> taskBeans = new ArrayList<>();
    /**
     * Number of checked lesson nodes shown in tvCheckSum. A single checkbox click moves it up or
     * down by one, and select-all and delete set it outright.
     */
    public int selectedCount = 0;
    /**
     * True until the first buildTaskList finishes; it gates the size sum and the space reading.
     */
    public boolean firstLoad = true;
    /**
     * Decides what the all button does next: true means a click resumes every task, false means it
     * stops them.
     */
    public boolean allPaused = true;
    /**
     * Set when a group in state 3 or 4 is seen; buildTaskList then resumes all tasks and clears
     * it.
     */
    public boolean hasPendingTask;

    /**
     * Created along with the activity on the main thread, so its messages are handled there.
     */
    public final DownloadingHandler handler = new DownloadingHandler(this);

    // Static nested class with a WeakReference to the activity
    public static class DownloadingHandler extends Handler {

        /**
         * Held weakly so a queued message does not keep a finished activity alive; handleMessage
         * does nothing once the reference is cleared.
         */
        public final WeakReference<DownloadingActivity> activityRef;

        public DownloadingHandler(DownloadingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            // Any message, whatever its what value, triggers a full rebuild.
            DownloadingActivity activity = activityRef.get();
            if (activity != null) {
                activity.buildTaskList();
            }
        }

    }


    /**
     * Passed in by start under EXTRA_TASK_ID and read back in setupViews.
     */
    public TaskListInfo taskListInfo;

    public static String EXTRA_TASK_ID = "taskId";

    /**
     * Launches this screen for a result with request code 1; onBackPressed and the last completion
     * set RESULT_OK for the caller.
     */
    public static void start(Activity activity, TaskListInfo info) {
        activity.startActivityForResult(new Intent(activity, DownloadingActivity.class).putExtra(EXTRA_TASK_ID, info), 1);
    }

    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("正在下载").setShowBack(true).setShowTitle(true).setShowRight(true);
        setupManageButton();
        if (firstLoad)
            availableSpace = getAvailableSpace();
        taskListInfo = (TaskListInfo)getIntent().getSerializableExtra(EXTRA_TASK_ID);
        setupAdapter();
        setupItemClickListener();
        taskEntity = new DownloadTaskEntity();
        groupEntities = new ArrayList<>();
        // Runs after taskEntity and groupEntities are created, because the loader thread and
        // buildTaskList write into them.
        loadGroupTasks();
    }

    private void loadGroupTasks() {
        showLoadingDialog();
        // Pages of ten group entities are requested from page 1 up to page 199, so at most 1990
        // are read; the first empty or null page ends the loop early.
        new Thread(() -> {
            for (int i = 1; i < 200; i++) {
                List<DownloadGroupEntity> pageGroups = Aria.download(this).getGroupTaskList(i, 10);
                if (pageGroups != null && pageGroups.size() > 0) {
                    groupEntities.addAll(pageGroups);
                } else {
                    break;
                }
            }
            // Posting to the handler moves buildTaskList onto the main thread, where it may touch
            // views.
            handler.sendEmptyMessage(1);
        }).start();

    }

    private void setupAdapter() {
        // Receives the progress fields while they still hold their defaults.
        adapter = new DownloadingAdapter(this, progress, speed, currentProgress);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    private void setupItemClickListener() {
        adapter.getNodeProvider().setListener(new DownloadingTaskTwoProvider.OnChildClickListener() {
            @Override
            public void onChildClick(View view, BaseNode node, int adapterPosition) {
                // The provider reports lesson-level nodes, so the cast assumes the clicked node is
                // one.
                DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean onceNode = (DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean) node;
                int childNodePosition = onceNode.getChildNodePosition();
                int lessonPosition = onceNode.getLessonPosition();
                long downloadTaskId = onceNode.getDownloadTaskId();
                int nn = adapter.findParentNode(node);
                switch (view.getId()) {
                    case R.id.check_download_manage:
                        // Any single checkbox click clears select-all, even when the item is being
                        // checked.
                        if (cbAllCheck.isChecked()) {
                            cbAllCheck.setChecked(false);
                        }
                        CheckBox ckBox = view.findViewById(R.id.check_download_manage);
                        // The clicked view carries this id itself, so findViewById returns that
                        // same checkbox, and its state after the click decides whether the count
                        // goes up or down.
                        if (ckBox.isChecked()) {
                            onceNode.setItemCheck(true);
                            selectedCount++;
                        } else {
                            onceNode.setItemCheck(false);
                            selectedCount--;
                        }
                        tvCheckSum.setText(String.valueOf(selectedCount));
                        break;
                    case R.id.ib_play_start:
                        // A node in state 4 is stopped and set to 2; any other state is resumed
                        // and set to 4. The all button label follows this one click, not the
                        // states of the other tasks.
                        if (onceNode.getTaskState() == 4) {
                            Aria.download(this).loadGroup(downloadTaskId).stop();
                            onceNode.setTaskState(2);
                            allPaused = true;
                            tvDownloadAllStop.setText("全部开始");
                        } else {
                            Aria.download(this).loadGroup(downloadTaskId).unknownSize().resume(true);
                            onceNode.setTaskState(4);
                            allPaused = false;
                            tvDownloadAllStop.setText("全部暂停");
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Runs on the main thread after the loader finishes. It keeps only groups whose alias starts
     * with the current user's id, sums sizes on the first run, builds plan and lesson nodes, moves
     * plans to the front, hands the tree to the adapter, and resumes all tasks if any group was
     * waiting or running.
     */
    private void buildTaskList() {
        if (groupEntities.size() > 0) {
            for (int i = 0; i < groupEntities.size(); i++) {
                // Every CJK ideograph is stripped from the first alias field before it is compared
                // with the login id, so a field such as '用户123' matches the id '123'.
                if (groupEntities.get(i).getAlias().split(",")[0].replaceAll("[\u4E00-\u9FA5]", "").equals(UserSession.getLoginInfo().getInfo().getId())) {//查询该课程计划库中是否存储用户id
                    Log.d(TAG, "downloadGroupEntityList- " + "Percent = " + groupEntities.get(i).getPercent() + ", speed = " + groupEntities.get(i).getConvertSpeed() + "," + "getKey 组名 = " + groupEntities.get(i).getKey() + "," + "getAlias = " + groupEntities.get(i).getAlias() + "," + "getId = " + groupEntities.get(i).getId() + "," + "getState = " + groupEntities.get(i).getState());

                    // 首次进入页面时累计文件大小（单位GB）
                    if (firstLoad && groupEntities.get(i).getState() == 1) {
                        // Size text holding 'm' is taken as megabytes and divided by 1024, and
                        // text holding 'g' is taken as gigabytes: '512mb' adds 0.5 and '1.5gb'
                        // adds 1.5. Text with neither letter adds 0.
                        double sizeGb = 0.0;
                        String sizeText = groupEntities.get(i).getConvertFileSize();
                        if (sizeText.contains("m")) {
                            String number = sizeText.replace("mb", "");
                            sizeGb = Double.valueOf(number) / 1024;
                        } else if (sizeText.contains("g")) {
                            String number = sizeText.replace("gb", "");
                            sizeGb = Double.valueOf(number);
                        }
                        fileRestSize += sizeGb;
                        Log.d(TAG, "fileRest- " + fileRestSize
                        );
                    }
                    //进入页面查询有没有需要继续下载或者正在下载的
                    if (groupEntities.get(i).getState() == 3 || groupEntities.get(i).getState() == 4) {
                        hasPendingTask = true;
                    }
                    //获取课程计划下载的等待中的，下载中的，暂停中的任务
                    if (groupEntities.get(i).getState() == 2 || groupEntities.get(i).getState() == 3 || groupEntities.get(i).getState() == 4) {

                        // 别名格式：用户ID,课程ID-计划ID-课时ID,课程名-计划名-课时名
                        String lessonIdWithPlanId = groupEntities.get(i).getAlias().split(",")[1];
                        // The id field must split into exactly three '-' parts; fewer parts throw
                        // ArrayIndexOutOfBoundsException. The name field is read from its end, so
                        // only the course name may contain '-'; a ',' in any name shifts the fields.
                        String courseId = lessonIdWithPlanId.split("-")[0];
                        String coursePlanId = lessonIdWithPlanId.split("-")[1];
                        String lessonId = lessonIdWithPlanId.split("-")[2];

                        String courseNameWithPlanNameLestName = groupEntities.get(i).getAlias().split(",")[2];
                        // For the names 'A-B-C-Lesson', lessonDash is 5 and planDash is 3, which
                        // gives course 'A-B', plan 'C' and lesson 'Lesson' before formatName is
                        // applied.
                        int lessonDash = courseNameWithPlanNameLestName.lastIndexOf("-");
                        int planDash = courseNameWithPlanNameLestName.lastIndexOf("-", lessonDash - 1);
                        String courseName = courseNameWithPlanNameLestName.substring(0, planDash);
                        String coursePlanName = courseNameWithPlanNameLestName.substring(planDash + 1, lessonDash);
                        String lessonName = ClickUtils.formatName(courseNameWithPlanNameLestName.substring(lessonDash + 1));

                        DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean onceNode = new DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean();
                        lessonNames.add(lessonName);
                        onceNode.setLessonID(lessonId);
                        onceNode.setLessonName(lessonName);
                        onceNode.setDownloadTaskId(groupEntities.get(i).getId());
                        onceNode.setTaskState(groupEntities.get(i).getState());
                        // Nodes of groups in state 3 get no percent or size here; they keep their
                        // defaults until onTaskRunning or onTaskStop fills them.
                        if (groupEntities.get(i).getState() != 3) {
                            onceNode.setCurrentProgress(groupEntities.get(i).getPercent());
                            // Every 'b' is removed, so '12.5mb' is stored as '12.5m'.
                            if (!TextUtils.isEmpty(groupEntities.get(i).getConvertFileSize()))
                                onceNode.setTaskFileSize(groupEntities.get(i).getConvertFileSize().replace("b", ""));
                        }

                        taskBeans.add(onceNode);

                        // Plans are matched by course name and plan name, not by ids, so two plans
                        // with equal names share one node, which keeps the ids of the first lesson
                        // seen. If nothing matches, a new plan node is appended.
                        if (taskEntity.getDownloadTaskOneBeans().size() > 0) {
                            boolean found = false;
                            for (int j = 0; j < taskEntity.getDownloadTaskOneBeans().size(); j++) {
                                if (taskEntity.getDownloadTaskOneBeans().get(j).getCourseName().equals(courseName) && taskEntity.getDownloadTaskOneBeans().get(j).getCoursePlanName().equals(coursePlanName)) {
                                    taskEntity.getDownloadTaskOneBeans().get(j).addDownloadTaskTwoBeans(onceNode);
                                    found = true;
                                }
                            }
                            if (!found) {
                                DownloadTaskEntity.DownloadTaskOneBean planNode = new DownloadTaskEntity.DownloadTaskOneBean();
                                planNode.setCourseID(courseId);
                                planNode.setCoursePlanID(coursePlanId);
                                planNode.setCourseName(courseName);
                                planNode.setCoursePlanName(coursePlanName);
                                taskEntity.addDownloadTaskOneBeans(planNode);
                                planNode.addDownloadTaskTwoBeans(onceNode);
                            }
                        } else {
                            // Same construction as above, used for the very first plan node.
                            DownloadTaskEntity.DownloadTaskOneBean planNode = new DownloadTaskEntity.DownloadTaskOneBean();
                            planNode.setCourseID(courseId);
                            planNode.setCoursePlanID(coursePlanId);
                            planNode.setCourseName(courseName);
                            planNode.setCoursePlanName(coursePlanName);
                            taskEntity.addDownloadTaskOneBeans(planNode);
                            planNode.addDownloadTaskTwoBeans(onceNode);
                        }
                    }
                }
            }

        }

        // List.sort and Comparator.comparing need API 24, so on older devices plans stay in the
        // order their aliases were read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            taskBeans.sort(Comparator.comparing(DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean::getDownloadTaskId));
            // The tree is given to the adapter before the lookups so findParentNode can resolve
            // positions in it.
            adapter.setList(taskEntity.getDownloadTaskOneBeans());
            for (int j = 0; j < taskBeans.size(); j++) {
                //跟据下载model获取其在列表中的下标
                DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean twoNode = taskBeans.get(j);
                // Beans are visited in ascending task id, and each one moves its parent to index
                // 0. The parent of the largest id therefore ends up first. The lookup uses the
                // list just given to the adapter above, and the loop stops at the first
                // bean whose parent isn't found.
                int pos = adapter.findParentNode(twoNode);
                if (pos == -1) {
                    break;
                }
                //将所属的一级节点移到列表最前面
                DownloadTaskEntity.DownloadTaskOneBean oneNode = (DownloadTaskEntity.DownloadTaskOneBean) adapter.getData().get(pos);
                taskEntity.getDownloadTaskOneBeans().remove(oneNode);
                taskEntity.getDownloadTaskOneBeans().add(0, oneNode);
            }
        }

        //设置数据
        adapter.setList(taskEntity.getDownloadTaskOneBeans());
        firstLoad = false;
        // Two decimals are always shown, so 0.5 is displayed as '0.50'.
        tvFileRest.setText(new DecimalFormat("0.00").format(fileRestSize));
        tvFileTotal.setText(availableSpace);

        // Entering the screen resumes every listed task when any group was waiting or running,
        // then clears the flag so later callbacks start from false.
        if (hasPendingTask) {
            allPaused = false;
            tvDownloadAllStop.setText("全部暂停");
            resumeAllTasks();
            hasPendingTask = false;
        } else {
            allPaused = true;
            tvDownloadAllStop.setText("全部开始");
        }
        hideLoadingDialog();
    }

    /**
     * The right text reads '管理' outside manage mode and '取消' inside it. The click listener reads
     * that text to tell the mode, showing the checkboxes, the delete button and select-all in
     * manage mode, and the all button otherwise.
     */
    private void setupManageButton() {
        TextView rightTextView = getRightTextView();
        rightTextView.setText("管理");
        rightTextView.setTextColor(DisplayUtils.getColor(R.color.color_2E3137));
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setLeftClickListener(view -> {
            if (rightTextView.getText().toString().equals("取消")) {
                rightTextView.setText("管理");
                setShowCheckBox(false);
                tvDownloadAllStop.setVisibility(View.VISIBLE);
                tvDownloadDelete.setVisibility(View.GONE);
                lineCbAllCheck.setVisibility(View.GONE);
            } else {
                rightTextView.setText("取消");
                setShowCheckBox(true);
                tvDownloadAllStop.setVisibility(View.GONE);
                tvDownloadDelete.setVisibility(View.VISIBLE);
                lineCbAllCheck.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Resumes every group in the tree through Aria but leaves node states unchanged; the callbacks
     * update them later.
     */
    public void resumeAllTasks() {
        for (int i = 0; i < taskEntity.getDownloadTaskOneBeans().size(); i++) {
            DownloadTaskEntity.DownloadTaskOneBean bean = taskEntity.getDownloadTaskOneBeans().get(i);
            for (int j = 0; j < bean.getDownloadTaskTwoBeans().size(); j++) {
                DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean taskBean = (DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean) bean.getDownloadTaskTwoBeans().get(j);
                Aria.download(this).loadGroup(taskBean.getDownloadTaskId()).unknownSize().resume();
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Stops every group and sets each node to state 2 right away, without waiting for onTaskStop.
     */
    public void stopAllTasks() {
        for (int i = 0; i < taskEntity.getDownloadTaskOneBeans().size(); i++) {
            DownloadTaskEntity.DownloadTaskOneBean bean = taskEntity.getDownloadTaskOneBeans().get(i);
            for (int j = 0; j < bean.getDownloadTaskTwoBeans().size(); j++) {
                DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean taskBean = (DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean) bean.getDownloadTaskTwoBeans().get(j);
                Aria.download(this).loadGroup(taskBean.getDownloadTaskId()).stop();
                taskBean.setTaskState(2);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setAllItemsChecked(boolean isChecked) {
        for (int i = 0; i < taskEntity.getDownloadTaskOneBeans().size(); i++) {
            DownloadTaskEntity.DownloadTaskOneBean bean = taskEntity.getDownloadTaskOneBeans().get(i);
            for (int j = 0; j < bean.getDownloadTaskTwoBeans().size(); j++) {
                DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean taskBean = (DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean) bean.getDownloadTaskTwoBeans().get(j);
                taskBean.setItemCheck(isChecked);
            }
        }
        // The select-all count comes from the flat list, which holds the same lesson nodes as the
        // tree.
        selectedCount = isChecked ? taskBeans.size() : 0;
        tvCheckSum.setText(String.valueOf(selectedCount));
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows or hides the checkbox on every lesson node when manage mode changes.
     */
    public void setShowCheckBox(boolean isChecked) {
        for (int i = 0; i < taskEntity.getDownloadTaskOneBeans().size(); i++) {
            DownloadTaskEntity.DownloadTaskOneBean bean = taskEntity.getDownloadTaskOneBeans().get(i);
            for (int j = 0; j < bean.getDownloadTaskTwoBeans().size(); j++) {
                DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean taskBean = (DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean) bean.getDownloadTaskTwoBeans().get(j);
                taskBean.setShowBox(isChecked);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Walks the tree, cancels each checked group in Aria and removes its node from the tree, the
     * adapter and taskBeans. After a removal j steps back one, so the next child, now at the same
     * index, is still checked. An emptied plan is removed and i steps back in the same way.
     */
    public void deleteCheckedTasks() {
        for (int i = 0; i < taskEntity.getDownloadTaskOneBeans().size(); i++) {
            DownloadTaskEntity.DownloadTaskOneBean bean = taskEntity.getDownloadTaskOneBeans().get(i);
            for (int j = 0; j < bean.getDownloadTaskTwoBeans().size(); j++) {
                DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean taskBean = (DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean) bean.getDownloadTaskTwoBeans().get(j);
                if (taskBean.isItemCheck()) {
                    boolean delChildOne = false;
                    Aria.download(this).loadGroup(taskBean.getDownloadTaskId()).cancel(true);
                    //删除二级List下的任务实体数据，并刷新adapter展示效果
                    if (i == taskEntity.getDownloadTaskOneBeans().size() - 1) {
                        if (j == bean.getDownloadTaskTwoBeans().size() - 1) {
                            delChildOne = true;
                            int pos = adapter.findParentNode(taskBean);
                            // When the parent position is not found the method returns at once,
                            // leaving later checked items in place even though this group is
                            // already cancelled in Aria.
                            if (pos == -1) {
                                //如果找不到childItem直接返回
                                return;
                            }
                            adapter.collapse(pos);
                            adapter.collapseAndChild(pos);
                            bean.getDownloadTaskTwoBeans().remove(taskBean);
                            taskBeans.remove(taskBean);
                            bean.setIslastNode(true);
                        } else {
                            adapter.nodeRemoveData(bean, taskBean);
                            taskBeans.remove(taskBean);
                        }
                    } else {
                        adapter.nodeRemoveData(bean, taskBean);
                        taskBeans.remove(taskBean);
                    }
                    j--;
                    // An emptied plan is removed from the adapter unless its last child went
                    // through the collapse path; in that case the list is hidden if this was the
                    // only plan.
                    if (bean.getDownloadTaskTwoBeans().size() == 0) {
                        if (delChildOne) {
                            if (taskEntity.getDownloadTaskOneBeans().size() == 1) {
                                if (rvList != null) rvList.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            adapter.remove(bean);
                        }

                        taskEntity.getDownloadTaskOneBeans().remove(i);
                        i--;
                    }

                }
            }
        }
    }

    /**
     * Free bytes are available blocks times block size, computed as a long so that, for example,
     * 1,000,000 blocks of 4096 bytes (4,096,000,000) do not overflow an int. Formatter then turns
     * the byte count into text with a unit.
     */
    public String getAvailableSpace() {
        String path = Environment.getDataDirectory().getAbsolutePath();
        StatFs statFs2 = new StatFs(path);
        long memoryAvailableSize = (long) statFs2.getAvailableBlocks() * statFs2.getBlockSize();
        String memoryAvaliSpace = Formatter.formatFileSize(this, memoryAvailableSize);
        Log.d(TAG, "path- " + path + "--" + "memoryAvaliSpace--" + memoryAvaliSpace);
        return memoryAvaliSpace;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering makes this activity receive the DownloadGroupTaskListener callbacks below;
        // onDestroy undoes it.
        Aria.download(this).register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops callbacks from reaching views that are going away, and clearing the
        // handler drops any rebuild still queued.
        Aria.download(this).unRegister();
        // Remove all messages from the handler
        handler.removeCallbacksAndMessages(null);

        Log.i("zkm", "onDestroy: " + TAG);
    }

    @Override
    public void onWait(DownloadGroupTask task) {

    }

    @Override
    public void onPre(DownloadGroupTask task) {

    }

    @Override
    public void onTaskPre(DownloadGroupTask task) {

    }

    @Override
    public void onTaskStart(DownloadGroupTask task) {

    }

    @Override
    public void onTaskResume(DownloadGroupTask task) {
    }

    /**
     * Passes the latest progress to the adapter, then copies it onto each node whose group id
     * matches this task. Every 'b' is removed from the size texts and a '/' is added after the
     * downloaded size, so '3.2mb' and '12.5mb' become '3.2m/' and '12.5m'.
     */
    @Override
    public void onTaskRunning(DownloadGroupTask task) {
        Log.d(TAG, "onTaskRunning-group running, p = " + task.getPercent() + ", speed = " + task.getConvertSpeed() + ",current_p = " + task.getConvertCurrentProgress() + ",getKey 组名 = " + task.getKey() + "," + "getAlias = " + task.getEntity().getAlias() + "," + "getId = " + task.getEntity().getId() + "," + "getState = " + task.getState());

        progress = task.getPercent();
        speed = task.getConvertSpeed();
        currentProgress = task.getConvertCurrentProgress();
        adapter.update(progress, speed, currentProgress);

        for (int j = 0; j < taskBeans.size(); j++) {
            if (taskBeans.get(j).getDownloadTaskId() == task.getEntity().getId()) {
                DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean onceNode = taskBeans.get(j);
                onceNode.setTaskState(task.getState());
                onceNode.setConvertSpeed(TextUtils.isEmpty(speed) ? "" : speed.replace("b", ""));
                onceNode.setCurrentProgress(task.getPercent());
                onceNode.setDownloadedFileSize(TextUtils.isEmpty(currentProgress) ? "" : currentProgress.replace("b", "") + "/");
                onceNode.setTaskFileSize(TextUtils.isEmpty(task.getConvertFileSize()) ? "" : task.getConvertFileSize().replace("b", ""));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Makes the same per-node update as onTaskRunning but clears the speed text and leaves the
     * adapter's shared progress values alone.
     */
    @Override
    public void onTaskStop(DownloadGroupTask task) {
        Log.d(TAG, "任务组停止");
        Log.d(TAG, "onTaskStop-" + ", p = " + task.getPercent() + ", speed = " + task.getConvertSpeed() + ",current_p = " + task.getConvertCurrentProgress() + ",getKey 组名 = " + task.getKey() + "," + "getId = " + task.getEntity().getId() + "," + "getState = " + task.getState());
        for (int j = 0; j < taskBeans.size(); j++) {
            if (taskBeans.get(j).getDownloadTaskId() == task.getEntity().getId()) {
                DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean onceNode = taskBeans.get(j);
                onceNode.setTaskState(task.getState());
                onceNode.setConvertSpeed("");
                onceNode.setCurrentProgress(task.getPercent());
                onceNode.setDownloadedFileSize(TextUtils.isEmpty(task.getConvertCurrentProgress()) ? "" : task.getConvertCurrentProgress().replace("b", "") + "/");
                onceNode.setTaskFileSize(TextUtils.isEmpty(task.getConvertFileSize()) ? "" : task.getConvertFileSize().replace("b", ""));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskCancel(DownloadGroupTask task) {
        Log.i("zkm", "onTaskCancel: ");
    }

    @Override
    public void onTaskFail(DownloadGroupTask task, Exception e) {
        Log.e("zkm", "onTaskFail: ");
    }

    /**
     * Removes the finished group's lesson node the same way deleteCheckedTasks removes a checked
     * one, updates the all button and starts encryption of the group's files. If the node was the
     * last child of the only plan, the screen finishes with RESULT_OK, but the method still runs
     * to its end.
     */
    @Override
    public void onTaskComplete(DownloadGroupTask task) {
        Log.d(TAG, "任务组下载完成");
        Log.d(TAG, "onTaskComplete-group running, p = " + task.getPercent() + ", speed = " + task.getConvertSpeed() + ",current_p = " + task.getConvertCurrentProgress() + ",getKey 组名 = " + task.getKey() + "," + "getId = " + task.getEntity().getId() + "," + "getDirPath = " + task.getEntity().getDirPath() + "," + "getState = " + task.getState());
        // 找到已完成的任务后停止遍历
        outer:
        for (int i = 0; i < taskEntity.getDownloadTaskOneBeans().size(); i++) {
            DownloadTaskEntity.DownloadTaskOneBean oneNode = taskEntity.getDownloadTaskOneBeans().get(i);
            for (int j = 0; j < oneNode.getDownloadTaskTwoBeans().size(); j++) {
                DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean twoNode = (DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean) oneNode.getDownloadTaskTwoBeans().get(j);
                if (twoNode.getDownloadTaskId() == task.getEntity().getId()) {

                    boolean delChildOne = false;
                    if (i == taskEntity.getDownloadTaskOneBeans().size() - 1) {
                        if (j == oneNode.getDownloadTaskTwoBeans().size() - 1) {
                            delChildOne = true;
                            int pos = adapter.findParentNode(twoNode);
                            // Returning here also skips the button update and the encryption call.
                            if (pos == -1) {
                                //如果找不到childItem直接返回
                                return;
                            }
                            adapter.collapse(pos);
                            adapter.collapseAndChild(pos);
                            oneNode.getDownloadTaskTwoBeans().remove(twoNode);
                            taskBeans.remove(twoNode);
                            oneNode.setIslastNode(true);
                        } else {
                            adapter.nodeRemoveData(oneNode, twoNode);
                            taskBeans.remove(twoNode);
                        }
                    } else {
                        adapter.nodeRemoveData(oneNode, twoNode);
                        taskBeans.remove(twoNode);
                    }
                    if (oneNode.getDownloadTaskTwoBeans().size() == 0) {
                        if (delChildOne) {
                            if (taskEntity.getDownloadTaskOneBeans().size() == 1) {
                                if (rvList != null) rvList.setVisibility(View.INVISIBLE);
                                setResult(RESULT_OK);
                                finish();
                            }
                        } else {
                            adapter.remove(oneNode);
                        }

                        taskEntity.getDownloadTaskOneBeans().remove(i);
                    }
                    break outer;
                }
                // Only nodes visited before the match are checked, and this method never clears
                // the flag, so a true value left by an earlier completion keeps the button on
                // '全部暂停'.
                if (twoNode.getTaskState() == 4 || twoNode.getTaskState() == 3) {
                    hasPendingTask = true;
                }

            }
        }
        if (hasPendingTask) {
            allPaused = false;
            if (tvDownloadAllStop != null) tvDownloadAllStop.setText("全部暂停");
        } else {
            allPaused = true;
            if (tvDownloadAllStop != null) tvDownloadAllStop.setText("全部开始");
        }
        encryptCompletedFiles(task);
    }

    @Override
    public void onNoSupportBreakPoint(DownloadGroupTask task) {

    }

    /**
     * Runs on a new thread so encryption does not block the main thread. Each sub-file in state 1
     * is passed to FileEncryptor.encrypt by its path.
     */
    private void encryptCompletedFiles(DownloadGroupTask task) {
        new Thread(() -> {

            for (int l = 0; l < task.getEntity().getSubEntities().size(); l++) {
                DownloadEntity downloadEntity = task.getEntity().getSubEntities().get(l);
                if (null != downloadEntity && downloadEntity.getState() == 1) {

                    Log.d(TAG, "onTaskComplete-downloadEntity- " + "getFileName = " + downloadEntity.getFileName() + "-" + "-getFilePath = " + downloadEntity.getFilePath());
                    FileEncryptor.encrypt(downloadEntity.getFilePath());
                }
            }
            Log.i("zkm", DownloadingActivity.class.getSimpleName() + "encrypt run: 视频文件加密完成");
        }).start();
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_down_loading;
    }

    @Override
    public void showCacheList(CacheListEntity cacheListEntity) {

    }

    @Override
    public void onBackPressed() {
        // The caller that used start receives RESULT_OK on every back press.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Delete first resets select-all and the count, then removes the checked items. The all button
     * acts on allPaused and then flips it.
     */
    @OnClick({R.id.tv_download_exists, R.id.tv_download_allstop, R.id.cb_all_check, R.id.tv_download_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_download_exists: //已完成
                MyDownloadActivity.start(this);
                break;
            case R.id.tv_download_allstop:
                if (allPaused) {
                    resumeAllTasks();
                    allPaused = false;
                    tvDownloadAllStop.setText("全部暂停");
                } else {
                    stopAllTasks();
                    allPaused = true;
                    tvDownloadAllStop.setText("全部开始");
                }
                break;
            case R.id.tv_download_delete:
                cbAllCheck.setChecked(false);
                selectedCount = 0;
                tvCheckSum.setText(String.valueOf(0));
                deleteCheckedTasks();
                break;
            case R.id.cb_all_check:
                boolean isAllCheck = cbAllCheck.isChecked();
                setAllItemsChecked(isAllCheck);
                break;
            default:
                break;
        }
    }

}
