/*
 * Shows the signed-in user's phone number, name and avatar, read from the local user store by the
 * saved login token and reloaded on every onResume. It also lets the user change the name through
 * the presenter or replace the avatar. An avatar change opens a pick-photo dialog offering the
 * gallery or the camera; the result comes back in onActivityResult, where setPicToView shrinks it
 * to about screen size, shows it and saves a JPEG copy. That copy is uploaded, the returned image
 * uuid is assigned to the user, and the avatar value from that reply is written back to the local
 * user record. mPosition picks which of two files both stages read and write.
 */
package com.ralvevo.merchantphone.view.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseActivity;
import com.ralvevo.merchantphone.bean.mine.AssignUploadImageFileBean;
import com.ralvevo.merchantphone.bean.mine.UploadImageFileBean;
import com.ralvevo.merchantphone.bean.mine.params.AssignUploadImageFileParam;
import com.ralvevo.merchantphone.dagger.component.mine.DaggerPersonalInfoComponent;
import com.ralvevo.merchantphone.database.entity.User;
import com.ralvevo.merchantphone.database.service.UserService;
import com.ralvevo.merchantphone.global.MerchantPhoneApp;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GlideUtil;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.dialog.MerchantPhonePickPhotoDialog;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.mine.presenter.PersonalInfoPresenter;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import java.io.File;
import java.io.FileOutputStream;

import javax.inject.Inject;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    @Inject
    PersonalInfoPresenter mPersonalInfoPresenter;

    /**
     * Public and static, but assigned only in initActivity, so it has a value only after an
     * instance of this screen has started.
     */
    public static String FILE_PROVIDER_AUTHORITY;
    // 选择照片请求码
    private static final int REQUEST_AVATAR_SELECT_PHOTO = 101;
    // 拍照请求码
    private static final int REQUEST_AVATAR_TAKE_PHOTO = 102;
    // 头像照片选择dialog
    private MerchantPhonePickPhotoDialog mMerchantPhonePickPhotoDialog;
    // 新的头像相册文件
    private File mNewAvatarAlbum;
    // 新的头像照片文件
    private File mNewAvatarPhoto;
    // 当前选中的是头像的位置
    private int mPosition = 0;

    private LinearLayout mLlPersonalInfoAvatar;
    private RoundedImageView mRivPersonalInfoAvatar;
    private LinearLayout mLlPersonalInfoUserName;
    private TextView mTvPersonalInfoUserName;
    private TextView mTvPersonalInfoPhoneNumber;

    @Override
    public void initActivity() {

        // Must run before any presenter use; the click handlers use mPersonalInfoPresenter without
        // a null check.
        DaggerPersonalInfoComponent.create().inject(this);

        titleBar(R.string.personal_info);
        changeStatusIconColor(true);

        // Both avatar files sit under external storage, then a folder named after the package,
        // then the configured image directory; for package p and directory d the gallery copy is
        // .../p/d/newAvatarAlbum.jpg.
        File sdCardDir = new File(Environment.getExternalStorageDirectory(), MerchantPhoneUtil.getPackageName(mActivity));
        String imagePath = MerchantPhoneApp.getInstance().getMerchantPhoneConfigBean().getDirImages();
        File imageFiles = new File(sdCardDir, imagePath);
        // 头像
        mNewAvatarAlbum = new File(imageFiles, "newAvatarAlbum.jpg");
        mNewAvatarPhoto = new File(imageFiles, "newAvatarPhoto.jpg");

        FILE_PROVIDER_AUTHORITY = getPackageName() + ".provider";
    }

    @Override
    protected void initView() {
        mLlPersonalInfoAvatar = findViewById(R.id.ll_personal_info_avatar);
        mRivPersonalInfoAvatar = findViewById(R.id.riv_personal_info_avatar);
        mLlPersonalInfoUserName = findViewById(R.id.ll_personal_info_user_name);
        mTvPersonalInfoUserName = findViewById(R.id.tv_personal_info_user_name);
        mTvPersonalInfoPhoneNumber = findViewById(R.id.tv_personal_info_phone_number);
    }

    @Override
    protected void initListener() {
        mLlPersonalInfoAvatar.setOnClickListener(this);
        mLlPersonalInfoUserName.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The record matching the saved token is read without a null check, so a user record must
        // exist whenever this screen is shown.
        String token = SpUtil.getString("keyLoginToken");
        final User user = UserService.getInstance().queryUserByToken(token);
        mTvPersonalInfoPhoneNumber.setText(user.getUserMobile());
        mTvPersonalInfoUserName.setText(user.getUserName());
        GlideUtil.loadWebImage(mActivity, user.getUserAvatar(),
                R.drawable.image_mine_avatar_place_holder,
                R.drawable.image_mine_avatar_place_holder,
                mRivPersonalInfoAvatar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means changes saved to the local user record elsewhere appear when the
        // user returns to this screen.
        initData();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_personal_info_avatar:
                changeAvatar();
                break;
            case R.id.ll_personal_info_user_name:
                changeUserName();
                break;
        }
    }

    private void changeUserName() {

        // A rapid repeat tap is ignored so the name screen is not opened twice.
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }

        mPersonalInfoPresenter.enterChangeName(mActivity);
    }

    /**
     * 修改头像
     */
    private void changeAvatar() {

        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }

        // The dialog is created once and reused; its two listeners are passed again on every tap,
        // and show is skipped if it is already visible.
        if (mMerchantPhonePickPhotoDialog == null) {
            mMerchantPhonePickPhotoDialog = new MerchantPhonePickPhotoDialog(mActivity);
        }
        mMerchantPhonePickPhotoDialog.showPick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mMerchantPhonePickPhotoDialog.dismiss();
                // 打开相册
                Intent getAlbum = new Intent(Intent.ACTION_PICK);
                // Asks a gallery app for one image from external media; the chosen item comes back
                // as a content Uri in onActivityResult's data.
                getAlbum.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(getAlbum, REQUEST_AVATAR_SELECT_PHOTO);
            }

        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mMerchantPhonePickPhotoDialog.dismiss();
                Intent getPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File outputImage;
                // The camera writes into the same file that onActivityResult later reads for this
                // mPosition, so the two choices must stay in step.
                if (mPosition == 0) {
                    outputImage = mNewAvatarAlbum;
                } else {
                    outputImage = mNewAvatarPhoto;
                }
                // 7.0 兼容文件上传 不允许直接使用文件URI
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri imageUri = FileProvider.getUriForFile(
                            mActivity, //context
                            FILE_PROVIDER_AUTHORITY, //AndroidManifest中的android:authorities值
                            outputImage);
                    getPhoto.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    getPhoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputImage));
                }
                startActivityForResult(getPhoto, REQUEST_AVATAR_TAKE_PHOTO);
            }
        });
        if (!mMerchantPhonePickPhotoDialog.isShowing()) {
            mMerchantPhonePickPhotoDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, leaving the current avatar and files unchanged.
        if (resultCode == RESULT_OK) {

            String photoPath;
            if (mPosition == 0) {
                photoPath = mNewAvatarAlbum.toString();
            } else {
                photoPath = mNewAvatarPhoto.toString();
            }

            switch (requestCode) {
                case REQUEST_AVATAR_SELECT_PHOTO:
                    if (data != null) {
                        // The picked image is decoded and written again as a JPEG into photoPath,
                        // and that copy is uploaded, not the original file; nothing is uploaded
                        // when that fails.
                        if (setPicToView(photoPath, mPersonalInfoPresenter.getAbsolutePathFromUri(mActivity, data.getData()))) {
                            File imageFile = new File(photoPath);
                            uploadImageFile(imageFile);
                        }
                    }
                    break;
                case REQUEST_AVATAR_TAKE_PHOTO:
                    // For the camera the source and destination are the same path: the full-size
                    // capture is decoded, then that file is overwritten with the reduced JPEG. No
                    // data check is needed because the image arrives in the file, not in the
                    // Intent.
                    if (setPicToView(photoPath, photoPath)) {
                        File imageFile = new File(photoPath);
                        uploadImageFile(imageFile);
                    }
                    break;
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadImageFile(File imageFile) {

        // The loading dialog covers the upload; both callbacks close it, and a failure shows one
        // generic upload message whatever reason is given.
        mMerchantPhoneDialog.showLoading();
        mMerchantPhoneDialog.show();

        mPersonalInfoPresenter.uploadImageFile(CommonApiAddress.URL_UPLOAD_AVATAR_FILE, imageFile, UploadImageFileBean.class,
                new CommonApiCallback<UploadImageFileBean>() {
                    @Override
                    public void onFail(String result) {
                        mMerchantPhoneDialog.dismiss();
                        MerchantPhoneToast.showShort(R.string.upload_image_file_tips);
                    }

                    @Override
                    public void onSuccess(UploadImageFileBean uploadImageFileBean) {

                        // A status-false reply shows the server message and stops; only a true
                        // status goes on to assign the uuid to the user.
                        if (uploadImageFileBean.isStatus()) {
                            String uuid = uploadImageFileBean.getData().getUuid();
                            assignImage2User(uuid);
                        } else {
                            MerchantPhoneToast.showShort(uploadImageFileBean.getMessage());
                        }
                        mMerchantPhoneDialog.dismiss();
                    }
                });
    }

    /**
     * 将图片作为用户头像
     */
    private void assignImage2User(String uuid) {

        // The user is looked up again by token so the callback below updates the current record;
        // its uuid and the new image uuid form the request body.
        String token = SpUtil.getString("keyLoginToken");
        final User user = UserService.getInstance().queryUserByToken(token);

        mMerchantPhoneDialog.showLoading();
        mMerchantPhoneDialog.show();

        String json = GsonUtil.toJSON(new AssignUploadImageFileParam(uuid, user.getUserUuid()));
        mPersonalInfoPresenter.assignImage2User(CommonApiAddress.URL_ASSIGN_IMAGE_2_USER, token, json, AssignUploadImageFileBean.class, new CommonApiCallback<AssignUploadImageFileBean>() {
            @Override
            public void onFail(String result) {
                mMerchantPhoneDialog.dismiss();
                MerchantPhoneToast.showShort(R.string.upload_image_file_tips);
            }

            @Override
            public void onSuccess(AssignUploadImageFileBean assignUploadImageFileBean) {
                if (assignUploadImageFileBean.isStatus()) {
                    AssignUploadImageFileBean.DataBean data = assignUploadImageFileBean.getData();
                    MerchantPhoneToast.showShort(R.string.upload_image_file_success);
                    // Writing the returned avatar into the local record is what makes the next
                    // initData load the server image instead of the local bitmap.
                    user.setUserAvatar(data.getAvatar());
                    UserService.getInstance().updateUsers(user);
                } else {
                    MerchantPhoneToast.showShort(assignUploadImageFileBean.getMessage());
                }
                mMerchantPhoneDialog.dismiss();
            }
        });
    }

    /**
     * 按屏幕尺寸缩小图片，显示并压缩保存
     *
     * @param filePath   保存的输出路径
     * @param sourcePath 源图片路径
     * @return 是否保存成功；图片无法解码或无法写入时提示失败
     */
    public boolean setPicToView(String filePath, String sourcePath) {
        // The first pass reads only the dimensions, without allocating pixels.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, opts);
        int imageWidth = opts.outWidth;
        int imageHeight = opts.outHeight;

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // Integer ratios of image size to screen size; the larger one, or 1 when both are below 1,
        // sets the scale. Example: a 4000x3000 image on a 1080x1920 screen gives widthRate 3 and
        // heightRate 1, so rate is 3.
        int widthRate = imageWidth / width;
        int heightRate = imageHeight / height;
        int rate;
        if ((widthRate >= heightRate) && widthRate >= 1) {
            rate = widthRate;
        } else if ((widthRate < heightRate) && heightRate >= 1) {
            rate = heightRate;
        } else {
            rate = 1;
        }
        // The rate is doubled, so even an image smaller than the screen is decoded at half size:
        // rate 3 gives inSampleSize 6, and rate 1 gives 2.
        opts.inSampleSize = rate * 2;
        opts.inJustDecodeBounds = false;
        // If the source cannot be decoded the bitmap is null, the avatar view is cleared, and
        // compress below throws inside the try, so false is returned.
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, opts);
        if (mPosition == 0) {
            mRivPersonalInfoAvatar.setImageBitmap(bitmap);
        } else {
            mRivPersonalInfoAvatar.setImageBitmap(bitmap);
        }
        try {
            FileOutputStream stream = new FileOutputStream(new File(filePath));
            // JPEG at quality 50, replacing any earlier file at filePath.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            stream.flush();
            stream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            MerchantPhoneToast.showShort(R.string.upload_image_file_tips);
            return false;
        }
    }
}
