/*
 * Lets the user pick lessons of one course for offline caching and queues each picked lesson as an
 * Aria download group. The presenter's course data arrives in showCacheList. Existing group tasks
 * are then paged in on a worker thread and handed back through the main-thread handler, after
 * which buildNodeList lays out the plan/lesson tree, marks lessons that already have a task and
 * applies any preselection from the intent. Clicks on plans, lessons and the select-all box keep
 * three records in step: checkedLessons, checkedSize and selectedTree, which copies the chosen
 * branches of courseTree. startDownload turns selectedTree into one group task per lesson, and
 * Aria's completion callback encrypts finished files and reloads task state before the list is
 * refreshed.
 */
package com.pelnetra.app.ball.module.cache;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.CacheListAdapter;
import com.pelnetra.app.ball.entity.CacheListEntity;
import com.pelnetra.app.ball.entity.TaskListInfo;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;

import app.adapter.provider.CacheLessonProvider;
import app.download.CacheListContract;
import app.download.CacheListPresenter;
import app.service.UserSession;
import app.util.DisplayUtils;
import app.util.StatusBarUtil;
import app.util2.ClickUtils;
import app.util2.FileEncryptor;
import app.util2.FileSizeUtils;
import app.util2.FileUtils;
import app.util2.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 选择课程视频进行缓存下载的页面
 */
public class CacheListActivity extends BaseMVPActivity<CacheListContract.Presenter> implements CacheListContract.View, DownloadGroupTaskListener {
  
    public static final String TAG = "CacheListActivity";
    
    /**
     * Course returned by the presenter. buildNodeList reads it, so showCacheList must have set it
     * before the list is built.
     */
    public CacheListEntity courseData;
    public CacheListAdapter adapter;
    /**
     * Plan id from the intent, empty unless EXTRA_COURSE_PLAN_ID was passed. When it is non-empty
     * and no lesson id was given, buildNodeList starts with that whole plan selected.
     */
    public String coursePlanId = "";
    /**
     * Root nodes handed to the adapter, one CoursePlansBean per plan in server order.
     * selectLessonInNodes and select-all walk this list.
     */
    public List<BaseNode> nodes = new ArrayList<>();
    /**
     * Receives selectedTree whenever hasCheckedDownloads finds a selection. onActivityResult
     * empties whatever list it holds before reloading.
     */
    public TaskListInfo taskInfo = new TaskListInfo();
    public String courseId;
    
    public double fileRest;
    /**
     * Formatted free space of the data partition. It is read in setupViews only while firstLoad is
     * set, and buildNodeList shows it in tvFileTotal.
     */
    public String availableSpace;

    /**
     * coursePlanKeys holds each plan's "name-planId" key at the plan's node position. lessonKeys
     * holds "title-lessonId" keys only for lessons that are neither downloaded nor locked, indexed
     * by the running lessonPosition that buildNodeList assigns across all plans.
     */
    public List<String> coursePlanKeys = new ArrayList<>();
    public List<String> lessonKeys = new ArrayList<>();
    /**
     * Selection tree: courseKey → plan key → lesson key → map from "第N小节-actionId" to video link.
     * Only branches present here are downloaded, and hasCheckedDownloads looks for any non-empty
     * plan map under courseKey.
     */
    public LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, String>>>> selectedTree = new LinkedHashMap<>();
    /**
     * Same shape as selectedTree, but it holds every lesson that has no task and is not locked.
     * buildNodeList builds it, and the click handlers copy from it.
     */
    public LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, String>>>> courseTree = new LinkedHashMap<>();
    /**
     * Group tasks of every user, loaded by loadTaskGroups. The lookups below consider only entries
     * whose alias starts with the current user's id.
     */
    public List<DownloadGroupEntity> groupEntities = new ArrayList<>();
    /**
     * Selected lessons keyed "coursePlanId-lessonId", in selection order. Its size is the count
     * shown in tvAllCheck, and startDownload and onTaskGroupComplete reach lesson beans through
     * it.
     */
    public LinkedHashMap<String, CacheListEntity.CoursePlansBean.LessonsBean> checkedLessons = new LinkedHashMap<>();
    /**
     * True until a getTaskState call finds no match. While it is true, getTaskState also drives
     * the left icon. onActivityResult sets it back to true on reload.
     */
    public boolean firstLoad = true;
    
    /**
     * Values compared with DownloadGroupEntity.getState(). getTaskState returns STATE_NOT_FOUND
     * when no task of the current user matches, and buildNodeList treats both that and STATE_NONE
     * as not downloaded.
     */
    public int STATE_NOT_FOUND = -1;
    public int STATE_NONE = 0;
    public int STATE_COMPLETE = 1;
    public int STATE_PRE = 2;
    public int STATE_RUNNING = 3;
    public int STATE_ADDED = 4;
    public int STATE_CANCEL = 5;

    /**
     * Sum in bytes of the selected lesson sizes, shown through formatSize1024 in tvFileRest while
     * it is positive. Every selection path adds to it, and deselection subtracts.
     */
    public long checkedSize;
    public static final String EXTRA_ID = "id";
    /**
     * Title-courseId key of the loaded course in courseTree and selectedTree. buildNodeList sets
     * it, so the click handlers and hasCheckedDownloads depend on the list having been built.
     */
    public String courseKey;
    /**
     * Last finished group. onTaskComplete stores it, and onTaskGroupComplete reads it after the
     * task list has been reloaded.
     */
    public DownloadGroupTask groupTask;
    public static final int MSG_TASK_COMPLETE = 1;
    public static final int MSG_DATA_LOADED = 2;
    /**
     * Lesson id from the intent. When it is set, buildNodeList preselects that lesson.
     */
    public String lessonId;
    public static String EXTRA_LESSON_ID = "lessonID";
    public static String EXTRA_COURSE_PLAN_ID = "coursePlanID";
    public static String EXTRA_JUMP = "jump";
    /**
     * When true, the preselected lesson is checked in whichever plan contains it, not only in the
     * plan named by the intent.
     */
    public boolean jumpToLesson;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.tv_start_down)
    public TextView tvStartDown;
    @BindView(R.id.line_download_need_size)
    public LinearLayout lineDownloadNeed;

    @BindView(R.id.tv_file_total)
    public TextView tvFileTotal;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;
    @BindView(R.id.tv_file_rest)
    public TextView tvFileRest;
    @BindView(R.id.tv_all_check)
    public TextView tvAllCheck;
    @BindView(R.id.cb_all_check)
    public CheckBox cbAllCheck;
    
    /**
     * Adapter position to scroll to once the list is built. Only values above zero trigger a
     * scroll.
     */
    public int scrollPosition = -1;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_cache_list;
    }
    
    @Override
    public void setupViews() {
      initTitleBar();
        if (firstLoad) {
            availableSpace = getAvailableSpace();
        }
        courseId = getIntent().getStringExtra(EXTRA_ID);
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_LESSON_ID))) {
            // Keeps only the part before the first underscore, e.g. "88_3" gives "88".
            lessonId = getIntent().getStringExtra(EXTRA_LESSON_ID).split("_")[0];
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_COURSE_PLAN_ID))) {
            coursePlanId = getIntent().getStringExtra(EXTRA_COURSE_PLAN_ID);
        }
        jumpToLesson = getIntent().getBooleanExtra(EXTRA_JUMP, false);
        // Starts the load chain: the presenter calls showCacheList, which pages in the task groups
        // before buildNodeList lays out the tree.
        getPresenter().loadCacheList(courseId);


        // The adapter is created once, so a reload reuses it along with the providers whose
        // listeners are bound below.
        if (adapter == null) {
            adapter = new CacheListAdapter();
            rvList.setLayoutManager(new LinearLayoutManager(this));
            rvList.setAdapter(adapter);
        }

        bindNodeListeners();
    }

    /**
     * Sets a white status bar and adds a right-side "下载管理" text that opens MyDownloadActivity. It
     * also enables pull-to-refresh and turns load-more off.
     */
    private void initTitleBar() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);

        setTitleText("")
                .setRightVisible(true)
                .setRightTextVisible(true)
                .setRightIconVisible(true);
        swipeSl.setEnableRefresh(true);
        swipeSl.setEnableLoadMore(false);
        swipeSl.setEnableAutoLoadMore(false);
      TextView textView = getRightTextView();
        textView.setText("下载管理");
        textView.setTextColor(DisplayUtils.getColor(R.color.color_2E3137));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setRightClickListener(view -> MyDownloadActivity.start(this));
    }

    /**
     * Binds the checkbox handlers for plan (root) and lesson (child) rows. Each handler maps the
     * clicked node to its keys through coursePlanKeys and lessonKeys. It then updates
     * checkedLessons, checkedSize and selectedTree together before refreshing the footer, the
     * count and the start button.
     */
    private void bindNodeListeners() {
        adapter.getCoursePlanProvider().setClickListener((view, node, position) -> {
            CacheListEntity.CoursePlansBean entity = ((CacheListEntity.CoursePlansBean) node);
            // 找到点击的item在源数据中的position
            int rootNodePosition = entity.getNodePosition();
            Log.w(TAG, "OnRootNodeClick--position--" + position + "--rootNodePosition--" + rootNodePosition);
            // getNodePosition is the plan's index set in buildNodeList. It addresses
            // coursePlanKeys directly even when expanded plans above shift the adapter position.
            String coursePlanIdkey = coursePlanKeys.get(rootNodePosition);
            Log.w(TAG, "OnRootNodeClick--coursePlanIdkey--" + coursePlanIdkey);

            if (view.getId() == R.id.cb_course) {
                CheckBox cb = view.findViewById(R.id.cb_course);
                // Any manual change clears select-all, since the selection may no longer be
                // complete.
                if (cbAllCheck.isChecked()) {
                    cbAllCheck.setChecked(false);
                }
                if (cb.isChecked()) {
                    setPlanChecked(entity, true);
                    for (int i = 0; i < entity.getLessons().size(); i++) {
                        CacheListEntity.CoursePlansBean.LessonsBean subEntity = entity.getLessons().get(i);
                        // Lessons that already have a task are skipped. A lesson already in
                        // checkedLessons is put again without its size being added twice.
                        if (!subEntity.isDownloadExist()) {
                            if (!checkedLessons.containsKey(entity.getCoursePlanId() + "-" + subEntity.getLessonId())) {
                                checkedSize += subEntity.getSize();
                            }
                            checkedLessons.put(entity.getCoursePlanId() + "-" + subEntity.getLessonId(), subEntity);
                            // 此处课程的课时需要在所有的模块中勾选
                            selectLessonInNodes(entity.getCoursePlanId(), subEntity.getLessonId());
                        }
                    }

                    // The whole plan's downloadable lessons join the selection. checkedSize grew
                    // by the size of each lesson not yet selected above, and selectLessonInNodes
                    // added the size of each copy of these lessons in other plans.
                    LinkedHashMap<String, LinkedHashMap<String, String>> actions = courseTree.get(courseKey).get(coursePlanIdkey);
                    // The plan's lesson maps from courseTree are merged into any partial selection
                    // of this plan, so lessons picked one by one stay and the rest join. The
                    // lesson-level maps are shared with courseTree by putAll, not copied.
                    LinkedHashMap<String, LinkedHashMap<String, String>> dowloadActions = selectedTree.get(courseKey).get(coursePlanIdkey);
                    if (dowloadActions == null) {
                        dowloadActions = new LinkedHashMap<>();
                    }
                    dowloadActions.putAll(actions);

                    // 将选中的所有的课时，全部添加进去
                    selectedTree.get(courseKey).put(coursePlanIdkey, dowloadActions);
                } else {
                    // Unchecking the plan clears its rows. checkedSize drops only for lessons that
                    // were actually removed and have no task, which mirrors the rule used when
                    // adding.
                    setPlanChecked(entity, false);
                    for (int i = 0; i < entity.getLessons().size(); i++) {
                        CacheListEntity.CoursePlansBean.LessonsBean subEntity = entity.getLessons().get(i);
                        if (checkedLessons.remove(entity.getCoursePlanId() + "-" + subEntity.getLessonId()) != null && !subEntity.isDownloadExist()) {
                            checkedSize -= subEntity.getSize();
                        }
                    }
                    // The plan's whole branch leaves selectedTree, including lessons picked one by
                    // one. Copies of these lessons selected in other plans stay selected.
                    selectedTree.get(courseKey).remove(coursePlanIdkey);
                }

                // The footer appears only while something is selected, e.g. lessons of 1,048,576
                // and 2,097,152 bytes give checkedSize 3,145,728, and that total is formatted into
                // tvFileRest.
                if (checkedSize > 0) {
                    lineDownloadNeed.setVisibility(View.VISIBLE);
                    tvFileRest.setText(FileSizeUtils.formatSize1024(checkedSize));
                } else {
                    lineDownloadNeed.setVisibility(View.GONE);
                }

                tvAllCheck.setText(String.valueOf(checkedLessons.size()));

                adapter.notifyDataSetChanged();
                // Besides answering, hasCheckedDownloads also pushes selectedTree into taskInfo
                // whenever a selection exists.
                tvStartDown.setEnabled(hasCheckedDownloads());
                tvStartDown.setClickable(hasCheckedDownloads());
            }

        });
        adapter.getLessonProvider().setClickListener(new CacheLessonProvider.LessonChildClickListener() {
            
            @Override
            public void onChildClick(View view, BaseNode data, int position) {
                CacheListEntity.CoursePlansBean.LessonsBean entity = (CacheListEntity.CoursePlansBean.LessonsBean) data;
                // getLessonPosition is the running index across all plans' downloadable lessons,
                // so it addresses lessonKeys. The parent plan is found in the adapter's flat data
                // to reach its node position.
                int childNodePosition = entity.getChildNodePosition();
                int lessonPosition = entity.getLessonPosition();
                int nodePosition = adapter.findParentNode(data);
                CacheListEntity.CoursePlansBean parentNodeBean = (CacheListEntity.CoursePlansBean) adapter.getData().get(nodePosition);
                int rootNodePosition = parentNodeBean.getNodePosition();
                Log.w(TAG, "OnSecondNodeClick--position--" + position + "--childNodePosition--" + childNodePosition + "--lessonPosition--" + lessonPosition + "--nodePosition--" + nodePosition + "--rootNodePosition--" + rootNodePosition);
                String coursePlanIdkey = coursePlanKeys.get(rootNodePosition);
                // Example: if plan A has downloadable lessons a1 and a2 and plan B has b1, their
                // lessonPositions are 0, 1 and 2, matching lessonKeys [a1, a2, b1].
                String lessonIDkey = lessonKeys.get(lessonPosition);
                Log.w(TAG, "OnSecondNodeClick--coursePlanIdkey--" + coursePlanIdkey + "--lessonIDkey--" + lessonIDkey);

                if (view.getId() == R.id.cb_lesson) {
                    CheckBox cb = view.findViewById(R.id.cb_lesson);
                    if (cbAllCheck.isChecked()) {
                        cbAllCheck.setChecked(false);
                    }
                    if (cb.isChecked()) {
                        ((CacheListEntity.CoursePlansBean.LessonsBean) data).setItemCheck(true);
                        checkedLessons.put(parentNodeBean.getCoursePlanId() + "-" + ((CacheListEntity.CoursePlansBean.LessonsBean) data).getLessonId(), (CacheListEntity.CoursePlansBean.LessonsBean) data);
                        // Copies of the same lesson in other plans are selected too, and each copy
                        // adds its own size.
                        selectLessonInNodes(parentNodeBean.getCoursePlanId(), ((CacheListEntity.CoursePlansBean.LessonsBean) data).getLessonId());
                        checkedSize += entity.getSize();
                        LinkedHashMap<String, String> actions = courseTree.get(courseKey).get(coursePlanIdkey).get(lessonIDkey);
                        LinkedHashMap<String, LinkedHashMap<String, String>> dowloadActions = selectedTree.get(courseKey).get(coursePlanIdkey);
                        if (dowloadActions == null) {
                            dowloadActions = new LinkedHashMap<>();
                        }
                        // A fresh copy of the action map is stored, so this lesson entry in
                        // selectedTree is separate from courseTree's.
                        LinkedHashMap<String, String> dowloadActions2 = new LinkedHashMap<>();
                        dowloadActions2.putAll(actions);
                        dowloadActions.put(lessonIDkey, dowloadActions2);
                        selectedTree.get(courseKey).put(coursePlanIdkey, dowloadActions);
                    } else {
                        ((CacheListEntity.CoursePlansBean.LessonsBean) data).setItemCheck(false);
                        // Unchecking touches only this plan's entry. Copies selected in other
                        // plans through selectLessonInNodes stay selected.
                        checkedLessons.remove(parentNodeBean.getCoursePlanId() + "-" + ((CacheListEntity.CoursePlansBean.LessonsBean) data).getLessonId());
                        checkedSize -= entity.getSize();
                        selectedTree.get(courseKey).get(coursePlanIdkey).remove(lessonIDkey);
                    }

                    if (checkedSize > 0) {
                        lineDownloadNeed.setVisibility(View.VISIBLE);
                        tvFileRest.setText(FileSizeUtils.formatSize1024(checkedSize));
                    } else {
                        lineDownloadNeed.setVisibility(View.GONE);
                    }

                    tvAllCheck.setText(String.valueOf(checkedLessons.size()));
                    adapter.notifyDataSetChanged();
                    tvStartDown.setEnabled(hasCheckedDownloads());
                    tvStartDown.setClickable(hasCheckedDownloads());
                }
            }
        });
    }

    /**
     * Runs on the main thread from ActivityHandler once groupEntities holds the loaded tasks. For
     * each plan it creates a root node and registers its key, queries each lesson's task state,
     * and gives downloadable unlocked lessons positions and courseTree branches. It also applies
     * the intent's preselection, then hands the nodes to the adapter, updates the footer and
     * scrolls.
     */
    private void buildNodeList() {
        LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, String>>> courseMap = new LinkedHashMap<>();
        LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, String>>> childSelectedMap = new LinkedHashMap<>();
        // Keys join display text and id with "-". startDownload recovers the id from after the
        // last "-", so titles that contain "-" still parse.
        courseKey = courseData.getCourseTitle() + "-" + courseData.getCourseId();
        courseTree.put(courseKey, courseMap);
        selectedTree.put(courseKey, childSelectedMap);
        // This local courseId shadows the field and comes from the server data.
        String courseId = courseData.getCourseId();
        // The counter is shared by all plans, so lesson positions continue from one plan to the
        // next.
        int position = -1;
        for (int i = 0; i < courseData.getCoursePlans().size(); i++) {
            CacheListEntity.CoursePlansBean bean = new CacheListEntity.CoursePlansBean();
            bean.setName(courseData.getCoursePlans().get(i).getName());
            bean.setLessons(courseData.getCoursePlans().get(i).getLessons());
            // The task label counts all lessons of the plan, including downloaded and locked ones.
            bean.setTask(courseData.getCoursePlans().get(i).getLessons().size() + "个任务");
            bean.setSize(courseData.getCoursePlans().get(i).getSize());
            bean.setLock(courseData.getCoursePlans().get(i).isLock());
            // The node position equals the plan's index i, and therefore its index in
            // coursePlanKeys.
            bean.setNodePosition(i);

            LinkedHashMap<String, LinkedHashMap<String, String>> childSpecialActionMap = new LinkedHashMap<>();
            String coursePlanId = courseData.getCoursePlans().get(i).getCoursePlanId();
            bean.setCoursePlanId(coursePlanId);
            String coursePlanIdkey = courseData.getCoursePlans().get(i).getName() + "-" + coursePlanId;
            courseMap.put(coursePlanIdkey, childSpecialActionMap);
            coursePlanKeys.add(coursePlanIdkey);
            // Plan preselection applies only when the intent names a plan but no lesson.
            // checkedSize grows by the plan's total from the server rather than lesson by lesson.
            if (!TextUtils.isEmpty(this.coursePlanId) && TextUtils.isEmpty(lessonId)) {
                // 勾选特辑
                if (coursePlanId.equals(this.coursePlanId)) {
                    bean.setAllCheck(true);
                    bean.setExpanded(true);
                    checkedSize += bean.getSize();
                    scrollPosition = i;
                }
            }
            for (int j = 0; j < bean.getLessons().size(); j++) {
                CacheListEntity.CoursePlansBean.LessonsBean expandNode = bean.getLessons().get(j);
                // This local lessonId shadows the field; the field is reached below through
                // this.lessonId.
                String lessonId = courseData.getCoursePlans().get(i).getLessons().get(j).getLessonId();
                // 获取课程的下载状态
                int videoDownloadState = getTaskState(courseId, coursePlanId, lessonId);
                if (videoDownloadState != STATE_NOT_FOUND && videoDownloadState != STATE_NONE) {
                    expandNode.setDownloadExist(true);
                    expandNode.setTaskState(videoDownloadState);
                }
                // Lessons inherit the plan's lock, so a locked plan has no selectable lessons.
                expandNode.setLock(bean.isLock());
                // Only lessons with no task and no lock get a position, a lessonKeys entry and a
                // courseTree branch. All other lessons cannot be selected.
                if (!expandNode.isDownloadExist() && !expandNode.isLock()) {
                    expandNode.setChildNodePosition(j);
                    position++;
                    expandNode.setLessonPosition(position);
                    LinkedHashMap<String, String> specialActionMap = new LinkedHashMap<>();
                    childSpecialActionMap.put(courseData.getCoursePlans().get(i).getLessons().get(j).getLessonTitle() + "-" + lessonId, specialActionMap);
                    lessonKeys.add(courseData.getCoursePlans().get(i).getLessons().get(j).getLessonTitle() + "-" + lessonId);
                    for (int action = 0; action < courseData.getCoursePlans().get(i).getLessons().get(j).getActions().size(); action++) {
                        // Action keys number the sections from 1, e.g. the second action with id
                        // 57 becomes "第2小节-57", mapped to its video link. startDownload turns
                        // these keys into file names.
                        specialActionMap.put("第" + (action + 1) + "小节" + "-" + courseData.getCoursePlans().get(i).getLessons().get(j).getActions().get(action).getActionId(), courseData.getCoursePlans().get(i).getLessons().get(j).getActions().get(action).getVideo());
                    }

                    // 根据所选择的计划，来勾选
                    if (bean.isAllCheck()) {
                        expandNode.setItemCheck(true);
                        checkedLessons.put(bean.getCoursePlanId() + "-" + expandNode.getLessonId(), expandNode);
                        selectLessonInNodes(bean.getCoursePlanId(), expandNode.getLessonId());
                    }

                    // 根据所选择的课时，来勾选
                    if (!TextUtils.isEmpty(this.lessonId)) {
                        if (lessonId.equals(this.lessonId)) {
                            // The named lesson is preselected in the named plan, or in any plan
                            // that contains it when jumpToLesson is set.
                            if (coursePlanId.equals(this.coursePlanId) || jumpToLesson) {
                                expandNode.setItemCheck(true);
                                bean.setExpanded(true);
                                checkedSize += expandNode.getSize();
                                checkedLessons.put(bean.getCoursePlanId() + "-" + expandNode.getLessonId(), expandNode);
                                selectLessonInNodes(bean.getCoursePlanId(), expandNode.getLessonId());
                                // The scroll target is the plan index plus the plan's lesson
                                // count, e.g. plan 2 with 5 lessons gives position 7.
                                scrollPosition = i + bean.getLessons().size();
                                LinkedHashMap<String, LinkedHashMap<String, String>> dowloadActions = selectedTree.get(courseKey).get(coursePlanIdkey);
                                if (dowloadActions == null) {
                                    dowloadActions = new LinkedHashMap<>();
                                }
                                LinkedHashMap<String, String> dowloadActions2 = new LinkedHashMap<>();
                                dowloadActions2.putAll(specialActionMap);
                                dowloadActions.put(courseData.getCoursePlans().get(i).getLessons().get(j).getLessonTitle() + "-" + lessonId, dowloadActions2);
                                selectedTree.get(courseKey).put(coursePlanIdkey, dowloadActions);
                            }
                        }
                    }

                }

                // A lesson that already has a task is not added to the selection. Its row is still
                // checked and its plan expanded so the scroll can show it.
                if (!TextUtils.isEmpty(this.lessonId)) {
                    if (lessonId.equals(this.lessonId)) {
                        if (coursePlanId.equals(this.coursePlanId) || jumpToLesson) {
                            if (expandNode.isDownloadExist() && !expandNode.isLock()) {
                                expandNode.setItemCheck(true);
                                bean.setExpanded(true);
                                // 定位到想要的位置上
                                scrollPosition = i + bean.getLessons().size();
                            }

                        }
                    }
                }
            }

            // 仅为勾选特辑有效
            if (!TextUtils.isEmpty(this.coursePlanId) && TextUtils.isEmpty(lessonId) && coursePlanId.equals(this.coursePlanId)) {
                // The condition above reads the field lessonId, since the loop variable is out of
                // scope here. The preselected plan's whole courseTree branch is merged into
                // selectedTree.
                LinkedHashMap<String, LinkedHashMap<String, String>> dowloadActions = selectedTree.get(courseKey).get(coursePlanIdkey);
                if (dowloadActions == null) {
                    dowloadActions = new LinkedHashMap<>();
                }
                dowloadActions.putAll(childSpecialActionMap);
                selectedTree.get(courseKey).put(coursePlanIdkey, dowloadActions);
            }
            nodes.add(bean);
        }

        if (adapter != null) {
            adapter.setNewInstance(nodes);
        }
        
        tvFileTotal.setText(availableSpace);

        if (checkedSize > 0) {
            lineDownloadNeed.setVisibility(View.VISIBLE);
            tvFileRest.setText(FileSizeUtils.formatSize1024(checkedSize));
        } else {
            lineDownloadNeed.setVisibility(View.GONE);
        }

        tvAllCheck.setText(String.valueOf(checkedLessons.size()));

        tvStartDown.setEnabled(hasCheckedDownloads());
        tvStartDown.setClickable(hasCheckedDownloads());
        // 自动定位到所需要的位置
        if (scrollPosition > 0) {
            // The scroll runs 100 ms later on the main thread, after the adapter has been given
            // the new nodes.
            new Handler().postDelayed(() -> rvList.smoothScrollToPosition(scrollPosition), 100);
        }

        // Closes the dialog opened by loadTaskGroups.
        hideLoadingDialog();
    }

    /**
     * Sets the plan's flag and every child row's check mark, including locked and downloaded
     * lessons. checkedLessons, sizes and selectedTree are left to the caller.
     */
    public void setPlanChecked(CacheListEntity.CoursePlansBean entity, boolean checked) {
        entity.setAllCheck(checked);
        for (int i = 0; i < entity.getChildNode().size(); i++) {
            ((CacheListEntity.CoursePlansBean.LessonsBean) entity.getChildNode().get(i)).setItemCheck(checked);
        }

    }

    /**
     * Scans groupEntities in order and returns the state of the first task of the current user for
     * this lesson, or STATE_NOT_FOUND. Each alias is split on "," and "-": field 0, with Chinese
     * characters removed, is the user id, and field 1 holds the course, plan and lesson ids.
     */
    public int getTaskState(String courseId, String coursePlanId, String lessonId) {
        // 轮询所有的任务
        for (int index = 0; index < groupEntities.size(); index++) {
            DownloadGroupEntity downloadEntity = groupEntities.get(index);

            // Removing that character range strips the "用户" prefix written by startDownload, e.g.
            // "用户42" becomes "42".
            String userId = downloadEntity.getAlias().split(",")[0].replaceAll("[\u4e00-\u9fa5]", "");
            if (userId.equals(UserSession.getLoginInfo().getInfo().getId())) {
                if (firstLoad) {
                    if (downloadEntity.getState() == 1) {
                        String totalSize = downloadEntity.getConvertFileSize();
                        if (totalSize.contains("m")) {
                            Double.valueOf(totalSize.replace("mb", ""));
                        } else if (totalSize.contains("g")) {
                            Double.valueOf(totalSize.replace("gb", ""));
                        }
                        Log.d(TAG, "fileRest- " + fileRest);
                    }

                    // While firstLoad is set, each of the user's tasks sets the left icon (shown
                    // for states 2 to 4), so the last task scanned decides.
                    setLeftIconVisible(downloadEntity.getState() == 2 || downloadEntity.getState() == 3 || downloadEntity.getState() == 4);
                }

                Log.d(TAG, "获取当前用户下载任务, p = " + downloadEntity.getPercent()
                        + ", speed = " + downloadEntity.getConvertSpeed() + ",getKey 组名 = "
                        + downloadEntity.getKey() + ",getId = " + downloadEntity.getId()
                        + ",getDirPath = " + downloadEntity.getDirPath() + ",getState = " + downloadEntity.getState());
                String alias = downloadEntity.getAlias().split(",")[1];
                String aliasCourseId = alias.split("-")[0];
                String aliasCoursePlanId = alias.split("-")[1];
                String aliasLessonId = alias.split("-")[2];
                // The plan id is not compared, so the first task for this course and lesson wins.
                if (courseId.equals(aliasCourseId) && lessonId.equals(aliasLessonId)) {
                    return downloadEntity.getState();
                }
            }
        }
        // Only a miss clears firstLoad; a lookup that returns early leaves it set.
        firstLoad = false;
        return STATE_NOT_FOUND;
    }

    /**
     * 获取当前用户是否存在任务组下载任务
     */
    public boolean hasActiveTask() {
        // States 2, 3 and 4 are the values of STATE_PRE, STATE_RUNNING and STATE_ADDED here. Any
        // one task of the current user in those states makes the result true.
        boolean hasTask = false;
        for (int index = 0; index < groupEntities.size(); index++) {
            DownloadGroupEntity downloadEntity = groupEntities.get(index);
            String userId = downloadEntity.getAlias().split(",")[0].replaceAll("[\u4e00-\u9fa5]", "");

            if (userId.equals(UserSession.getLoginInfo().getInfo().getId())) {
                if (downloadEntity.getState() == 2
                        || downloadEntity.getState() == 3
                        || downloadEntity.getState() == 4
                ) {
                    hasTask = true;
                }
            }
        }
        return hasTask;
    }

    /**
     * 当前用户是否还有未结束的任务组
     */
    public boolean hasUnfinishedTask() {
        // Unlike hasActiveTask, state 2 does not count here; only 3 and 4 do.
        boolean hasTask = false;
        for (int index = 0; index < groupEntities.size(); index++) {
            DownloadGroupEntity downloadEntity = groupEntities.get(index);
            String userId = downloadEntity.getAlias().split(",")[0].replaceAll("[\u4e00-\u9fa5]", "");

            if (userId.equals(UserSession.getLoginInfo().getInfo().getId())) {
                if (downloadEntity.getState() == 3 || downloadEntity.getState() == 4) {
                    hasTask = true;
                }
            }
        }
        return hasTask;
    }

    /**
     * 获取当前下载的一级菜单，最底层为课时
     *
     * @return 是否有选中的下载任务
     */
    private boolean hasCheckedDownloads() {
        boolean hasDowload = false;
        // Looks only under courseKey. A plan map left empty after its last lesson was unchecked
        // does not count.
        for (LinkedHashMap<String, LinkedHashMap<String, String>> item : selectedTree.get(courseKey).values()) {
            if (item != null && item.size() > 0) {
                hasDowload = true;
                break;
            }
        }
        if (hasDowload) {
            taskInfo.setDownLoadFileList(selectedTree);
        }

        return hasDowload;
    }

    /**
     * Walks selectedTree course → plan → lesson and creates one Aria group per lesson, with one
     * sub-file per action, skipping empty maps at every level. Each created task marks its
     * lesson's bean as downloading, and a failed one drops the lesson from the selection. The
     * course's branch is cleared at the end, while checkedLessons keeps the started lessons for
     * onTaskGroupComplete.
     */
    public void startDownload() {
        showLoadingDialog();
        if (selectedTree.size() > 0) {
            // 一级目录
            for (Map.Entry<String, LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, String>>>> entity : selectedTree.entrySet()) {
                LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, String>>> coursePlans = entity.getValue();
                if (coursePlans.size() == 0) {
                    continue;
                }

                String courseIdKey = entity.getKey();

                // The id follows the last "-"; the title is everything before it.
                String courseName = courseIdKey.substring(0, courseIdKey.lastIndexOf("-"));
                String courseId = courseIdKey.substring(courseIdKey.lastIndexOf("-") + 1);
                // 二级目录
                for (Map.Entry<String, LinkedHashMap<String, LinkedHashMap<String, String>>> coursePlanMap : coursePlans.entrySet()) {
                    LinkedHashMap<String, LinkedHashMap<String, String>> specialActionMap = coursePlanMap.getValue();
                    if (specialActionMap.size() == 0) {
                        continue;
                    }
                    String coursePlanKey = coursePlanMap.getKey();
                    // Plan keys split the same way as course keys, e.g. "Unit-1-77" gives name
                    // "Unit-1" and id "77".
                    String coursePlanName = coursePlanKey.substring(0, coursePlanKey.lastIndexOf("-"));
                    String coursePlanId = coursePlanKey.substring(coursePlanKey.lastIndexOf("-") + 1);

                    // 三级目录，课时
                    for (Map.Entry<String, LinkedHashMap<String, String>> specialActionSubMap : specialActionMap.entrySet()) {
                        LinkedHashMap<String, String> actionMap = specialActionSubMap.getValue();
                        if (actionMap.size() == 0) {
                            continue;
                        }
                        String lessonKey = specialActionSubMap.getKey();

                        String lessonName = "";
                        // Lesson keys split on every "-". With more than two parts the first two
                        // are joined without the dash; with two parts the first is taken; the id
                        // is always the last part. E.g. "Part-A-9" gives "PartA" and "9", and
                        // "Intro-5" gives "Intro" and "5".
                        String[] split = lessonKey.split("-");
                        if (split.length > 2) {
                            lessonName = split[0] + split[1];
                        } else {
                            lessonName = split[0];
                        }
                        String lessonId = split[split.length - 1];
                        String encodeLessonName = ClickUtils.encodeName(lessonKey);

                        // 下载后的存储位置
                        String savePath = FileUtils.getFilesFolder(this, "用户" + UserSession.getLoginInfo().getInfo().getId() + File.separator + courseIdKey + File.separator + coursePlanKey + File.separator + encodeLessonName).getAbsolutePath();
                        List<String> aliases = new ArrayList<>();
                        List<String> downLinks = new ArrayList<>();
                        // The LinkedHashMap keeps insertion order, so aliases and downLinks stay
                        // paired index by index. Each sub-file is named "<actionKey>.mp4".
                        for (Map.Entry<String, String> specialAction : actionMap.entrySet()) {
                            String actionKey = specialAction.getKey();
                            String downLink = specialAction.getValue();
                            aliases.add(actionKey + ".mp4");
                            downLinks.add(downLink);

                        }
                        // Alias layout read back by getTaskState, hasActiveTask, hasUnfinishedTask
                        // and onTaskGroupComplete:
                        // "用户<userId>,<courseId>-<coursePlanId>-<lessonId>,<courseName>-<planName>-<lessonName>".
                        // A change here must be matched in all of them.
                        long taskId = createGroupTask("用户" + UserSession.getLoginInfo().getInfo().getId() + "," + courseId + "-" + coursePlanId + "-" + lessonId + "," + courseName + "-" + coursePlanName + "-" + lessonName, savePath, downLinks, aliases);
                        if (taskId <= 0) {
                            // No task was created: the lesson leaves the selection and stays selectable.
                            checkedLessons.remove(coursePlanId + "-" + lessonId).setItemCheck(false);
                            continue;
                        }
                        // The bean is found under the same "coursePlanId-lessonId" key the click
                        // handlers used. It gets the task id, loses its check mark and is shown as
                        // added, and plan clicks skip it from then on.
                        checkedLessons.get(coursePlanId + "-" + lessonId).setTaskID(taskId);
                        checkedLessons.get(coursePlanId + "-" + lessonId).setItemCheck(false);
                        checkedLessons.get(coursePlanId + "-" + lessonId).setDownloadExist(true);
                        checkedLessons.get(coursePlanId + "-" + lessonId).setTaskState(STATE_ADDED);
                        Log.e(TAG, "taskId====" + taskId + "路劲：" + savePath);
                    }
                }
            }
            // Only the current course's entry is emptied, so hasCheckedDownloads returns false
            // afterwards.
            selectedTree.get(courseKey).clear();
        }

        hideLoadingDialog();
    }

    /**
     * Free bytes are the block size times the available blocks of the data directory, e.g.
     * 4096-byte blocks with 1,000,000 free give 4,096,000,000 bytes before formatting.
     */
    public String getAvailableSpace() {
        String path = Environment.getDataDirectory().getAbsolutePath();
        StatFs sf = new StatFs(path);
        long blockSize = sf.getBlockSize();
        long availableBlocks = sf.getAvailableBlocks();
        String memoryAvaliSpace = Formatter.formatFileSize(this, blockSize * availableBlocks);
        Log.d(TAG, "path- " + path + "--memoryAvaliSpace--" + memoryAvaliSpace);
        return memoryAvaliSpace;
    }

    /**
     * A RESULT_OK on request 1 rebuilds the page from scratch: every list and tree is emptied,
     * counters are reset and firstLoad is restored. The presenter reload then runs the same chain
     * as setupViews, and the start button stays disabled until a new selection exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (nodes != null) {
                nodes.clear();
            }
            if (coursePlanKeys != null) {
                coursePlanKeys.clear();
            }
            if (lessonKeys != null) {
                lessonKeys.clear();
            }

            if (selectedTree != null) {
                selectedTree.clear();
            }

            if (courseTree != null) {
                courseTree.clear();
            }

            // taskInfo's list is emptied too; hasCheckedDownloads last set it.
            if (taskInfo.getDownLoadFileList() != null) {
                taskInfo.getDownLoadFileList().clear();
            }

            if (groupEntities != null) {
                groupEntities.clear();
            }
            if (checkedLessons != null) {
                checkedLessons.clear();
            }
            firstLoad = true;
            checkedSize = 0;
            scrollPosition = -1;
            tvAllCheck.setText(String.valueOf(0));
            // 重新加载
            if (!TextUtils.isEmpty(courseId)) {
                getPresenter().loadCacheList(courseId);
            }

            tvStartDown.setEnabled(false);
            tvStartDown.setClickable(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Registers this activity with Aria so that the DownloadGroupTaskListener callbacks below
        // are delivered to it.
        Aria.download(this).register();
    }

    @Override
    public CacheListContract.Presenter createPresenter() {
        return new CacheListPresenter(this);
    }

    /**
     * Builds one Aria group from the links, with sub-file names in the same order, one shared
     * directory, and the alias that the lookups parse. The total size is marked as unknown, and
     * ignoreFilePathOccupy lets a path already used by another task be reused. Any exception
     * produces a toast and a return of 0, which startDownload treats as not created.
     */
    public long createGroupTask(String groupName, String filePath, List<String> downLinks, List<String> aliases) {
        try {
            long taskId = Aria.download(this)
                    .loadGroup(downLinks)//下载地址
                    .setDirPath(filePath)//文件夹路径
                    .setSubFileName(aliases)
                    .unknownSize(

                    )
                    .ignoreFilePathOccupy()
                    .setGroupAlias(groupName)
                    .create();
            Log.e(TAG, "filePath===" + filePath + "---taskId===" + taskId);
            return taskId;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast("视频下载出现错误");
            return 0;
        }
    }

    /**
     * Selects every other plan's copy of a lesson: rows whose plan id differs but whose lesson id
     * matches, that have no task and are not locked. Each match is checked, expanded, added to
     * checkedLessons under its own plan, adds its size, and gets a copied action map in
     * selectedTree. The keys are rebuilt from names and ids and must equal those buildNodeList put
     * in courseTree.
     */
    private void selectLessonInNodes(String coursePlanId, String lessonId) {
        for (int i = 0; i < nodes.size(); i++) {
            CacheListEntity.CoursePlansBean bean = (CacheListEntity.CoursePlansBean) nodes.get(i);
            for (int j = 0; j < bean.getLessons().size(); j++) {
                CacheListEntity.CoursePlansBean.LessonsBean lesson = bean.getLessons().get(j);
                String coursePlanIdkey = bean.getName() + "-" + bean.getCoursePlanId();
                String lessonIDkey = lesson.getLessonTitle() + "-" + lesson.getLessonId();
                // 同一课时出现在其他计划中时，一并勾选
                if (!bean.getCoursePlanId().equals(coursePlanId) && lesson.getLessonId().equals(lessonId) && !lesson.isDownloadExist()
                        && !lesson.isLock()) {
                    lesson.setItemCheck(true);
                    bean.setExpanded(true);
                    checkedLessons.put(bean.getCoursePlanId() + "-" + lesson.getLessonId(), lesson);
                    checkedSize += lesson.getSize();
                    LinkedHashMap<String, String> actions = courseTree.get(courseKey).get(coursePlanIdkey).get(lessonIDkey);
                    LinkedHashMap<String, LinkedHashMap<String, String>> dowloadActions = selectedTree.get(courseKey).get(coursePlanIdkey);
                    if (dowloadActions == null) {
                        dowloadActions = new LinkedHashMap<>();
                    }
                    LinkedHashMap<String, String> dowloadActions2 = new LinkedHashMap<>();
                    dowloadActions2.putAll(actions);
                    dowloadActions.put(lessonIDkey, dowloadActions2);
                    selectedTree.get(courseKey).put(coursePlanIdkey, dowloadActions);
                }
            }
        }
    }

    @Override
    public void showCacheList(CacheListEntity entity) {
        // Storing the data first matters, because buildNodeList reads courseData once the task
        // groups arrive.
        courseData = entity;
        loadTaskGroups(MSG_DATA_LOADED);
    }
    
    /**
     * Main-thread dispatcher for the two message kinds. The weak reference lets a destroyed
     * activity be collected, and messages that arrive after that are dropped.
     */
    public static class ActivityHandler extends Handler {
        public final WeakReference<CacheListActivity> activityRef;

        public ActivityHandler(CacheListActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            CacheListActivity activity = activityRef.get();
            if(activity != null) {
                if (msg.what == MSG_TASK_COMPLETE) {
                    activity.onTaskGroupComplete();
                }
                if (msg.what == MSG_DATA_LOADED) {
                    activity.buildNodeList();
                }
            }
        }
    }
    /**
     * Created with the activity on the main thread, so its callbacks run there and may touch views
     * and the shared lists.
     */
    public final ActivityHandler handler = new ActivityHandler(this);

    /**
     * Pages through Aria's group tasks, ten per page, on a worker thread. It stops at the first
     * empty page or after page 199, so at most 1,990 groups are kept.
     */
    private void loadTaskGroups(int msgWhat) {
        showLoadingDialog();
        groupEntities.clear();
        new Thread(() -> {
            List<DownloadGroupEntity> loaded = new ArrayList<>();
            for (int i = 1; i < 200; i++) {

                List<DownloadGroupEntity> pageGroups = Aria.download(CacheListActivity.this).getGroupTaskList(i, 10);
                if (pageGroups == null || pageGroups.size() <= 0) {
                    break;
                }
                loaded.addAll(pageGroups);
            }

            // The list swap is posted before the message is sent on the same handler, so
            // buildNodeList or onTaskGroupComplete sees the new groupEntities. The worker never
            // touches groupEntities itself.
            handler.post(() -> {
                groupEntities.clear();
                groupEntities.addAll(loaded);
            });
            handler.sendEmptyMessage(msgWhat);
        }).start();
    }

    /**
     * Off the main thread, runs FileEncryptor.encrypt on each sub-file whose state is 1, the value
     * of STATE_COMPLETE here. Null sub-entities and unfinished files are skipped.
     */
    private void cleanDownloadedFiles(DownloadGroupTask task) {
        // 任务组中已完成的子任务文件逐个执行加密
        new Thread(() -> {
            for (int index = 0; index < task.getEntity().getSubEntities().size(); index++) {
                DownloadEntity downloadEntity = task.getEntity().getSubEntities().get(index);
                if (downloadEntity != null  && downloadEntity.getState() == 1) {
                    Log.d(TAG, "onTaskComplete-downloadEntity- getFileName = " + downloadEntity.getFileName() + "--getFilePath = " + downloadEntity.getFilePath());
                    FileEncryptor.encrypt(downloadEntity.getFilePath());
                }
            }
        }).start();
    }

    /**
     * DownloadGroupTaskListener requires these callbacks. Only stop, complete and running do
     * anything here, and only complete goes beyond logging.
     */
    @Override
    public void onTaskPre(DownloadGroupTask task) {

    }

    @Override
    public void onTaskStart(DownloadGroupTask task) {

    }

    @Override
    public void onTaskResume(DownloadGroupTask task) {

    }

    @Override
    public void onTaskStop(DownloadGroupTask task) {
        Log.d(TAG, "任务组停止");
        Log.d(TAG, "onTaskStop-" + ", p = " + task.getPercent()
                + ", speed = " + task.getConvertSpeed() + ",current_p = " + task.getConvertCurrentProgress() + ",getKey 组名 = "
                + task.getKey() + ",getId = " + task.getEntity().getId()
                + ",getState = " + task.getState());
    }

    @Override
    public void onTaskCancel(DownloadGroupTask task) {

    }

    @Override
    public void onTaskFail(DownloadGroupTask task, Exception e) {

    }

    /**
     * Called for each finished group: its files are encrypted in the background, the group is
     * remembered, and the task list is reloaded so onTaskGroupComplete sees the new states.
     */
    @Override
    public void onTaskComplete(DownloadGroupTask task) {
        // 任务组下载完成
        Log.d(TAG, "任务组下载完成");
        Log.d(TAG, "onTaskComplete-" + "group running, p = " + task.getPercent()
                + ", speed = " + task.getConvertSpeed() + ",current_p = " + task.getConvertCurrentProgress() + ",getKey 组名 = "
                + task.getKey() + ",getId = " + task.getEntity().getId() + ",getDirPath = " + task.getEntity().getDirPath()
                + ",getId = " + task.getEntity().getId() + ",getState = " + task.getState());

        cleanDownloadedFiles(task);

        // Must be set before the reload, since onTaskGroupComplete reads it when MSG_TASK_COMPLETE
        // arrives.
        groupTask = task;
        loadTaskGroups(MSG_TASK_COMPLETE);
    }

    /**
     * Runs after the reload. It marks the finished lesson using the plan and lesson ids in field 1
     * of the group alias, e.g. field "12-34-56" gives key "34-56". When the user has no task left
     * in state 3 or 4, every lesson that has a task is dropped from checkedLessons and a toast
     * reports completion.
     */
    private void onTaskGroupComplete() {
        hideLoadingDialog();
        setLeftIconVisible(hasActiveTask());
        String alias = groupTask.getEntity().getAlias().split(",")[1];
        String aliasCourseId = alias.split("-")[0];
        String aliasCoursePlanId = alias.split("-")[1];
        String aliasLessonId = alias.split("-")[2];
        if (checkedLessons.get(aliasCoursePlanId + "-" + aliasLessonId) != null) {
            checkedLessons.get(aliasCoursePlanId + "-" + aliasLessonId).setTaskState(STATE_COMPLETE);
        }

        // 当任务组全部完成后，清空已加入下载的课时
        if (!hasUnfinishedTask() && checkedLessons.size() != 0) {
            Iterator<CacheListEntity.CoursePlansBean.LessonsBean> it = checkedLessons.values().iterator();
            while (it.hasNext()) {
                if (it.next().isDownloadExist()) {
                    it.remove();
                }
            }
            ToastUtils.showShortToast("下载任务完成");
        }
        
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskRunning(DownloadGroupTask task) {
        Log.d(TAG, "onTaskRunning-" + "group running, p = " + task.getPercent()
                + ", speed = " + task.getConvertSpeed() + ",current_p = " + task.getConvertCurrentProgress() + ",getKey 组名 = "
                + task.getKey() + ",getAlias = " + task.getEntity().getAlias() + ",getId = " + task.getEntity().getId()
                + ",getState = " + task.getState());
    }

    @Override
    public void onWait(DownloadGroupTask task) {

    }

    @Override
    public void onPre(DownloadGroupTask task) {

    }

    @Override
    public void onNoSupportBreakPoint(DownloadGroupTask task) {

    }

    @Override
    public void onDestroy() {
        // Removing pending messages keeps buildNodeList or onTaskGroupComplete from running after
        // destruction.
        super.onDestroy();
        // 清除所有消息和回调
        handler.removeCallbacksAndMessages(null);
    }


    @OnClick({R.id.tv_start_down, R.id.cb_all_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_all_check:
                // Select all recomputes checkedSize from zero over the selectable lessons. It also
                // replaces the course's entry in selectedTree with a copy of courseTree.
                if (cbAllCheck.isChecked()) {
                    checkedSize = 0;
                    // 全选
                    for (int i = 0; i < nodes.size(); i++) {
                        CacheListEntity.CoursePlansBean entity = (CacheListEntity.CoursePlansBean) nodes.get(i);
                        entity.setAllCheck(true);
                        // 设置特辑下载课程
                        for (int j = 0; j < entity.getLessons().size(); j++) {
                            // Every row is checked, but only lessons with no task and no lock join
                            // checkedLessons and the size. E.g. three such lessons of 10 bytes
                            // each plus one locked lesson give checkedSize 30.
                            entity.getLessons().get(j).setItemCheck(true);
                            if (!entity.getLessons().get(j).isDownloadExist() && !entity.getLessons().get(j).isLock()) {
                                checkedLessons.put(entity.getCoursePlanId() + "-" + entity.getLessons().get(j).getLessonId(), entity.getLessons().get(j));
                                checkedSize += entity.getLessons().get(j).getSize();
                            }
                        }
                    }

					// The copy is made level by level down to the action maps, so later removals
					// from selectedTree leave courseTree intact.
					LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, String>>> actions = courseTree.get(courseKey);
					LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, String>>> dowloadActions = new LinkedHashMap<>();
					for (Map.Entry<String, LinkedHashMap<String, LinkedHashMap<String, String>>> coursePlans: actions.entrySet()) {
						LinkedHashMap<String, LinkedHashMap<String, String>> specialPlan = coursePlans.getValue();
						LinkedHashMap<String, LinkedHashMap<String, String>> specialPlan2 = new LinkedHashMap<>();
						dowloadActions.put(coursePlans.getKey(), specialPlan2);
						for (Map.Entry<String, LinkedHashMap<String, String>> lessonAction: specialPlan.entrySet()) {
							LinkedHashMap<String, String> specialAction = lessonAction.getValue();
							LinkedHashMap<String, String> specialAction2 = new LinkedHashMap<>();
							specialAction2.putAll(specialAction);
							specialPlan2.put(lessonAction.getKey(), specialAction2);
						}
					}
					
					// 添加选中所有课程
					selectedTree.put(courseKey, dowloadActions);
					adapter.notifyDataSetChanged();
                    tvAllCheck.setText(String.valueOf(checkedLessons.size()));

                } else {
                    // 全不选
                    for (int i = 0; i < nodes.size(); i++) {
                        CacheListEntity.CoursePlansBean entity = (CacheListEntity.CoursePlansBean) nodes.get(i);
                        entity.setAllCheck(false);
                        for (int j = 0; j < entity.getLessons().size(); j++) {
                            entity.getLessons().get(j).setItemCheck(false);
                        }
                    }
                    // Deselect all empties the course's branch and checkedLessons, undoing every
                    // selection path at once.
                    checkedSize = 0;
                    // 清空所有
                    selectedTree.put(courseKey, new LinkedHashMap<>());
                    adapter.notifyDataSetChanged();
                    // 清空课程列表
                    checkedLessons.clear();
                    tvAllCheck.setText("0");
                }

                if (checkedSize > 0) {
                    lineDownloadNeed.setVisibility(View.VISIBLE);
                    tvFileRest.setText(FileSizeUtils.formatSize1024(checkedSize));
                } else {
                    lineDownloadNeed.setVisibility(View.GONE);
                }

                tvStartDown.setEnabled(hasCheckedDownloads());
                tvStartDown.setClickable(hasCheckedDownloads());

                break;
            case R.id.tv_start_down:
                // The download starts only after the storage permission is granted, and a grant
                // with nothing selected does nothing.
                AndPermission.with(this).runtime().permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted(permissions -> {
                    if (hasCheckedDownloads()) {
                        // startDownload clears the course's branch of selectedTree, and the
                        // footer, count and button are reset below to match.
                        startDownload();
                        setLeftIconVisible(true);
                        ToastUtils.showShortToast("开始后台下载");
                        // 重置文件总大小
                        checkedSize = 0;
                        tvFileRest.setText("0");
                        lineDownloadNeed.setVisibility(View.GONE);
                        tvStartDown.setEnabled(false);
                        tvStartDown.setClickable(false);
                        tvAllCheck.setText(String.valueOf(0));
                        adapter.notifyDataSetChanged();
                    }
                }).onDenied(permission -> ToastUtils.showShortToast("拒绝权限将无法下载")).start();
                break;
        }
    }

    /**
     * The literal "id" equals EXTRA_ID, which setupViews reads.
     */
    public static void start(Context context, String courseId) {
        context.startActivity(new Intent(context, CacheListActivity.class)
                .putExtra("id", courseId)
        );
    }

    /**
     * Preselects the lesson within the given plan; with an empty lesson id, the whole plan is
     * preselected instead.
     */
    public static void startForLesson(Context context, String courseId, String coursePlanId, String lessonId) {
        context.startActivity(new Intent(context, CacheListActivity.class)
                .putExtra("id", courseId)
                .putExtra(EXTRA_COURSE_PLAN_ID, coursePlanId)
                .putExtra(EXTRA_LESSON_ID, lessonId)
        );
    }

    /**
     * With jump true, the lesson is preselected in whichever plan holds it, not only in the given
     * plan.
     */
    public static void startForLessonJump(Context context, String courseId, String coursePlanId, String lessonId, boolean jump) {
        context.startActivity(new Intent(context, CacheListActivity.class)
                .putExtra("id", courseId)
                .putExtra(EXTRA_COURSE_PLAN_ID, coursePlanId)
                .putExtra(EXTRA_LESSON_ID, lessonId)
                .putExtra(EXTRA_JUMP, jump)
        );
    }
}
