/*
 * Shows an ability test's overall report (level icon, comment and a list of descriptions) and
 * drives a coach-consult button. The button's behaviour is chosen by the static consultType.
 * initView reads the extras, gives the ability id to the presenter, loads data, and reloads
 * whenever "refresh_ability_report" arrives on the RxBus. showConsultation sets the consult state
 * when a consultation id exists. Otherwise it asks the presenter for serves, and
 * showConsultationPay picks free or paid from the first serve. onClick then either places a free
 * order, opens a purchase dialog, or opens the existing consultation. An order with status 1
 * triggers a reload.
 */
package com.pelnetra.app.ball.module.ability;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.IntegratedReportAdapter;
import com.pelnetra.app.ball.entity.AbilityReportEntity;
import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.ConsultationsPayEntity;
import com.pelnetra.app.ball.entity.OrderEntity;
import com.pelnetra.app.ball.entity.ServesBean;
import com.pelnetra.app.ball.module.main.MainActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.widget.dialog.PurchaseServerDialog;

import h.app.core.main.module.ability.IntegratedReportContract;
import h.app.core.main.module.ability.IntegratedReportPresenter;
import app.util2.AmountFormatUtils;
import app.util2.LevelUtil;
import app.mvp.observer.QuietObserver;
import app.util.RxBus;
import app.util.StatusBarUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class IntegratedReportActivity extends BaseMVPActivity<IntegratedReportContract.Presenter> implements IntegratedReportContract.View {

    @BindView(R.id.cv)
    public CountdownView cv;
    /**
     * When true, pressing back also starts MainActivity.
     */
    public boolean isPush;
    public IntegratedReportAdapter adapter;
    public String abilityId;

    @BindView(R.id.iv_level)
    public ImageView ivLevel;
    public PurchaseServerDialog purchaseServerDialog;

    @BindView(R.id.ll_chat_window_hint)
    public LinearLayout llChatWindowHint;
    public List<ServesBean> serves;
    public ConsultationsEntity consultationsEntity;
    /**
     * Set by a free-consult click. The next showConsultation that carries an id opens the chat
     * once and then clears it.
     */
    public boolean pendingConsult;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.tv_chat_hint)
    public TextView tvChatHint;

    @BindView(R.id.tv_close_text)
    public TextView tvCloseText;

    @BindView(R.id.tv_coach_consult)
    public TextView tvCoachConsult;

    @BindView(R.id.tv_test_result)
    public TextView tvTestResult;
    public static final String EXTRA_IS_PUSH = "is_push";
    public static final String EXTRA_ABILITY_ID = "ability_id";
    public static final String EXTRA_TITLE = "title";
    // States of the coach consult button: free consult, paid consult, consult already available
    public static final int TYPE_FREE = 1;
    public static final int TYPE_PAY = 2;
    public static final int TYPE_CONSULT = 3;
    /**
     * Static, so it is shared by every instance and survives this activity. initView resets it to
     * 0, a value for which onClick does nothing.
     */
    public static int consultType = 0;
    /**
     * Only the free branch of showConsultationPay adds to this list, and onClick sends its
     * contents as the order's serve ids.
     */
    public final List<String> serveIds = new ArrayList<>();

    public static void start(Activity activity, String abilityId, String title, boolean isPush) {
        // The extra keys are the literal values of the EXTRA_ constants, and initView reads them
        // back by the same strings.
        activity.startActivity(new Intent(activity, IntegratedReportActivity.class).putExtra("is_push", isPush).putExtra("ability_id", abilityId).putExtra("title", title));
    }

    @Override
    public void onOrderCreated(OrderEntity orderEntity) {
        // Any other status leaves the screen unchanged.
        if (orderEntity.getStatus() == 1) {
            getPresenter().loadData();
        }
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_integrated_report;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void showAbilityReport(AbilityReportEntity abilityReportEntity) {
        this.ivLevel.setBackgroundResource(LevelUtil.getLevelIconRes(abilityReportEntity.getLevel()));
        this.tvTestResult.setText(abilityReportEntity.getComment());
        this.abilityId = abilityReportEntity.getAbilityId();
        // The first report creates the adapter and layout manager; later reports only replace the
        // adapter's data.
        IntegratedReportAdapter integratedReportAdapter = this.adapter;
        if (integratedReportAdapter == null) {
            this.adapter = new IntegratedReportAdapter(abilityReportEntity.getDesc());
            this.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            this.rvList.setAdapter(this.adapter);
        } else {
            integratedReportAdapter.setNewInstance(abilityReportEntity.getDesc());
        }
        // Posts two refresh events on the bus. This activity's own subscriber reacts only to
        // "refresh_ability_report", so these do not cause a reload here.
        RxBus.getInstance().post("refresh_ability_list");
        RxBus.getInstance().post("refresh_ability_test");
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        // Reset so a value left by an earlier instance does not decide the first click.
        consultType = 0;
        this.isPush = getIntent().getBooleanExtra("is_push", false);
        this.abilityId = getIntent().getStringExtra("ability_id");
        initTitleBar(getIntent().getStringExtra("title") + "综合评分").showBack(true).showDivider(true);
        getPresenter().setAbilityId(this.abilityId);
        getPresenter().loadData();
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        RxBus.getInstance().observeEvents(String.class).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new QuietObserver<String>() {
            @Override
            public void onNext(@NotNull String event) {
                if (event.equals("refresh_ability_report")) {
                    IntegratedReportActivity.this.getPresenter().loadData();
                }
            }
        });
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void showConsultationPay(ConsultationsPayEntity consultationsPayEntity) {
        List<ServesBean> list = consultationsPayEntity.getList();
        this.serves = list;
        // With no serves, the button is hidden.
        if (list == null || list.size() <= 0) {
            this.tvCoachConsult.setVisibility(View.GONE);
            return;
        }
        this.tvCoachConsult.setVisibility(View.VISIBLE);
        // Only the first serve is checked. Its price is the discount while discount times remain,
        // otherwise the amount. The free branch is taken only when discountTimes > 0 and the
        // discount is 0. For example, discountTimes 2 with discount 0 is free, while discountTimes
        // 0 with amount 0 takes this paid branch and shows a zero price.
        if ((this.serves.get(0).getDiscountTimes() > 0 ? this.serves.get(0).getDiscount() : this.serves.get(0).getAmount()) != 0 || this.serves.get(0).getDiscountTimes() <= 0) {
            consultType = TYPE_PAY;
            this.tvCoachConsult.setSelected(false);
            this.tvCoachConsult.setText(AmountFormatUtils.formatPrice(this.serves.get(0).getDiscountTimes() > 0 ? this.serves.get(0).getDiscount() : this.serves.get(0).getAmount()) + "元 继续咨询");
            return;
        }
        // Only here is a serve id queued for the order placed by a free-consult click.
        this.serveIds.add(this.serves.get(0).getId());
        consultType = TYPE_FREE;
        this.tvCoachConsult.setSelected(true);
        this.tvCoachConsult.setText("免费咨询教练");
    }

    @Override
    public void showConsultation(ConsultationsEntity consultationsEntity) {
        this.consultationsEntity = consultationsEntity;
        // An empty id means no consultation exists yet, so serves are loaded instead and
        // showConsultationPay decides consultType.
        if (TextUtils.isEmpty(consultationsEntity.getId())) {
            getPresenter().loadConsultationServes();
            return;
        }
        consultType = TYPE_CONSULT;
        // Opens the consultation that a free-consult click asked for, now that one with an id has
        // arrived.
        if (this.pendingConsult) {
            CoachConsultActivity.startConsult(this, this.consultationsEntity.getTopicId(), this.consultationsEntity.getId(), false);
            this.pendingConsult = false;
        }
        this.tvCoachConsult.setSelected(false);
        this.tvCoachConsult.setText("咨询教练");
    }

    @Override
    public IntegratedReportContract.Presenter createPresenter() {
        return new IntegratedReportPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, sending a push-opened screen on to MainActivity.
        if (this.isPush) {
            MainActivity.start(this);
        }
    }

    @OnClick({R.id.tv_coach_consult})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_coach_consult) {
            // TYPE_FREE places an order, TYPE_PAY shows the purchase dialog, TYPE_CONSULT opens
            // the chat, and any other value, such as the initial 0, does nothing.
            int type = consultType;
            if (type != TYPE_FREE) {
                if (type != TYPE_PAY) {
                    if (type == TYPE_CONSULT) {
                        CoachConsultActivity.startConsult(this, this.consultationsEntity.getTopicId(), this.consultationsEntity.getId(), false);
                        return;
                    }
                    return;
                }
                // The dialog is built once with the serves present at the first paid click. It is
                // in single-buy mode when exactly one serve exists, and later serve lists are not
                // passed to it.
                if (this.purchaseServerDialog == null) {
                    this.purchaseServerDialog = new PurchaseServerDialog(this, this.serves).setSingleBuy(this.serves.size() == 1);
                }
                this.purchaseServerDialog.show();
                return;
            }
            // Set before ordering so that showConsultation can open the chat once a consultation
            // id is shown.
            this.pendingConsult = true;
            getPresenter().createOrder(this.serveIds.toArray(new String[0]), new String[0], 0);
        }
    }
}
