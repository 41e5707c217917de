/*
 * Lists the user's courses with pull-to-refresh and paging by nextId. showCourseList appends each
 * page to courses and, when the response carries a recommendation, sets the empty-view text, its
 * action button and the add-course button. Row child clicks open a report, a punch-card record or
 * the course, offer renewal for expired courses, or hide a course by sending its id to the
 * presenter. A pull-down or the RxBus string "refresh_my_course" clears the list and reloads the
 * first page. A guide dialog appears once, tracked by a stored flag.
 */
package com.pelnetra.app.ball.module.attend;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.MyCourseAdapter;
import com.pelnetra.app.ball.entity.HideCourseEntity;
import com.pelnetra.app.ball.entity.ItemMsgEntity;
import com.pelnetra.app.ball.entity.MyCourseEntity;
import com.pelnetra.app.ball.module.find.GoodsDetailNewActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPFragment;
import com.pelnetra.app.ball.web.CommonWebActivity;
import com.pelnetra.app.ball.widget.RecyclerDividerItem;
import com.veldatra.library.mvp.rxbase.RxLife;

import app.mvp.observer.QuietObserver;
import app.util.DisplayUtils;
import app.util.AppStorage;
import app.util.RxBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import app.constants.WebUrls;
import app.ball.course.mvp.CourseStatusContract;
import app.ball.course.mvp.CourseStatusPresenter;
import app.util2.DialogPresenter;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.GravityDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @description 我的课程
 */
public class MyCourseFragment extends BaseMVPFragment<CourseStatusContract.Presenter> implements
        CourseStatusContract.View {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipe_sl)
    SmartRefreshLayout swipeSl;

    @BindView(R.id.add_course)
    ImageView addCourse;

    /**
     * Built once in setupRecyclerView on courses; later changes go through courses followed by a
     * notify or setList call.
     */
    private MyCourseAdapter adapter;
    private List<MyCourseEntity.ListBean> courses = new ArrayList<>();
    /**
     * Cursor from the last response. Empty means there is no further page, which also turns
     * load-more off.
     */
    private String nextId;
    //空布局上显示的内容
    private TextView emptyHintView, actionButton;
    /**
     * Last recommendation type received, read by the empty-view button when it is tapped. It stays
     * 0, so the button does nothing, until a response carries a recommendation.
     */
    private int recommendType;
    /**
     * Mirrors onHiddenChanged and starts false, so the fragment counts as visible until told
     * otherwise.
     */
    private boolean hidden;

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_my_course;
    }

    /**
     * setupRecyclerView must run before setupClickListeners, because it creates adapter and
     * actionButton, which the listeners use.
     */
    @Override
    public void initData() {
        // Starts the first-page load, whose result goes to showCourseList, which uses the adapter
        // and empty-view fields that the next calls set up.
        getPresenter().loadCourseList(false, "", true);
        setupRecyclerView();
        setupClickListeners();
        setupRefresh();
        //RxBus监听
        RxBus.getInstance().observeEvents(String.class)
                .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW)).subscribe(new QuietObserver<String>() {
            @Override
            public void onNext(@NotNull String data) {
                // Clearing first matters because showCourseList appends rather than replaces.
                if (data.equals("refresh_my_course")) {
                    courses.clear();
                    getPresenter().loadCourseList(false, "", true);
                }
            }
        });
    }

    private void setupRecyclerView() {
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setFocusableInTouchMode(false);
        adapter = new MyCourseAdapter(courses);
        rvList.addItemDecoration(new RecyclerDividerItem(context, DisplayUtils.dp2px(context, 14f)));
        // The adapter shows this layout when courses has no rows; its hint and button text are
        // filled in later from the recommendation.
        View emptyView = LayoutInflater.from(context).inflate(R.layout
                .layout_common_empty, null);
        adapter.setEmptyView(emptyView);
        adapter.addHeaderView(LayoutInflater.from(context).inflate(R.layout.common_rv_head, null));
        rvList.setAdapter(adapter);
        this.emptyHintView = emptyView.findViewById(R.id.tv_empty_hint);
        this.actionButton = emptyView.findViewById(R.id.tv_action);
    }

    private void setupClickListeners() {
        // Reads recommendType at tap time, so the button follows the latest response; types other
        // than 1 and 2 do nothing.
        actionButton.setOnClickListener(v -> {
            if (recommendType == 1) {
                RxBus.getInstance().post("jump_find_course");
            } else if (recommendType == 2) {
                DialogPresenter.create(getActivity()).openMeiQia();
            }
        });

        // position is used both to read the course from adapter.getData() and, in the delete case,
        // to remove the entry from courses.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyCourseEntity.ListBean course = (MyCourseEntity.ListBean) adapter.getData()
                    .get(position);
            switch (view.getId()) {
                case R.id.tv_completion_report:
                case R.id.ll_completion_report:
                    // The report id is appended to the summary report base URL.
                    CommonWebActivity.start(context, WebUrls.SUMMARY_REPORT_URL +
                            course.getHomeworkReportId(), "结业报告");
                    break;
                case R.id.tv_punch_card_record:
                case R.id.ll_punch_card_record:
                    PunchCardRecordActivity.start(context, course.getId(), course
                            .getTitle(), course.getHomeworkReportId());
                    break;
                // Both expiry checks return from the listener, so an expired course shows the
                // renew dialog and never opens CourseActivity. A type 1 course gets the membership
                // wording first.
                case R.id.rl_back:

                    //type==1 会员课程且 status==4 已过期，弹出续费框，不跳转
                    if (course.getType()==1&&course.getStatus()==4){
                        showRenewDialog("抱歉！您的会员已过期\n暂无权限查看",course.getId());
                        return;
                    }

                    //课程已过期 status==4，弹出续费框，不跳转
                    if (course.getStatus()==4){
                        showRenewDialog("抱歉！您的课程已过期\n暂无权限查看",course.getId());
                        return;
                    }

                    CourseActivity.launch(getActivity(), course.getId(), course
                            .getTitle(), course.getHomeworkReportId(), "record_jump_course");
                    break;

                case R.id.tv_delete:
                    // The course is removed locally first so the row disappears at once, then the
                    // swipe menu holding the delete button is closed.
                    courses.remove(position);
                    MyCourseFragment.this.adapter.setList(courses);
                    ((EasySwipeMenuLayout) view.getParent()).resetStatus();
                    // selectedIds is reused, so it is emptied each time and the presenter receives
                    // exactly one id.
                    selectedIds.clear();
                    selectedIds.add(course.getId());
                    getPresenter().loadHiddenCourses(true, selectedIds.toArray(new String[0]));
                    break;
                default:
                    break;
            }
        });
    }

    private void setupRefresh() {
        swipeSl.setHeaderMaxDragRate(0.8f);
        swipeSl.setEnableRefresh(true);
        // onLoadMore asks for the next page only while the last response gave a nextId.
        // onRefresh clears and reloads from the first page.
        swipeSl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!TextUtils.isEmpty(nextId)) {
                    getPresenter().loadCourseList(false, nextId, false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                courses.clear();
                getPresenter().loadCourseList(false, "", true);
            }
        });
    }

    @Override
    public CourseStatusContract.Presenter createPresenter() {
        return new CourseStatusPresenter(this);
    }

    @Override
    public void showCourseList(MyCourseEntity data) {
        // Example: the first page returns 10 courses and a non-empty nextId, so courses grows to
        // 10 and load-more stays on. A later page with an empty nextId appends its rows and turns
        // load-more off.
        nextId = data.getNextId();
        if (data.getList() != null) {
            courses.addAll(data.getList());
        }
        adapter.notifyDataSetChanged();
        swipeSl.setEnableLoadMore(!TextUtils.isEmpty(nextId));
        // This line only shows the button, never hides it. Recommendation types 1 and 2 below run
        // afterwards and hide it even when courses exist.
        if (courses.size() > 0) addCourse.setVisibility(View.VISIBLE);
        MyCourseEntity.RecommendBean recommend = data.getRecommend();
        if (recommend != null) {
            recommendType = recommend.getType();
            // The texts set here live in the empty view, so they are seen only while courses is
            // empty. Type 3 hides the action button and keeps add-course visible.
            switch (recommendType) {
                case 1:
                    addCourse.setVisibility(View.GONE);
                    actionButton.setVisibility(View.VISIBLE);
                    emptyHintView.setText("您还没购买课程\n赶快加入星帆运动吧！");
                    actionButton.setText("去选课");
                    break;
                case 2:
                    addCourse.setVisibility(View.GONE);
                    actionButton.setVisibility(View.VISIBLE);
                    emptyHintView.setText("如已购买却未能看到课程\n请联系客服");
                    actionButton.setText("联系客服");
                    break;
                case 3:
                    addCourse.setVisibility(View.VISIBLE);
                    emptyHintView.setText("还未添加任何课程哦~");
                    actionButton.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
        // The stored flag makes the guide appear once only. It also requires hidden to be false
        // and at least one course; onHiddenChanged repeats the check for a list that loaded while
        // the fragment was hidden.
        if(!hidden&&!AppStorage.getBoolean("is_show_course_delete_guide",false)&&courses.size()>0){
            new GravityDialog(R.layout.my_course_guide,getActivity(), Gravity.CENTER).show();
            AppStorage.put("is_show_course_delete_guide",true);
        }
    }

    //显示续费弹窗
    private void showRenewDialog(String content,String courseId) {
        // Only the content text differs per call. Confirming asks the presenter for the course's
        // item message, whose answer arrives in showItemMessage.
        MessageDialog dialog=   new MessageDialog( R.layout.dialog_common_layout,getActivity(), R.style.CustomDialog,"",
                content,"立即续费" );
        dialog.setTitleVisible( false )
                .setContentColor("#2E3137")
                .setContentSize( 16f )
                .setContentVisible( true )
                .setConfirmVisible(true)
                .show();

        dialog.setListener(new MessageDialog.ActionListener() {
            @Override
            public void confirm() {
                // The course id captured from the tapped row is what the presenter resolves before
                // the goods detail page opens.
                getPresenter().loadItemMessage(courseId);
                dialog.dismiss();
            }

            @Override
            public void close() {
                dialog.dismiss();
            }
        });

    }



    @Override
    public void finishRefresh() {
        swipeSl.finishRefresh();
    }

    @Override
    public void refreshError() {
        // A failed refresh also disables load-more, so no page is requested with the nextId from
        // before the failure.
        swipeSl.finishRefresh(false);
        swipeSl.setEnableLoadMore(false);
    }

    @OnClick(R.id.add_course)
    public void onClick() {
        AddCourseActivity.launch(context, "");
    }

    /**
     * Holds the ids for one hide request and is filled only in the delete case.
     */
    private List<String> selectedIds = new ArrayList<>();

    /**
     * Runs the same one-time guide check as showCourseList, at the moment the fragment becomes
     * visible with courses already loaded.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden =hidden;
        if(!hidden&&!AppStorage.getBoolean("is_show_course_delete_guide",false)&&courses.size()>0){
            new GravityDialog(R.layout.my_course_guide,getActivity(), Gravity.CENTER).show();
            AppStorage.put("is_show_course_delete_guide",true);
        }
    }

    @Override
    public void showItemMessage(ItemMsgEntity data) {
        // Opens the goods detail with the id from the item-message response, which completes the
        // renew flow started in showRenewDialog.
        GoodsDetailNewActivity.startWithItemId(context,data.getId());
    }

    @Override
    public void showHiddenCourses(HideCourseEntity data) {
        // Reloads only when the hide emptied the list, so the first page comes back with its
        // recommendation and the empty view gets its text. With rows left, nothing is fetched.
        if (courses.size() == 0) {
            getPresenter().loadCourseList(false, "", true);
        }
    }

    @Override
    public void finishLoadMore() {
        swipeSl.finishLoadMore();
    }

    @Override
    public void loadMoreError() {
        // Marks the page load as failed; nextId is left unchanged, so the next pull asks for the
        // same page again.
        swipeSl.finishLoadMore(false);
    }
}
