/*
 * Shows the user's courses as a paged, checkable list and sends the ticked course ids to the
 * presenter when the done action is tapped. Pages arrive in showMyCourses, which appends them to
 * courseList (the list the adapter shows) and stores the nextId cursor. An empty cursor asks for
 * the first page, and load-more stays enabled only while the cursor is non-empty. Checkbox clicks
 * fill selectedIds and selectedPositions side by side. On success, showHiddenCourses posts
 * "refresh_my_course" on RxBus, clears the hide flag on the ticked rows and closes the screen.
 */
package com.pelnetra.app.ball.module.attend;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.AddCourseAdapter;
import com.pelnetra.app.ball.entity.HideCourseEntity;
import com.pelnetra.app.ball.entity.ItemMsgEntity;
import com.pelnetra.app.ball.entity.MyCourseEntity;
import com.pelnetra.app.ball.module.find.GoodsDetailNewActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;

import app.util.DisplayUtils;
import app.util.RxBus;
import app.util.StatusBarUtil;
import app.ball.course.mvp.MyCourseContract;
import app.ball.course.mvp.MyCoursePresenter;
import app.util2.ToastUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AddCourseActivity extends BaseMVPActivity<MyCourseContract.Presenter> implements MyCourseContract.View {

    /**
     * Extra key that launch uses for the course id; nothing in this class reads it back.
     */
    public static final String     courseIdKey   = "course_id";
    @BindView(R.id.rv_list)
    public RecyclerView            rvList;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout      swipeSl;
    /**
     * Same instance the adapter is built on, so pages are appended and refreshes cleared here
     * rather than by replacing the list.
     */
    public List<MyCourseEntity.ListBean> courseList    = new ArrayList<>();
    public AddCourseAdapter adapter;
    /**
     * Cursor for the next page, taken from the latest response; null or empty means no further
     * page and disables load-more.
     */
    public String                  nextId;
    /**
     * Ids of ticked courses in tick order, turned into a String array for loadHiddenCourses.
     */
    public List<String> selectedIds = new ArrayList<>();
    /**
     * Positions of ticked rows kept as decimal strings, e.g. row 3 as "3", so remove(String)
     * matches by equals and showHiddenCourses parses them back into courseList indices.
     */
    public List<String> selectedPositions = new ArrayList<>();

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_add_course;
    }

    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("").setRightVisible(true).setRightIconVisible(true).setRightTextVisible(true);
        // First-page request: empty cursor with true, the same pair onRefresh sends.
        getPresenter().loadMyCourses("", true);
        setupRecyclerView();
        setupDoneButton();
        setupRefresh();
        // Keeps both selection lists in step with the box: a checked state adds the row's id and
        // position, an unchecked one removes the first equal entry from each.
        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            MyCourseEntity.ListBean listBean = (MyCourseEntity.ListBean) adapter.getData().get(i);
            if (view.getId() == R.id.cb_add) {
                CheckBox checkBox = (CheckBox) adapter.getViewByPosition(i, R.id.cb_add);
                if (checkBox.isChecked()) {
                    selectedIds.add(listBean.getId());
                    selectedPositions.add(String.valueOf(i));
                } else {
                    selectedIds.remove(listBean.getId());
                    selectedPositions.remove(String.valueOf(i));
                }
            }
        });
    }

    @Override
    public void loadMoreError() {
        swipeSl.finishLoadMore(false);
    }

    @Override
    public void finishLoadMore() {
        swipeSl.finishLoadMore();
    }

    public static void launch(@NonNull Context context, String courseId) {
        Intent intent = new Intent(context, AddCourseActivity.class);
        intent.putExtra(AddCourseActivity.courseIdKey, courseId);
        context.startActivity(intent);
    }

    @Override
    public MyCourseContract.Presenter createPresenter() {
        return new MyCoursePresenter(this);
    }

    @Override
    public void refreshError() {
        swipeSl.finishRefresh(false);
        swipeSl.setEnableLoadMore(false);
    }

    @Override
    public void showMyCourses(MyCourseEntity myCourseEntity) {
        // Saved before the null check, so a page without a list still moves the cursor.
        nextId = myCourseEntity.getNextId();
        if (myCourseEntity.getList() != null) {
            courseList.addAll(myCourseEntity.getList());
            adapter.notifyDataSetChanged();
        }
        // For example, nextId "abc" keeps load-more on, while null or "" turns it off so no
        // request is made past the last page.
        swipeSl.setEnableLoadMore(!TextUtils.isEmpty(nextId));
    }

    @Override
    public void showItemMessage(ItemMsgEntity itemMsgEntity) {
        GoodsDetailNewActivity.startWithItemId(this,itemMsgEntity.getId());
    }

    @Override
    public void showHiddenCourses(HideCourseEntity hideCourseEntity) {
        selectedIds.clear();
        RxBus.getInstance().post("refresh_my_course");
        ToastUtils.showShortToast("已添加到上课列表");
        // Clears the hide flag on each ticked row, e.g. stored "2" becomes courseList.get(2),
        // before finish() closes the screen.
        if (selectedPositions.size()>0){
            for (String s:selectedPositions){
                courseList.get(Integer.parseInt(s)).setHide(false);
            }
            adapter.notifyDataSetChanged();
        }
        finish();
    }

    @Override
    public void finishRefresh() {
        swipeSl.finishRefresh();
    }

    private void setupRecyclerView() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setFocusableInTouchMode(false);
        adapter = new AddCourseAdapter(courseList);
        rvList.setAdapter(adapter);
        adapter.setEmptyView(R.layout.add_course_empty_layout);
    }

    private void setupDoneButton() {
        TextView rightTextView = getRightTextView();
        rightTextView.setText("完成");
        rightTextView.setTextColor(DisplayUtils.getColor(R.color.color_FC8A00));
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // With nothing ticked only a toast is shown and no request goes out; otherwise the ids go
        // as an array sized to their count, with false as the first argument.
        setLeftClickListener(v -> {
           if (selectedIds.size()==0){
               ToastUtils.showShortToast("请选择要添加的课程");
           }else {
               getPresenter().loadHiddenCourses(false,selectedIds.toArray(new String[selectedIds.size()]));
           }
        });
    }

    private void setupRefresh() {
        // Limits how far the refresh header can be pulled.
        swipeSl.setHeaderMaxDragRate(0.8f);
        swipeSl.setEnableRefresh(true);
        swipeSl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // loads the next page
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Skips the request when there is no cursor.
                if (!TextUtils.isEmpty(nextId)) {
                    getPresenter().loadMyCourses(nextId, false);
                }
            }

            // reloads the list from the first page
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both selection lists are emptied with the data, so stored positions cannot point
                // at rows of the reloaded list.
                courseList.clear();
                selectedIds.clear();
                selectedPositions.clear();
                getPresenter().loadMyCourses("", true);
            }
        });
    }
}
