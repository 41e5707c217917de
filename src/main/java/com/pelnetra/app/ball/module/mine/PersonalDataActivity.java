/*
 * Edits the signed-in user's profile. setupViews asks the presenter to load the account, and
 * showAccount fills the views and keeps the avatar path and sex. Pickers and result handlers then
 * update the shown values. Saving reads everything back from the views and from the avatarPath and
 * sex fields and passes it to the presenter; showSaveResult then posts refresh_mine on RxBus and
 * closes the screen. avatarPath is shared state: it starts as the account's avatar and is replaced
 * by a local path when a picture is taken or chosen.
 */
package com.pelnetra.app.ball.module.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;

import cn.qqtheme.framework.picker.SinglePicker;

import app.image.ImageLoadHelper;
import app.util.RxBus;
import app.util.StatusBarUtil;
import app.util.misc.AddressPickTask;
import app.service.UserSession;
import app.ball.presenter3.ProfileContract;
import app.ball.presenter3.ProfilePresenter;
import app.util2.GlideImageEngine;
import app.util2.ToastUtils;
import app.util2.PickerDialogs;
import app.util2.DialogPresenter;

import app.widget.dialog.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class PersonalDataActivity extends BaseMVPActivity<ProfileContract.Presenter>
        implements ProfileContract.View {

    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.tv_region)
    public TextView tvRegion;
    @BindView(R.id.tv_professional)
    public TextView tvProfessional;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.iv_vip_logo)
    public ImageView ivVipLogo;

    /**
     * Request codes handled in onActivityResult: 1 returns a name, REQUEST_GALLERY a gallery pick,
     * PictureConfig.REQUEST_CAMERA a camera shot.
     */
    public static final int REQUEST_GALLERY = 2;
    /**
     * Kept only so it can be sent back unchanged on save; no control on this screen edits it.
     */
    public int sex;
    /**
     * Stays null until showAccount runs or a picture result arrives.
     */
    public String avatarPath;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalDataActivity.class));
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("个人资料").setRightVisible(true);
        // The views are filled only when the presenter calls back showAccount.
        getPresenter().loadAccount();
    }

    @Override
    public void showSaveResult(BaseEntity accountEntity) {
        RxBus.getInstance().post("refresh_mine");
        ToastUtils.showShortToast("修改成功");
        this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving the shown values as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {
                    String name = data.getStringExtra("name");
                    // An empty or missing name extra keeps the current text.
                    if (!TextUtils.isEmpty(name)) etName.setText(name);
                }
            } else if (requestCode == REQUEST_GALLERY) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Each returned item overwrites avatarPath, so with several items the last one
                // wins; the gallery is opened with maxSelectNum(1).
                for (LocalMedia media : selectList) {
                    Log.i("TAG", "原图:" + media.getPath());
                    // Prefers the cropped file when the item was cropped, otherwise the original
                    // path.
                    if (media.isCut()) {
                        avatarPath = media.getCutPath();
                    } else {
                        avatarPath = media.getPath();
                    }
                    ImageLoadHelper.loadUrlWithFallback(this, avatarPath, R.drawable.avatar_common_default, ivHead);
                }
            } else if (requestCode == PictureConfig.REQUEST_CAMERA) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    Log.i("TAG", "camera原图:" + media.getPath());

                    if (media.isCut()) {
                        avatarPath = media.getCutPath();
                    } else {
                        avatarPath = media.getPath();
                    }
                    // Only this camera branch skips loading when the path is empty.
                    if (!TextUtils.isEmpty(avatarPath))
                        ImageLoadHelper.loadUrlWithFallback(this, avatarPath, R.drawable.avatar_common_default, ivHead);
                }
            }

        }
    }

    @OnClick({R.id.tv_save, R.id.ll_professional, R.id.ll_region, R.id.ll_age, R.id.ll_name, R.id.iv_head, R.id.ll_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Age is parsed back from tvAge, which holds the account's age or a picked value
                // from 1 to 99. The last argument is true only when avatarPath is non-empty and
                // has no "http" in it, which marks a newly picked local file. An unchanged account
                // avatar URL therefore gives false.
                getPresenter().saveProfile(avatarPath, etName.getText().toString(), Integer.parseInt(tvAge.getText().toString()), sex, tvPhone.getText().toString(),
                        tvRegion.getText().toString(), tvProfessional.getText().toString(), !TextUtils.isEmpty(avatarPath) && !avatarPath.contains("http"));
                break;
            case R.id.ll_name:
                ModifyNameActivity.start(this);
                break;
            case R.id.ll_age:
                showAgePicker();
                break;
            case R.id.ll_professional:
                showProfessionPicker();
                break;
            case R.id.ll_region:
                // Region text is replaced only when the picker reports no county, joining the
                // province and city names with no separator. onAddressEmpty leaves the text
                // untouched.
                PickerDialogs.showCityPicker(this, new AddressPickTask.OnAddressEmptyListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        if (county == null) {
                            tvRegion.setText(province.getAreaName() + city.getAreaName());
                        }
                    }

                    @Override
                    public void onAddressEmpty() {

                    }
                });
                break;
            case R.id.iv_head:
                showAvatarPicker();
                break;
            case R.id.ll_phone:
                // The phone number cannot be edited here; a prompt tells the user to contact
                // customer service instead.
                DialogPresenter.create(this).showWarmPromptDialog("温馨提示", "请联系客服");
                break;
        }
    }

    @Override
    public ProfileContract.Presenter createPresenter() {
        return new ProfilePresenter(this);
    }

    private void showAvatarPicker() {
        String[] items = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, items, null);
        dialog.setTitleVisible(false).show();
        // Position 0 opens the camera with cropping, returning under PictureConfig.REQUEST_CAMERA.
        // Position 1 opens the gallery. The dialog closes either way.
        dialog.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideImageEngine.getInstance())
                        .isEnableCrop(true)
                        .forResult(PictureConfig.REQUEST_CAMERA);
            } else if (position == 1) {
                openGallery();
            }
            dialog.dismiss();
        });
    }

    /**
     * Single-image gallery pick with the in-gallery camera tile hidden, a square crop without
     * rotation, compression and 160x160 thumbnails. The result returns to onActivityResult under
     * REQUEST_GALLERY.
     */
    private void openGallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .isEnableCrop(true)
                .isCompress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .rotateEnabled(false)
                .forResult(REQUEST_GALLERY);
    }

    /**
     * The picked label text itself, not its index, becomes the profession that is shown and later
     * saved.
     */
    private void showProfessionPicker() {
        List<String> data = new ArrayList<>();
        data.add("学生");
        data.add("教练");
        data.add("其它");
        PickerDialogs.showWheelPicker(this, data, "", new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int position, String data) {
                tvProfessional.setText(data);
            }
        });
    }

    private void showAgePicker() {
        List<String> data = new ArrayList<>();
        // Builds the strings 1 through 99, so ages 0 and 100 are not offered.
        for (int i = 1; i < 100; i++) {
            data.add(String.valueOf(i));
        }
        PickerDialogs.showWheelPicker(this, data, "", new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int position, String data) {
                tvAge.setText(data);
            }
        });
    }

    @Override
    public void showAccount(AccountEntity account) {
        // The fetched account is stored in UserSession before the views are filled.
        UserSession.saveAccount(account);

        ImageLoadHelper.loadUrlWithFallback(this, account.getAvatar(), R.drawable.avatar_common_default, ivHead);

        String mobile = account.getMobile();
        // Masks the middle of the number, keeping the first three and last four characters:
        // 12345678901 becomes 123****8901. An empty or null mobile shows nothing.
        tvPhone.setText(TextUtils.isEmpty(mobile) ? "" : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
        etName.setText(account.getName());
        tvAge.setText(String.valueOf(account.getAge()));
        tvRegion.setText(account.getCity());
        tvProfessional.setText(account.getIdentity());
        // Starting from the account's avatar URL makes the last saveProfile argument false unless
        // a new picture is picked.
        avatarPath = account.getAvatar();
        sex = account.getSex();
        // GONE rather than INVISIBLE, so the badge takes no layout space for non-VIP accounts.
        ivVipLogo.setVisibility(account.isVip() ? View.VISIBLE : View.GONE);

    }
}
