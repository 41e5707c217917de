/*
 * Connects a RedEnvelopeDialog to its inflated layout. The constructor looks up each required view
 * by id and stores it in the dialog's fields. Clicks from five views are routed to the dialog's
 * single onClick(View). Each view that gets a listener is also kept here, so unbind() can detach
 * the listener later. Construct the binding after the content view exists, and call unbind() at
 * most once, because a second call throws.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelnetra.app.ball.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RedEnvelopeDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); a null value marks the binding as already cleared.
     */
    public RedEnvelopeDialog target;
    /**
     * Each view* field holds a view whose listener this binding installed, including views the
     * dialog has no field for, so unbind() can remove those listeners.
     */
    public View viewIvClose;
    public View viewIvOpen;
    public View viewInviteClose;
    public View viewTvShareFriend;
    public View viewTvGoStep;

    @UiThread
    public RedEnvelopeDialog_ViewBinding(RedEnvelopeDialog target) {
        // The window's decor view is the search root, so the dialog's content view must already be
        // set or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedEnvelopeDialog_ViewBinding(final RedEnvelopeDialog target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
        // the wrong type; the quoted text only names the field in that message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        target.flInvite = Utils.findRequiredViewAsType(source, R.id.fl_invite, "field 'flInvite'", FrameLayout.class);
        target.tvPacketTitle = Utils.findRequiredViewAsType(source, R.id.tv_packet_title, "field 'tvPacketTitle'", TextView.class);
        target.llPacket = Utils.findRequiredViewAsType(source, R.id.ll_packet, "field 'llPacket'", LinearLayout.class);
        // iv_open is both a field and a click source, so it is found once, cast for the field and
        // kept for the listener.
        View view = Utils.findRequiredView(source, R.id.iv_open, "field 'ivOpen' and method 'onClick'");
        target.ivOpen = Utils.castView(view, R.id.iv_open, "field 'ivOpen'", ImageView.class);
        this.viewIvOpen = view;
        // The debouncing listener ignores taps that arrive before the previous one has been
        // handled, so a quick double tap reaches onClick once; the dialog tells the views apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view and the three after it only get a listener; the dialog holds no field for
        // them.
        View view2 = Utils.findRequiredView(source, R.id.tv_go_step, "method 'onClick'");
        this.viewTvGoStep = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        this.viewIvClose = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.invite_close, "method 'onClick'");
        this.viewInviteClose = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.tv_share_friend, "method 'onClick'");
        this.viewTvShareFriend = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RedEnvelopeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means any later unbind() fails the check above.
        this.target = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.llShare = null;
        target.flInvite = null;
        target.tvPacketTitle = null;
        target.llPacket = null;
        target.ivOpen = null;
        // Removing each listener drops that listener's captured reference to the dialog.
        this.viewIvOpen.setOnClickListener(null);
        this.viewIvOpen = null;
        this.viewTvGoStep.setOnClickListener(null);
        this.viewTvGoStep = null;
        this.viewIvClose.setOnClickListener(null);
        this.viewIvClose = null;
        this.viewInviteClose.setOnClickListener(null);
        this.viewInviteClose = null;
        this.viewTvShareFriend.setOnClickListener(null);
        this.viewTvShareFriend = null;
    }
}
