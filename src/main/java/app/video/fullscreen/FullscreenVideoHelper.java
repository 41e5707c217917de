/*
 * Configures a GSYVideoPlayer with a cover image, URL and title, and wires orientation handling
 * and a full-screen button to it. create fetches the one shared instance from InstanceHolder and
 * calls init, which stores the activity and then runs setupPlayer. setupPlayer reads that stored
 * activity, so init must set it first. Each setup builds a fresh OrientationUtils that is
 * referenced only by the player callbacks, the lock listener and the full-screen click built in
 * that same call. The shared instance keeps whichever activity was passed in last.
 */
package app.video.fullscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.image.ImageLoadHelper;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class FullscreenVideoHelper {

    /**
     * Last activity given to init; setupPlayer uses it for the cover ImageView, the
     * OrientationUtils and the full-screen start.
     */
    private Activity activity;

    /**
     * Becomes true once the player reports onPrepared.
     */
    private boolean fullscreen = false;

    private FullscreenVideoHelper() {
    }

    /**
     * Holds the single eagerly created helper; both getInstance and create return it, so every
     * caller shares one object.
     */
    public static final class InstanceHolder {

        public static FullscreenVideoHelper getInstance() {
            return INSTANCE;
        }

        @SuppressLint("StaticFieldLeak")
        public static final FullscreenVideoHelper INSTANCE = new FullscreenVideoHelper();
    }

    /**
     * Reconfigures and returns the shared instance, so setting up a second player rebinds activity
     * to the newer caller.
     */
    public static FullscreenVideoHelper create(Activity activity, GSYVideoPlayer videoPlayer, String videoUrl, String videoTitle, String thumbUrl) {

        FullscreenVideoHelper instance = InstanceHolder.getInstance();
        instance.init(activity, videoPlayer, videoUrl, videoTitle, thumbUrl);

        return instance;
    }

    public void init(Activity activity, GSYVideoPlayer videoPlayer, String videoUrl, String videoTitle, String thumbUrl) {
        this.activity = activity;

        setupPlayer(videoPlayer, videoUrl, videoTitle, thumbUrl);
    }

    private void setupPlayer(GSYVideoPlayer videoPlayer, String videoUrl, String videoTitle, String thumbUrl) {
        OrientationUtils orientationUtils;
        // Orientation tracking starts disabled. Only onPrepared below turns it on, and after that
        // the lock button toggles it.
        orientationUtils = new OrientationUtils(activity, videoPlayer);
        orientationUtils.setEnable(false);
        // 创建封面实例
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoadHelper.loadUrlNoCache(activity, thumbUrl, imageView);
        // setAutoFullWithSize(true) lets the library choose the full-screen orientation from the
        // video size, and setRotateViewAuto(false) stops sensor-driven rotation, leaving rotation
        // to the OrientationUtils built above.
        new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(videoUrl)
                .setCacheWithPlay(false)
                .setVideoTitle(videoTitle)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
                        // Uses the same OrientationUtils that handled entering full screen, so
                        // leaving full screen undoes its orientation change.
                        orientationUtils.backToProtVideo();
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        orientationUtils.setEnable(true);
                        FullscreenVideoHelper.this.fullscreen = true;
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking the controls disables orientation tracking, and unlocking turns it back
                // on.
                orientationUtils.setEnable(!lock);
            }
        }).build(videoPlayer);

        // Replaces the player's own full-screen click: resolveByClick switches orientation first,
        // then startWindowFullscreen opens the full-screen window; the two true flags ask it to
        // handle the action bar and the status bar.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动全屏
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(activity, true, true);
            }
        });
    }
}
