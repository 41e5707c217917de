/*
 * Runs a chat screen between the signed-in user and a coach inside a consultation: it loads the
 * consultation's status, then pages of messages, turns each message into a MultiTopicsEntity row
 * in one shared topicList, and plays voice clips inline. Each getPresenter() load leads back into
 * the show/append callbacks below, and showServerConsult decides both which page of messages to
 * fetch and whether the chat window is open with a countdown, closed with a paid renewal offer, or
 * open with no end time. Newer messages are fetched by a 30-second poll, by an RxBus event, after
 * the user posts, and after a screen returns RESULT_OK; each such fetch starts after the last row,
 * whose nextId holds the newest message id. Voice playback shares one MediaPlayer, a background
 * thread that posts progress messages every 50 ms to a weakly held Handler, and the
 * playingPosition and pauseOffset fields, which are shifted whenever older rows are inserted at
 * the top.
 */
package com.pelnetra.app.ball.module.ability;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.CoachConsultAdapter;
import com.pelnetra.app.ball.entity.ConsultCoachesEntity;
import com.pelnetra.app.ball.entity.ConsultHomework;
import com.pelnetra.app.ball.entity.ConsultRate;
import com.pelnetra.app.ball.entity.ConsultRateEntity;
import com.pelnetra.app.ball.entity.ConsultRewardEntity;
import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.ConsultationsPayEntity;
import com.pelnetra.app.ball.entity.CustomAttachments;
import com.pelnetra.app.ball.entity.MultiTopicsEntity;
import com.pelnetra.app.ball.entity.OrderEntity;
import com.pelnetra.app.ball.entity.ServerConsultEntity;
import com.pelnetra.app.ball.entity.ServesBean;
import com.pelnetra.app.ball.entity.TopicListEntity;
import com.pelnetra.app.ball.module.clock.ClockRecordActivity;
import com.pelnetra.app.ball.module.find.GoodsDetailNewActivity;
import com.pelnetra.app.ball.module.homeworks.HomeWorksDetailNewActivity;
import com.pelnetra.app.ball.module.homeworks.SubmitConsultActivity;
import com.pelnetra.app.ball.module.main.MainActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.widget.dialog.EvaluationDialog;
import com.pelnetra.app.ball.widget.dialog.PurchaseServerDialog;
import com.pelnetra.app.ball.widget.dialog.RewardDialog;
import com.umeng.analytics.MobclickAgent;

import app.mvp.observer.QuietObserver;
import app.util.ShapeFactory;
import app.util.StatusBarUtil;
import app.util.DisplayUtils;
import app.util.RxBus;
import app.image.ImageLoadHelper;
import app.service.UserSession;
import app.ball.presenter.CoachConsultListener;
import app.ball.presenter.ConsultContract;
import app.ball.presenter.ConsultPresenterImpl;
import app.util2.DateUtils;
import app.util2.ToastUtils;
import app.util2.AccountHelper;
import app.util2.AmountFormatUtils;
import com.pelnetra.app.ball.util.ArithUtils;
import app.util2.AudioUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * The overridden show*, append* and on* methods implement ConsultContract.ConsultContractView;
 * state moves between them only through the fields below, so the order in which the presenter
 * delivers results decides which branch each one takes.
 */
public class CoachConsultActivity extends BaseMVPActivity<ConsultContract.ConsultContractPresenter>
        implements ConsultContract.ConsultContractView {

    public static final String EXTRA_IS_PUSH = "is_push";//消息过来的
    public static final String EXTRA_TOPIC_ID = "topic_id";//课时的topicId
    public static final String EXTRA_CONSULTATION_ID = "consultation_id";//获取consultationId
    public static final String EXTRA_IS_HOME = "is_home"; //C端主页过来的
    /**
     * Key for a Serializable CustomAttachments; when present, an open consultation shows it once
     * as the clock card that the user can send to the coach.
     */
    public static final String EXTRA_ATTACHMENTS = "CustomAttachments";
    public static final String EXTRA_ABILITY_ID = "ability_id";//打卡id

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipe_sl)
    SmartRefreshLayout swipeSl;

    @BindView(R.id.tv_send)
    TextView tvSend;

    @BindView(R.id.ll_send_clock)
    ConstraintLayout llSendClock;

    @BindView(R.id.tv_clock_content)
    TextView tvClockContent;

    @BindView(R.id.tv_clock_title)
    TextView tvClockTitle;

    @BindView(R.id.iv_clock_picture)
    ImageView ivClockPicture;


    /**
     * When true, pressing back also opens MainActivity before this screen finishes.
     */
    private boolean isPush;
    private String topicId;
    private String consultationId;
    /**
     * Older-page cursor taken from the latest first-page or refresh response; when it is empty,
     * pull-to-refresh finishes without making a request.
     */
    private String nextId;
    /**
     * Renewal options from showPayment; only index 0 feeds the price label and the free-order path
     * in onViewClicked, while the whole list goes to the purchase dialog.
     */
    private List<ServesBean> serves;
    private PurchaseServerDialog purchaseDialog;
    private EvaluationDialog evaluationDialog;
    /**
     * Handle of the 30-second message poll started in registerListeners; it is disposed only in
     * onDestroy.
     */
    private Disposable pollDisposable;
    /**
     * Handle of the waiting-state timer; startRefreshTimer disposes the previous one first, so at
     * most one such timer runs.
     */
    private Disposable refreshDisposable;
    /**
     * The one list the adapter is built on, ordered oldest at index 0 to newest at the end;
     * playingPosition and clickedPosition are indexes into it and must move whenever rows are
     * inserted in front.
     */
    private final List<MultiTopicsEntity> topicList = new ArrayList<>();
    private CoachConsultAdapter coachAdapter;
    private boolean autoScroll = true;


    @BindView(R.id.icon_play)
    ImageView iconPlay;
    @BindView(R.id.ll_speak)
    LinearLayout llSpeak;

    @BindView(R.id.fl_speak)
    FrameLayout flSpeak;

    @BindView(R.id.tv_unlock)
    TextView tvUnlock;
    @BindView(R.id.ll_chat_window_hint)
    LinearLayout llChatWindowHint;
    @BindView(R.id.tv_chat_hint)
    TextView tvChatHint;
    @BindView(R.id.tv_close_text)
    TextView tvCloseText;
    @BindView(R.id.cv)
    CountdownView cv;

    /**
     * Set once when the countdown view reaches zero and never cleared, which keeps later status
     * results on the incremental-fetch branch of showServerConsult.
     */
    private boolean countdownEnded;
    //是否有新的回复
    private boolean replyReceived;
    //是否需要从新加载数据
    private boolean needsReload;
    //是否从C端的主页的列表中获取
    private boolean isHome;

    /**
     * A single player is shared by every voice row; prepareAudio resets and reloads it whenever a
     * different row is tapped.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Playback position in milliseconds saved on pause and passed to seekTo on resume; it is set
     * back to 0 on completion and whenever a different clip is chosen.
     */
    private int pauseOffset;
    private int recordDuration;//录音时长
    private int audioDuration; // 音频总时长（毫秒）
    /**
     * App-side playing flag, read by the progress thread through isPlayerRunning; clearing it ends
     * that thread's loop and makes refreshProgress return early.
     */
    private boolean isPlaying;
    private CustomAttachments attachment;
    /**
     * Row of the most recent child click; showRateResult writes the rating result into this row,
     * so showTopics shifts it by one for each older row it prepends.
     */
    private int clickedPosition;

    @BindView(R.id.cv_clock)
    CardView cvClock;

    private boolean clockShown;//打卡卡片是否已经显示了

    /**
     * Sets up the title bar, the list and pull-to-refresh; pulling down loads older messages
     * rather than newer ones.
     */
    private void initTitleAndList() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("教练互动交流")
                .setRightVisible(true)
                .setRightIconVisible(true);
        rvList.setFocusableInTouchMode(false);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvList.getItemAnimator();
        if (itemAnimator != null) {
            // With change animations off, the frequent notifyItemChanged calls made during
            // playback redraw a row in place instead of cross-fading it.
            itemAnimator.setSupportsChangeAnimations(false);
        }
        // Only the pull-down gesture is used; newer messages arrive through polling and the other
        // incremental fetches.
        swipeSl.setEnableLoadMore(false);
        swipeSl.setEnableRefresh(true);
        swipeSl.setOnRefreshListener(refreshLayout -> {
            if (!TextUtils.isEmpty(nextId)) {
                // Requests the page of messages before the nextId cursor, sorted by descending
                // _id, with the first flag true; showTopics is the method that inserts rows at the
                // top and scrolls to position 0 when that flag is set.
                getPresenter().loadTopics(topicId, nextId, "{\"_id\": -1}", true, false);
            } else {
                swipeSl.finishRefresh();
            }
        });
    }

    /**
     * Index into topicList of the row whose clip is loaded in mediaPlayer, or -1 when none is
     * loaded or the last prepare failed.
     */
    private int playingPosition = -1; // 当前播放的项


    /**
     * The only message code ProgressHandler acts on; any other code is ignored.
     */
    public static final int MSG_PROGRESS = 2;

    /**
     * Holds the activity through a WeakReference, so messages still queued do not keep a finished
     * activity reachable; once the activity has been collected, a message is simply dropped.
     */
    public static class ProgressHandler extends Handler {
        private final WeakReference<CoachConsultActivity> activityRef;

        public ProgressHandler(CoachConsultActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            CoachConsultActivity activity = activityRef.get();
            if (activity != null) {
                if (msg.what == MSG_PROGRESS) {
                    activity.refreshProgress();
                }
            }
        }


    }

    // 初始化并注册 MediaPlayer
    private void initMediaPlayer() {
        // Creates the shared player once, from setupViews; the completion listener puts the
        // finished row back to not playing at 0 percent and clears the saved offset, so the next
        // tap starts from the beginning.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(mp -> {
            isPlaying = false;
            pauseOffset = 0;
            // playingPosition is valid here because playback can only begin after prepareAudio
            // succeeded and togglePlayback stored the row index.
            MultiTopicsEntity entity = topicList.get(playingPosition);
            entity.setPlaying(false);
            entity.setCurrentPercent(0);
            coachAdapter.notifyItemChanged(playingPosition);
        });

    }

    // 准备音频：设置数据源 + prepare
    private void prepareAudio(int position, MultiTopicsEntity entity) {
        // prepare() is synchronous and blocks the calling thread until the source is ready. On
        // failure, playingPosition is reset to -1.
        try {
            // reset() returns the player to the idle state, which setDataSource requires when a
            // previous clip was loaded.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(entity.getVoice());
            mediaPlayer.prepare();
            // Set only after prepare() succeeds; the click handler compares this value with the
            // tapped row to find out whether preparation failed.
            playingPosition = position;
            audioDuration = AudioUtils.getAudioDuration(entity.getVoice());
            // The row's stored duration in milliseconds is the divisor refreshProgress uses for
            // the played fraction.
            audioDuration = entity.getAudioDuration();
        } catch (Exception e) {
            e.printStackTrace();
            playingPosition = -1;
        }
    }


    /**
     * Each call starts a fresh thread; it posts progress until isPlayerRunning turns false, so a
     * pause or completion ends it.
     */
    private void startProgressThread() {
        new Thread(progressRunnable).start();
    }

    /**
     * Guards the player's isPlaying query against the release in onDestroy, which runs on a
     * different thread from the progress loop.
     */
    private final Object playerLock = new Object();

    /**
     * Checks the app flag first so the loop can stop without touching the player; both checks
     * happen under playerLock, so the player cannot be released between them.
     */
    private boolean isPlayerRunning() {
        synchronized (playerLock) {
            return isPlaying && mediaPlayer.isPlaying();
        }
    }

    /**
     * Runs on the background thread and never touches views; it only posts MSG_PROGRESS so
     * refreshProgress runs on the handler's thread.
     */
    private final Runnable progressRunnable = () -> {
        while (isPlayerRunning()) {
            Message message = new Message();
            message.what = MSG_PROGRESS;
            this.handler.sendMessage(message);
            try {
                // 每隔 50 毫秒刷新一次
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Stores the played fraction on the playing row and redraws that row only; for example, 1500
     * ms into a 6000 ms clip gives 0.25 to three decimals.
     */
    private void refreshProgress() {
        if (!isPlaying) {
            return;
        }
        // 计算当前播放百分比
        double percent = ArithUtils.div(mediaPlayer.getCurrentPosition(), audioDuration, 3);
        topicList.get(playingPosition).setCurrentPercent(percent);//保存当前播放的百分比
        coachAdapter.notifyItemChanged(playingPosition);
    }

    /**
     * Created during construction of the activity with the no-argument Handler constructor, so it
     * is bound to the main thread's looper and refreshProgress runs there.
     */
    private final ProgressHandler handler = new ProgressHandler(this);

    /**
     * Map from a recording path to its formatted length, filled asynchronously by cacheDuration.
     */
    private Map<String, String> durationCache;

    /**
     * Prepares the file on a temporary player and, once it is ready, stores a "MM:SS" string for
     * that path in durationCache.
     */
    private void cacheDuration(String path) {
        MediaPlayer mPlayer = new MediaPlayer();
        StringBuilder sb = new StringBuilder();
        durationCache = new HashMap<>();
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepareAsync();
            mPlayer.setOnPreparedListener(mp -> {
                recordDuration = mPlayer.getDuration();
                Log.i("dev", "获取录音时长：" + recordDuration);
                //计算录音时长
                Long day = Long.valueOf(recordDuration / (1000 * 60 * 60 * 24));
                Long hour = (recordDuration - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                Long minute = (recordDuration - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
                Long second = (recordDuration - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
                // Worked cases: 75,000 ms gives minute 1 and second 15, so "01:15"; 9,000 ms gives
                // "00:09"; 60,000 ms gives "01:" and then "00", so "01:00"; under one second gives
                // "00".
                if (minute > 0) {
                    if (minute < 10) {
                        sb.append("0").append(minute).append(":");
                    } else {
                        sb.append(minute).append(":");
                    }
                }
                if (second > 0) {
                    if (minute > 0) {
                        if (second < 10) {
                            sb.append("0").append(second);
                        } else {
                            sb.append(second);
                        }
                    } else {
                        if (second < 10) {
                            sb.append("00:0").append(second);
                        } else {
                            sb.append("00:").append(second);
                        }
                    }
                } else {
                    sb.append("00");
                }
                durationCache.put(path, sb.toString());
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the clock card for the intent's attachment at most once per screen; clockShown stops
     * later status refreshes from showing it again after it was closed or sent.
     */
    private void showClockCard() {
        if (attachment != null && !clockShown) {
            llSendClock.setVisibility(View.VISIBLE);
            // An "ability" attachment shows a whole image without the play icon; any other type is
            // cropped to fill the card and keeps the icon.
            if (attachment.getType().equals("ability")) {
                iconPlay.setVisibility(View.GONE);
                ivClockPicture.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                ivClockPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            ImageLoadHelper.loadUrlCachedWithOptions(
                    getContext(),
                    attachment.getParam().getImageUrl(),
                    ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), // 加上占位图
                    ivClockPicture
            );


            tvClockTitle.setText(attachment.getParam().getSubtitle());
            // Falls back to a fixed request for feedback when the attachment has no text.
            tvClockContent.setText(!TextUtils.isEmpty(attachment.getParam().getContent()) ? attachment.getParam().getContent() : "教练这是我的打卡，请点评一下~");
            clockShown = true;
        }
    }


    /**
     * Reads the launch extras, then starts the first load; with no consultation id,
     * loadConsultations is called first and showConsultations supplies the id before the status is
     * loaded.
     */
    @Override
    public void setupViews() {
        initTitleAndList();
        isPush = getIntent().getBooleanExtra(EXTRA_IS_PUSH, false);
        topicId = getIntent().getStringExtra(EXTRA_TOPIC_ID);
        consultationId = getIntent().getStringExtra(EXTRA_CONSULTATION_ID);
        isHome = getIntent().getBooleanExtra(EXTRA_IS_HOME, false);
        attachment = (CustomAttachments) getIntent().getSerializableExtra(EXTRA_ATTACHMENTS);
        getIntent().getStringExtra(EXTRA_ABILITY_ID);
        if (!TextUtils.isEmpty(consultationId)) {
            getPresenter().loadServerConsult(consultationId);
        } else {
            getPresenter().loadConsultations();
        }
        // Starts the RxBus listener, the countdown callback and the 30-second poll before any
        // messages have arrived.
        registerListeners();
        initMediaPlayer();

        // The send button's orange rounded background, with 12 dp corners, is built in code.
        tvSend.setBackground(ShapeFactory.createGradientDrawable(-1, DisplayUtils.dpToPx(this, 12.0F), -1, "", "#FF6400"));
    }

    /**
     * Wires the three sources that trigger reloads: an app-wide event string, the end of the
     * countdown, and the periodic poll.
     */
    private void registerListeners() {
        RxBus.getInstance().observeEvents(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new QuietObserver<String>() {

                    @Override
                    public void onNext(@NotNull String name) {
                        // The "refresh_coach_consult" event sets replyReceived and reloads the
                        // status; showServerConsult then fetches only messages newer than the last
                        // row.
                        if (name.equals("refresh_coach_consult")) {
                            replyReceived = true;
                            getPresenter().loadServerConsult(consultationId);
                        }
                    }
                });

        // When the chat window's countdown reaches zero, the status is reloaded so
        // showServerConsult can switch the screen to its closed state.
        cv.setOnCountdownEndListener(cv -> {
            countdownEnded = true;
            getPresenter().loadServerConsult(consultationId);
        });
        startPolling();
    }

    /**
     * Puts the adapter into its waiting state first after 30 seconds and then every 300 seconds;
     * it is restarted after each post and each successful return from another screen.
     */
    private void startRefreshTimer() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
        Observable.interval(30, 300, TimeUnit.SECONDS)
                .take(Integer.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(interval -> Integer.MAX_VALUE - interval)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        refreshDisposable = d;
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(@NotNull Long aLong) {
                        // The emitted number is not used; each tick only sets the waiting flag,
                        // and it is cleared again by the next incremental fetch started from
                        // showServerConsult, showTopicPublished or onActivityResult.
                        if (coachAdapter != null) {
                            coachAdapter.setWaiting(true);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Polls for new messages every 30 seconds, starting 30 seconds after setup, for the life of
     * the screen.
     */
    private void startPolling() {
        Observable.interval(30, 30, TimeUnit.SECONDS)
                .take(Integer.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(interval -> Integer.MAX_VALUE - interval)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        pollDisposable = d;
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(@NotNull Long aLong) {
                        String id;
                        // The last row's nextId is the id of the newest shown message, so the poll
                        // asks only for messages after it; an empty list asks from the start.
                        if (topicList.size() > 0) {
                            id = topicList.get(topicList.size() - 1).getNextId();
                        } else {
                            id = "";
                        }
                        getPresenter().loadTopics(topicId, id, "{\"_id\": 1}", false, true);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Turns an ascending batch of newer messages into rows and appends them at the end; an empty
     * or null batch changes nothing.
     */
    @Override
    public void appendTopics(TopicListEntity data, boolean refresh) {
        List<TopicListEntity.ListBean> list = data.getList();
        if (list != null && list.size() > 0) {
            for (TopicListEntity.ListBean listBean : list) {
                // Each message gets the current user's id, and an avatar chosen by sender: the
                // signed-in account's avatar for the user's own messages, the embedded user's
                // avatar for everyone else's.
                listBean.setUserId(UserSession.getLoginInfo().getInfo().getId());
                if (listBean.getUid().equals(UserSession.getLoginInfo().getInfo().getId())) {
                    listBean.setAvatar(UserSession.getAccount().getAvatar());
                } else {
                    listBean.setAvatar(listBean.getUser().getAvatar());
                }
                MultiTopicsEntity entity = new MultiTopicsEntity();
                List<TopicListEntity.ListBean.AttachmentsBean> attachmentList = listBean.getAttachments();
                if (attachmentList != null && attachmentList.size() > 0) {
                    List<String> pictureList = new ArrayList<>();
                    List<String> videoList = new ArrayList<>();
                    for (int i = 0; i < attachmentList.size(); i++) {
                        // Attachment type codes as this loop reads them: 1 is a video, 2 is a
                        // voice clip, 99 is a custom card chosen by customType, and any other type
                        // is treated as a picture.
                        if (attachmentList.get(i).getType() == 1) {
                            videoList.add(attachmentList.get(i).getContent());
                        } else if (attachmentList.get(i).getType() == 2) {
                            entity.setVoice(attachmentList.get(i).getContent());
                            Map<String, String> extra = attachmentList.get(i).getExtraInfo();
                            if (extra != null) {
                                // When extra info is present it must carry a numeric "duration",
                                // since that string is parsed with Double.parseDouble for the
                                // label; without extra info, both the label and the length come
                                // from the audio file.
                                String duration = extra.get("duration");
                                entity.setAudioDuration(AudioUtils.parseAudioDuration(duration));
                                entity.setDuration(AudioUtils.formatDuration((int) Double.parseDouble(duration)));
                            } else {
                                entity.setDuration(AudioUtils.getDurationText(attachmentList.get(i).getContent()));
                                entity.setAudioDuration(AudioUtils.getAudioDuration(attachmentList.get(i).getContent()));
                            }
                        } else if (attachmentList.get(i).getType() == 99) {
                            // Only one homework-like card (homework, homework_daily or ability) is
                            // kept per message, because each sets the same homework field; the
                            // customType written on it decides which screen the ll_clock click
                            // opens.
                            switch (attachmentList.get(i).getCustomType()) {
                                case "consultation_serve_rate":
                                    entity.setRate(attachmentList.get(i).getRate());
                                    break;
                                case "homework":
                                    ConsultHomework homework = attachmentList.get(i).getHomework();
                                    homework.setCustomType("homework");
                                    entity.setHomework(homework);
                                    break;
                                case "homework_daily":
                                    ConsultHomework homeworkDaily = attachmentList.get(i).getHomeworkDaily();
                                    if (homeworkDaily != null) {
                                        homeworkDaily.setCustomType("homework_daily");
                                        homeworkDaily.setDailyType(homeworkDaily.getType());
                                        entity.setHomework(homeworkDaily);
                                    }
                                    break;
                                case "ability":
                                    ConsultHomework ability = attachmentList.get(i).getAbility();
                                    if (ability != null) {
                                        ability.setCustomType("ability");
                                        entity.setHomework(ability);
                                    }
                                    break;
                                case "item":
                                    entity.setItem(attachmentList.get(i).getItem());
                                    break;
                            }
                        } else {
                            pictureList.add(attachmentList.get(i).getContent());
                        }
                    }
                    entity.setPictureList(pictureList);
                    entity.setVideoList(videoList);
                }
                entity.setItemType(listBean.getItemType());
                entity.setAvatar(listBean.getAvatar());
                entity.setCreateTime(listBean.getCreateTime());
                entity.setContent(listBean.getContent());
                entity.setVip(AccountHelper.isVip());//是否 vip
                // The row's id is the sender's uid, while nextId is this message's own id, which
                // is the cursor later fetches read from the last row.
                entity.setId(listBean.getUid());
                entity.setNextId(listBean.getId());
                topicList.add(entity);
            }
            // The adapter gets the same topicList again and the list jumps to the newest row.
            coachAdapter.setList(topicList);
            rvList.scrollToPosition(topicList.size() - 1);
            // 最后一条不是自己发的，重新获取咨询状态
            if (!topicList.get(topicList.size() - 1).getId().equals(UserSession.getLoginInfo().getInfo().getId())) {
                getPresenter().loadServerConsult(consultationId);
                // needsReload is never cleared, so every later status result also takes the
                // incremental-fetch branch.
                needsReload = true;
            }
        }
    }

    /**
     * Handles a page returned in descending order, either the first page or an older page from
     * pull-to-refresh, by inserting each message at index 0 and saving the response's cursor in
     * nextId.
     */
    @Override
    public void showTopics(TopicListEntity data, boolean refresh) {
        nextId = data.getNextId();
        List<TopicListEntity.ListBean> list = data.getList();
        if (list != null && list.size() > 0) {
            for (TopicListEntity.ListBean listBean : list) {
                listBean.setUserId(UserSession.getLoginInfo().getInfo().getId());
                if (listBean.getUid().equals(UserSession.getLoginInfo().getInfo().getId())) {
                    listBean.setAvatar(UserSession.getAccount().getAvatar());
                } else {
                    listBean.setAvatar(listBean.getUser().getAvatar());
                }
                MultiTopicsEntity entity = new MultiTopicsEntity();
                List<TopicListEntity.ListBean.AttachmentsBean> attachmentList = listBean.getAttachments();
                if (attachmentList != null && attachmentList.size() > 0) {
                    List<String> pictureList = new ArrayList<>();
                    List<String> videoList = new ArrayList<>();
                    for (int i = 0; i < attachmentList.size(); i++) {
                        if (attachmentList.get(i).getType() == 1) {
                            videoList.add(attachmentList.get(i).getContent());
                        } else if (attachmentList.get(i).getType() == 2) {
                            entity.setVoice(attachmentList.get(i).getContent());
                            Map<String, String> extra = attachmentList.get(i).getExtraInfo();
                            if (extra != null) {
                                String duration = extra.get("duration");
                                entity.setAudioDuration(AudioUtils.parseAudioDuration(duration));
                                entity.setDuration(AudioUtils.formatDuration((int) Double.parseDouble(duration)));
                            } else {
                                entity.setDuration(AudioUtils.getDurationText(attachmentList.get(i).getContent()));
                                entity.setAudioDuration(AudioUtils.getAudioDuration(attachmentList.get(i).getContent()));
                                Map<String, Object> map = new HashMap<>();
                                map.put("AudioDuration", "获取录音时长");
                                // Reports an analytics event each time a voice clip's length has
                                // to be read from the file because no extra info was sent.
                                MobclickAgent.onEventObject(this, "coach_consult_duration_times", map);
                            }
                        } else if (attachmentList.get(i).getType() == 99) {
                            switch (attachmentList.get(i).getCustomType()) {
                                case "consultation_serve_rate":
                                    entity.setRate(attachmentList.get(i).getRate());
                                    break;
                                case "homework":
                                    ConsultHomework homework = attachmentList.get(i).getHomework();
                                    homework.setCustomType("homework");
                                    entity.setHomework(homework);
                                    break;
                                case "homework_daily":
                                    ConsultHomework homeworkDaily = attachmentList.get(i).getHomeworkDaily();
                                    if (homeworkDaily != null) {
                                        homeworkDaily.setCustomType("homework_daily");
                                        homeworkDaily.setDailyType(homeworkDaily.getType());
                                        entity.setHomework(homeworkDaily);
                                    }
                                    break;
                                case "ability":
                                    ConsultHomework ability = attachmentList.get(i).getAbility();
                                    if (ability != null) {
                                        ability.setCustomType("ability");
                                        entity.setHomework(ability);
                                    }
                                    break;
                                case "item":
                                    entity.setItem(attachmentList.get(i).getItem());
                                    break;
                            }
                        } else {
                            pictureList.add(attachmentList.get(i).getContent());
                        }
                    }
                    entity.setPictureList(pictureList);
                    entity.setVideoList(videoList);
                }
                entity.setItemType(listBean.getItemType());
                entity.setAvatar(listBean.getAvatar());
                entity.setCreateTime(listBean.getCreateTime());
                entity.setContent(listBean.getContent());
                entity.setVip(AccountHelper.isVip());//是否 vip
                entity.setId(listBean.getUid());
                entity.setNextId(listBean.getId());
                // Prepending a descending page restores ascending order: a page [m5, m4, m3]
                // inserted one by one at 0 ends up as [m3, m4, m5] ahead of the rows already
                // shown.
                topicList.add(0, entity);
                // Each prepended row moves the playing and clicked indexes down by one so they
                // still point at the same messages; for example, playing row 2 becomes row 5 after
                // three inserts.
                if (playingPosition >= 0) {
                    playingPosition++;
                }
                clickedPosition++;
            }
        }
        // The first response creates the adapter over topicList and scrolls to the newest row;
        // later responses only refresh an existing adapter when they brought rows.
        if (coachAdapter == null) {
            coachAdapter = new CoachConsultAdapter(topicList, true, this);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            rvList.setAdapter(coachAdapter);
            rvList.scrollToPosition(topicList.size() - 1);
        } else if (list != null && list.size() > 0) {
            coachAdapter.setList(topicList);
            // After pull-to-refresh the view jumps to the top, where the older rows were just
            // inserted.
            if (refresh) {
                rvList.scrollToPosition(0);
            }
        }
        // Registered again on every call, replacing the previous listener; the row is read from
        // the adapter's data, which is topicList.
        coachAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            MultiTopicsEntity entityClick = (MultiTopicsEntity) baseQuickAdapter.getData().get(i);
            clickedPosition = i;
            switch (view.getId()) {
                case R.id.iv_coach_audio:
                case R.id.iv_student_audio:
                    // Tapping a different voice row first stops tracking the old clip and loads
                    // the new one; if prepareAudio failed, playingPosition is left at -1 and the
                    // tap does nothing more.
                    if (playingPosition != i) {
                        pauseOffset = 0;
                        isPlaying = false;
                        prepareAudio(i, entityClick);
                        if (playingPosition != i) {
                            break;
                        }
                    }
                    togglePlayback(i, entityClick);
                    break;
                case R.id.tv_reward:
                    // The coach's name, avatar and id are taken from the row's rating card to load
                    // the reward info shown by showRateResult's follow-up dialog.
                    getPresenter().loadRewardInfo(entityClick.getRate().getServer().getName(), entityClick.getRate().getServer().getAvatar(), entityClick.getRate().getServer().getId());
                    break;

                case R.id.ll_evaluation_no:
                    // The dialog's result comes back through the presenter to showRateResult,
                    // which finds the row through clickedPosition set above.
                    evaluationDialog = new EvaluationDialog(this, entityClick.getRate());
                    evaluationDialog.show();
                    evaluationDialog.setListener(new CoachConsultListener(this));
                    break;
                case R.id.ll_clock:
                    // Routes by the customType written during conversion: homework to its detail
                    // screen, daily homework to the clock records for its daily type, and ability
                    // to the test records.
                    switch (entityClick.getHomework().getCustomType()) {
                        case "homework":
                            HomeWorksDetailNewActivity.start(this, entityClick.getHomework().getId());
                            break;
                        case "homework_daily":
                            ClockRecordActivity.start(this, entityClick.getHomework().getDailyType(), false);
                            break;
                        case "ability":
                            TestRecordsActivity.start(this, entityClick.getHomework().getId(), false);
                            break;
                    }
                    break;
                case R.id.ll_course:
                    GoodsDetailNewActivity.startWithItemId(this, entityClick.getItem().getId());
                    break;
                // Tapping the coach's avatar opens the report dialog.
                case R.id.iv_coach_head:
                    showReportDialog();
                    break;

            }
        });

    }

    /**
     * Shows a centred dialog with one report entry and cancel/confirm buttons; confirming only
     * shows a local toast.
     */
    private void showReportDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(new String[]{"举报"}, null)
                .setNegativeButton("取消", (dialog, which) -> {
                    // 取消逻辑
                    dialog.dismiss();
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    // 确定逻辑
                    ToastUtils.showShortToast("已举报");
                });
        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton returns the buttons only after the dialog has been shown, which is why the
        // colours are set after show().
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.nav_text_color_select));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.nav_text_color_select));
        // 设置 Dialog 居中
        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.setCanceledOnTouchOutside(true); // 允许点击外部关闭
        dialog.setCancelable(true);            // 允许返回键关闭
    }

    @Override
    public void showServerConsult(ServerConsultEntity data) {
        // Any of these flags switches to an incremental fetch of messages after the newest one.
        // Otherwise the first page is loaded, newest first, or newer messages if some are already
        // shown. Once set, these flags stay set for the life of the screen.
        if (countdownEnded || needsReload || replyReceived) {
            String id;
            if (topicList.size() > 0) {
                id = topicList.get(topicList.size() - 1).getNextId();
            } else {
                id = "";
            }
            getPresenter().loadTopics(topicId, id, "{\"_id\": 1}", false, true);
            if (coachAdapter != null) {
                coachAdapter.setWaiting(false);
            }
        } else if (topicList.size() > 0) {
            getPresenter().loadTopics(topicId, topicList.get(topicList.size() - 1).getNextId(), "{\"_id\": 1}", false, true);
        } else {
            getPresenter().loadTopics(topicId, "", "{\"_id\": -1}", false, false);
        }

        // The title changes to the coach's name only when the status carries a non-empty one;
        // otherwise the title from initTitleAndList stays.
        if (data.getServer() != null && !TextUtils.isEmpty(data.getServer().getName())) {
            setTitleText(data.getServer().getName());
        }


        // The chat window's state is decided by the service end time: in the past means closed, in
        // the future means open with a countdown, absent means open with no limit.
        if (!TextUtils.isEmpty(data.getConsultationServe().getEndTime())) {
            if (DateUtils.isBeforeNow(data.getConsultationServe().getEndTime())) {
                llChatWindowHint.setVisibility(View.VISIBLE);
                tvChatHint.setText("聊天窗口");
                tvCloseText.setText("已关闭");
                cv.setVisibility(View.GONE);
                if (coachAdapter != null) {
                    coachAdapter.setWaiting(false);
                }

                // A closed window asks for renewal prices; showPayment then shows the unlock
                // button or hides the whole input area.
                getPresenter().loadPayment(1);
            } else {
                showClockCard();
                flSpeak.setVisibility(View.VISIBLE);
                tvUnlock.setVisibility(View.GONE);
                llChatWindowHint.setVisibility(View.VISIBLE);
                cv.setVisibility(View.VISIBLE);
                tvChatHint.setText("聊天窗口将于");
                tvCloseText.setText("后关闭");
                long millis = DateUtils.toMillis(data.getConsultationServe().getEndTime());
                // The countdown runs for the milliseconds left until the end time; for example, an
                // end time two minutes ahead starts it at 120,000 ms.
                cv.start(millis - System.currentTimeMillis());
            }
        } else {
            // With no end time the hint bar is hidden, and the speak area and clock card appear
            // without a countdown.
            llChatWindowHint.setVisibility(View.GONE);
            flSpeak.setVisibility(View.VISIBLE);
            tvUnlock.setVisibility(View.GONE);
            showClockCard();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showPayment(ConsultationsPayEntity data) {
        // The label shows the discounted price while the first option still has discount uses left
        // and the full amount otherwise; for example, discountTimes 1 with discount 9.9 shows 9.9
        // followed by the text "元 继续咨询".
        serves = data.getList();
        if (serves != null && serves.size() > 0) {
            flSpeak.setVisibility(View.VISIBLE);
            tvUnlock.setVisibility(View.VISIBLE);
            tvUnlock.setText(AmountFormatUtils.format(serves.get(0).getDiscountTimes() > 0 ? serves.get(0).getDiscount() : serves.get(0).getAmount()) + "元 继续咨询");
        } else {
            flSpeak.setVisibility(View.GONE);
        }
    }

    @Override
    public void showConsultations(ConsultationsEntity data) {
        // The consultation id found here replaces the missing launch extra, and every later status
        // reload uses it.
        consultationId = data.getId();
        getPresenter().loadServerConsult(consultationId);
    }

    @Override
    public void showOrder(OrderEntity data) {
        // Only status 1 reloads the consultation status, which lets showServerConsult reopen the
        // chat window after the order.
        if (data.getStatus() == 1) {
            getPresenter().loadServerConsult(consultationId);
        }
    }

    @Override
    public void showRateResult(ConsultRateEntity data) {
        // The rating result is written into the row last clicked, which is the row whose
        // evaluation dialog was opened; status 2 is the value this code writes after a rating.
        MultiTopicsEntity entity = topicList.get(clickedPosition);
        ConsultRate rate = entity.getRate();
        rate.setStatus(2);
        rate.setTags(Arrays.asList(data.getTags()));
        rate.setContent(data.getContent());
        rate.setScore(data.getScore());
        rate.setCanReward(data.isCanReward());
        entity.setRate(rate);
        coachAdapter.notifyItemChanged(clickedPosition);
        if (evaluationDialog != null && evaluationDialog.isShowing()) {
            evaluationDialog.dismiss();
        }
        // A score of 4 or more from a coach who accepts rewards goes straight on to the reward
        // dialog.
        if (data.getScore() >= 4 && data.isCanReward()) {
            getPresenter().loadRewardInfo(data.getCoachName(), data.getAvatar(), data.getId());
        }
    }

    @Override
    public void showRewardInfo(ConsultRewardEntity data) {
        new RewardDialog(this, data).show();
    }

    @Override
    public void showCoaches(ConsultCoachesEntity data) {
        // The dialog is built once, with the serves and coaches from the first call, and later
        // calls show that same instance; single-buy mode is used when there is exactly one option.
        if (purchaseDialog == null) {
            purchaseDialog = new PurchaseServerDialog(this, serves, data).setSingleBuy(serves.size() == 1);
        }
        purchaseDialog.show();
    }

    @Override
    public void onBaseSubmitted() {
        // Fetches newer messages after the last row, or the first page in descending order when
        // the list is still empty.
        if (topicList.size() > 0) {
            getPresenter().loadTopics(topicId, topicList.get(topicList.size() - 1).getNextId(), "{\"_id\": 1}", false, true);
        } else {
            getPresenter().loadTopics(topicId, "", "{\"_id\": -1}", false, false);
        }
    }

    @Override
    public void onTopicsRefreshed() {
        swipeSl.finishRefresh();
    }

    @Override
    public void onTopicsRefreshFailed() {
        // Passing false ends the refresh animation in its failed state.
        swipeSl.finishRefresh(false);
    }

    @Override
    public void showTopicPublished() {
        // After a post the clock card is hidden, messages after the last row are fetched, the
        // waiting flag is cleared and the waiting timer restarts.
        llSendClock.setVisibility(View.GONE);
        String id;
        if (topicList.size() > 0) {
            id = topicList.get(topicList.size() - 1).getNextId();
        } else {
            id = "";
        }
        getPresenter().loadTopics(topicId, id, "{\"_id\": 1}", false, true);
        if (coachAdapter != null) {
            coachAdapter.setWaiting(false);
        }
        startRefreshTimer();
    }

    /**
     * Starts or pauses the shared player and marks only the given row as playing; it expects
     * mediaPlayer to hold this row's clip, which the click handler ensures.
     */
    private void togglePlayback(int position, MultiTopicsEntity entity) {
        if (!isPlaying) {
            // start() comes before seekTo(pauseOffset), so a resumed clip jumps back to where it
            // was paused, or to 0 for a new clip.
            mediaPlayer.start();
            mediaPlayer.seekTo(pauseOffset);
            isPlaying = true;
        } else {
            mediaPlayer.pause();
            // The pause position is saved so the next start can seek back to it.
            pauseOffset = mediaPlayer.getCurrentPosition();
            isPlaying = false;
        }
        for (int i = 0; i < topicList.size(); i++) {
            if (i == position) {
                topicList.get(i).setPlaying(isPlaying);
            } else {
                topicList.get(i).setPlaying(false);
            }
        }
        // 启动线程以开始刷新进度
        startProgressThread();
        playingPosition = position;
        // Several rows can change their playing flag at once, so the whole list is redrawn.
        coachAdapter.notifyDataSetChanged();
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_coach_consult;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen returning RESULT_OK causes a fetch of messages after the last row and a
        // restart of the waiting timer; request code 3 also closes an open purchase dialog.
        if (resultCode == RESULT_OK) {
            String id;
            if (topicList.size() > 0) {
                id = topicList.get(topicList.size() - 1).getNextId();
            } else {
                id = "";
            }
            getPresenter().loadTopics(topicId, id, "{\"_id\": 1}", false, true);
            if (coachAdapter != null) {
                coachAdapter.setWaiting(false);
            }
            if (requestCode == 3) {
                if (purchaseDialog != null && purchaseDialog.isShowing()) {
                    purchaseDialog.dismiss();
                }
            }
            startRefreshTimer();
        }
    }

    /**
     * Opens the screen with request code 7; onBackPressed always returns RESULT_OK to the caller.
     */
    public static void startConsult(Activity context, String topicId, String consultationId, boolean isPush) {
        context.startActivityForResult(new Intent(context, CoachConsultActivity.class)
                .putExtra(EXTRA_TOPIC_ID, topicId)
                .putExtra(EXTRA_CONSULTATION_ID, consultationId)
                .putExtra(EXTRA_IS_PUSH, isPush), 7);
    }

    /**
     * Launched without a result request; with isHome true, pressing back posts
     * "refresh_consult_reply" on RxBus.
     */
    public static void startFromHome(Activity context, boolean isHome, String topicId, String consultationId) {
        context.startActivity(new Intent(context, CoachConsultActivity.class)
                .putExtra(EXTRA_TOPIC_ID, topicId)
                .putExtra(EXTRA_CONSULTATION_ID, consultationId)
                .putExtra(EXTRA_IS_HOME, isHome));
    }

    /**
     * Same as startFromHome, with a clock card attachment to offer for sending.
     */
    public static void startWithAttachmentFromHome(Activity context, String topicId, String consultationId,
                                                   CustomAttachments attachments, boolean isHome) {
        context.startActivity(new Intent(context, CoachConsultActivity.class)
                .putExtra(EXTRA_TOPIC_ID, topicId)
                .putExtra(EXTRA_CONSULTATION_ID, consultationId)
                .putExtra(EXTRA_ATTACHMENTS, attachments)
                .putExtra(EXTRA_IS_HOME, isHome));
    }

    /**
     * Opens with request code 7 and a clock card attachment to offer for sending.
     */
    public static void startWithAttachment(Activity context, String topicId, String consultationId,
                                           CustomAttachments attachments) {
        context.startActivityForResult(new Intent(context, CoachConsultActivity.class)
                .putExtra(EXTRA_TOPIC_ID, topicId)
                .putExtra(EXTRA_CONSULTATION_ID, consultationId)
                .putExtra(EXTRA_ATTACHMENTS, attachments), 7);
    }

    /**
     * Also puts the ability id extra into the intent, alongside the attachment.
     */
    public static void startWithAbility(Activity context, String topicId, String consultationId, String abilityId,
                                        CustomAttachments attachments) {
        context.startActivityForResult(new Intent(context, CoachConsultActivity.class)
                .putExtra(EXTRA_TOPIC_ID, topicId)
                .putExtra(EXTRA_CONSULTATION_ID, consultationId)
                .putExtra(EXTRA_ATTACHMENTS, attachments)
                .putExtra(EXTRA_ABILITY_ID, abilityId), 7);
    }

    @Override
    public void onBackPressed() {
        // A screen opened from a push notification also opens MainActivity, and one opened from
        // the home list asks it to refresh through RxBus; in every case RESULT_OK is set before
        // finishing.
        if (isPush) {
            MainActivity.start(this);
        }
        if (isHome) {
            RxBus.getInstance().post("refresh_consult_reply");
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timers are stopped so no further loads reach the presenter after the screen ends.
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
        }
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
        if (mediaPlayer != null) {
            // Clearing isPlaying and releasing under playerLock ends the progress loop and keeps
            // it from querying a released player; queued progress messages are then removed so
            // refreshProgress does not run afterwards.
            synchronized (playerLock) {
                isPlaying = false;
                mediaPlayer.release();
            }
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback when the app still treats a clip as playing but the player has stopped.
        if (isPlaying && mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    @SuppressLint({"SetTextI18n", "NonConstantResourceId"})
    @OnClick({R.id.tv_speak, R.id.tv_unlock, R.id.cv_clock, R.id.iv_clock_close, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The send button and a tap on the card both publish the clock card; attachment must
            // be non-null here.
            case R.id.tv_send:
            case R.id.cv_clock:
                String url = attachment.getParam().getImageUrl();
                if (attachment.getType().equals("ability")) {
                    int startIndex = url.indexOf("image");
                    int endIndex = url.contains("?") ? url.indexOf("?") : url.length();
                    // Keeps only the part from the "image" (or "video") marker up to the "?". For
                    // example, "cdn/image/a.jpg?w=1" becomes "image/a.jpg". The marker must be
                    // present, or substring throws; without a "?" the rest of the url is kept.
                    url = url.substring(startIndex, endIndex);
                } else {
                    int startIndex = url.indexOf("video");
                    int endIndex = url.contains("?") ? url.indexOf("?") : url.length();
                    url = url.substring(startIndex, endIndex);
                }
                // The trimmed path is written back into the attachment itself; trimming again
                // leaves it unchanged, since "image/a.jpg" has the marker at index 0 and no "?".
                attachment.getParam().setImageUrl(url);
                // The card goes out as a custom attachment on a "consultation" topic; success
                // leads to showTopicPublished, which hides the card and fetches the new message.
                getPresenter().publishTopic(topicId, "", "", "", new ArrayList<>(), new CustomAttachments[]{attachment}, "consultation");
                break;
            case R.id.iv_clock_close:
                // Closing hides the card for good on this screen, because clockShown keeps
                // showClockCard from showing it again.
                llSendClock.setVisibility(View.GONE);
                break;
            case R.id.tv_speak:
                // Opens the screen for writing a text or voice message; a RESULT_OK return is
                // handled in onActivityResult.
                SubmitConsultActivity.start(this, topicId, "consultation");
                break;
            case R.id.tv_unlock:
                // A first option with discount uses left and a discount of 0 is ordered directly
                // at no cost; any other case loads the coach list, which opens the purchase dialog
                // in showCoaches.
                if (serves != null && serves.size() > 0 && serves.get(0).getDiscountTimes() > 0 && serves.get(0).getDiscount() == 0) {
                    getPresenter().createOrder(
                            new String[]{serves.get(0).getId()},
                            new String[0],
                            0
                    );
                } else {
                    getPresenter().loadCoaches();
                }
                break;
        }
    }

    @Override
    public ConsultContract.ConsultContractPresenter createPresenter() {
        return new ConsultPresenterImpl(this);
    }
}
