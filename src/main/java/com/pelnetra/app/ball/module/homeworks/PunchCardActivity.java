/*
 * Shows a lesson's action videos in a player and a horizontal list, links each action to the
 * homework punch-card screens, and adds up watch time per course and lesson. setupViews reads the
 * intent extras and asks the presenter for data. showPunchCard stores the videos and requests
 * course authorization. showCourseAuth then scans Aria download groups on a worker thread, and
 * PunchCardHandler calls refreshVideoList back on the main thread to mark downloaded items and
 * pick the starting action. Every way of choosing an action runs through playAction,
 * scrollToAction, updatePunchCardState and recordActionProgress, which share previousIndex,
 * selectedIndex and playingIndex.
 */
package com.pelnetra.app.ball.module.homeworks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.PunchCardAdapter;
import com.pelnetra.app.ball.application.AppApplication;
import com.pelnetra.app.ball.entity.ClientSettingEntity;
import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.CourseAuthEntity;
import com.pelnetra.app.ball.entity.Info;
import com.pelnetra.app.ball.entity.PlayVideoBean;
import com.pelnetra.app.ball.entity.PunchCardEntity;
import com.pelnetra.app.ball.entity.ServesBean;
import com.pelnetra.app.ball.entity.ShareEntity;
import com.pelnetra.app.ball.module.ability.CoachConsultActivity;
import com.pelnetra.app.ball.module.attend.CourseActivity;
import com.pelnetra.app.ball.module.cache.CacheListActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.sportsdb.AppDatabase;
import com.pelnetra.app.ball.sportsdb.DurationEntity;
import com.pelnetra.app.ball.sportsdb.DurationRecord;
import com.pelnetra.app.ball.video.SampleControlVideo;
import com.pelnetra.app.ball.widget.CenterLayoutManager;
import com.pelnetra.app.ball.widget.decoration.SpacesItemDecoration;
import com.pelnetra.app.ball.widget.dialog.PurchaseServerDialog;

import app.mvp.observer.QuietObserver;
import app.util.DisplayUtils;
import app.util.RxBus;
import app.util.StatusBarUtil;
import app.image.ImageLoadHelper;
import app.eventbus.ConsultListener;
import app.service.ConsultationPresenter;
import app.service.UserSession;
import app.ball.presenter.course.PunchCardContract;
import app.ball.presenter.course.PunchCardPresenter;
import app.util2.DialogPresenter;
import app.util2.FileEncryptor;
import app.util2.ShareHelper;
import app.widget.ShareDialog;
import app.ui.dialog.MessageDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Screen and presenter view in one. The presenter answers through showPunchCard, showCourseAuth,
 * showCourseAuthError, showForbidden, showShare and showConsultations, and the activity drives the
 * player and list from those answers.
 */
public class PunchCardActivity extends BaseMVPActivity<PunchCardContract.PunchCardContractPresenter> implements PunchCardContract.PunchCardContractView {

    /**
     * Intent extra keys read in setupViews. The launch factories also put the literal keys type,
     * isHomeJump, courseTitle and homeworkReportId, which setupViews reads by the same strings.
     */
    public static final String EXTRA_COURSE_PLAN_ID = "COURSEPLANID";
    public static final String EXTRA_COURSE_ID = "COURSEID";
    public static final String EXTRA_INDEXED_LESSON_ID = "indexedlessonid";
    public static final String EXTRA_JUMP = "jump";
    public static final String TAG = "PunchCardActivity";
    @BindView(R.id.video_player)
    public SampleControlVideo videoPlayer;
    @BindView(R.id.tv_down)
    public TextView tvDown;
    @BindView(R.id.iv_punch_card)
    public ImageView ivPunchCard;
    @BindView(R.id.tv_status)
    public TextView tvStatus;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.tv_content_show)
    public TextView tvContentShow;
    @BindView(R.id.tv_fold)
    public TextView tvFold;

    @BindView(R.id.fl_ask_coach)
    public FrameLayout flAskCoach;

    @BindView(R.id.tv_msg_count)
    public TextView tvMsgCount;
    @BindView(R.id.iv_go_punch_card)
    public ImageView ivGoPunchCard;
    @BindView(R.id.fl_layout)
    public FrameLayout flLayout;
    @BindView(R.id.iv_service_pack)
    public ImageView ivServicePack;

    /**
     * Set true by onPrepared and never reset in this class. onConfigurationChanged forwards to the
     * player only while this is true and the activity is not paused.
     */
    public boolean isFullScreen = false;

    public OrientationUtils orientationUtils;


    public PunchCardAdapter adapter;

    /**
     * When true, setupViews requests data with loadPunchCard instead of loadHomeworkPunchCard.
     * Items are also told not to show their punch-card state, and updatePunchCardState hides all
     * three punch-card controls.
     */
    public boolean isJump; // true 指定lesson播放

    public String currentVideoUrl;

    /**
     * Status copied from the entity when an action is flagged as the punch-card one. Only the
     * go-to-punch-card click passes it to updatePunchCardState; every other path passes
     * homeworkStatus.
     */
    public int punchCardStatus;

    public String indexedLessonId;

    public String courseId;

    public String coursePlanId;

    /**
     * Aria group matched to this user, course and lesson by findDownloadedGroup, or null when none
     * matched. Its sub-entities are read by the same position as actionVideos in playAction and
     * onPlayError.
     */
    public DownloadGroupEntity downloadGroup;

    /**
     * Has two roles. showPunchCard sets it to the position of the last watched action, and
     * refreshVideoList starts there. After that, recordActionProgress uses it as the last recorded
     * index and overwrites it with selectedIndex.
     */
    public int previousIndex;

    public DurationRecord durationRecord;

    /**
     * Start of the current watch span in milliseconds. Zero means no span is open, and
     * getElapsedSeconds then returns 0.
     */
    public long startTimeMillis;
    public int durationSeconds;

    /**
     * Set in onPause and cleared in onResume. playAction does nothing while this is true.
     */
    public boolean isPaused = false;

    public boolean isHomeJump;
    public String courseTitle;
    public String homeworkReportId;

    /**
     * Only when this is true does refreshVideoList ask checkDownloaded for each video.
     */
    public boolean hasCourseAuth;
    public PurchaseServerDialog purchaseDialog;


    /**
     * Index of the last action whose isPunchCard is true in showPunchCard. It stays 0 if no action
     * is flagged.
     */
    public int pendingPunchIndex;//将要打卡的索引
    /**
     * Starts at -1, so the first recordActionProgress after showFirstAction differs from
     * previousIndex 0 and submits.
     */
    public int selectedIndex = -1;//点击选中某个Item
    public int homeworkStatus;//作业状态
    /**
     * Set by playAction. onPlayError uses it to pick the downloaded sub-entity to fall back on.
     */
    public int playingIndex;//当前在播放第几个
    public List<PunchCardEntity.ActionVideosBean> actionVideos;
    //下载组件
    public List<DownloadGroupEntity> downloadGroups;
    //缓存
    public String lastCachedPath;
    /**
     * Position set by showFirstAction and selectItem. refreshVideoList passes it, together with
     * isPunchCard, to updatePunchCardState.
     */
    public int punchCardIndex;

    public boolean isPunchCard;

    /**
     * Chosen by updateStatusButton. It decides whether a tv_status click opens the detail screen
     * or the submit screen.
     */
    public boolean isReview;

    public String currentTitle;

    //使用 Handler
    public final PunchCardHandler uiHandler = new PunchCardHandler(this);

    /**
     * Set by showForbidden so that onBackPressed does not relaunch CourseActivity.
     */
    public boolean isFinished;
    /**
     * Value of the "type" extra. 1 forces the jump flag when opening the cache list, and 3 makes
     * onBackPressed post event 12.
     */
    public int entryType;
    /**
     * Built in showPunchCard. updatePunchCardState fills it with the current action's video, cover
     * and title, and it is passed to SubmitPunchCardActivity.
     */
    public Info homeworkInfo;

    public CenterLayoutManager layoutManager;


    @Override
    public Integer getLayoutId() {
        return R.layout.activity_punch_card;
    }

    /**
     * Rotates to landscape through resolveByClick only when getIsLand is not already 1, then opens
     * the player's window fullscreen. It is wired to the player's fullscreen button in
     * initVideoPlayer.
     */
    public void toggleFullscreen() {

        if (orientationUtils.getIsLand() != 1) {
            orientationUtils.resolveByClick();
        }
        videoPlayer.startWindowFullscreen(this, true, true);

    }


    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        // FLAG_SECURE keeps this window's content out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // The extras must be read before requestPunchCardData, because its branches depend on
        // courseId, indexedLessonId and isJump.
        if (getIntent() != null) {
            courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
            coursePlanId = getIntent().getStringExtra(EXTRA_COURSE_PLAN_ID);
            indexedLessonId = getIntent().getStringExtra(EXTRA_INDEXED_LESSON_ID);
            isJump = getIntent().getBooleanExtra(EXTRA_JUMP, false);
            entryType = getIntent().getIntExtra("type", 0);
            isHomeJump = getIntent().getBooleanExtra("isHomeJump", false);
            courseTitle = getIntent().getStringExtra("courseTitle");
            homeworkReportId = getIntent().getStringExtra("homeworkReportId");
        }

        downloadGroups = new ArrayList<>();

        requestPunchCardData();

        initRecyclerView();

        // durationRecord is created before initVideoPlayer registers the callbacks that call
        // saveDuration.
        durationRecord = new DurationRecord();

        initVideoPlayer();
        observeRefreshEvent();

        // The ask-coach entry is shown only when the client setting enables the consult service.
        // Its image is loaded only when the setting's info is present.
        if (UserSession.getClientSetting() != null && UserSession.getClientSetting().isConsultService()) {
            flAskCoach.setVisibility(View.VISIBLE);
            ClientSettingEntity.InfoBean info = UserSession.getClientSetting().getInfo();
            if (info != null) {
                ImageLoadHelper.loadUrlCachedWithOptions(this, info.getImages().getConsultation(),
                        ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common),
                        ivServicePack);
            }
        }
    }

    /**
     * Whole seconds since startTimeMillis, truncated by integer division. Example: start 10000 and
     * now 73500 give 63500 / 1000 = 63.
     */
    private int getElapsedSeconds() {
        if (startTimeMillis != 0) {
            long endTimeMillis = System.currentTimeMillis();
            return (int) ((endTimeMillis - startTimeMillis) / 1000);
        }
        return 0;
    }

    /**
     * The first two branches exclude each other through isJump. The homework path needs both ids,
     * the jump path needs only indexedLessonId, and consultations are always reloaded. It also
     * runs on the RxBus refresh event and on result code 3.
     */
    private void requestPunchCardData() {
        if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(indexedLessonId) && !isJump) {
            getPresenter().loadHomeworkPunchCard(courseId, indexedLessonId);
        }
        if (isJump && !TextUtils.isEmpty(indexedLessonId)) {
            getPresenter().loadPunchCard(indexedLessonId, courseId);
        }
        getPresenter().loadConsultations();
    }

    /**
     * The loading dialog shown here is hidden by refreshVideoList once handler message 1 arrives.
     */
    private void findDownloadedGroup() {

        showLoadingDialog();

        downloadGroups.clear();

        // 在子线程中执行 IO 操作
        new Thread(() -> {
            int maxPages = 200;
            List<DownloadGroupEntity> downloadGroupEntityList = null;
            List<DownloadGroupEntity> scannedGroups = new ArrayList<>();

            // Reads up to 199 pages of 10 groups each and stops at the first empty or null page.
            for (int page = 1; page < maxPages; page++) {
                downloadGroupEntityList = Aria.download(this).getGroupTaskList(page, 10);
                if (downloadGroupEntityList != null && downloadGroupEntityList.size() > 0) {
                    scannedGroups.addAll(downloadGroupEntityList);
                } else {
                    break;
                }
            }

            // 处理下载任务
            for (int i = 0; i < scannedGroups.size(); i++) {
                DownloadGroupEntity groupEntity = scannedGroups.get(i);
                // The alias's first comma field, with characters in the given Unicode range
                // removed, must equal the logged-in user's id. The second field is read as
                // courseId-coursePlanId-indexId.
                String uid = groupEntity.getAlias().split(",")[0].replaceAll("[\u4e00-\u9fa5]", "");
                if (uid.equals(UserSession.getLoginInfo().getInfo().getId())) {
                    int state = groupEntity.getState();
                    Log.d(TAG, "downloadGroupEntityList-" + " Percent = " + groupEntity.getPercent() + ", speed = " + groupEntity.getConvertSpeed() + ",getDirPath = " + groupEntity.getDirPath() + ",getKey 组名 = " + groupEntity.getKey() + ",getAlias = " + groupEntity.getAlias() + ",getId = " + groupEntity.getId() + ",getState = " + state);
                    // A group matches only in state 1, with an equal course id and an indexId
                    // equal to the part of indexedLessonId before the first underscore. Example:
                    // lesson id 12_3 is compared as 12.
                    if (state == 1) { // 检查状态是否为 1
                        String alias = groupEntity.getAlias().split(",")[1];
                        String courseId = alias.split("-")[0];
                        String coursePlanId = alias.split("-")[1];
                        String indexId = alias.split("-")[2];
                        if (courseId.equals(this.courseId) && this.indexedLessonId.split("_")[0].equals(indexId)) {
                            downloadGroup = groupEntity;
                            // The first matching group wins.
                            break;
                        }
                    }
                }
            }

            // 发送消息到主线程
            uiHandler.sendEmptyMessage(1);
        }).start();
    }

    /**
     * Runs on the main thread from handler message 1. Without course authorization the downloaded
     * flags are left as the entity gave them. previousIndex 0 covers both no saved action and a
     * saved action at position 0.
     */
    private void refreshVideoList() {
        if (hasCourseAuth) {
            for (int j = 0; j < actionVideos.size(); j++) {
                actionVideos.get(j).setDownloadExist(checkDownloaded(actionVideos.get(j).getId()));
            }
        }

        videoPlayer.setData(actionVideos);
        adapter.notifyDataSetChanged();
        hideLoadingDialog();

        if (previousIndex == 0) {
            //默认显示第一个
            showFirstAction();
        } else {
            selectItem(previousIndex);
        }

        // Uses the punchCardIndex and isPunchCard that showFirstAction or selectItem has just set.
        updatePunchCardState(isPunchCard, punchCardIndex, homeworkStatus);
    }

    /**
     * The horizontal CenterLayoutManager set up here is the one scrollToAction asks to scroll.
     * Items are spaced 12 dp apart.
     */
    private void initRecyclerView() {
        layoutManager = new CenterLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvList.setLayoutManager(layoutManager);

        int itemSpacing = DisplayUtils.dp2px(this, 12);
        rvList.addItemDecoration(new SpacesItemDecoration(itemSpacing));
    }

    /**
     * Expects actionVideos to be non-empty. It selects item 0 without clearing the other items'
     * select flags.
     */
    private void showFirstAction() {
        playAction(0, actionVideos.get(0).getImageUrl(), actionVideos.get(0).getTitle());
        tvTitle.setText(actionVideos.get(0).getTitle());

        tvContent.setText(actionVideos.get(0).getContent());
        tvContentShow.setText(actionVideos.get(0).getContent());

        adjustContentWidth(tvContent, actionVideos.get(0).getContent());

        //第一个设置选中
        actionVideos.get(0).setSelect(true);
        adapter.notifyDataSetChanged();
        punchCardIndex = 0;
        isPunchCard = actionVideos.get(0).isPunchCard();
        //动作视图记录
        recordActionProgress(actionVideos.get(0).getId());
    }

    /**
     * The player height is fixed at 204 dp. Orientation handling is disabled, so only the
     * fullscreen button rotates the screen.
     */
    private void initVideoPlayer() {
        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
        layoutParams.height = DisplayUtils.dp2px(this, 204);
        videoPlayer.setLayoutParams(layoutParams);
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        orientationUtils.setEnable(false);
        videoPlayer.setIsTouchWiget(true);

        videoPlayer.setAutoFullWithSize(false);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(false);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedLockFull(true);
        videoPlayer.setDismissControlTime(1000);

        videoPlayer.setLockClickListener((view, lock) -> {
            // 锁屏点击不做额外处理
        });

        videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                // Each prepared video opens a new watch span.
                isFullScreen = true;
                startTimeMillis = System.currentTimeMillis();
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                ((SampleControlVideo) videoPlayer.getCurrentPlayer()).setThumbAndPosition(currentVideoUrl, R.drawable.record_place_holder);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onStartPrepared(String s, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String s, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String s, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String s, Object... objects) {

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // Closes the span, then sets up the same URL again, so a finished video repeats.
                // onPrepared then opens the next span.
                saveDuration();
                playUrl(url);
            }

            @Override
            public void onClickStartError(String s, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {
                Log.e("qzw", "视频播放失败：" + url);
                // With a matching download group that has sub-entities, the sub-entity at
                // playingIndex is handed to cacheVideoAsync. That plays it only if FileEncryptor
                // returns true. Otherwise the same URL is retried.
                if (downloadGroup != null) {
                    if (downloadGroup.getSubEntities() != null) {
                        //判断是否有本地视频
                        cacheVideoAsync(downloadGroup.getSubEntities().get(playingIndex).getFilePath());
                    } else {
                        playUrl(url);
                    }
                } else {
                    playUrl(url);
                }
            }

            @Override
            public void onClickStartIcon(String s, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String s, Object... objects) {

            }

            @Override
            public void onClickBlank(String s, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickResume(String s, Object... objects) {
                // A resume tap opens a span, and onClickStop closes it.
                startTimeMillis = System.currentTimeMillis();
            }

            @Override
            public void onClickStartThumb(String s, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {
                saveDuration();
            }

        });

        videoPlayer.getFullscreenButton().setOnClickListener(v -> toggleFullscreen());
    }

    /**
     * Adds the elapsed span to the stored total for this course and lesson, on the calling thread.
     * Example: a stored 120 plus a 45-second span is saved as 165. Resetting startTimeMillis means
     * a second call with no new span adds 0.
     */
    private void saveDuration() {
        durationSeconds = getElapsedSeconds();
        startTimeMillis = 0;
        durationRecord.setCourseId(courseId);
        durationRecord.setIndexLessonId(indexedLessonId);
        durationRecord.setDuration(durationSeconds);
        // Looked up by courseId and indexedLessonId. durationRecord is inserted only when this
        // lookup finds no record.
        DurationRecord existingRecord = AppDatabase.getInstance(PunchCardActivity.this).durationRecordDao().getRecord(courseId, indexedLessonId);

        if (existingRecord != null) {
            // 记录已存在，更新 duration
            int newDuration = existingRecord.getDuration() + durationSeconds; // 累加

            DurationEntity durationEntity = new DurationEntity(existingRecord.getUid(), newDuration);
            AppDatabase.getInstance(PunchCardActivity.this).durationRecordDao().updateDuration(durationEntity);
        } else {
            // 记录不存在，插入新记录
            AppDatabase.getInstance(PunchCardActivity.this).durationRecordDao().saveRecord(durationRecord);
        }
    }

    /**
     * Playback starts at once, while the scroll and text update run 500 ms later through a new
     * main-thread Handler. selectedIndex is not changed here. Example: restoring position 3 with
     * selectedIndex -1 makes recordActionProgress submit and then set previousIndex to -1.
     */
    private void selectItem(int position) {
        new Handler().postDelayed(() -> scrollToAction(position), 500);
        playAction(position, actionVideos.get(position).getImageUrl(), actionVideos.get(position).getTitle());
        isPunchCard = actionVideos.get(position).isPunchCard();
        punchCardIndex = position;
        //动作视图记录
        recordActionProgress(actionVideos.get(position).getId());
    }

    /**
     * Listens for String events on RxBus, delivered on the main thread and tied to the activity
     * lifecycle. Only "refresh_punch_card" reloads the data.
     */
    private void observeRefreshEvent() {
        RxBus.getInstance().observeEvents(String.class).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new QuietObserver<String>() {
            @Override
            public void onNext(@NotNull String type) {
                if (type.equals("refresh_punch_card")) {
                    requestPunchCardData();
                }
            }
        });
    }


    /**
     * Statuses 0, 1, 5 and 6 get the go-punch style with isReview false. Statuses 2, 3, 4 and 7
     * get the review style with isReview true. Any other value leaves both the button and isReview
     * unchanged.
     */
    private void updateStatusButton(int homeworkStatus) {
        switch (homeworkStatus) {
            case 0:
            case 1:
            case 5:
            case 6:
                tvStatus.setTextColor(DisplayUtils.getColor(R.color.color_white));
                tvStatus.setBackgroundResource(R.drawable.shape_fd7c00_radius_22);
                tvStatus.setText("去打卡");
                isReview = false;
                break;
            case 2:
            case 3:
            case 4:
            case 7:
                tvStatus.setTextColor(DisplayUtils.getColor(R.color.color_3191fe));
                tvStatus.setBackgroundResource(R.drawable.shape_punch_card_review);
                tvStatus.setText("查看打卡");
                isReview = true;
                break;
        }
    }

    /**
     * Called from showPunchCard on every data load, so each call replaces the list and player
     * listeners. The list tap, the player's playlist button and its next/previous buttons all end
     * in recordActionProgress.
     */
    private void bindListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            selectedIndex = position;//点击对哪个Item进行视频播放
            PunchCardEntity.ActionVideosBean actionVideosBean = actionVideos.get(position);
            // selectedIndex is set first, so tapping the action already recorded skips playback
            // and scrolling here. recordActionProgress then sees equal indexes and does not
            // submit.
            if (previousIndex != selectedIndex) {
                playAction(position, actionVideosBean.getImageUrl(), actionVideosBean.getTitle());
                scrollToAction(position);
            }

            // Keeps exactly one item flagged as selected before the adapter redraws.
            for (int i = 0; i < actionVideos.size(); i++) {
                if (i == position) {
                    actionVideos.get(position).setSelect(true);
                } else {
                    actionVideos.get(i).setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
            tvTitle.setText(actionVideosBean.getTitle());
            tvContent.setText(actionVideosBean.getContent());
            tvContentShow.setText(actionVideosBean.getContent());

            adjustContentWidth(tvContent, actionVideosBean.getContent());

            updatePunchCardState(actionVideos.get(position).isPunchCard(), position, homeworkStatus);

            //动作视图记录
            recordActionProgress(actionVideosBean.getId());
        });

        // Handles a position chosen from the player's own playlist button. The list row is kept in
        // step by scrollToAction.
        videoPlayer.setVideoClickHandler(position -> {   //点击播放列表按钮是对视频切换的处理
            playAction(position, actionVideos.get(position).getImageUrl(), actionVideos.get(position).getTitle());
            scrollToAction(position);
            updatePunchCardState(actionVideos.get(position).isPunchCard(), position, homeworkStatus);
            selectedIndex = position;
            //动作视图记录
            recordActionProgress(actionVideos.get(position).getId());
        });


        // The player reports the target position for next and previous. Both handlers run the same
        // steps as the playlist handler.
        videoPlayer.setVideoClick(new SampleControlVideo.VideoSwitchListener() {
            @Override
            public void onVideoNext(int position) {
                playAction(position, actionVideos.get(position).getImageUrl(), actionVideos.get(position).getTitle());
                scrollToAction(position);
                updatePunchCardState(actionVideos.get(position).isPunchCard(), position, homeworkStatus);
                selectedIndex = position;
                //动作视图记录
                recordActionProgress(actionVideos.get(position).getId());
            }

            @Override
            public void onVideoPrevious(int position) {
                playAction(position, actionVideos.get(position).getImageUrl(), actionVideos.get(position).getTitle());
                scrollToAction(position);
                updatePunchCardState(actionVideos.get(position).isPunchCard(), position, homeworkStatus);
                selectedIndex = position;
                //动作视图记录
                recordActionProgress(actionVideos.get(position).getId());
            }
        });

    }

    /**
     * While paused, nothing changes, not even playingIndex. A downloaded action plays locally only
     * when the group has sub-entities and the one at the same position has a non-empty path.
     * Otherwise the remote video URL is used.
     */
    private void playAction(int position, String imageUrl, String title) {
        if (!isPaused) {
            playingIndex = position;
            PunchCardEntity.ActionVideosBean actionVideosBean = actionVideos.get(playingIndex);
            String videoUrl = actionVideosBean.getVideo();

            if (actionVideosBean.isDownloadExist()) {
                if (downloadGroup != null && downloadGroup.getSubEntities() != null) {
                    String videoPlayPath = downloadGroup.getSubEntities().get(position).getFilePath();
                    if (!TextUtils.isEmpty(videoPlayPath)) {
                        String path = "";
                        try {
                            // The stored path is percent-decoded as UTF-8 before it is checked on
                            // disk.
                            path = URLDecoder.decode(videoPlayPath, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            startVideoPlayback(title, imageUrl, videoUrl);
                        }

                        File file = new File(path);
                        if (file.exists()) {
                            // A local path equal to lastCachedPath is played again directly. A
                            // different path first hands the previous path to deleteCachedFile.
                            if (TextUtils.isEmpty(lastCachedPath)) {
                                // The first local path is remembered and given to
                                // prepareVideoBean. That plays it through message 2 only after
                                // FileEncryptor returns true.
                                lastCachedPath = path;
                                PlayVideoBean playVideoBean = new PlayVideoBean(title, imageUrl, path, path);
                                prepareVideoBean(playVideoBean);
                            } else if (!lastCachedPath.equals(path)) {
                                deleteCachedFile(lastCachedPath);
                                lastCachedPath = path;
                                PlayVideoBean playVideoBean = new PlayVideoBean(title, imageUrl, path, path);
                                prepareVideoBean(playVideoBean);
                            } else {
                                startVideoPlayback(title, imageUrl, path);
                            }
                        } else {
                            // If the decoded file is not on disk, playback falls back to the
                            // remote URL.
                            startVideoPlayback(title, imageUrl, videoUrl);
                        }
                    }
                }
            } else {
                startVideoPlayback(title, imageUrl, videoUrl);
            }
        }
    }

    /**
     * currentTitle is reused by playUrl when a callback replays a URL. currentVideoUrl holds the
     * cover image URL, which callback onQuitFullscreen uses as the thumbnail.
     */
    private void startVideoPlayback(String title, String imageUrl, String videoUrl) {
        currentTitle = title;
        currentVideoUrl = imageUrl;
        ((SampleControlVideo) videoPlayer.getCurrentPlayer()).setThumbAndPosition(imageUrl, R.drawable.record_place_holder);
        Log.i("qzw", "播放的视频地址：" + videoUrl);
        videoPlayer.getCurrentPlayer().setUp(videoUrl, true, title);
        videoPlayer.getCurrentPlayer().startPlayLogic();
    }

    /**
     * Hands the path to FileEncryptor on a new thread. Only a true result posts message 3, which
     * plays the path through playUrl.
     */
    private void cacheVideoAsync(String entity) {
        new Thread(() -> {
            boolean encrypted = FileEncryptor.encrypt(entity);
            if (encrypted) {
                Message msg = new Message();
                msg.what = 3;
                msg.obj = entity;
                uiHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Hands the path to FileEncryptor.encrypt on a new thread and ignores the result. Nothing is
     * played afterward.
     */
    private void deleteCachedFile(String entity) {
        new Thread(() -> FileEncryptor.encrypt(entity)).start();
    }

    /**
     * Reuses currentTitle and leaves the thumbnail as it is. It is used by the completion
     * callback, the error callback and handler message 3.
     */
    private void playUrl(String url) {
        videoPlayer.getCurrentPlayer().setUp(url, true, currentTitle);
        videoPlayer.getCurrentPlayer().startPlayLogic();
    }

    /**
     * Submits progress for the action id only when the index changed. Example: with previousIndex
     * 1, a tap on 2 submits and stores 2, and a second tap on 2 submits nothing.
     */
    private void recordActionProgress(String id) {//动作视图记录
        if (previousIndex != selectedIndex) {//防止点击动作重复计算
            getPresenter().submitPunchCard(id, courseId, indexedLessonId);
        }
        previousIndex = selectedIndex;  // 记录上一次的索引
    }


    @OnClick({R.id.fl_ask_coach, R.id.iv_go_punch_card, R.id.tv_share, R.id.tv_fold, R.id.tv_down, R.id.tv_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_ask_coach:
                // A replied topic opens the coach consultation screen. Loaded service packs open
                // the purchase dialog, in single-buy mode when exactly one pack is returned.
                ConsultationPresenter.create(AppApplication.getInstance()).setListener(new ConsultListener() {
                    @Override
                    public void onTopicReplied(String offlineTopicReplyId, String topicId) {
                        CoachConsultActivity.startConsult(PunchCardActivity.this, offlineTopicReplyId, topicId, false);
                    }

                    @Override
                    public void onServesLoaded(List<ServesBean> data) {
                        purchaseDialog = new PurchaseServerDialog(PunchCardActivity.this, data, true).setSingleBuy(data.size() == 1);
                        purchaseDialog.show();
                    }

                }).loadConsultation();
                break;
            case R.id.iv_go_punch_card:
                // Jumps to the action flagged for punching. Unlike the other paths, it passes
                // punchCardStatus to updatePunchCardState.
                scrollToAction(pendingPunchIndex);
                //触发一下动作播放以及视图记录
                playAction(pendingPunchIndex, actionVideos.get(pendingPunchIndex).getImageUrl(), actionVideos.get(pendingPunchIndex).getTitle());
                updatePunchCardState(actionVideos.get(pendingPunchIndex).isPunchCard(), pendingPunchIndex, punchCardStatus);
                //动作视图记录
                selectedIndex = pendingPunchIndex;
                recordActionProgress(actionVideos.get(pendingPunchIndex).getId());
                break;
            case R.id.tv_down:
                // Entry type 1 always opens the cache list with the jump flag true. Other types
                // pass isJump.
                if (entryType == 1) {
                    CacheListActivity.startForLessonJump(this, courseId, coursePlanId, indexedLessonId, true);
                } else {
                    CacheListActivity.startForLessonJump(this, courseId, coursePlanId, indexedLessonId, isJump);
                }
                break;
            case R.id.tv_share:
                // 传递回调监听器
                new ShareDialog(this, new ShareDialog.ShareListener() {

                    @Override
                    public void onWxCircleShare() {
                        // The circle-share callback passes 1 as the first share argument and the
                        // direct share passes 0. The type comes back through showShare.
                        getPresenter().share(1, 1, courseId);
                    }

                    @Override
                    public void onWxShare() {
                        getPresenter().share(0, 1, courseId);
                    }
                }).show();
                break;
            case R.id.tv_status:
                // isReview was last set by updateStatusButton for the selected punch-card action.
                if (isReview) {
                    HomeWorksDetailNewActivity.start(this, courseId, indexedLessonId);
                } else {
                    SubmitPunchCardActivity.start(this, homeworkInfo, false);
                }
                break;
            case R.id.tv_fold:
                toggleContentFold();
                break;
        }
    }

    /**
     * Swaps visibility between the two text views that hold the same content, and sets the fold
     * icon to match.
     */
    private void toggleContentFold() {
        if (tvContentShow.getVisibility() == View.GONE) {
            tvContentShow.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.punch_card_icon_shrink);
            tvFold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContentShow.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.punch_card_icon_unflod);
            tvFold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    @Override
    public PunchCardContract.PunchCardContractPresenter createPresenter() {
        return new PunchCardPresenter(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Code 3 closes any open purchase dialog and reloads
        // everything, code 7 reloads consultations, and other codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                if (purchaseDialog != null && purchaseDialog.isShowing()) {
                    purchaseDialog.dismiss();
                }
                requestPunchCardData();
            } else if (requestCode == 7) {
                getPresenter().loadConsultations();
            }
        }
    }

    @Override
    public void showPunchCard(PunchCardEntity punchCardEntity) {
        // The course-auth reply drives the download scan and refreshVideoList, so list selection
        // and playback start after that reply, not here.
        getPresenter().loadCourseAuth(new String[]{courseId});
        actionVideos = punchCardEntity.getActionVideos();
        // The adapter is created on the first load, and later loads swap in the new list.
        if (adapter == null) {
            adapter = new PunchCardAdapter(actionVideos);
            rvList.setAdapter(adapter);
        } else {
            adapter.setNewInstance(actionVideos);
        }
        String lastActionId = punchCardEntity.getLastActionId();
        setTitleText(punchCardEntity.getTitle()).setBackVisible(true);

        homeworkInfo = new Info();
        homeworkInfo.setCourseId(courseId);
        homeworkInfo.setIndexedLessonId(indexedLessonId);
        homeworkInfo.setPoints(punchCardEntity.getHomeworkPoints());

        for (int i = 0; i < actionVideos.size(); i++) {
            PunchCardEntity.ActionVideosBean actionVideosBean = actionVideos.get(i);
            // Prefixes position and count to describe and title. Example: the third of five
            // actions gets "3/5" in front.
            actionVideosBean.setDescribe((i + 1) + "/" + actionVideos.size() + actionVideos.get(i).getDescribe());
            actionVideosBean.setTitle((i + 1) + "/" + actionVideos.size() + actionVideos.get(i).getTitle());
            actionVideos.get(i).setShowPunchCard(!isJump);
            // If several actions are flagged, the last one sets pendingPunchIndex.
            if (actionVideos.get(i).isPunchCard()) {//当前应该打卡的动作
                pendingPunchIndex = i;
                punchCardStatus = punchCardEntity.getStatus();
            }

        }

        // The last action whose id equals lastActionId sets previousIndex. If none matches, the
        // earlier value stays.
        if (!TextUtils.isEmpty(lastActionId)) {
            for (int i = 0; i < actionVideos.size(); i++) {
                if (lastActionId.equals(actionVideos.get(i).getId())) {
                    previousIndex = i;
                }
            }
        } else {
            previousIndex = 0;
        }
        // homeworkStatus is the entity status whether or not any action is flagged.
        homeworkStatus = punchCardEntity.getStatus();
        bindListeners();
    }

    /**
     * Example: a 1080 px screen at density 3 gives 1080 - 120 = 960. Text measuring 1000 px is
     * fixed to 960 and shows the fold toggle, while shorter text wraps its content and hides the
     * toggle. The cast needs the view's parent to be a LinearLayout.
     */
    private void adjustContentWidth(TextView textView, String content) {
        int maxWidth = DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(this, 40);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        float textWidth = measureTextWidth(content, textView);
        if (textWidth >= maxWidth) {
            layoutParams.width = maxWidth;
            tvFold.setVisibility(View.VISIBLE);
        } else {
            tvFold.setVisibility(View.GONE);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        textView.setLayoutParams(layoutParams);
    }

    private float measureTextWidth(String text, TextView textView) {
        TextPaint textPaint = textView.getPaint();
        return textPaint.measureText(text);
    }

    /**
     * Needs homeworkInfo from showPunchCard when not in jump mode. A punch-card action shows the
     * status button and marker, copies its video, cover and title into homeworkInfo, and styles
     * the button. Any other action shows only the go-to-punch-card icon.
     */
    private void updatePunchCardState(boolean isPunchCard, int position, int status) {
        if (isJump) {
            ivGoPunchCard.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            ivPunchCard.setVisibility(View.GONE);
        } else {
            if (isPunchCard) {
                tvStatus.setVisibility(View.VISIBLE);
                ivPunchCard.setVisibility(View.VISIBLE);
                ivGoPunchCard.setVisibility(View.GONE);

                homeworkInfo.setHomeworkVideo(actionVideos.get(position).getVideo());
                homeworkInfo.setHomeworkVideoCover(actionVideos.get(position).getImageUrl());
                homeworkInfo.setTitle(actionVideos.get(position).getTitle());
                updateStatusButton(status);
            } else {
                ivGoPunchCard.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.GONE);
                ivPunchCard.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Portrait is restored first, and leaving window fullscreen ends the back press there. After
     * the finish, events 13, 11 (jump) and 12 (entry type 3) are posted. A home-launched, not
     * forbidden screen then reopens CourseActivity.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if (videoPlayer != null && videoPlayer.getDisposable() != null && !videoPlayer.getDisposable().isDisposed()) {
            videoPlayer.getDisposable().dispose();
        }
        super.onBackPressed();
        RxBus.getInstance().post(13);
        if (isJump) {
            RxBus.getInstance().post(11);
        }
        if (entryType == 3) {
            RxBus.getInstance().post(12);
        }
        if (isHomeJump && !isFinished) {
            CourseActivity.launch(this, courseId, courseTitle, homeworkReportId, "");
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isFullScreen && !isPaused) {
            videoPlayer.onConfigurationChanged(this, newConfig, null, true, true);
        }
    }

    /**
     * Releases the player and orientation listener, then hands the last local path to
     * deleteCachedFile. Pending handler messages are removed so worker-thread results do not run
     * after destruction.
     */
    @Override
    public void onDestroy() {
        if (videoPlayer != null) {
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (!TextUtils.isEmpty(lastCachedPath)) {
            deleteCachedFile(lastCachedPath);
        }
        if (videoPlayer != null && videoPlayer.getDisposable() != null && !videoPlayer.getDisposable().isDisposed()) {
            videoPlayer.getDisposable().dispose();
        }
        super.onDestroy();
        uiHandler.removeCallbacksAndMessages(null); // 移除所有消息
    }

    /**
     * Pauses the player, sets isPaused so playAction is blocked, and closes the current watch
     * span.
     */
    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.getCurrentPlayer().onVideoPause();
        if (orientationUtils != null) {
            orientationUtils.setIsPause(true);
        }
        isPaused = true;
        //暂停视频的时候，保存时长
        saveDuration();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Opens a new watch span on every resume, whether or not the video is playing.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        videoPlayer.getCurrentPlayer().onVideoResume(true);
        if (orientationUtils != null) {
            orientationUtils.setIsPause(false);
        }
        startTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Marks the screen finished and hides the main layout. INVISIBLE keeps its space in the
     * layout.
     */
    @Override
    public void showForbidden() {
        DialogPresenter.create(this).showVipExpiredDialog();
        isFinished = true;
        flLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * With a non-empty list, the last entry's status alone decides, and 0 means authorized. A null
     * or empty list counts as authorized. The download scan runs in both cases.
     */
    @Override
    public void showCourseAuth(CourseAuthEntity courseAuth) {
        if (courseAuth.getList() != null && courseAuth.getList().size() > 0) {
            for (CourseAuthEntity.ListBean listBean : courseAuth.getList()) {
                hasCourseAuth = listBean.getStatus() == 0;
            }
        } else {
            hasCourseAuth = true;
        }
        findDownloadedGroup();
    }

    @Override
    public void showCourseAuthError(String authMsg) {
        // Closing the dialog finishes the activity, while confirming only dismisses it. The
        // listener is attached after show.
        MessageDialog dialog = new MessageDialog(R.layout.dialog_common_layout, this, R.style.CustomDialog, "", authMsg, "确定");
        dialog.setTitleVisible(false)
                .setContentColor("#F04141")
                .setContentSize(16)
                .setContentVisible(true)
                .setConfirmVisible(true)
                .show();
        dialog.setListener(new MessageDialog.ActionListener() {
            @Override
            public void close() {
                dialog.dismiss();
                finish();
            }

            @Override
            public void confirm() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showShare(ShareEntity shareEntity, int type) {
        shareToPlatform(
                shareEntity.getImageUrl(),
                shareEntity.getTitle(),
                shareEntity.getDescription(),
                shareEntity.getLink(),
                shareEntity.getMediaObject(),
                type);
    }

    /**
     * Passes the share fields and the platform type straight to ShareHelper with this activity as
     * context.
     */
    public void shareToPlatform(String imgUrl, String title, String content, String link, int mediaObject, int type) {
        ShareHelper.getInstance().share(this, imgUrl, title, content, link, mediaObject, type);
    }

    /**
     * Carries no jump flag, so the screen loads homework punch-card data and shows punch-card
     * controls.
     */
    public static void launchWithType(Context context, String courseId, String coursePlanId, String indexedLessonId, int type) {
        context.startActivity(new Intent(context, PunchCardActivity.class).putExtra(EXTRA_COURSE_ID, courseId).putExtra(EXTRA_COURSE_PLAN_ID, coursePlanId)
                .putExtra(EXTRA_INDEXED_LESSON_ID, indexedLessonId).putExtra("type", type));
    }

    /**
     * Starts in jump mode when jumpTag is true. No course plan id is passed.
     */
    public static void launchWithJump(Context context, String indexedLessonId, String courseId, boolean jumpTag) {
        context.startActivity(new Intent(context, PunchCardActivity.class).putExtra(EXTRA_INDEXED_LESSON_ID, indexedLessonId).putExtra(EXTRA_COURSE_ID, courseId).putExtra(EXTRA_JUMP, jumpTag));
    }

    /**
     * Also carries the extras that let onBackPressed return to CourseActivity.
     */
    public static void launchFromHome(Context context, String courseId, String coursePlanId, String indexedLessonId, int type, boolean isHomeJump, String courseTitle, String homeworkReportId) {
        context.startActivity(new Intent(context, PunchCardActivity.class).putExtra(EXTRA_COURSE_ID, courseId).putExtra(EXTRA_COURSE_PLAN_ID, coursePlanId)
                .putExtra(EXTRA_INDEXED_LESSON_ID, indexedLessonId).putExtra("type", type).putExtra("isHomeJump", isHomeJump).putExtra("courseTitle", courseTitle)
                .putExtra("homeworkReportId", homeworkReportId));
    }

    public static void launchFromHomeJump(Context context, String indexedLessonId, String courseId, boolean jumpTag, boolean isHomeJump, String courseTitle, String homeworkReportId) {
        context.startActivity(new Intent(context, PunchCardActivity.class).putExtra(EXTRA_INDEXED_LESSON_ID, indexedLessonId).putExtra(EXTRA_COURSE_ID, courseId).putExtra(EXTRA_JUMP, jumpTag).putExtra("isHomeJump", isHomeJump)
                .putExtra("courseTitle", courseTitle).putExtra("homeworkReportId", homeworkReportId));
    }

    /**
     * Runs FileEncryptor on the bean's play path in a new thread. Only a true result posts message
     * 2, which calls startVideoPlayback with the bean's title, cover and video.
     */
    private void prepareVideoBean(PlayVideoBean videoBean) {
        new Thread(() -> {
            String filePath = videoBean.getVideoPlayPath();
            boolean encrypted = FileEncryptor.encrypt(filePath);
            if (encrypted) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = videoBean;
                uiHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * A sub-entity counts when its file name, after the first hyphen and without ".mp4", equals
     * the video id and its state is 1. Example: 7-abc.mp4 gives abc. Each match also sets the
     * tvDown label, and the loop expects the group's sub-entities to be non-null.
     */
    public boolean checkDownloaded(String videoId) {
        if (downloadGroup == null) {
            return false;
        } else {
            boolean isDownloadExist = false;
            for (int j = 0; j < downloadGroup.getSubEntities().size(); j++) {
                DownloadEntity subDownloadEntity = downloadGroup.getSubEntities().get(j);
                Log.d("isDownloadExist", ",getKey 组名 = " + subDownloadEntity.getKey() + ",getFileName = " + subDownloadEntity.getFileName() + ",getFilePath = " + subDownloadEntity.getFilePath() + ",getState = " + subDownloadEntity.getState());
                String fileName = subDownloadEntity.getFileName().split("-")[1].replace(".mp4", "");
                int state = subDownloadEntity.getState();
                if (videoId.equals(fileName) && state == 1) {
                    tvDown.setText("已下载");
                    isDownloadExist = true;
                }
            }
            return isDownloadExist;
        }
    }

    @Override
    public void showConsultations(ConsultationsEntity data) {
        //更新咨询数据
        if (data.getNewReplyMessageCount() != 0) {
            tvMsgCount.setVisibility(View.VISIBLE);
            tvMsgCount.setText(String.valueOf(data.getNewReplyMessageCount()));
        } else {
            tvMsgCount.setVisibility(View.GONE);
        }
    }

    /**
     * Static, and it reaches the activity only through a weak reference, so queued messages do not
     * keep it reachable. Messages that arrive after the activity is collected are dropped.
     */
    public static class PunchCardHandler extends Handler {
        public final WeakReference<PunchCardActivity> activityWeakReference;

        public PunchCardHandler(PunchCardActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            PunchCardActivity activity = activityWeakReference.get();
            if (activity != null) {
                if (msg.what == 1) {
                    activity.refreshVideoList();
                }

                if (msg.what == 2) {
                    PlayVideoBean videoBean = (PlayVideoBean) msg.obj;
                    activity.startVideoPlayback(videoBean.getVideoTitle(), videoBean.getVideoCover(), videoBean.getVideo());
                }

                if (msg.what == 3) {
                    activity.playUrl((String) msg.obj);
                }
            }
        }
    }

    /**
     * Scrolls the list with a fresh RecyclerView.State and updates the title and content texts for
     * the position. It keeps exactly one item flagged as selected before redrawing.
     */
    public void scrollToAction(int position) {
        layoutManager.smoothScrollToPosition(rvList, new RecyclerView.State(), position);
        tvTitle.setText(actionVideos.get(position).getTitle());
        tvContent.setText(actionVideos.get(position).getContent());
        adjustContentWidth(tvContent, actionVideos.get(position).getContent());
        tvContentShow.setText(actionVideos.get(position).getContent());

        for (int i = 0; i < actionVideos.size(); i++) {
            if (i == position) {
                actionVideos.get(position).setSelect(true);
            } else {
                actionVideos.get(i).setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
