/*
 * Shows the lesson list for one course plan in a pull-to-refresh RecyclerView and moves the
 * "current lesson" marker when a lesson is picked elsewhere. initData reads the course and plan
 * ids, asks the presenter for lessons, and subscribes to RxBus Integer events until the view is
 * destroyed. showLessons refills the shared lessons list, marks the first status-6 lesson as
 * current, installs the row click handlers, and asks for the course's serve. showServes then
 * stamps every lesson with the serviceOverdue flag. Because the adapter has one header row, every
 * list index i is shown at adapter position i + 1.
 */
package com.pelnetra.app.ball.module.attend;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.TrainPlanAdapter;
import com.pelnetra.app.ball.entity.ServesEntity;
import com.pelnetra.app.ball.entity.TrainPlanEntity;
import com.pelnetra.app.ball.module.homeworks.HomeWorksDetailNewActivity;
import com.pelnetra.app.ball.module.homeworks.PunchCardActivity;
import com.pelnetra.app.ball.mvpbase.BaseViewpagerFragment;
import com.pelnetra.app.ball.widget.RecyclerDividerItem;
import com.veldatra.library.mvp.rxbase.RxLife;

import app.mvp.observer.QuietObserver;
import app.util.DisplayUtils;
import app.util.RxBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.ball.course.mvp.TrainPlanContract;
import app.ball.course.mvp.TrainPlanPresenter;
import app.util2.DateUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TrainingPlanChildFragment extends BaseViewpagerFragment<TrainPlanContract.Presenter> implements TrainPlanContract.View {

    @BindView(R.id.tv_empty_view)
    public TextView tvEmptyView;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;
    /**
     * 课程id
     */
    public String courseId;
    /**
     * 课程计划id
     */
    public String coursePlanId;
    public TrainPlanAdapter adapter;
    /**
     * The same list instance is given to TrainPlanAdapter, so showLessons clears and refills it in
     * place and then notifies the adapter, instead of assigning a new list.
     */
    public List<TrainPlanEntity.LessonsBean> lessons = new ArrayList<>();
    // 当前课程（状态为 6）的位置
    public int currentLessonPosition;
    // 点击的条目
    public int clickedPosition = -1;

    public boolean hasLoaded;
    /**
     * Set only by showServes and copied onto every lesson so the adapter can read it per row.
     */
    public boolean serviceOverdue = false;

    /**
     * Both ids travel in the arguments Bundle, so they survive the fragment being recreated by the
     * system.
     */
    public static TrainingPlanChildFragment newInstance(String courseId, String coursePlanID) {
        TrainingPlanChildFragment fragment = new TrainingPlanChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putString("coursePlanId", coursePlanID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_train_plan_child;
    }

    @Override
    public void initData() {

        // The arguments are read without a null check, so the fragment must be created through
        // newInstance.
        courseId = (String) getArguments().get("courseId");
        coursePlanId = (String) getArguments().get("coursePlanId");
        Log.i("TrainingPlanChild", "courseId：" + courseId);
        // Load-more stays off because the whole plan comes back in one call, and a refresh simply
        // repeats the initial load.
        swipeSl.setEnableRefresh(true);
        swipeSl.setEnableLoadMore(false);
        getPresenter().loadTrainPlanLessons(courseId, coursePlanId);

        swipeSl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().loadTrainPlanLessons(courseId, coursePlanId);
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setFocusableInTouchMode(false);
        // The adapter, divider and header are each added only when absent, so running initData
        // again does not stack a second divider or header.
        if (adapter == null) {
            adapter = new TrainPlanAdapter(lessons);
            rvList.setAdapter(adapter);
        }

        if (rvList.getItemDecorationCount() == 0) {
            rvList.addItemDecoration(new RecyclerDividerItem(getContext(), DisplayUtils.dpToPx(getContext(), 12.0F)));
        }

        // This header holds adapter position 0, which is why every notifyItemChanged and
        // scrollToPosition below adds 1 to a list index.
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.common_rv_head, null));
        }

        // The subscription is disposed when the view is destroyed, so events never touch released
        // views.
        RxBus.getInstance()
                .observeEvents(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW))
                .subscribe(new QuietObserver<Integer>() {
                    @Override
                    public void onNext(@NotNull Integer integer) {
                        // Example: the current lesson is index 2 and the user tapped index 5. An
                        // event of 12 resets lesson 2, sets lesson 5 to status 6, refreshes
                        // adapter positions 3 and 6, scrolls to 6, and sets currentLessonPosition
                        // to 5.
                        if (integer == 12 && clickedPosition != -1 && clickedPosition < lessons.size()) {
                            //这里上个课程状态需要回滚
                            TrainPlanEntity.LessonsBean bean = lessons.get(currentLessonPosition);
                            // A lesson that first arrived with status 0 or 6 falls back to 1; any
                            // other lesson gets its server status back.
                            if (bean.getOriginalStatus() == 0 || bean.getOriginalStatus() == 6) {
                                bean.setStatus(1);
                            } else {
                                bean.setStatus(bean.getOriginalStatus());
                            }
                            adapter.notifyItemChanged(currentLessonPosition + 1);

                            lessons.get(clickedPosition).setStatus(6);
                            adapter.notifyItemChanged(clickedPosition + 1);
                            rvList.scrollToPosition(clickedPosition + 1);
                            currentLessonPosition = clickedPosition;
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public TrainPlanContract.Presenter createPresenter() {
        return new TrainPlanPresenter(this);
    }

    @Override
    public void showLessonsError() {
        // The refresh is finished with a failure result, and load-more stays off.
        swipeSl.finishRefresh(false);
        swipeSl.setEnableLoadMore(false);

    }

    @Override
    public void showLessons(List<TrainPlanEntity.LessonsBean> lessonList) {
        // Serves are requested on every lesson load, so the overdue flag is applied again after
        // each refresh.
        getPresenter().loadServes(courseId);
        if (this.lessons == null) {
            lessons = new ArrayList<>();
        } else {
            lessons.clear();
        }
        // Each bean's server status is saved as originalStatus before anything changes it, so the
        // RxBus handler can roll the status back later.
        if (lessonList != null) {
            for (TrainPlanEntity.LessonsBean bean : lessonList) {
                bean.setOriginalStatus(bean.getStatus());
            }
            lessons.addAll(lessonList);
        }
        adapter.notifyDataSetChanged();
        /**
         * 找到第一个状态为 6 的课程位置
         */
        int currentLesson = 0;
        // Stops at the first status-6 lesson. If none is found, or the list is empty, the current
        // position stays 0.
        for (int i = 0; i < lessons.size(); i++) {
            TrainPlanEntity.LessonsBean lesson = lessons.get(i);
            if (lesson.getStatus() == 6) {
                currentLesson = i;
                break;
            }
        }
        currentLessonPosition = currentLesson;
        rvList.scrollToPosition(currentLessonPosition + 1);

        // Both listeners are set again on each load and replace the previous ones.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
                // The position is used directly as an index into getData(), so it is a data index,
                // not an adapter position that includes the header.
                clickedPosition = position;
                List<TrainPlanEntity.LessonsBean> datas = (List<TrainPlanEntity.LessonsBean>) adapter.getData();
                TrainPlanEntity.LessonsBean bean = datas.get(position);
                PunchCardActivity.launchWithType((getContext()), courseId, coursePlanId, bean.getId(), 3);
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                TrainPlanEntity.LessonsBean bean = (TrainPlanEntity.LessonsBean) adapter.getData().get(i);
                int viewId = view.getId();
                // Only the iv_state child can open the homework detail, and only for statuses 2,
                // 3, 4 and 7. Other child views and statuses open the punch card page, like a
                // plain row click.
                if (viewId == R.id.iv_state) {
                    // 状态为 2、3、4、7 时跳转作业详情，其余跳转打卡页

                    if (bean.getStatus() == 2 || bean.getStatus() == 3 || bean.getStatus() == 4
                            ||bean.getStatus()==7) {
                        //跳转作业
                        HomeWorksDetailNewActivity.start(context, courseId, bean.getId());
                    } else {
                        PunchCardActivity.launchWithType((getContext()), courseId, coursePlanId, bean.getId(), 3);
                    }
                } else {
                    PunchCardActivity.launchWithType((getContext()), courseId, coursePlanId, bean.getId(), 3);
                }

            }
        });


    }

    @Override
    public void showServes(ServesEntity servesEntity) {

        // serviceOverdue starts each call as false; with no serve it stays false.
        serviceOverdue = false;
        // When the serve is null, the flag keeps its reset value of false.
        if (servesEntity.getServe() != null) {
            String endTime = servesEntity.getServe().getEndTime();
            // toMillisDot parses endTime, and the flag becomes true only when that time is later
            // than the current time.
            if (DateUtils.toMillisDot(endTime) > System.currentTimeMillis()) {//时间没有到期
                serviceOverdue = true;
            }
        }


        // The flag is copied onto the lessons loaded at this moment, and one full notify redraws
        // every row.
        for (TrainPlanEntity.LessonsBean lessonsBean : lessons) {
            lessonsBean.setServiceIsOverdue(serviceOverdue);
        }
        adapter.notifyDataSetChanged();


    }

    @Override
    public void showLessonsLoaded() {
        // Closes the pull-to-refresh indicator after a successful load.
        swipeSl.finishRefresh();
    }

}
