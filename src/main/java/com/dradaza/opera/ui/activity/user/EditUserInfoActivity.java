/*
 * Edits the profile held by UserManager: it shows avatar, name and phone, opens the name and
 * password editors, and lets the user pick, crop and upload a new avatar. The avatar path is
 * enterChooerImg, then the ImagePicker chooser, then onCropImage, then UploadImgUtil.upImage. Its
 * callback runs on the main thread and calls mPresenter.editUserInfo, which answers through
 * onEditUserInfoSuccess or onError. The picker only completes if the activity forwards its
 * activity and permission results to it.
 */
package com.dradaza.opera.ui.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;
import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseActivity;
import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.model.response.UploadImgResponse;
import com.dradaza.opera.presenter.EditUserInfoPresenter;
import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.presenter.view.lUserInfoView;
import com.dradaza.opera.utils.UploadImgUtil;

public class EditUserInfoActivity extends BaseActivity<EditUserInfoPresenter> implements lUserInfoView {
    @Bind(R.id.civ)
    ImageView mCiv;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Null until the first avatar tap, then reused; the result-forwarding overrides check for null
     * before delegating.
     */
    private ImagePicker imagePicker;

    @Override
    protected EditUserInfoPresenter createPresenter() {
        return new EditUserInfoPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        initHeaderView("修改个人信息", null);
        // The avatar is loaded once here and reloaded only after a successful edit, not on resume.
        Glide.with(this).load(UserManager.getUserImage()).into(mCiv);
        tvPhone.setText(UserManager.getUserToken());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume rather than initView so a name changed in ChangeNameActivity shows on
        // return without recreating this screen.
        tvName.setText(UserManager.getUserName());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_edit_user_info;
    }

    @OnClick({R.id.btn_save, R.id.llt_name, R.id.llt_pwd, R.id.llt_select_img})
    public void onViewClicked(View view) {
        // btn_save only closes the screen, because the avatar is saved as soon as its upload
        // finishes, and name and password are saved by their own activities.
        switch (view.getId()) {
            case R.id.btn_save:
                finish();
                break;
            case R.id.llt_select_img:
                enterChooerImg();
                break;
            case R.id.llt_name:
                startActivity(new Intent(this, ChangeNameActivity.class));
                break;
            case R.id.llt_pwd:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
        }
    }

    private void enterChooerImg() {
        if (imagePicker == null) {
            imagePicker = new ImagePicker();
        }

        // Title and crop flag are set again on every tap, so a reused picker always opens with the
        // same settings.
        imagePicker.setTitle("设置头像");
        imagePicker.setCropImage(true);
        // Uploading happens only in onCropImage and onPickImage is empty, so nothing is sent until
        // the user finishes a crop.
        imagePicker.startChooser(this, new ImagePicker.Callback() {
            @Override
            public void onPickImage(Uri imageUri) {
            }

            @Override
            public void onCropImage(final Uri imageUri) {
                // The loader is hidden inside the upload callback, whatever the response holds.
                showLoading(true);

                // getPath takes the path part of the cropped image's Uri, and the uploader
                // receives it as a file path.
                UploadImgUtil.upImage(imageUri.getPath(), new UploadImgUtil.OnUploadImageCallback() {
                    @Override
                    public void onCallback(final UploadImgResponse response) {
                        // The view and presenter calls are posted with runOnUiThread because the
                        // upload callback is not assumed to be on the main thread.
                        EditUserInfoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoading(false);
                                // A null response only hides the loader. Code 10000 with a
                                // non-empty URL passes that URL as the third argument of
                                // editUserInfo, with the first two null. Any other code toasts the
                                // response's content text if it has one.
                                if (response != null) {
                                    if (response.getCode() == 10000) {
                                        if (response != null && response.getResult() != null && !TextUtils.isEmpty(response.getResult().getUrl())) {
                                            mPresenter.editUserInfo(null, null, response.getResult().getUrl());
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(response.getContent())) {
                                            toast(response.getContent());
                                        }
                                    }
                                }
                            }
                        });

                    }
                });
            }

            @Override
            public void cropConfig(CropImage.ActivityBuilder builder) {
                // The aspect ratio 9:9 reduces to 1:1, so the oval crop shape is a circle, and the
                // output is requested at 600×600.
                builder
                        .setMultiTouchEnabled(false)
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .setCropShape(CropImageView.CropShape.OVAL)
                        .setRequestedSize(600, 600)
                        .setAspectRatio(9, 9);
            }

            // A denied permission gets no message here.
            @Override
            public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the picker never receives the chooser and crop results; before
        // the first avatar tap nothing is forwarded.
        if (imagePicker != null) {
            imagePicker.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded for the same reason, so the picker can continue after its permission request.
        if (imagePicker != null) {
            imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    /**
     * The toast and avatar reload happen only when the code equals 10000; any other code leaves
     * the screen unchanged.
     */
    @Override
    public void onEditUserInfoSuccess(BaseResponse response, String msg) {
        // Reloads from UserManager, so the view shows whatever UserManager holds after the edit.
        if (response != null && response.getCode() == 10000) {
            toast("修改成功");
            Glide.with(this).load(UserManager.getUserImage()).into(mCiv);
        }
    }

    @Override
    public void onError() {
        toast("修改失败");
    }
}
