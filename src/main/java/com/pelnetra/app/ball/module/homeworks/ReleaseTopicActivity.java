/*
 * Lets the user write text, attach pictures and a video, and send them through the presenter.
 * setupViews reads the topic id and schedule type from the intent and restyles the title bar's
 * left and right text views. It also wires the right-side click to submitTopic, which gets the
 * typed text and selectedFiles. Tapping the picture view opens an action sheet that counts the
 * images (type 0) and videos (any other type) in selectedFiles, then launches PictureSelector with
 * the matching request code. onActivityResult turns the picked LocalMedia into SelectFileInfo
 * entries, appends them to selectedFiles and shows them in a three-column grid. onSubmitSuccess
 * returns RESULT_OK to the caller and closes the screen.
 */
package com.pelnetra.app.ball.module.homeworks;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.ReleaseTopicAdapter;
import com.pelnetra.app.ball.entity.SelectFileInfo;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;

import app.util.DisplayUtils;
import app.util.StatusBarUtil;
import app.widget.dialog.ActionSheetDialog;
import app.ball.presenter.course.ImageVideoPublishContract;
import app.ball.presenter.course.ImageVideoPublishPresenter;
import app.util2.GlideImageEngine;
import app.util2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布话题图片和视频
 */
public class ReleaseTopicActivity extends BaseMVPActivity<ImageVideoPublishContract.ImageVideoPresenter> implements ImageVideoPublishContract.ImageVideoView {

    /**
     * Intent extra keys, read in setupViews and written by start(). Both values go unchanged to
     * submitTopic.
     */
    public static final String TOPIC_ID_KEY = "topic_id";
    public static final String SCHEDULE_TYPE_KEY = "schedule_type";
    /**
     * Request codes given to PictureSelector.forResult; onActivityResult matches them to store
     * each picked item as a video (type 1) or an image (type 0).
     */
    public static final int IMAGE_REQUEST_CODE = 0x01;
    public static final int VIDEO_REQUEST_CODE = 0x02;

    /**
     * These three views are assigned by ReleaseTopicActivity_ViewBinding, not by code in this
     * class.
     */
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.iv_video_picture)
    public ImageView ivVideoPicture;
    @BindView(R.id.tv_speak)
    public EditText tvSpeak;

    /**
     * Assigned in setupViews from getRightTextView. Its clickability and background alpha follow
     * whether the text is empty: 80 when empty, 250 when not.
     */
    public TextView publishButton;
    /**
     * Shared attachment list. onActivityResult fills it, the item close button shrinks it, and
     * onViewClicked and showMediaChooser count it. submitTopic receives it, and the adapter is
     * built on this same instance, so notifyDataSetChanged shows additions and removals.
     */
    public List<SelectFileInfo> selectedFiles = new ArrayList<>();
    public String topicId;
    /**
     * Stays null until the first result that leaves selectedFiles non-empty; that first creation
     * also sets the grid layout and spacing.
     */
    public ReleaseTopicAdapter adapter;
    public String scheduleType;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_release_topic;
    }

    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("").setRightVisible(true).setRightTextVisible(true);
        TextView leftTextView = getLeftTextView();
        leftTextView.setText("取消");
        leftTextView.setTextColor(DisplayUtils.getColor(R.color.color_2E3137));
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        leftTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        publishButton = getRightTextView();
        publishButton.setText("发布");
        publishButton.setBackgroundResource(R.drawable.shape_solid_corner_publish);
        // Starts dimmed at alpha 80 because the text field is empty at this point; textWatcher
        // raises it once text is typed.
        publishButton.getBackground().setAlpha(80);
        publishButton.setTextColor(DisplayUtils.getColor(R.color.color_white));
        publishButton.setPadding(DisplayUtils.dp2px(this, 16f), DisplayUtils.dp2px(this, 4f), DisplayUtils.dp2px(this, 16f), DisplayUtils.dp2px(this, 4f));
        publishButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setRightIconVisible(true);
        topicId = getIntent().getStringExtra(TOPIC_ID_KEY);
        scheduleType = getIntent().getStringExtra(SCHEDULE_TYPE_KEY);
        // The click submits only when the text is non-empty, so it guards separately from
        // publishButton's clickable state. Two empty strings fill the presenter's middle
        // arguments.
        setRightClickListener(v -> {
            if (!TextUtils.isEmpty(tvSpeak.getText().toString())) {
                getPresenter().submitTopic(topicId, "", "", tvSpeak.getText().toString(), selectedFiles, scheduleType);
            }
        });

        // The watcher is registered only after publishButton is assigned above, because its
        // callback dereferences publishButton.
        publishButton.setClickable(false);
        tvSpeak.addTextChangedListener(textWatcher);
    }

    /**
     * Created when the activity is constructed, but it only touches tvSpeak and publishButton
     * inside callbacks, which run after setupViews has bound and assigned them.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            String content = tvSpeak.getText().toString();
            // TextUtils.isEmpty checks only for null or zero length, so text made only of spaces
            // still enables the button.
            if (!TextUtils.isEmpty(content)) {
                publishButton.setClickable(true);
                publishButton.getBackground().setAlpha(250);
            } else {
                publishButton.setClickable(false);
                publishButton.getBackground().setAlpha(80);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override
    public void onSubmitSuccess() {
        ToastUtils.showShortToast("提交成功");
        // The caller that used start() receives RESULT_OK for its request code 1.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves selectedFiles and the grid unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == VIDEO_REQUEST_CODE) {
                List<LocalMedia> videoResult = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : videoResult) {
                    Log.i("dev", "视频路径:" + media.getPath());
                    SelectFileInfo selectedFileInfo = new SelectFileInfo();
                    // The real path is used when it is non-empty; otherwise getPath is stored
                    // instead.
                    if (!TextUtils.isEmpty(media.getRealPath())) {
                        selectedFileInfo.setPath(media.getRealPath());
                    } else {
                        selectedFileInfo.setPath(media.getPath());
                    }
                    // Type 1 marks a video; showMediaChooser counts every non-zero type as a
                    // video.
                    selectedFileInfo.setType(1);
                    this.selectedFiles.add(selectedFileInfo);
                }
            } else if (requestCode == IMAGE_REQUEST_CODE) {
                List<LocalMedia> imageResult = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : imageResult) {
                    Log.i("dev", "图片路径:" + media.getRealPath());
                    SelectFileInfo selectedFileInfo = new SelectFileInfo();
                    if (!TextUtils.isEmpty(media.getRealPath())) {
                        selectedFileInfo.setPath(media.getRealPath());
                    } else {
                        selectedFileInfo.setPath(media.getPath());
                    }
                    selectedFileInfo.setType(0);
                    this.selectedFiles.add(selectedFileInfo);
                }
            }
            Log.i("dev", "选择的附件长度：" + selectedFiles.size());
            //加入附件
            if (selectedFiles != null && selectedFiles.size() > 0) {
                // The first time the list has items, the adapter, a three-column GridLayoutManager
                // and 8dp spacing are set up. Later results only refresh the grid, so the
                // decoration is added once.
                if (adapter == null) {
                    adapter = new ReleaseTopicAdapter(selectedFiles);
                    rvList.setAdapter(adapter);
                    GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
                    rvList.setLayoutManager(layoutManager);
                    GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, DisplayUtils.dp2px(this, 8), true);
                    rvList.addItemDecoration(decoration);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
            if (adapter != null) {
                // The listener is set again on every result. A close tap removes the item at the
                // tapped position, which shifts later items down and frees a slot for the caps in
                // onViewClicked and showMediaChooser.
                adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
                    int id = view.getId();
                    if (id == R.id.iv_close) {
                        selectedFiles.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @OnClick(R.id.iv_video_picture)
    public void onViewClicked() {
        // A cap of 4 on the total is checked before the per-type caps. For example, 3 images plus
        // 1 video gives 4 and shows the limit toast without opening the chooser.
        if (selectedFiles.size() >= 4) {
            ToastUtils.showShortToast("你选择的图片及视频已达上限");
        } else {
            showMediaChooser();
        }
    }

    /**
     * 显示选择类型
     */
    private void showMediaChooser() {
        String[] items = {"上传图片", "上传视频"};
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this, items, null);
        actionSheetDialog.setTitleShow(false).show();
        actionSheetDialog.setOnItemClickListener((parent, view, position, id) -> {
            // Counts are rebuilt from selectedFiles on each tap, so removals made through the
            // close button are taken into account.
            int imageCount = 0, videoCount = 0;
            if (selectedFiles.size() > 0) {
                for (SelectFileInfo item : selectedFiles) {
                    if (item.getType() == 0) {
                        imageCount++;
                    } else {
                        videoCount++;
                    }
                }
            }
            // Example: with 1 image already chosen, remainCount is 3 − 1 = 2, so the image picker
            // allows at most 2 more. The image branch runs only when imageCount < 3, so
            // remainCount is at least 1 there.
            int remainCount = 3 - imageCount;
            if (position == 0) {
                //上传图片
                if (imageCount >= 3) {
                    ToastUtils.showShortToast("你选择的图片已达上限");
                } else {
                    openImagePicker(remainCount);
                }
            } else if (position == 1) {
                //上传视频
                if (videoCount >= 1) {
                    ToastUtils.showShortToast("你选择的视频已达上限");
                } else {
                    openVideoPicker();
                }
            }
            // The sheet closes after every choice, including when a limit toast was shown instead
            // of a picker.
            actionSheetDialog.dismiss();
        });
    }

    /**
     * 打开视频选择器
     */
    private void openVideoPicker() {
        // maxSelectNum(1) together with the videoCount check keeps the list at one video. The
        // picked items arrive in onActivityResult under VIDEO_REQUEST_CODE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideImageEngine.getInstance())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .rotateEnabled(false)
                .forResult(VIDEO_REQUEST_CODE);//结果回调onActivityResult code
    }

    /**
     * 打开图片选择器
     */
    private void openImagePicker(int remainCount) {
        // remainCount caps this pick so that the images total no more than 3; the results come
        // back under IMAGE_REQUEST_CODE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .maxSelectNum(remainCount)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .rotateEnabled(false)
                .forResult(IMAGE_REQUEST_CODE);//结果回调onActivityResult code
    }

    /**
     * 跳转页面
     */
    public static void start(Activity context, String topicId, String scheduleType) {
        // Must be called from an Activity, because the result comes back to that caller's
        // onActivityResult with request code 1.
        context.startActivityForResult(new Intent(context, ReleaseTopicActivity.class).putExtra(TOPIC_ID_KEY, topicId).putExtra(SCHEDULE_TYPE_KEY, scheduleType), 1);
    }

    @Override
    public ImageVideoPublishContract.ImageVideoPresenter createPresenter() {
        // The presenter receives this activity as its view, so it can call onSubmitSuccess back
        // after submitTopic.
        return new ImageVideoPublishPresenter(this);
    }

}
