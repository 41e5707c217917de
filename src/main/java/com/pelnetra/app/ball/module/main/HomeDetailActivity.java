/*
 * Shows one homework entry: the student's video, like count and text, plus an optional coach reply
 * with a preview image. Callers open it through start() with a homework id. initData() asks the
 * presenter for the detail, and the presenter answers through showHomeworkDetail(), which fills
 * the views. The same load runs again on a "refresh_goods_detail" bus event and on an OK result
 * for request code 1. Like and share taps go through the presenter, which answers through
 * showLikeResult() and showShareResult(). The player's switch to full screen depends on
 * videoStarted and paused, which the player callback and the pause and resume lifecycle set.
 */
package com.pelnetra.app.ball.module.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.ball.presenter2.HomeworkDetailContract;
import app.ball.presenter2.HomeworkDetailPresenter;
import app.ball.presenter.login.OneKeyLoginHelper;
import app.service.UserSession;
import app.util2.ClickUtils;
import app.util2.ShareHelper;
import app.util2.ToastUtils;
import app.widget.ShareDialog;
import app.mvp.observer.QuietObserver;
import app.util.RxBus;
import app.util.StatusBarUtil;
import app.image.ImageLoadHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.HomePlaygroundsEntity;
import com.pelnetra.app.ball.entity.HomeworksDetailEntity;
import com.pelnetra.app.ball.entity.PictureInfo;
import com.pelnetra.app.ball.entity.ShareEntity;
import com.pelnetra.app.ball.mvpbase.BaseMVPImmersionActivity;
import com.pelnetra.app.ball.video.EmptyControlVideo;
import com.pelnetra.app.ball.widget.CommonTopBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class HomeDetailActivity extends BaseMVPImmersionActivity<HomeworkDetailContract.Presenter> implements HomeworkDetailContract.View {
    @BindView(R.id.video_player)
    EmptyControlVideo videoPlayer;

    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like_number)
    TextView tvLikeNumber;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.iv_head)
    ImageView ivHead;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_review_student)
    TextView tvReviewStudent;

    @BindView(R.id.tv_coach_name)
    TextView tvCoachName;
    @BindView(R.id.tv_coach_content)
    TextView tvCoachContent;

    @BindView(R.id.pv)
    ImageView pv;
    @BindView(R.id.ll_review)
    LinearLayout llReview;
    /**
     * Extra key used by both start() and initData(), so the id written by one is the id read by
     * the other.
     */
    private static String homeworkIdKey = "homeworkId";
    /**
     * Created anew by each playVideo() call. The quit-fullscreen callback, onPause() and
     * onDestroy() read it, and each checks for null because a detail may never have loaded.
     */
    private OrientationUtils orientationUtils;
    private String homeworkId;
    @BindView(R.id.pairTopBar)
    CommonTopBarView pairTopBar;
    @BindView(R.id.fl_picture)
    FrameLayout flPicture;
    /**
     * Handed to PhotoShowActivity when the reply image is tapped. It is filled from the reply in
     * showHomeworkDetail() and replaced with an empty instance when there is no reply, so it never
     * carries pictures from an earlier load.
     */
    PictureInfo pictureInfo = new PictureInfo();
    /**
     * Local copy of the server like count, so showLikeResult() can bump the number without a
     * reload. It is overwritten on every showHomeworkDetail().
     */
    private int likeCount;

    @Override
    public void showError() {

    }

    @Override
    public void showStateOff() {

    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_home_detail;
    }

    @Override
    public HomeworkDetailContract.Presenter createPresenter() {
        return new HomeworkDetailPresenter(this);
    }

    /**
     * Four things trigger a load: the intent id here, the bus event below, onActivityResult(), and
     * nothing else. Each one skips an empty id, so without an id the screen keeps its layout
     * defaults. The bus subscription ends with the activity lifecycle through bindToLifecycle().
     */
    @Override
    public void initData() {
        hideTitleBar();

        homeworkId = getIntent().getStringExtra(homeworkIdKey);
        if (!TextUtils.isEmpty(homeworkId)) {
            getPresenter().loadHomeworkDetail(homeworkId);
        }
        pairTopBar.setBackClickHandler(this::finish);
        pairTopBar.setBackIcon(R.drawable.home_detail_back_icon);

        StatusBarUtil.setStatusBarColor(this, R.color.transparent);

        RxBus.getInstance().observeEvents(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new QuietObserver<String>() {
                    @Override
                    public void onNext(@NotNull String event) {
                        // Every other String event on the bus is ignored, and only this exact text
                        // triggers a reload.
                        if (event.equals("refresh_goods_detail")) {
                            if (!TextUtils.isEmpty(homeworkId)) {
                                getPresenter().loadHomeworkDetail(homeworkId);
                            }
                        }
                    }
                });
    }

    /**
     * Puts the id under homeworkIdKey. A null or empty id still opens the screen, but initData()
     * then loads nothing.
     */
    public static void start(Context context, String homeworkId) {
        Intent intent = new Intent(context, HomeDetailActivity.class);
        intent.putExtra(homeworkIdKey, homeworkId);
        context.startActivity(intent);
    }

    /**
     * The presenter calls this after loadHomeworkDetail(). Each call rebinds every field, so a
     * reload replaces all values shown before.
     */
    @Override
    public void showHomeworkDetail(HomeworksDetailEntity entity) {
        ImageLoadHelper.loadUrlWithFallback(this, entity.getUserAvatar(), R.drawable.avatar_common_default, ivHead);
        tvReviewStudent.setText(entity.getContent());
        tvName.setText(entity.getUserName());
        pairTopBar.setTitle(entity.getUserName());

        // The title argument is always empty here, so the player shows no title text.
        playVideo(entity.getVideo(), entity.getVideoCover(), "");

        tvLikeNumber.setText(String.valueOf(entity.getLike()));
        if (entity.isHasLike()) {
            ivLike.setImageResource(R.drawable.home_like_check_icon);
        } else {
            ivLike.setImageResource(R.drawable.home_like_uncheck_icon);
        }
        // Kept so that showLikeResult() counts up from the server value. For example, a like count
        // of 12 becomes 13 after one successful like.
        likeCount = entity.getLike();
        tvContent.setText(entity.getCourseTitle());

        // These views are shown when a reply exists and hidden again on a reload without one.
        if (entity.getReply() != null) {
            flPicture.setVisibility(View.VISIBLE);
            llReview.setVisibility(View.VISIBLE);
            // The same label text is stored in pictureInfo below, so the photo screen shows the
            // coach name with the identical suffix.
            tvCoachName.setText(entity.getReply().getCoachName() + "点评：");
            tvCoachContent.setText(entity.getReply().getContent());

            pictureInfo.setPictureList(entity.getReply().getImageUrls());
            pictureInfo.setContent(entity.getReply().getContent());
            pictureInfo.setName(entity.getReply().getCoachName() + "点评：");

            // Only the first reply image is shown as a preview. A null or empty list falls back to
            // the placeholder, so the preview from an earlier load does not stay on screen.
            if (entity.getReply().getImageUrls() != null && entity.getReply().getImageUrls().size() > 0) {
                ImageLoadHelper.loadUrlCachedWithOptions(getContext(), entity.getReply().getImageUrls().get(0), ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), pv);
            } else {
                pv.setImageResource(R.drawable.place_holder_common);
            }
        } else {
            flPicture.setVisibility(View.GONE);
            llReview.setVisibility(View.GONE);
            pictureInfo = new PictureInfo();
        }
    }

    /**
     * Builds a cover thumbnail from coverUrl, applies the player options and starts playback at
     * once. Auto rotation is turned off both in OrientationUtils and on the player, so full screen
     * is entered through onConfigurationChanged() once playback is prepared.
     */
    private void playVideo(String url, String coverUrl, String title) {
        orientationUtils = new OrientationUtils(this, videoPlayer);
        orientationUtils.setEnable(false);

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoPlayer.setRotateWithSystem(false);
        ImageLoadHelper.loadUrlCachedWithOptions(getContext(), coverUrl, ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), imageView);

        new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setCacheWithPlay(true)
                .setVideoTitle(title)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // This is the only place videoStarted is set. It gates the full-screen
                        // switch on rotation.
                        videoStarted = true;
                    }
                })
                .build(videoPlayer);

        videoPlayer.getCurrentPlayer().startPlayLogic();
    }

    /**
     * All three clickable views land here, each reaching this method through a debouncing listener
     * set by the binding class.
     */
    @OnClick({R.id.iv_share, R.id.iv_like, R.id.pv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pv:
                PhotoShowActivity.start(this, pictureInfo);
                break;
            case R.id.iv_share:
                ShareDialog shareDialog = new ShareDialog(this, new ShareDialog.ShareListener() {
                    @Override
                    public void onWxShare() {
                        // Asks the presenter for share data, and the answer arrives through
                        // showShareResult().
                        getPresenter().shareHomework(0, 0, homeworkId);
                    }

                    @Override
                    public void onWxCircleShare() {
                        // The second share target only shows a not-available message, and no share
                        // request is made.
                        ToastUtils.showShortToast(getResources().getString(R.string.desc_not_share));
                    }
                });
                shareDialog.show();
                break;
            case R.id.iv_like:
                // A tap while logged out starts one-key login instead of a like.
                // ClickUtils.isFastClick() drops rapid repeat taps so login is not started again
                // and again.
                if (UserSession.isLoggedIn()) {
                    if (!TextUtils.isEmpty(homeworkId)) {
                        getPresenter().likeHomework(homeworkId);
                    }
                } else {
                    if (!ClickUtils.isFastClick()) {
                        OneKeyLoginHelper.getInstance(this).login(false);
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void showLikeResult() {
        // The count goes up by one on every successful like. The shown number is not re-read
        // from the server.
        likeCount++;
        tvLikeNumber.setText(String.valueOf(likeCount));
        ivLike.setImageResource(R.drawable.home_like_check_icon);
    }

    @Override
    public void showShareResult(ShareEntity entity, int shareType) {
        // Passes the server's share fields straight to share(), using the media object as the
        // media type and the presenter's shareType as the target.
        share(entity.getImageUrl(), entity.getTitle(), entity.getDescription(), entity.getLink(), entity.getMediaObject(), shareType);
    }

    public void share(String imageUrl, String title, String description, String link,
                      int mediaType, int shareTarget) {
        ShareHelper.getInstance().share(this, imageUrl, title, description, link, mediaType, shareTarget);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the detail when a screen started with request code 1 returns OK, so the views
        // show the current server data.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (!TextUtils.isEmpty(homeworkId)) {
                getPresenter().loadHomeworkDetail(homeworkId);
            }
        }
    }

    @Override
    public void showPlayground(HomePlaygroundsEntity entity) {

    }

    private boolean videoStarted = false;
    /**
     * True between onPause() and onResume(). While it is set, rotation changes do not switch the
     * player to full screen.
     */
    private boolean paused = false;

    @Override
    public void onBackPressed() {
        // When the player is in window full screen, the back press only leaves full screen and the
        // activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is ignored until the video is prepared and while the activity is paused.
        // Otherwise the player itself decides the full-screen change from newConfig.
        if (videoStarted) {
            if (paused) {
                return;
            }
            //如果旋转了就全屏
            videoPlayer.onConfigurationChanged(this, newConfig, null, true, true);
        }
    }

    @Override
    public void onDestroy() {
        // The player is released whether or not it has started, and the orientation listener
        // is dropped.
        if (videoPlayer != null) {
            // Releases the player currently in use, taken through getCurrentPlayer().
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses playback and marks the orientation helper as paused, then sets paused so no
        // full-screen switch runs while the activity is in the background.
        videoPlayer.getCurrentPlayer().onVideoPause();
        if (orientationUtils != null) {
            orientationUtils.setIsPause(true);
        }

        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resumes without seeking, since the argument is false, then clears paused so that
        // rotation can switch to full screen again.
        videoPlayer.getCurrentPlayer().onVideoResume(false);

        paused = false;
    }
}
