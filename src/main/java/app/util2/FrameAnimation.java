/*
 * Plays a frame-by-frame animation on an ImageView by posting one delayed Runnable per frame to
 * the view; each Runnable sets that frame's background resource and posts the next. Each
 * constructor starts one of four stepping methods: fixed or per-frame durations, either with a
 * loop flag or with a customDelay wait after the last frame. Pausing is cooperative: pause sets
 * pauseRequested, and the next Runnable to fire stores its method in state and its index in
 * pendingFrame instead of drawing. resume clears the flag and reposts from that point. Listener
 * callbacks fire at the first frame, at the last frame, and in some variants when a pause takes
 * effect.
 */
package app.util2;

import android.widget.ImageView;

/**
 *
 * 逐帧动画类
 *
 *
 */
public class FrameAnimation {

  public ImageView imageView; // 播放逐帧动画的ImageView对象
  public int[] frameResources; // 逐帧动画的静态图片资源数组
  public int frameDuration; // 逐帧动画每帧的播放时间
  /**
   * Per-frame delays in ms, indexed like frameResources; it must have an entry for every frame
   * index.
   */
  public int[] frameDurations;
  public boolean loop; // 逐帧动画是否循环播放
  /**
   * Wait in ms before frame 0 after the last frame, in the two delay variants; 0 or less means the
   * usual frame delay is used.
   */
  public int customDelay;
  public int lastFrameIndex; // 逐帧动画的最后一帧编号
  public AnimationListener listener; // 动画播放监听类对象
  public int state; // 暂停时记录所用的播放方式，用于继续播放
  /**
   * true means that the next scheduled frame saves its position and stops.
   */
  public boolean pauseRequested; // 为true时动画在下一帧到来时暂停
  public int pendingFrame; // 记录下一次未播放的逐帧动画的顺序编号（用于实现暂停、播放功能）
  /**
   * state selects the method resume() restarts: STATE_INITIAL uses playFrameWithOptionalDelay,
   * STATE_ONE_SHOT uses playFrameWithDelay, STATE_LOOP uses playFrameWithDurations and
   * STATE_LOOP_DELAYED uses playFrame.
   */
  public static final int STATE_INITIAL = 1;
  public static final int STATE_ONE_SHOT = 2;
  public static final int STATE_LOOP = 3;
  public static final int STATE_LOOP_DELAYED = 4;
  // 为true且customDelay大于0时，最后一帧之后使用customDelay作为延时
  public boolean useCustomDelay;

  /**
   * 初始化播放器，使用默认的逐帧动画时间 duration 参数为逐帧动画每帧的播放时间，单位为毫秒, loop 参数为逐帧动画是否循环播放
   */
  public FrameAnimation(ImageView imageView, int[] imageResIds, int duration,
      boolean loop) {
    // 连接使用ImageView对象，装载图片资源数组
    this.imageView = imageView;
    // Playback starts inside the constructor, so frame 0 appears after one frameDuration. A
    // listener still gets frame 0's onCycleStart if setListener is called before that first post
    // fires.
    this.frameResources = imageResIds;
    this.frameDuration = duration;
    this.lastFrameIndex = frameResources.length - 1;
    this.loop = loop;
    // 播放逐帧动画
    playFrame(0);
  }

  /**
   * 每一帧可以使用不同的时间，frameDurations 参数为逐帧动画每帧的播放时间，单位为毫秒, loop 参数为逐帧动画是否循环播放
   */
  public FrameAnimation(ImageView imageView, int[] imageResIds,
      int[] frameDurations, boolean loop) {
    // 连接使用ImageView对象，装载图片资源数组
    this.imageView = imageView;
    this.frameResources = imageResIds;
    // loop decides whether the last frame restarts at 0 with onCycleEnd, or ends the run with
    // onPaused.
    this.frameDurations = frameDurations;
    this.lastFrameIndex = frameResources.length - 1;
    this.loop = loop;
    // 播放逐帧动画
    playFrameWithDurations(0);
  }

  /**
   * duration 参数为逐帧动画每帧的播放时间，单位为毫秒, delay 为最后一帧之后重新开始前的延时
   */
  public FrameAnimation(ImageView imageView, int[] imageResIds, int duration,
      int delay) {
    // 连接使用ImageView对象，装载图片资源数组
    this.imageView = imageView;
    this.frameResources = imageResIds;
    this.frameDuration = duration;
    // No loop flag is stored: this variant always returns to frame 0, waiting customDelay first
    // when it is positive.
    this.customDelay = delay;
    this.lastFrameIndex = frameResources.length - 1;
    playFrameWithDelay(0);
  }

  /**
   * durationArray 参数为逐帧动画每帧的播放时间，单位为毫秒, delay 为最后一帧之后重新开始前的延时
   */
  public FrameAnimation(ImageView imageView, int[] imageResIds,
                        int[] durationArray, int delay) {
    // 连接使用ImageView对象，装载图片资源数组
    this.imageView = imageView;
    this.frameResources = imageResIds;
    this.frameDurations = durationArray;
    this.customDelay = delay;
    this.lastFrameIndex = frameResources.length - 1;
    // Like the previous variant, but each frame waits for its own entry in durationArray.
    playFrameWithOptionalDelay(0);
  }

  /**
   * 逐帧播放逐帧动画
   * 使用不同的延时，最后一帧延时，如果延时时间未结束时暂停，继续开始动画，会执行下一帧的动画播放
   */
  private void playFrameWithDelay(final int index) {
    // 逐帧播放动画
    imageView.postDelayed(new Runnable() {
      public void run() {
        // A pending pause makes this Runnable store its own index instead of drawing, so resume
        // redraws this same frame.
        if (isPauseRequested()) {
          if (isPauseRequested()) {
            state = STATE_ONE_SHOT;
            pendingFrame = index;
          }
          return;
        }

        // Cleared on every drawn frame so the custom delay applies only to the one post made right
        // after the last frame.
        useCustomDelay = false;
        // 如果是逐帧动画第一帧并且监听器不为空then播放逐帧动画开始监听函数
        if (index == 0 && listener != null) {
          listener.onCycleStart();
        }

        imageView.setBackgroundResource(frameResources[index]);
        // 如果是逐帧动画最后一帧并且监听器不为空then播放逐帧动画结束监听函数
        if (index == lastFrameIndex) {
          if (listener != null) {
            listener.onCycleEnd();
          }

          // The delay argument is evaluated when the next post is made, after this flag is set.
          // Example: 3 frames, duration 100, delay 500: frames are drawn at 100, 200 and 300 ms,
          // then frame 0 again at 800.
          useCustomDelay = true;
          playFrameWithDelay(0);
        } else {
          playFrameWithDelay(index + 1);
        }
      }
    }, (useCustomDelay && customDelay > 0) ? customDelay : frameDuration);
  }

  /**
   * 请求暂停动画：下一帧到来时记录当前帧和播放方式并停止播放
   */
  public void pause() {
    // Only sets the flag; the frame already posted still fires and performs the stop, so the view
    // keeps its current frame.
    requestPause();
  }

  /**
   * 设置逐帧动画播放监听函数（动画开始、动画结束）
   *
   * @param listener
   */
  public void setListener(AnimationListener listener) {
    this.listener = listener;
  }

  public boolean isPauseRequested() {
    return pauseRequested;
  }

  public void requestPause() {
    pauseRequested = true;
  }

  /**
   * 逐帧播放逐帧动画，每帧使用各自的时长，最后一帧之后使用customDelay延时
   */
  private void playFrameWithOptionalDelay(final int index) {
    // 定义处理器的内部类对象
    imageView.postDelayed(new Runnable() {
      public void run() {
        if (isPauseRequested()) { // 如果动画已被请求暂停
          // 记录逐帧动画当前帧的顺序编号，前一次被暂停（手动点击暂停、播放动画）
          if (isPauseRequested()) {
            state = STATE_INITIAL;
            pendingFrame = index;
          }
          return;
        }

        useCustomDelay = false;
        // 如果是逐帧动画第一帧并且监听器不为空then播放逐帧动画开始监听函数
        if (index == 0 && listener != null) {
          listener.onCycleStart();
        }

        // 连接ImageView装载逐帧动画的每帧静态图片资源文件
        imageView.setBackgroundResource(frameResources[index]);
        // 如果是逐帧动画最后一帧
        if (index == lastFrameIndex) {
          if (listener != null) {
            listener.onCycleEnd();
          }

          // After the last frame, the next post waits customDelay if it is positive, otherwise
          // frameDurations[0].
          useCustomDelay = true;
          playFrameWithOptionalDelay(0);
        } else {
          playFrameWithOptionalDelay(index + 1);
        }
      }
    }, (useCustomDelay && customDelay > 0 ? customDelay
        : frameDurations[index]));
  }

  /**
   * Each post waits for the entry of the frame it is about to draw, so frameDurations[i] is the
   * wait before frame i appears, not how long it stays.
   */
  private void playFrameWithDurations(final int index) {
    // 定义处理器的内部类对象
    imageView.postDelayed(new Runnable() {
                            public void run() {
                              if (isPauseRequested()) { // 如果动画已被请求暂停
                                // 记录逐帧动画当前帧的顺序编号，前一次被暂停（手动点击暂停、播放动画）
                                if (isPauseRequested()) {
                                  state = STATE_LOOP;
                                  pendingFrame = index;
                                  // This variant, like playFrame, also reports onFinish when the
                                  // pause takes effect.
                                  if (listener != null) {
                                    listener.onFinish();
                                  }
                                }
                                return;
                              }

                              // 如果是逐帧动画第一帧并且监听器不为空then播放逐帧动画开始监听函数
                              if (index == 0 && listener != null) {
                                listener.onCycleStart();
                              }

                              // 连接ImageView装载逐帧动画的每帧静态图片资源文件
                              imageView.setBackgroundResource(frameResources[index]);
                              // 如果是逐帧动画最后一帧并且逐帧动画支持循环(loop)播放
                              if (index == lastFrameIndex) {
                                // Without loop, nothing more is posted after the last frame, and
                                // onPaused is the only signal that the run has ended.
                                if (loop) {
                                  if (listener != null) {
                                    listener.onCycleEnd();
                                  }
                                  playFrameWithDurations(0);
                                } else if (listener != null) {// 否则通知播放结束
                                  listener.onPaused();
                                }
                              } else {// 如果不是逐帧动画最后一帧
                                playFrameWithDurations(index + 1);
                              }
                            }
                          },
        frameDurations[index]);
  }

  /***
   * 逐帧播放逐帧动画，每帧使用相同的时长
   *
   */
  private void playFrame(final int index) {
    // 定义处理器的内部类对象
    imageView.postDelayed(new Runnable() {
      public void run() {
        if (isPauseRequested()) { // 如果动画已被请求暂停
          // 记录逐帧动画当前帧的顺序编号，前一次被暂停（手动点击暂停、播放动画）
          if (isPauseRequested()) {
            state = STATE_LOOP_DELAYED;
            pendingFrame = index;
            if (listener != null) {
              listener.onFinish();
            }
          }
          return;
        }

        // 如果是逐帧动画第一帧并且监听器不为空then播放逐帧动画开始监听函数
        if (index == 0 && listener != null) {
          listener.onCycleStart();
        }

        // 连接ImageView装载逐帧动画的每帧静态图片资源文件
        imageView.setBackgroundResource(frameResources[index]);
        // 如果是逐帧动画最后一帧并且逐帧动画支持循环(loop)播放
        if (index == lastFrameIndex) {
          if (loop) { // then重新开始逐帧播放逐帧动画
            if (listener != null) {
              listener.onCycleEnd();
            }
            playFrame(0);
          } else if (listener != null) { // 否则通知播放结束
            listener.onPaused();
          }
        } else {// 如果不是逐帧动画最后一帧
          playFrame(index + 1);
        }
      }
    }, frameDuration);
  }

  /**
   * 从暂停处继续播放动画
   */
  public void resume() {
    // Acts only if a pause was requested. If pause and resume both happen before the next frame
    // fires, state is still 0 and no case matches; the Runnable already posted then sees the flag
    // cleared and keeps playing.
    if (isPauseRequested()) {
      pauseRequested = false;
      switch (state) {
      case STATE_INITIAL:
        playFrameWithOptionalDelay(pendingFrame);
        break;

      case STATE_ONE_SHOT:
        playFrameWithDelay(pendingFrame);
        break;

      case STATE_LOOP:
        playFrameWithDurations(pendingFrame);
        break;

      case STATE_LOOP_DELAYED:
        playFrame(pendingFrame);
        break;
      }
      // Reset so that a later pause and resume that both finish before any frame fires do not
      // repost from a stale pendingFrame.
      state = 0;

    }
  }

  /**
   * Callbacks are invoked from Runnables posted to the view, so they run on the UI thread.
   * onFinish comes from a pause in playFrame and playFrameWithDurations; onPaused comes when a
   * non-looping run reaches its last frame.
   */
  public interface AnimationListener {

    /**
     * 逐帧动画播放一个周期结束
     */
    public void onCycleEnd();

    /**
     * 逐帧动画播放一个周期开始
     */
    public void onCycleStart();

    /**
     * 逐帧动画在暂停时停下
     */
    public void onFinish();

    /**
     * 不循环的逐帧动画播放到最后一帧
     */
    public void onPaused();
  }

}
