/*
 * Shows the signed-in user's profile page: an account card with a masked phone number and VIP
 * state, post, favorite and follower counts, an unread-message marker, and entry points to related
 * screens. The presenter fetches the data and calls back showAccount, showUsersExtra and
 * showNoticeCenter; showContent and showError end the pull-to-refresh. Account data loads in
 * initData, on pull-to-refresh and on the "refresh_mine" bus event. Counts and notices reload
 * whenever the page becomes visible to a logged-in user. Time spent on the page is reported to
 * analytics on each pause.
 */
package com.pelnetra.app.ball.module.main;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.ClientSettingEntity;
import com.pelnetra.app.ball.entity.NoticeCenterEntity;
import com.pelnetra.app.ball.entity.UsersExtraEntity;
import com.pelnetra.app.ball.module.cache.MyDownloadActivity;
import com.pelnetra.app.ball.module.mine.CouponActivity;
import com.pelnetra.app.ball.module.mine.ExchangeCdKeyActivity;
import com.pelnetra.app.ball.module.mine.MessageCenterActivity;
import com.pelnetra.app.ball.module.mine.MyCommunityActivity;
import com.pelnetra.app.ball.module.mine.MyWalletActivity;
import com.pelnetra.app.ball.module.mine.PersonalDataActivity;
import com.pelnetra.app.ball.module.mine.SettingActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPFragment;
import com.pelnetra.app.ball.web.CommonWebActivity;
import com.umeng.analytics.MobclickAgent;
import com.veldatra.library.mvp.rxbase.RxLife;

import app.constants.WebUrls;
import app.ball.presenter2.MineContract;
import app.ball.presenter2.MinePresenter;
import app.service.UserSession;
import app.util2.AccountHelper;
import app.util2.CountFormatter;
import app.util2.DateUtils;
import app.util2.DialogPresenter;
import app.util2.ToastUtils;
import app.mvp.observer.QuietObserver;
import app.util.RxBus;
import app.image.ImageLoadHelper;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 我的pager
 */
public class MineFragment extends BaseMVPFragment<MineContract.Presenter> implements MineContract.View {

    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_renew)
    public TextView tvRenew;
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.iv_vip_logo)
    public ImageView ivVipLogo;
    @BindView(R.id.iv_message)
    public ImageView ivMessage;
    @BindView(R.id.tv_dynamic)
    public TextView tvDynamic;
    @BindView(R.id.tv_fans)
    public TextView tvFans;
    @BindView(R.id.tv_favorite)
    public TextView tvFavorite;
    @BindView(R.id.tv_invite)
    public TextView tvInvite;
    @BindView(R.id.tv_invite_line)
    public View tvInviteLine;
    @BindView(R.id.tv_validity_time)
    public TextView tvValidityTime;
    @BindView(R.id.fl_renew)
    public FrameLayout flRenew;

    /**
     * Set in onResume and read in onPause to get the seconds spent on the page.
     */
    public long resumeTime;
    /**
     * Last value from onHiddenChanged. MainActivity hides inactive tabs, and this flag lets
     * onResume skip reloading while another tab is in front. It starts as false.
     */
    public boolean hidden;

    @Override
    public MineContract.Presenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {
        // Load-more is off; the page only uses pull-to-refresh.
        swipeSl.setEnableLoadMore(false);
        // Pull-to-refresh reloads all three data sets.
        swipeSl.setOnRefreshListener((OnRefreshListener) refreshLayout ->{
            getPresenter().loadAccount();
            getPresenter().loadUsersExtra(AccountHelper.getUserId());
            getPresenter().loadNoticeCenter();
        });
        // At start only the account loads. Counts and notices wait for onResume or
        // onHiddenChanged, which check the login first.
        getPresenter().loadAccount();
        observeRefreshEvent();
        // The invite entry follows the client setting until showAccount arrives, which then sets
        // it from the VIP state.
        if (UserSession.getClientSetting() != null) {
            ClientSettingEntity clientSetting = UserSession.getClientSetting();
            tvInvite.setVisibility(clientSetting.isMemberInvite() ? View.VISIBLE : View.GONE);
            tvInviteLine.setVisibility(clientSetting.isMemberInvite() ? View.VISIBLE : View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showAccount(AccountEntity account) {
        // Saves the account to UserSession before filling in the views.
        UserSession.saveAccount(account);
        ImageLoadHelper.loadUrlWithFallback(context, account.getAvatar(), R.drawable.avatar_common_default, ivHead);
        String mobile = account.getMobile();
        // Keeps the first three and last four digits, so "12345678901" shows as "手机号：123****8901".
        // An empty number shows nothing.
        tvPhone.setText(TextUtils.isEmpty(mobile) ? "" : "手机号：" + mobile.substring(0, 3)
                + "****" + mobile.substring(mobile.length() - 4));
        tvName.setText(account.getName());
        // Despite its name, this holds the VIP expiry time in millis. vip 2 with an expiry later
        // than now shows the logo, the invite entry and the expiry date. vip 2 with a past expiry
        // shows 已过期 and hides them. Any other vip value shows the join prompt. Example: vip 2 with
        // expiry tomorrow gives "VIP有效期至" followed by the date as yyyy.MM.dd.
        long startTimeMillis = DateUtils.toMillis(account.getVipExpireTime());
        long currentTimeMillis = System.currentTimeMillis();
        if (account.getVip() == 2) {
            tvRenew.setText("立即续费");
            if (startTimeMillis > currentTimeMillis) {
                ivVipLogo.setVisibility(View.VISIBLE);
                tvInvite.setVisibility(View.VISIBLE);
                tvInviteLine.setVisibility(View.VISIBLE);
                tvValidityTime.setText("VIP有效期至" + DateUtils.convertDateFormat(account.getVipExpireTime(), "yyyy.MM.dd", "yyyy.MM.dd"));

            } else {
                ivVipLogo.setVisibility(View.GONE);
                tvValidityTime.setText("VIP已过期");
                tvInvite.setVisibility(View.GONE);
                tvInviteLine.setVisibility(View.GONE);
            }
        } else {
            tvRenew.setText("立即开通");
            tvValidityTime.setText("成为VIP");
            ivVipLogo.setVisibility(View.GONE);
            tvInvite.setVisibility(View.GONE);
            tvInviteLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        // false marks the refresh as failed in the header.
        swipeSl.finishRefresh(false);
    }

    @Override
    public void showContent() {
        swipeSl.finishRefresh();
    }

    @Override
    public void showUsersExtra(UsersExtraEntity usersExtra) {
        tvDynamic.setText(CountFormatter.formatCompactCount(usersExtra.getPosts()));
        tvFavorite.setText(CountFormatter.formatCompactCount(usersExtra.getFavourites()));
        tvFans.setText(CountFormatter.formatCompactCount(usersExtra.getFollowers()));
    }

    @Override
    public void showNoticeCenter(NoticeCenterEntity noticeCenter) {
        // The message icon is selected when any of the four unread counts is above zero; counts 0,
        // 0, 3, 0 select it.
        ivMessage.setSelected(
                noticeCenter.getFansCount() > 0 ||
                noticeCenter.getHomeworkCount() > 0 ||
                noticeCenter.getInteractCount() > 0 ||
                noticeCenter.getSystemCount() > 0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!isHidden() && UserSession.isLoggedIn()) {
            getPresenter().loadUsersExtra(AccountHelper.getUserId());
            getPresenter().loadNoticeCenter();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟统计
        int duration = (int) ((System.currentTimeMillis() - resumeTime) / 1000);
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("mine_duration", duration + "s");
        MobclickAgent.onEventObject(context, "mine_times", eventParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        // Reloads only when the user is logged in and this tab is the one shown, so resuming the
        // activity on another tab makes no request.
        if (UserSession.isLoggedIn() && !hidden) {
            getPresenter().loadUsersExtra(AccountHelper.getUserId());
            getPresenter().loadNoticeCenter();
        }
    }

    /**
     * 监听刷新"我"页面的事件
     */
    private void observeRefreshEvent() {
        // Listens for "refresh_mine" until the fragment's view is destroyed, so no callback
        // touches views after that point. It reloads the account and counts, but not the notices.
        RxBus.getInstance()
                .observeEvents(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW))
                .subscribe(new QuietObserver<String>() {
                    @Override
                    public void onNext(@NotNull String event) {
                        if (event.equals("refresh_mine")) {
                            getPresenter().loadAccount();
                            getPresenter().loadUsersExtra(AccountHelper.getUserId());
                        }
                    }
                });
    }

    /**
     * Routes each tap. Dynamics, favorites and fans open MyCommunityActivity on pages 0, 1 and 2,
     * and both the renew text and its frame open the VIP payment page.
     */
    @OnClick({R.id.iv_head, R.id.tv_name, R.id.tv_renew, R.id.tv_setting, R.id.iv_message, R.id.ll_dynamic, R.id.ll_favorite, R.id.ll_fans, R.id.tv_invite, R.id.tv_wallet, R.id.tv_coupon, R.id.tv_convert_key, R.id.tv_contact_customer, R.id.tv_down, R.id.fl_renew})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
            case R.id.tv_name:// 个人资料
                PersonalDataActivity.start(getContext());
                break;
            case R.id.fl_renew:
            case R.id.tv_renew:  // 立即开通/续费
                CommonWebActivity.start(context, WebUrls.VIP_PAY_URL, "示例应用VIP");
                break;
            case R.id.tv_setting: // 设置
                SettingActivity.start(context);
                break;
            case R.id.iv_message: // 消息
                MessageCenterActivity.start(context);
                break;
            case R.id.ll_dynamic: // 动态
                MyCommunityActivity.start(context, 0);
                break;
            case R.id.ll_favorite://收藏
                MyCommunityActivity.start(context, 1);
                break;
            case R.id.ll_fans: //粉丝
                MyCommunityActivity.start(context, 2);
                break;
            case R.id.tv_invite://邀请码
                CommonWebActivity.start(context, WebUrls.INVITATION_CODE_URL, "VIP邀请码");
                break;
            case R.id.tv_wallet://钱包
                MyWalletActivity.start(getActivity());
                break;
            case R.id.tv_coupon: //优惠券
                CouponActivity.start(getActivity(),"","");
                break;
            case R.id.tv_convert_key:// 兑换码
                ExchangeCdKeyActivity.start(context);
                break;
            case R.id.tv_contact_customer:
                //联系客服
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                    requestPermissionAndContact();
                } else {
                    DialogPresenter.create(getActivity()).openMeiQia();
                }
                break;
            case R.id.tv_down:
                MyDownloadActivity.start(getActivity());
                break;
        }
    }

    /**
     * On grant the customer service dialog opens. On denial a toast says there is no media
     * permission and nothing opens.
     */
    private void requestPermissionAndContact() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(permissions -> {
                    //联系客服
                    DialogPresenter.create(getActivity()).openMeiQia();
                })
                .onDenied(permissions -> {
                    ToastUtils.showShortToast("当前没有媒体访问权限");
                })
                .start();

    }
}
