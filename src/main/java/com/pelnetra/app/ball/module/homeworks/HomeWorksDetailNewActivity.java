/*
 * Shows one submitted homework (a punch card) with its replies, and lets the user resubmit, share
 * it, or ask a coach about it. initView reads the intent extras and asks the presenter for the
 * homework (by course and lesson id, by homework id, or both), the consultation counts and the
 * account. The presenter answers through the show* callbacks. showHomeworkDetail builds three
 * shared objects from the server entity: punchCardInfo for resubmission, detailInfo for the
 * adapter, and attachments for coach chats. Asking a coach goes through ConsultationPresenter,
 * which either opens a consult screen or loads service packs for a purchase dialog. Video pause,
 * resume, release and the back key are forwarded to the player that the adapter holds.
 */
package com.pelnetra.app.ball.module.homeworks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.HomeWorksDetailNewAdapter;
import com.pelnetra.app.ball.application.AppApplication;
import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.ClientSettingEntity;
import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.CustomAttachments;
import com.pelnetra.app.ball.entity.HomeBasicEntity;
import com.pelnetra.app.ball.entity.HomeHelpEntity;
import com.pelnetra.app.ball.entity.HomeWorksDetailInfo;
import com.pelnetra.app.ball.entity.HomeworksDetailEntity;
import com.pelnetra.app.ball.entity.Info;
import com.pelnetra.app.ball.entity.ServesBean;
import com.pelnetra.app.ball.entity.ShareEntity;
import com.pelnetra.app.ball.module.ability.CoachConsultActivity;
import com.pelnetra.app.ball.module.main.MainActivity;
import com.pelnetra.app.ball.module.mine.PosterActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.widget.dialog.PurchaseServerDialog;

import app.mvp.observer.QuietObserver;
import app.util.StatusBarUtil;
import app.image.ImageLoadHelper;
import app.util.RxBus;
import app.service.ConsultationPresenter;
import app.service.UserSession;
import app.ball.presenter.course.HomeworkDetailContract;
import app.ball.presenter.course.HomeworkDetailPresenter;
import app.util2.AccountHelper;
import app.util2.ClickUtils;
import app.util2.DialogPresenter;
import app.util2.ShareHelper;
import app.ui.dialog.MessageDialog;
import app.eventbus.ConsultListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 作业详情-新
 */
public class HomeWorksDetailNewActivity extends BaseMVPActivity<HomeworkDetailContract.HomeworkDetailPresenter>
    implements HomeworkDetailContract.HomeworkDetailView {
  /**
   * Intent extra keys. start() writes them and initView reads all five. onNewIntent re-reads only
   * the first three, so isPush and isShowSubmitDialog keep their earlier values.
   */
  public static final String EXTRA_COURSE_ID = "courseid";
  public static final String EXTRA_INDEXED_LESSON_ID = "indexedlessonid";
  public static final String EXTRA_HOMEWORK_ID = "homeworkId";
  public static final String EXTRA_IS_PUSH = "is_push";
  public static final String EXTRA_SHOW_SUBMIT_DIALOG = "isShowSubmitDialog";

  @BindView(R.id.iv_service_pack) public ImageView ivServicePack;
  @BindView(R.id.rv_list) public RecyclerView rvList;
  @BindView(R.id.swipe_sl) public SmartRefreshLayout swipeSl;
  @BindView(R.id.tv_status) public TextView tvStatus;
  @BindView(R.id.fl_layout) public FrameLayout flLayout;

  /**
   * Created once in initAdapter. onPause, onResume, onDestroy and onBackPressed dereference it
   * without a null check, so they rely on initView having run.
   */
  public HomeWorksDetailNewAdapter adapter;
  /**
   * Holds basicEntity at index 0 and helpEntity at index 1. Replies live in the separate replies
   * list, which the adapter also receives.
   */
  public final ArrayList<MultiItemEntity> items = new ArrayList<>();
  public final HomeBasicEntity basicEntity = new HomeBasicEntity();
  public final HomeHelpEntity helpEntity = new HomeHelpEntity();
  /**
   * The entity* ids always come from the server entity. courseId and indexedLessonId start from
   * the intent.
   */
  public String indexedLessonId, courseId, entityIndexedLessonId, entityCourseId;
  public List<HomeworksDetailEntity.ReplyBean> replies = new ArrayList<>();
  /**
   * Still null when initAdapter passes it to the adapter. showHomeworkDetail replaces it and hands
   * the new object over through setInfo.
   */
  public HomeWorksDetailInfo detailInfo;
  /**
   * canResubmit is set only by updateStatus. isPush makes back navigation open MainActivity.
   * isShowSubmitDialog is cleared after its first use.
   */
  public boolean canResubmit, isPush, isShowSubmitDialog;
  @BindView(R.id.fl_ask_coach) public FrameLayout flAskCoach;
  @BindView(R.id.tv_msg_count) public TextView tvMsgCount;
  @BindView(R.id.ll_hint) public LinearLayout llHint;
  @BindView(R.id.tv_hint) public TextView tvHint;
  /**
   * Assigned each time a consultation flow loads service packs. A request-3 result dismisses it if
   * it is showing.
   */
  public PurchaseServerDialog purchaseServerDialog;
  /**
   * Null until showHomeworkDetail runs. The resubmit click uses it only when canResubmit is true,
   * and canResubmit is set in that same call just before this field, so it is non-null by then.
   */
  public Info punchCardInfo;
  public CustomAttachments attachments;
  public String homeworkId, entityId;
  public MessageDialog submitDialog;

  /**
   * INVISIBLE hides the content but keeps its layout space. onError2 does the same.
   */
  @Override public void showProgress() {
    flLayout.setVisibility(View.INVISIBLE);
  }

  @Override
  public void showAccount(AccountEntity entity) {
    UserSession.saveAccount(entity);
  }

  @Override
  public HomeworkDetailContract.HomeworkDetailPresenter createPresenter() {
    return new HomeworkDetailPresenter(this);
  }

  @Override
  public Integer getLayoutId() {
    return R.layout.activity_homeworks_detail_new;
  }

  @Override
  public void initView() {
    // adapter is created after loadConsultations and loadAccount are requested. showHomeworkDetail and
    // showReplies dereference adapter, so their results must not arrive before initAdapter
    // returns.
    setupTitleAndRefresh();
    // Any missing extra reads as null, and the TextUtils.isEmpty checks below treat null as empty.
    courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
    indexedLessonId = getIntent().getStringExtra(EXTRA_INDEXED_LESSON_ID);
    homeworkId = getIntent().getStringExtra(EXTRA_HOMEWORK_ID);
    isPush = getIntent().getBooleanExtra(EXTRA_IS_PUSH, false);
    isShowSubmitDialog = getIntent().getBooleanExtra(EXTRA_SHOW_SUBMIT_DIALOG, false);
    // Loading by course needs both course and lesson ids. The start(context, homeworkId) entry
    // points supply neither, so they only load the homework by id.
    if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(indexedLessonId)) {
      getPresenter().loadHomeworkDetail(courseId, indexedLessonId);
    }

    // Not an else branch: when the course id, lesson id and homework id are all present, both
    // loads run and both call the same result callbacks.
    if (!TextUtils.isEmpty(homeworkId)) {
      getPresenter().loadHomework(homeworkId);
    }
    getPresenter().loadConsultations();
    getPresenter().loadAccount();
    initAdapter();
    // The ask-coach button is made visible only when the client setting enables consultation. The
    // image load is skipped when the setting has no info block.
    if(UserSession.getClientSetting() != null && UserSession.getClientSetting().isConsultService()) {
      flAskCoach.setVisibility(View.VISIBLE);
      ClientSettingEntity.InfoBean info = UserSession.getClientSetting().getInfo();
      if(info != null) {
        ImageLoadHelper.loadUrlCachedWithOptions(this, info.getImages().getConsultation(),
                ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), ivServicePack);
      }
    }

    // Any component posting the string "refresh_consult_home" on RxBus opens the submit dialog
    // here. Results are moved to the main thread because the dialog touches views, and
    // bindToLifecycle ends the subscription with the activity.
    RxBus.getInstance().observeEvents(String.class)
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(new QuietObserver<String>() {
          @Override
          public void onNext(@NotNull String event) {
            if(event.equals("refresh_consult_home")) {
              showSubmitSuccessDialog();
            }
          }
        });
  }

  private void setupTitleAndRefresh() {
    StatusBarUtil.setStatusBarColor(this, R.color.color_white);
    setTitleText("打卡详情").setRightVisible(true).setLeftVisible(true);
    // Pull-to-refresh stays on while load-more is fully off. showLoadMoreFailed and
    // showLoadMoreFinished therefore only close a load-more that this screen never starts.
    swipeSl.setHeaderMaxDragRate(0.8f);
    swipeSl.setEnableRefresh(true);
    swipeSl.setEnableAutoLoadMore(false);
    swipeSl.setEnableLoadMore(false);
  }

  private void initAdapter() {
    // Fixed positions assume an empty list. Calling initAdapter a second time would insert
    // duplicate header entries.
    items.add(0, basicEntity);
    items.add(1, helpEntity);
    rvList.setLayoutManager(new LinearLayoutManager(getContext()));
    rvList.setFocusableInTouchMode(false);
    adapter = new HomeWorksDetailNewAdapter(items, this, replies, detailInfo);
    rvList.setAdapter(adapter);
    // The lambda's adapter parameter shadows the field. The look-course case passes entity ids
    // that are null until the detail has loaded. The share case ignores rapid repeat taps.
    adapter.setOnItemChildClickListener((adapter, view, position) -> {
      switch (view.getId()) {
        case R.id.tv_look_course: PunchCardActivity.launchWithType(this, entityCourseId, "", entityIndexedLessonId, 0);
          break;
        case R.id.tv_share:
          if(!ClickUtils.isFastClick()) {
            PosterActivity.start(this, entityId, AccountHelper.isVip(), true);
          }
          break;
      }
    });
  }

  @Override public void showShare(ShareEntity data, int source) {
    // Forwards every share field unchanged, together with the source code the presenter passed in.
    ShareHelper.getInstance()
        .share(this, data.getImageUrl(), data.getTitle(), data.getDescription(), data.getLink(), data.getMediaObject(), source);
  }

  @Override
  public void showHomeworkDetail(HomeworksDetailEntity data) {
    // courseId is replaced by the server value, and indexedLessonId is not. Later
    // loadHomeworkDetail calls from onActivityResult use this mix; onNewIntent reads both anew.
    updateStatus(data.getStatus());
    courseId = data.getCourseId();
    entityId = data.getId();
    // A new Info object is built on every detail load. It carries the course, lesson, video and
    // content values that SubmitPunchCardActivity needs to resubmit.
    punchCardInfo = new Info();
    punchCardInfo.setVideo(data.getVideo());
    punchCardInfo.setPoints(data.getHomeworkPoints());
    punchCardInfo.setHomeworkVideoCover(data.getHomeworkVideoCover());
    punchCardInfo.setHomeworkVideo(data.getHomeworkVideo());
    punchCardInfo.setCourseId(data.getCourseId());
    punchCardInfo.setIndexedLessonId(data.getIndexedLessonId());
    punchCardInfo.setContent(data.getContent());
    punchCardInfo.setVideoCover(data.getVideoCover());
    punchCardInfo.setTitle(data.getCourseTitle());
    punchCardInfo.setVideoKey(data.getVideoKey());
    entityCourseId = data.getCourseId();
    entityIndexedLessonId = data.getIndexedLessonId();
    // A fresh object is built and pushed to the adapter, so a reload replaces the header data
    // instead of mutating the old object.
    detailInfo = new HomeWorksDetailInfo();
    detailInfo.setUserAvatar(data.getUserAvatar());
    detailInfo.setUserName(data.getUserName());
    detailInfo.setSubmitTime(data.getSubmitTime());
    detailInfo.setLike(String.valueOf(data.getLike()));
    detailInfo.setVideo(data.getVideo());
    detailInfo.setVideoCover(data.getVideoCover());
    detailInfo.setContent(data.getContent());
    detailInfo.setTitle(data.getCourseTitle());
    detailInfo.setVideoKey(data.getVideoKey());
    adapter.setInfo(detailInfo);
    // 教练点评
    attachments = new CustomAttachments();
    attachments.setType("homework");
    CustomAttachments.ParamBean paramBean = new CustomAttachments.ParamBean();
    paramBean.setId(entityId);
    paramBean.setContent(detailInfo.getContent());
    paramBean.setSubtitle(detailInfo.getTitle());
    paramBean.setImageUrl(detailInfo.getVideoCover());
    attachments.setParam(paramBean);

    // The flag is cleared after the dialog shows, so the reloads that onActivityResult triggers do
    // not show it again.
    if (isShowSubmitDialog) {
      showSubmitSuccessDialog();
      isShowSubmitDialog = false;
    }
  }

  /**
   * Status 0 or 1 allows resubmission and shows tvStatus. Status 2 or 3 forbids it and hides
   * tvStatus. Any other value leaves the previous state as it was. For example, status 2 gives
   * canResubmit false and tvStatus GONE. Status 0 also sets the hint text, but llHint is hidden in
   * every case.
   */
  private void updateStatus(int status) {
    switch (status) {
      case 0:
        canResubmit = true;
        tvStatus.setVisibility(View.VISIBLE);
        llHint.setVisibility(View.GONE);
        tvHint.setText("提交成功\n快分享给好友吧");
        break;
      case 1:
        canResubmit = true;
        tvStatus.setVisibility(View.VISIBLE);
        llHint.setVisibility(View.GONE);
        break;
      case 2:
      case 3:
        canResubmit = false;
        tvStatus.setVisibility(View.GONE);
        llHint.setVisibility(View.GONE);
        break;
    }
  }

  @Override
  public void showConsultation(ConsultationsEntity entity) {
    // The badge shows only when the count is non-zero, so a count of 5 shows "5" and a count of 0
    // hides the badge.
    if (entity.getNewReplyMessageCount() != 0) {
      tvMsgCount.setVisibility(View.VISIBLE);
      tvMsgCount.setText(String.valueOf(entity.getNewReplyMessageCount()));
    } else {
      tvMsgCount.setVisibility(View.GONE);
    }
  }

  @Override
  public void showLoadMoreFailed() {
    swipeSl.finishLoadMore(false);
  }

  @Override public void onError2() {
    // Shows the expired-VIP dialog and hides the content, as showProgress does.
    DialogPresenter.create(this).showVipExpiredDialog();
    flLayout.setVisibility(View.INVISIBLE);
  }

  @Override public void showLoadMoreFinished() {
    swipeSl.finishLoadMore();
  }

  @Override
  public void showReplies(List<HomeworksDetailEntity.ReplyBean> data) {
    // Refills the existing list in place, so the adapter, which was given this same list in
    // initAdapter, sees the new replies after notifyDataSetChanged.
    if (replies != null) {
      replies.clear();
    } else {
      replies = new ArrayList<>();
    }

    replies.addAll(data);
    adapter.notifyDataSetChanged();
  }

  /**
   * Opens the detail by course and lesson id with no submit dialog.
   */
  public static void start(Context context, String courseId, String indexedLessonId) {
    context.startActivity(
        new Intent(context, HomeWorksDetailNewActivity.class).putExtra(EXTRA_COURSE_ID, courseId)
            .putExtra(EXTRA_INDEXED_LESSON_ID, indexedLessonId));
  }

  public static void start(Context context, String homeworkId) {
    // Opens the detail by homework id only. The course-based load is skipped because those extras
    // are absent.
    context.startActivity(
        new Intent(context, HomeWorksDetailNewActivity.class).putExtra(EXTRA_HOMEWORK_ID, homeworkId));
  }

  /**
   * 推送跳转 作业详情
   *
   * @param context 上下文
   */
  public static void start(Context context, String homeworkId, boolean isPush) {
    // Used from a push. Back navigation then also opens MainActivity.
    context.startActivity(
        new Intent(context, HomeWorksDetailNewActivity.class).putExtra(EXTRA_HOMEWORK_ID, homeworkId)
            .putExtra(EXTRA_IS_PUSH, isPush));
  }

  public static void start(Context context, String courseId, String indexedLessonId, boolean isShowSubmitDialog) {
    // Same as the course-based start, but the submit dialog shows once the first detail arrives.
    context.startActivity(
            new Intent(context, HomeWorksDetailNewActivity.class)
                    .putExtra(EXTRA_COURSE_ID, courseId)
                    .putExtra(EXTRA_INDEXED_LESSON_ID, indexedLessonId)
                    .putExtra(EXTRA_SHOW_SUBMIT_DIALOG, isShowSubmitDialog));
  }

  @Override
  @SuppressLint("SetTextI18n")
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results other than RESULT_OK are ignored. Request 3 closes any open purchase dialog and
    // reloads the homework and consultations. Request 7 reloads consultations only. Request 1 shows
    // the submit dialog, then reloads consultations.
    if (resultCode == RESULT_OK) {
      if (requestCode == 3) {
        if (purchaseServerDialog != null && purchaseServerDialog.isShowing()) {
          purchaseServerDialog.dismiss();
        }
        // Repeats the guarded loads from initView with the current ids, so the homework list is
        // reloaded after the purchase flow finishes.
        if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(indexedLessonId)) {
          getPresenter().loadHomeworkDetail(courseId, indexedLessonId);
        }

        if (!TextUtils.isEmpty(homeworkId)) {
          getPresenter().loadHomework(homeworkId);
        }
        getPresenter().loadConsultations();
      } else if(requestCode == 7) {
        getPresenter().loadConsultations();
      } else if(requestCode == 1) {
        showSubmitSuccessDialog();
        getPresenter().loadConsultations();
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Restores portrait orientation before the full-window check. If the player was full-window,
    // leaving that mode consumes the back press.
    if (adapter.getOrientationUtils() != null) {
      adapter.getOrientationUtils().backToProtVideo();
    }

    if (GSYVideoManager.backFromWindowFull(this)) {
      return;
    }

    super.onBackPressed();
    // A push-opened screen has no task below it, so MainActivity is started before this screen
    // finishes.
    if (isPush) {
      MainActivity.start(this);
    }
    finish();
  }

  @Override
  public void onDestroy() {
    // Releases the player and its orientation listener before super.onDestroy runs.
    if (adapter.getFullVideo() != null) {
      adapter.getFullVideo().getCurrentPlayer().release();
    }

    if (adapter.getOrientationUtils() != null) {
      adapter.getOrientationUtils().releaseListener();
    }
    super.onDestroy();
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replaces the ids from the new intent and reloads the homework. Consultations and the account
    // are not reloaded here.
    courseId = intent.getStringExtra(EXTRA_COURSE_ID);
    indexedLessonId = intent.getStringExtra(EXTRA_INDEXED_LESSON_ID);
    homeworkId = intent.getStringExtra(EXTRA_HOMEWORK_ID);
    if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(indexedLessonId)) {
      getPresenter().loadHomeworkDetail(courseId, indexedLessonId);
    }

    if (!TextUtils.isEmpty(homeworkId)) {
      getPresenter().loadHomework(homeworkId);
    }
  }

  @Override
  public void onPause() {
    super.onPause();

    // Pauses the video and tells the orientation helper about the pause, so rotation does not act
    // while the screen is in the background.
    if (adapter.getFullVideo() != null) {
      adapter.getFullVideo().getCurrentPlayer().onVideoPause();
    }

    if (adapter.getOrientationUtils() != null) {
      adapter.getOrientationUtils().setIsPause(true);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // onVideoResume(false) resumes playback, and the orientation helper is re-enabled to match.
    if (adapter.getFullVideo() != null) {
      adapter.getFullVideo().getCurrentPlayer().onVideoResume(false);
    }

    if (adapter.getOrientationUtils() != null) {
      adapter.getOrientationUtils().setIsPause(false);
    }
  }

  @SuppressLint({"SetTextI18n", "NonConstantResourceId"})
  @OnClick({R.id.tv_status, R.id.fl_ask_coach})
  public void onViewClicked(View view) {
    // A tv_status tap resubmits only when the status allows it, marking the info as a repeat
    // submission. fl_ask_coach runs the consultation flow.
    switch (view.getId()) {
      case R.id.tv_status:// 重新提交
        if (canResubmit) {
          punchCardInfo.setAgain(true);
          SubmitPunchCardActivity.start(this, punchCardInfo, true);
        }

        break;
      case R.id.fl_ask_coach:// 询问教练
        // Uses the application context for the presenter. An existing topic opens the consult
        // screen with the homework attachment. Otherwise the loaded service packs open a purchase
        // dialog, in single-buy mode when exactly one pack is offered.
        ConsultationPresenter.create(AppApplication.getInstance()).setListener(new ConsultListener() {
          @Override public void onTopicReplied(String consultationId, String sourceId) {
            CoachConsultActivity.startWithAttachment(HomeWorksDetailNewActivity.this, consultationId, sourceId, attachments);
          }

          @Override
          public void onServesLoaded(List<ServesBean> serves) {
            purchaseServerDialog = new PurchaseServerDialog(HomeWorksDetailNewActivity.this, serves, true).setSingleBuy(serves.size() == 1);
            purchaseServerDialog.show();
          }
        }).loadConsultation();
        break;
    }
  }

  /**
   * Each call builds and shows a new dialog and stores it in submitDialog, which the listener's
   * close and confirm methods then use.
   */
  public void showSubmitSuccessDialog() {
    (submitDialog = new MessageDialog(R.layout.dialog_common_layout, this, R.style.CustomDialog, "", "提交成功", "发给教练点评"))
            .setContentColor("#2E3137").setContentSize(18.0f).setIconResource(R.drawable.submited_icon)
            .setContentVisible(true).setConfirmVisible(true).setIconVisible(true).show();

    submitDialog.setListener(new MessageDialog.ActionListener() {
      @Override
      public void close() {
        submitDialog.dismiss();
      }

      @Override
      public void confirm() {
        // Runs the same flow as the fl_ask_coach button, but also dismisses this dialog once a
        // consult screen opens. On the purchase path the dialog stays open beneath the purchase
        // dialog.
        ConsultationPresenter.create(AppApplication.getInstance()).setListener(new ConsultListener() {
          @Override public void onTopicReplied(String consultationId, String sourceId) {
            CoachConsultActivity.startWithAttachment(HomeWorksDetailNewActivity.this, consultationId, sourceId, attachments);
            submitDialog.dismiss();
          }

          @Override
          public void onServesLoaded(List<ServesBean> serves) {
            purchaseServerDialog = new PurchaseServerDialog(HomeWorksDetailNewActivity.this, serves, true).setSingleBuy(serves.size() == 1);
            purchaseServerDialog.show();
          }
        }).loadConsultation();
      }
    });
  }
}
