/*
 * Screen for composing an image post: the user picks pictures into a three-column grid, types a
 * title and content, picks a topic, and submits through the presenter's uploadImages. The string
 * "placeHolder" in pictureList stands for the add tile. It is removed before picker results are
 * appended and before submit, and put back by showError or addPlaceholder while fewer than six
 * entries remain. Picked images go to compressPictures on a worker thread, which crops portrait
 * images; it then messages MessageHandler, whose addPlaceholder runs on the main thread and reads
 * the first picture's pixel size through Glide for the upload. A draft of pictures, title and
 * content is kept in AppStorage under "publish_picture": it is restored in initView, saved or
 * cleared on back, and cleared after a successful post.
 */
package com.pelnetra.app.ball.module.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.PictureAdapter;
import com.pelnetra.app.ball.entity.DiscussionBean;
import com.pelnetra.app.ball.entity.PictureInfo;
import com.pelnetra.app.ball.entity.PostBean;
import com.pelnetra.app.ball.entity.TemporaryTeletextFile;
import com.pelnetra.app.ball.module.homeworks.PictureShowActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.common.BitmapSaver;
import app.util.StatusBarUtil;
import app.util.DisplayUtils;
import app.util.AppStorage;
import app.ball.community.ImagePublishContract;
import app.ball.community.ImageUploadPresenter;
import app.util2.ToastUtils;
import app.util2.MediaPickerHelper;
import app.util2.ClickUtils;
import app.util2.DialogHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @ClassName PublishTeletextActivity
 * @Description 发布图文页面
 */
public class PublishTeletextActivity extends BaseMVPActivity<ImagePublishContract.ImagePresenterContract> implements ImagePublishContract.ImageViewContract {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.et_title)
    public EditText etTitle;

    @BindView(R.id.et_content)
    public EditText etContent;

    @BindView(R.id.tv_topic)
    public TextView tvTopic;

    @BindView(R.id.tv_text_length)
    public TextView tvTextLength;

    @BindView(R.id.nsv)
    public NestedScrollView nsv;

    /**
     * Local image paths in display order, with "placeHolder" standing for the add tile at the end;
     * index 0 is the picture whose size is sent with the upload.
     */
    public List<String> pictureList = new ArrayList<>();

    public PictureAdapter pictureAdapter;

    //默认最大可选图片数量
    public final int defaultMaxPictures = 6;

    //最大可选图片数量
    public int maxSelectable = 6;

    /**
     * Topic the post joins, taken from the launch intent or the topic picker result, and passed on
     * to TopicDetailActivity after a successful post.
     */
    public DiscussionBean discussion;

    /**
     * Sent as the only element of the topic array on upload; stays null until a topic arrives, and
     * submit checks the tvTopic text rather than this field.
     */
    public String topicId;

    //第一张图片的高度
    public int imageHeight;

    //第一张图片的宽度
    public int imageWidth;

    /**
     * Built while the activity is constructed on the main thread, so its messages are handled
     * there; the weak reference lets a finished activity be collected while a message is still
     * pending.
     */
    public final MessageHandler handler = new MessageHandler(PublishTeletextActivity.this);

    /**
     * Appends the tile only below six entries, so a full set of six pictures shows no add tile.
     */
    @Override
    public void showError() {
        // When submit stops (a check or the upload fails), put back the add tile it removed.
        if (pictureList.size() < defaultMaxPictures) {
            pictureList.add("placeHolder");
        }
        pictureAdapter.notifyDataSetChanged();
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_publish_teletext;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("").setBackVisible(true).setLineVisible(true);
        // A saved draft replaces the empty list outright, including the add tile if the draft held
        // one.
        TemporaryTeletextFile temporaryTeletextFile = AppStorage.getBean("publish_picture", TemporaryTeletextFile.class);
        if (temporaryTeletextFile != null) {
            pictureList = temporaryTeletextFile.getPictureList();
            // Counts only real pictures against the limit: 3 pictures plus the tile gives 6 - 4 +
            // 1 = 3; six pictures with no tile gives 0.
            maxSelectable = defaultMaxPictures - pictureList.size() + (pictureList.contains("placeHolder") ? 1 : 0);
            etTitle.setText(temporaryTeletextFile.getTitle());
            etContent.setText(temporaryTeletextFile.getContent());
            //获取第一张图片的尺寸
            loadFirstImageSize();
        } else {
            // A fresh page starts with the add tile alone.
            pictureList.add("placeHolder");
        }
        //初始化图片列表
        initPictureAdapter();
        // Only startWithTopic puts "discussion" in the intent; the topic title is shown only when
        // the topic has a non-empty id.
        if (getIntent() != null) {
            discussion = (DiscussionBean) getIntent().getSerializableExtra("discussion");
            if (discussion != null) {
                topicId = discussion.getId();
                String topicTitle = discussion.getTitle();
                if (!TextUtils.isEmpty(topicId)) {
                    tvTopic.setText(topicTitle);
                }
            }
        }
        bindTitleCounter();
        enableContentScroll();
    }

    /**
     * The watcher only displays the count; it does not shorten the text.
     */
    private void bindTitleCounter() {
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 输入前不处理
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(etTitle.getText().toString())) {
                    // For example, a title of "Goal" shows "4/20".
                    tvTextLength.setText(etTitle.getText().toString().length() + "/20");
                } else {
                    tvTextLength.setText("0/20");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 输入后不处理
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 14 is the request code passed to openImagePicker. The tile is removed first so that
            // new paths follow the existing pictures; addPlaceholder appends it again after
            // compression.
            if (requestCode == 14) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                try {
                    pictureList.remove("placeHolder");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (LocalMedia localMedia : selectList) {
                    // Prefers the real path and falls back to getPath when it is empty.
                    String path = localMedia.getRealPath();
                    if (!TextUtils.isEmpty(path)) {
                        path = localMedia.getRealPath();
                    } else {
                        path = localMedia.getPath();
                    }
                    pictureList.add(path);
                }
                // For example, 2 existing pictures plus 3 picked gives 5, leaving 1 more for the
                // next pick.
                maxSelectable = defaultMaxPictures - pictureList.size();

                compressPictures();
            } else if (requestCode == 16) {
                // Replaces the current topic with the one returned in the "discussion" extra.
                discussion = (DiscussionBean) data.getSerializableExtra("discussion");
                if (discussion != null) {
                    tvTopic.setText(discussion.getTitle());
                    topicId = discussion.getId();
                }
            }
        }
    }

    @OnClick({R.id.tv_submit, R.id.ll_select_topic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_topic:
                TopicsActivity.start(this);
                break;
            case R.id.tv_submit:
                // Repeated fast taps are ignored, so the upload is not started twice.
                if (ClickUtils.isFastClick()) return;
                try {
                    // The tile is removed so that only real paths are uploaded; every early return
                    // below calls showError to put it back.
                    pictureList.remove("placeHolder");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (pictureList.size() < 1) {
                    ToastUtils.showShortToast("请选择图片");
                    showError();
                    return;
                }

                // If the topic label still shows the prompt text, no topic has been picked yet.
                if (tvTopic.getText().toString().equals("选择合适的话题让更多人看到哦")) {
                    ToastUtils.showShortToast("请选择参与话题");
                    showError();
                    return;
                }
                // Sends the content text, an empty string, a one-element topic array and the first
                // picture's height and width as measured by Glide; the title field is not among
                // the arguments.
                getPresenter().uploadImages(pictureList, etContent.getText().toString(), "", new String[]{topicId}, imageHeight, imageWidth, true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        //判断当前页面是否选择了图片
        if (pictureList.size() > 1) {
            // More than one entry means at least one picture is present. Otherwise, with only the
            // add tile, the draft is cleared and back proceeds normally.
            DialogHelper.showStyledHintDialog(this, "", "保留此次编辑？", "保留", "退出", R.drawable.shape_cancel_bg_aeb1b7, R.drawable.shape_confirm_bg_ff7d2a, new DialogHelper.CancelConfirmListener() {
                @Override
                public void cancel() {
                    // Clears the stored draft before leaving.
                    AppStorage.put("publish_picture", (Object) null);
                    finish();
                }

                @Override
                public void confirm() {
                    // The saved picture list includes the add tile if present, so initView's
                    // restore keeps it.
                    TemporaryTeletextFile temporaryTeletextFile = new TemporaryTeletextFile();
                    temporaryTeletextFile.setPictureList(pictureList);
                    temporaryTeletextFile.setTitle(etTitle.getText().toString());
                    temporaryTeletextFile.setContent(etContent.getText().toString());
                    AppStorage.put("publish_picture", temporaryTeletextFile);
                    finish();
                }
            });
        } else {
            AppStorage.put("publish_picture", (Object) null);
            super.onBackPressed();
        }

    }

    public static class MessageHandler extends Handler {
        public final WeakReference<PublishTeletextActivity> activityRef;

        public MessageHandler(PublishTeletextActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            // The activity may already be gone when the message arrives; in that case the message
            // does nothing.
            PublishTeletextActivity activity = activityRef.get();
            if (activity != null) {
                // Called for any message; the what value sent by compressPictures is not checked.
                activity.addPlaceholder();
            }
        }
    }

    @Override
    public ImagePublishContract.ImagePresenterContract createPresenter() {
        // The presenter receives this activity as its view, which gets showPost on success and
        // showError.
        return new ImageUploadPresenter(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PublishTeletextActivity.class);
        context.startActivity(intent);
    }

    public static void startWithTopic(Context context, DiscussionBean discussion) {
        Intent intent = new Intent(context, PublishTeletextActivity.class);
        // initView reads this extra to preselect the topic.
        intent.putExtra("discussion", discussion);
        context.startActivity(intent);
    }

    @Override
    public void showPost(PostBean postBean) {
        // Clears the draft, announces success, opens the topic's detail with the new post, and
        // closes this screen.
        AppStorage.put("publish_picture", (Object) null);
        ToastUtils.showShortToast("发布成功");
        TopicDetailActivity.startWithPost(this, discussion, postBean);
        finish();
    }

    /**
     * 裁剪竖向图片
     */
    private void compressPictures() {
        // Loading stays visible until addPlaceholder receives the first image's size or fails to load it.
        showLoading();
        //异步处理操作
        new Thread(() -> {
            // Runs after the tile was removed, so every entry is a file path. A portrait or square
            // picture whose crop produced a file gets the cropped path; wide pictures and files
            // that fail to decode keep their original path.
            for (int i = 0; i < pictureList.size(); i++) {
                // Decodes the full-size file, at whatever memory that costs.
                Bitmap bitmap = BitmapFactory.decodeFile(pictureList.get(i));
                //判断是否是横向图片
                if (bitmap != null && !isWideImage(bitmap)) {
                    //按裁剪框比例居中裁剪
                    String path = cropToScreenRatio(bitmap);
                    if (!TextUtils.isEmpty(path)) {
                        pictureList.set(i, path);
                    } else {
                        pictureList.set(i, pictureList.get(i));
                    }
                } else {
                    pictureList.set(i, pictureList.get(i));
                }
            }
            // Hands control back to the main thread, where addPlaceholder restores the tile and
            // measures the first picture.
            handler.sendEmptyMessage(1);
        }).start();

    }

    @SuppressLint("ClickableViewAccessibility")
    private void enableContentScroll() {
        // While the content box can scroll either way, a touch stops the NestedScrollView from
        // intercepting so the text scrolls itself. On ACTION_UP the parent may intercept again,
        // and returning false lets the EditText handle the touch as usual.
        etContent.setOnTouchListener((v, event) -> {
            //判断EditText内容是否可以滚动，并直接禁止父布局拦截事件
            if (etContent.canScrollVertically(1) || etContent.canScrollVertically(-1)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);  //手指释放时允许父布局拦截事件
                }
            }
            return false;
        });
    }

    //判断EditText内容是否可以垂直滚动
    private boolean canVerticalScroll(EditText editText) {
        // scrollDifference is the laid-out text height minus the inner visible height. For
        // example, text 500 high in a 300 view with 20 padding gives 500 - 280 = 220, and at
        // scrollY 0 the result is true.
        int scrollY = editText.getScrollY();
        int scrollDifference = editText.getLayout().getHeight()
                - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollDifference == 0) {
            return false;
        }
        return scrollY > 0 || scrollY < scrollDifference - 1;
    }

    //判断是否是横向图片
    private boolean isWideImage(Bitmap bitmap) {
        // Width over height: 1080x1920 gives 0.5625, which is not wide, so compressPictures crops
        // it.
        float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
        return ratio > 1f;
    }

    //原图按屏幕宽度等比放大后，若高超过裁剪框的高，则按裁剪框比例居中裁剪并保存，返回保存后的路径，否则返回空串
    private String cropToScreenRatio(Bitmap bitmap) {
        // The crop frame is as wide as the screen and its height is that width divided by the
        // fixed ratio on the next line.
        float width = DisplayUtils.getScreenWidth(this);//屏幕宽度，用于计算比例
        float height = width / 0.77803206f;//裁剪框的高
        String path = "";
        float ratio = (float) bitmap.getWidth() / bitmap.getHeight();//计算原图的宽高比，得到比例
        float originalWidth = width;
        //原图按屏幕宽度等比放大后的高
        float originalHeight = originalWidth / ratio;
        Log.i("PublishTeletext", "原图比例：" + ratio + "原图放大后的宽：" + originalWidth + "原图放大后的高：" + originalHeight + "裁剪框的高：" + height);
        // Worked example: on a 1080 screen the frame height is about 1388.1. A 1080x1920 photo
        // scales to height 1920, which is over 1388.1, so it is cropped. kWidth is 1, so the crop
        // is 1080x1388 at x 0, y (1920 - 1388) * 0.5 = 266.
        if (originalHeight > height) {//放大后的高超过裁剪框的高
            float cropWidth, cropHeight;
            cropHeight = Math.min(height, originalHeight);
            float kWidth = bitmap.getWidth() / width;//原图宽相对屏幕宽的比例
            // Works out to the bitmap's own width, so x is 0 and only the top and bottom are cut.
            cropWidth = originalWidth * kWidth;//换算回原图的宽
            cropHeight = (float) Math.floor(cropHeight * kWidth);//裁剪框的高换算回原图尺寸
            int x = (int) ((bitmap.getWidth() - cropWidth) * 0.5);
            int y = (int) ((bitmap.getHeight() - cropHeight) * 0.5);
            Log.i("PublishTeletext", "originX：" + x + " originY：" + y + " targetWidth:" + cropWidth + " targetHeight:" + cropHeight);
            bitmap = Bitmap.createBitmap(bitmap, x, y, (int) cropWidth, (int) cropHeight);
            // The cropped bitmap is written out by BitmapSaver, and the path it returns replaces
            // the original in pictureList.
            path = BitmapSaver.save(this, bitmap);
        }
        // Returns an empty string when the scaled height fits the frame, and the caller then keeps
        // the original path.
        return path;
    }

    private void initPictureAdapter() {
        pictureAdapter = new PictureAdapter(pictureList, this);
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        // Three columns with 8dp spacing.
        rvList.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtils.dp2px(this, 8.0F), false));
        rvList.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List data = adapter.getData();
            switch (view.getId()) {
                case R.id.iv_delete:
                    // Removes the tapped entry, then moves the tile to the end. For example,
                    // deleting one of six pictures leaves five, and the tile is appended as the
                    // sixth entry.
                    pictureList.remove(position);
                    if (pictureList.size() < defaultMaxPictures) {
                        try {
                            pictureList.remove("placeHolder");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        pictureList.add("placeHolder");
                    }
                    pictureAdapter.notifyDataSetChanged();
                    // If the first picture was deleted and a real picture now leads, its size is
                    // measured again for the upload.
                    if (position == 0 && !"placeHolder".equals(pictureList.get(0))) {
                        loadFirstImageSize();
                    }
                    // For example, 4 pictures plus the tile gives 6 - 5 + 1 = 2 more selectable.
                    maxSelectable = defaultMaxPictures - pictureList.size() + 1;
                    break;
                case R.id.iv_picture:
                    if (((String) data.get(position)).equals("placeHolder")) {
                        // Request code 14 is the one matched in onActivityResult.
                        MediaPickerHelper.openImagePicker(this, maxSelectable, 14);
                    } else {
                        // The preview list drops the tile; because the tile sits last, the tapped
                        // position still points at the same picture.
                        List preview = new ArrayList(data);
                        preview.remove("placeHolder");
                        PictureInfo pictureInfo = new PictureInfo();
                        pictureInfo.setPictureList(preview);
                        pictureInfo.setSelectPosition(position);
                        PictureShowActivity.start(PublishTeletextActivity.this, pictureInfo);
                    }
                    break;
            }
        });
    }

    /**
     * 补充占位图并读取第一张图片的尺寸
     */
    private void addPlaceholder() {
        // Runs on the main thread through MessageHandler once compressPictures has finished.
        if (pictureList.size() < defaultMaxPictures) {
            pictureList.add("placeHolder");
        }
        pictureAdapter.notifyDataSetChanged();
        // Records the first picture's pixel size for upload. Loading is hidden when the
        // bitmap arrives or fails to load.
        Glide.with(this).asBitmap().load(pictureList.get(0)).placeholder(null).into(new CustomTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                hideLoading();
            }

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                //获取图片宽高
                imageWidth = bitmap.getWidth();
                imageHeight = bitmap.getHeight();
                hideLoading();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * 加载第一张图片的尺寸
     */
    private void loadFirstImageSize() {
        // Shows loading itself, because it is called from initView and after a delete, where
        // compressPictures has not shown it already.
        showLoading();
        Glide.with(this).asBitmap().load(pictureList.get(0)).placeholder(null).into(new CustomTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                hideLoading();
            }

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                //获取图片宽高
                imageWidth = bitmap.getWidth();
                imageHeight = bitmap.getHeight();
                hideLoading();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
