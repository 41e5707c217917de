/*
 * Binds AudioRecordDialog's eleven view fields and its six clickable views the way
 * ButterKnife.bind does for the dialog. A required lookup throws an exception naming the field or
 * method when the id is missing or has the wrong type. Every click goes through a debouncing
 * listener to the dialog's onClick. unbind undoes both steps, clearing the dialog's fields and
 * removing the listeners from the views kept here.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetra.app.ball.R;

public class AudioRecordDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public AudioRecordDialog target;

  public View ivAudioPlayView;

  public View rbPlayView;

  public View ivStartRecordView;

  public View ivStopRecordView;

  public View rbRecordAgainView;

  public View rbSubmitView;

  @UiThread
  public AudioRecordDialog_ViewBinding(AudioRecordDialog target) {
    // Looks views up in the window's decor view, so the content view must already be set; the
    // dialog binds in onCreate after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioRecordDialog_ViewBinding(final AudioRecordDialog target, View source) {
    this.target = target;

    View view;
    target.llStartRecord = Utils.findRequiredViewAsType(source, R.id.ll_start_record, "field 'llStartRecord'", LinearLayout.class);
    target.tvRecordLength = Utils.findRequiredViewAsType(source, R.id.tv_record_length, "field 'tvRecordLength'", TextView.class);
    target.llRecording = Utils.findRequiredViewAsType(source, R.id.ll_recording, "field 'llRecording'", LinearLayout.class);
    // One lookup serves both the field and the click listener; its description names both uses, so
    // an error for a missing id reports each.
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivAudioPlay' and method 'onClick'");
    target.ivAudioPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
    ivAudioPlayView = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable post runs on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvAudioLength = Utils.findRequiredViewAsType(source, R.id.tv_audio_length, "field 'tvAudioLength'", TextView.class);
    target.llRecordComplete = Utils.findRequiredViewAsType(source, R.id.ll_record_complete, "field 'llRecordComplete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_play, "field 'rbPlay' and method 'onClick'");
    target.rbPlay = Utils.castView(view, R.id.rb_play, "field 'rbPlay'", RadioButton.class);
    rbPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivSoundWaves = Utils.findRequiredViewAsType(source, R.id.iv_sound_waves, "field 'ivSoundWaves'", ImageView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    target.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", FrameLayout.class);
    target.ivSoundWavesOriginal = Utils.findRequiredViewAsType(source, R.id.iv_sound_waves_original, "field 'ivSoundWavesOriginal'", ImageView.class);
    // The dialog has no field for this view; only its listener is bound, and the view is kept here
    // so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.iv_start_record, "method 'onClick'");
    ivStartRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stop_record, "method 'onClick'");
    ivStopRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_record_again, "method 'onClick'");
    rbRecordAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_submit, "method 'onClick'");
    rbSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioRecordDialog target = this.target;
    // A second call throws instead of silently repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's view fields return to null, so any later use of them throws
    // NullPointerException.
    target.llStartRecord = null;
    target.tvRecordLength = null;
    target.llRecording = null;
    target.ivAudioPlay = null;
    target.tvAudioLength = null;
    target.llRecordComplete = null;
    target.rbPlay = null;
    target.ivSoundWaves = null;
    target.ivProgress = null;
    target.llAudio = null;
    target.ivSoundWavesOriginal = null;

    // Removing the listeners ends the views' references back to the dialog through them.
    ivAudioPlayView.setOnClickListener(null);
    ivAudioPlayView = null;
    rbPlayView.setOnClickListener(null);
    rbPlayView = null;
    ivStartRecordView.setOnClickListener(null);
    ivStartRecordView = null;
    ivStopRecordView.setOnClickListener(null);
    ivStopRecordView = null;
    rbRecordAgainView.setOnClickListener(null);
    rbRecordAgainView = null;
    rbSubmitView.setOnClickListener(null);
    rbSubmitView = null;
  }
}
