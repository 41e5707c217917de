package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/** Stand-in for GSYVideoPlayer's LockClickListener (not served here): the lock icon was tapped. */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
