/*
 * Shows an app-update dialog fragment with a version label, a list of change lines and, once
 * downloading, a size label and progress bar. Its buttons report to a DownloadListener. The caller
 * builds it with the versions and version name, then sets listener, forceExit and updateText
 * before it is shown, because onCreateView reads them once. setProgress and setSize post their
 * view changes to the view's message queue. Which listener method a button calls depends on the
 * button's current label text. Back key and outside touches never close it.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.VersionContentAdapter;

import java.text.DecimalFormat;
import java.util.List;

@SuppressLint("ValidFragment")
public class DownloadDialog extends DialogFragment {

    @BindView(R.id.tv_progress)
    public TextView        tvProgress;
    @BindView(R.id.tv_size)
    public TextView        tvSize;
    @BindView(R.id.tv_version)
    public TextView        tvVersion;
    @BindView(R.id.rv_list)
    public RecyclerView    rvList;
    @BindView(R.id.tv_cancel)
    public TextView        tvCancel;
    @BindView(R.id.tv_update)
    public TextView        tvUpdate;
    @BindView(R.id.iv_close)
    public ImageView       ivClose;
    @BindView(R.id.rl_version_size)
    public RelativeLayout  rlVersionSize;
    @BindView(R.id.progress)
    public ProgressBar     progress;
    /**
     * 实现类
     */
    public DownloadListener listener;
    public View                    rootView;
    public Unbinder                unbinder;
    public VersionContentAdapter   adapter;
    public final List<String>      versions;
    /**
     * Applied in onCreateView only if non-empty. If it equals "安装", the update button calls
     * install() instead of starting a download.
     */
    public String                  updateText;
    public final String            versionName;
    /**
     * When true, the close icon is hidden and the cancel label becomes "退出", which turns cancel
     * clicks into exit().
     */
    public boolean                 forceExit;
    /**
     * Only the caller sets this. While false, an update click first swaps the update button for
     * the size row and progress bar.
     */
    public boolean                 downloadStarted;

    /**
     * For the system, which re-creates a shown dialog after a rotation or a process restore.
     */
    public DownloadDialog() {
        // Leaves versions and versionName null. onCreate dismisses such restored instances at
        // once.
        this(null, null);
    }

    @SuppressLint("ValidFragment")
    public DownloadDialog(List<String> versions,String versionName){
        this.versions = versions;
        this.versionName = versionName;
    }

    public void setUpdateText(String updateText){
        this.updateText = updateText;
    }

    /**
     * set download progress
     * @param percent progress
     */
    @SuppressLint("SetTextI18n")
    public void setProgress(int percent) {
        // Values outside 0..100 are dropped without change.
        if (percent < 0 || percent > 100) {
            return;
        }
        // Null before the view exists and after unbind clears the bound fields, so early or late
        // calls are ignored.
        ProgressBar bar = progress;
        if (bar == null) {
            return;
        }
        bar.post(() -> {
            // Checked again inside the posted task because unbind may null the field between
            // posting and running. For example, 42 sets the bar to 42 and the label to "42%".
            if (progress != null){
                progress.setProgress(percent);
                tvProgress.setText(percent+"%");
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.tv_update, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (listener != null){
                    // The label "退出" is set in shown code only by forceExit, so cancel normally
                    // calls cancel().
                    if (tvCancel.getText().toString().equals("退出")){
                        listener.exit();
                    }else {
                        listener.cancel();
                    }
                }
                break;
            case R.id.tv_update:
                if (listener != null){
                    if (tvUpdate.getText().toString().equals("安装")){
                        listener.install();
                    }else {
                        // startDownload() runs on every non-install click. Only the view swap
                        // depends on downloadStarted.
                        if (!downloadStarted){
                           tvUpdate.setVisibility(View.GONE);
                           rlVersionSize.setVisibility(View.VISIBLE);
                            progress.setVisibility(View.VISIBLE);
                        }
                        listener.startDownload();
                    }

                }
                break;
            case R.id.iv_close:
                // Dismisses only when a listener is set; otherwise the tap does nothing.
                if (listener != null){
                    listener.cancel();
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, so it belongs here in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
        // A re-created dialog has lost AppUpdater's listener, so none of its buttons could act or
        // close it; it goes, and the home tab offers the update again when it is due.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_download_progress, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Kept across view re-creation, so the list adapter is built once per fragment instance.
        if (null == adapter){
            adapter = new VersionContentAdapter(versions);
        }
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        tvVersion.setText("V"+versionName);
        if (!TextUtils.isEmpty(updateText)){
            tvUpdate.setText(updateText);
        }
        if (forceExit){
            ivClose.setVisibility(View.GONE);
            tvCancel.setText("退出");
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is what the null check in setProgress relies on.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Makes the dialog 80% of the screen width; for example, 1080 px gives 864 px.
            int width = (int) (dm.widthPixels * 0.8f);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCanceledOnTouchOutside(false);
            // Consumes every BACK key event, so the back key never dismisses; other keys pass
            // through.
            dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
    }

    public void setForceExit(boolean forceExit) {
        this.forceExit = forceExit;
    }

    @SuppressLint("SetTextI18n")
    public void setSize(int size) {
        // Converts bytes to MiB with one decimal. For example, 5,242,880 gives "5.0M", while
        // 524,288 gives ".5M", because "#" prints no leading zero. The int parameter keeps sizes
        // under 2048M. tvSize must already be bound.
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        String text = decimalFormat.format(size/(1024.0*1024));
        tvSize.post(() -> tvSize.setText(text+"M"));
    }

    public void setDownloadStarted(boolean downloadStarted) {
        // Should be set before the user taps update, or the first tap also swaps the views.
        this.downloadStarted = downloadStarted;
    }

    public interface DownloadListener {
        /**
         * 安装
         */
        void install();
        /**
         * 退出
         */
        void exit();
        /**
         * start download
         */
        void startDownload();
        /**
         * cancel
         */
        void cancel();
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public DownloadDialog setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }


}
