/*
 * Screen for one ability test: it lists the test's actions, opens an action for submission on tap,
 * and offers coach guidance once every action has a level. setupViews reads the ability id and
 * image URL from the intent and asks the presenter for the test; pull-to-refresh and a
 * refresh_ability_test bus event repeat that request. The presenter answers through
 * showAbilityTests, which replaces the id and name with the server's values and recomputes
 * allLevelsSet. Tapping the report button loads consultation services, and a replied topic leads
 * to showConsult, which picks how the coach chat opens.
 */
package com.pelnetra.app.ball.module.ability;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.ShootAbilityAdapter;
import com.pelnetra.app.ball.application.AppApplication;
import com.pelnetra.app.ball.entity.AbilityTestListEntity;
import com.pelnetra.app.ball.entity.CustomAttachments;
import com.pelnetra.app.ball.entity.ServerConsultEntity;
import com.pelnetra.app.ball.entity.ServesBean;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.widget.dialog.PurchaseServerDialog;

import app.ball.presenter.AbilityTestContract;
import app.ball.presenter.AbilityTestPresenterImpl;
import app.eventbus.ConsultListener;
import app.service.ConsultationPresenter;
import app.util2.DateUtils;
import app.util2.ToastUtils;
import app.mvp.observer.QuietObserver;
import app.util.DisplayUtils;
import app.util.RxBus;
import app.util.StatusBarUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AbilityTestActivity extends BaseMVPActivity<AbilityTestContract.AbilityTestPresenter> implements AbilityTestContract.AbilityTestView {

    /**
     * Both extras are read back by these names in setupViews, so the keys must stay the same in
     * both places.
     */
    public static void start(Context context, String abilityId, String imgUrl) {
        context.startActivity(new Intent(context, AbilityTestActivity.class)
                .putExtra("abilityId", abilityId)
                .putExtra("imgUrl", imgUrl));
    }

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;
    @BindView(R.id.tv_report)
    public TextView tvReport;
    /**
     * Header label above the action rows; it shows the action count.
     */
    public TextView headerText;
    /**
     * Starts as the intent extra and is overwritten by each showAbilityTests, so later reloads and
     * launches use the server's id.
     */
    public String abilityId;
    public String abilityName;
    /**
     * Number of actions in the last response; it is passed to each submission screen and shown in
     * the consult subtitle.
     */
    public int actionCount;
    public final List<AbilityTestListEntity.ActionsBean> actions = new ArrayList<>();
    public ShootAbilityAdapter adapter;
    /**
     * True when every loaded action has a non-empty level. It is also true for an empty action
     * list, since 0 set equals 0 actions.
     */
    public boolean allLevelsSet;
    public String imgUrl;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_shoot_ability;
    }

    @Override
    public void setupViews() {
        initTopBar();
        abilityId = getIntent().getStringExtra("abilityId");
        imgUrl = getIntent().getStringExtra("imgUrl");
        getPresenter().loadAbilityTest(abilityId);

        initList();
        swipeSl.setOnRefreshListener(refreshLayout ->
                getPresenter().loadAbilityTest(abilityId));
        RxBus.getInstance().observeEvents(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new QuietObserver<String>() {
                    @Override
                    public void onNext(@NotNull String event) {
                        if (event.equals("refresh_ability_test")) {
                            getPresenter().loadAbilityTest(abilityId);
                        }
                    }
                });
    }

    private void initList() {
        adapter = new ShootAbilityAdapter(actions);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        // Inflated without a parent and added as the adapter's header; its tv_content is kept so
        // showAbilityTests can update the count.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shoot_ability_head, null);
        headerText = view.findViewById(R.id.tv_content);
        adapter.addHeaderView(view);
        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            AbilityTestListEntity.ActionsBean data = ((ShootAbilityAdapter) adapter).getData().get(position);
            // Each action opens submission with the current ability id, action id, action count,
            // image URL and name; all but the image come from the latest response.
            SubmitAbilityBetaActivity.launch(this, abilityId, data.getId(), actionCount, imgUrl, abilityName);
        });
    }

    private void initTopBar() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setRightVisible(true).setRightTextVisible(true);
        swipeSl.setEnableLoadMore(false);
        swipeSl.setEnableRefresh(true);
        TextView tvRight = getRightTextView();
        tvRight.setText("打卡记录");
        tvRight.setTextColor(DisplayUtils.getColor(R.color.color_2E3137));
        tvRight.setTextSize(Dimension.SP,15);
        // The right-hand text opens the test records for whatever abilityId holds at tap time.
        setRightClickListener(v -> TestRecordsActivity.start(AbilityTestActivity.this, abilityId, false));
    }


    @Override
    public void showTestError() {
        // Passing false ends the refresh spinner as a failed refresh.
        swipeSl.finishRefresh(false);
    }

    @OnClick({R.id.tv_report})
    public void onClick() {
        // Until every action has a level the button only shows a toast; the selected state set in
        // showAbilityTests marks the same condition on screen.
        if (!allLevelsSet) {
            //还有未评级的能力
            ToastUtils.showShortToast("还有未完成的测试哟~");
        } else {
            //已评级，点击拉到购买弹窗
            ConsultationPresenter
                    .create(AppApplication.getInstance())
                    .setListener(new ConsultListener() {
                        // Builds the purchase dialog from the loaded services; a list of exactly
                        // one service puts it in single-buy mode.
                        @Override
                        public void onServesLoaded(List<ServesBean> list) {
                            //加载购买弹窗
                            PurchaseServerDialog dialog = new PurchaseServerDialog(AbilityTestActivity.this, list, true)
                                    .setSingleBuy(list.size() == 1);
                            dialog.show();
                            dialog.setListener(new PurchaseServerDialog.PurchaseListener() {
                                @Override
                                public void confirm() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void close() {

                                }
                            });
                        }

                        @Override
                        public void onTopicReplied(String userId, String topicId) {
                            // A replied topic starts the presenter's consult lookup for that topic
                            // and user.
                            getPresenter().loadConsult(topicId, userId);
                        }
                    }).loadConsultation();
        }


    }

    @Override
    public AbilityTestContract.AbilityTestPresenter createPresenter() {
        return new AbilityTestPresenterImpl(this);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showAbilityTests(AbilityTestListEntity entity) {
        abilityId = entity.getId();
        abilityName = entity.getName();
        setTitleText(abilityName);
        // The count is taken from the new response before the shared list is refilled, and the
        // header text uses it.
        actionCount = entity.getActions().size();
        headerText.setText("共" + actionCount + "个动作");
        // Refilled in place because the adapter holds this list.
        actions.clear();
        actions.addAll(entity.getActions());
        adapter.notifyDataSetChanged();
        // For example, 5 actions of which 3 have levels gives setLevelsCount 3, so allLevelsSet is
        // false and the button stays unselected.
        int setLevelsCount = 0;
        for (AbilityTestListEntity.ActionsBean item : actions) {
            if (!TextUtils.isEmpty(item.getLevel())) {
                setLevelsCount++;
            }
        }
        allLevelsSet = setLevelsCount == actions.size();
        tvReport.setSelected(allLevelsSet);
        tvReport.setText("获取教练指导");
    }

    @Override
    public void showConsult(ServerConsultEntity entity, String topicId, String userId) {
        // Attachment card describing this ability, built from the fields saved by showAbilityTests
        // and the image URL from the intent.
        CustomAttachments attachments = new CustomAttachments();
        attachments.setType("ability");
        CustomAttachments.ParamBean param = new CustomAttachments.ParamBean();
        param.setId(abilityId);
        param.setContent("这是我「" + abilityName + "」的各项内容，请教练指导");
        param.setSubtitle("共" + actionCount + "项");
        param.setImageUrl(imgUrl);
        attachments.setParam(param);

        //验证咨询方式
        if (!TextUtils.isEmpty(entity.getConsultationServe().getEndTime())) {
            // With a non-empty end time, a past date opens a plain consult without the card and a
            // future one passes the card; an empty end time also passes the card.
            if (DateUtils.isBeforeNow(entity.getConsultationServe().getEndTime())) {
                //有效期过期了
                CoachConsultActivity.startConsult(AbilityTestActivity.this, userId, topicId, false);
            } else {
                //有效期 没过期,带过去能力测试去
                CoachConsultActivity.startWithAbility(AbilityTestActivity.this, userId, topicId,
                        abilityId, attachments);
            }
        } else {
            //无有效期，带过去能力测试去
            CoachConsultActivity.startWithAbility(AbilityTestActivity.this, userId, topicId,
                    abilityId, attachments);
        }
    }

    @Override
    public void showTestCompleted() {
        // The load ended successfully, so the refresh spinner stops.
        swipeSl.finishRefresh();
    }
}
