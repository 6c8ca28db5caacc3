/*
 * Shows one repair record, lets the user edit the reporter name, phone, description, fault type
 * and up to six photos, and then submits the update. initData reads the record uuid from the
 * intent and, through the injected presenter, loads the record and the list of fault types. The
 * record's images are downloaded into the grid and also saved to six fixed local slot files. Three
 * fields are shared state that the download callback, photo picking, upload callbacks and deletion
 * must keep in step: mBitmapList holds the grid cells and ends with an add tile, mImageUuidList
 * holds the server ids sent on submit, and mPosition counts the real images. A new photo is
 * downscaled into slot file mPosition, shown, and uploaded; a successful upload appends its uuid,
 * and a failed one removes the bitmap again.
 */
package com.ralvevo.merchantphone.view.repair.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseActivity;
import com.ralvevo.merchantphone.bean.mine.UploadImageFileBean;
import com.ralvevo.merchantphone.bean.repair.LoadRepairErrorTypeBean;
import com.ralvevo.merchantphone.bean.repair.RepairProgressDetailBean;
import com.ralvevo.merchantphone.bean.repair.SubmitUpdateRepairBean;
import com.ralvevo.merchantphone.bean.repair.params.LoadRepairErrorTypeParam;
import com.ralvevo.merchantphone.bean.repair.params.RepairProgressDetailParam;
import com.ralvevo.merchantphone.bean.repair.params.SubmitUpdateRepairParam;
import com.ralvevo.merchantphone.dagger.component.repair.DaggerRepairProgressDetailComponent;
import com.ralvevo.merchantphone.global.MerchantPhoneApp;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.customview.dialog.MerchantPhoneErrorTypeDialog;
import com.ralvevo.merchantphone.view.customview.dialog.MerchantPhonePickPhotoDialog;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.repair.adapter.RepairImagesAdapter;
import com.ralvevo.merchantphone.view.repair.presenter.RepairProgressDetailPresenter;
import com.ralvevo.merchantphone.network.CommonApiAddress;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 进度详情
 *
 */
public class RepairProgressDetailActivity extends BaseActivity implements RepairImagesAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Dagger injects this in initActivity, and every network call on the page goes through it, so
     * it stays null until that injection has run.
     */
    @Inject
    RepairProgressDetailPresenter mRepairProgressDetailPresenter;

    /**
     * Request codes passed to startActivityForResult and matched again in onSelectImage.
     */
    private static final int REQUEST_AVATAR_TAKE_PHOTO = 102;               // 照相
    private static final int REQUEST_AVATAR_SELECT_PHOTO = 101;             // 从相册中选择

    /**
     * The grid's data source. The adapter receives this same list in initListener, so a change
     * here only needs notifyDataSetChanged. Indexes 0 to mPosition-1 hold real images, and the add
     * tile follows once it has been posted.
     */
    private List<Bitmap> mBitmapList = new ArrayList<>();
    private TextView mTvRepairProgressDetailSubmit;
    private RepairImagesAdapter mRepairImagesAdapter;
    private MerchantPhonePickPhotoDialog mMerchantPhonePickPhotoDialog;
    /**
     * Six slot files. Photos that are taken or picked are written to the slot chosen by mPosition,
     * and downloaded images are written to the slot matching their server index.
     */
    private File mFirstImage;
    private File mSecondImage;
    private File mThirdImage;
    private File mFourthImage;
    private File mFifthImage;
    private File mSixthImage;
    /**
     * Set in initActivity to the package name plus ".provider". FileProvider.getUriForFile needs
     * this to match a provider declared for the app, or it throws.
     */
    public static String FILE_PROVIDER_AUTHORITY;
    /**
     * Server uuids of the images, sent as they stand on submit. They are kept in the same order as
     * the real images in mBitmapList, so deleteImage can remove both entries by one grid position.
     */
    private List<String> mImageUuidList = new ArrayList<>();
    private TextView mTvRepairProgressDetailDeviceNo;
    private TextView mTvRepairProgressDetailDeviceName;
    private TextView mTvRepairProgressDetailDeviceType;
    private TextView mTvRepairProgressDetailCustomerName;
    private EditText mEtRepairProgressDetailReporterName;
    private EditText mEtRepairProgressDetailReporterPhone;
    private EditText mEtRepairProgressDetailDescription;
    /**
     * The repair record's uuid, taken from the intent extra and sent both when loading and when
     * submitting; it is null if the extra is absent.
     */
    private String mUuid;
    private TextView mTvRepairProgressDetailErrorType;
    private MerchantPhoneErrorTypeDialog mMerchantPhoneErrorTypeDialog;
    /**
     * Number of real images in the grid. It is also the index where the next image is inserted and
     * the slot file a new photo uses. It goes up on each added image and down on deletion or a
     * failed upload.
     */
    private int mPosition = 0;
    /**
     * The six slot files in slot order; the download callback indexes it by the image's position
     * in the server response.
     */
    private List<File> mFileList = new ArrayList<>();
    /**
     * The chosen fault type. assignPageValues fills it from the record, a selection in the dialog
     * replaces it, and its code goes into the submit request; submit is refused while it is null.
     */
    private LoadRepairErrorTypeBean.DataBean.ContentsBean mContentsBean;
    /**
     * Fault types from the server. The dialog is given this same list, so the positions its
     * listener reports index into it.
     */
    private List<LoadRepairErrorTypeBean.DataBean.ContentsBean> mErrorTypeList = new ArrayList<>();
    private GridView mGvRepairProgressDetailImages;

    /**
     * Injects the presenter, sets the title bar and status icon colour, and builds the paths of
     * the six slot files under external storage, in a folder named after the package and then the
     * configured image directory. Only paths are built here; no file is created.
     */
    @Override
    public void initActivity() {

        DaggerRepairProgressDetailComponent
                .create()
                .inject(this);

        titleBar(R.string.repair_progress);
        changeStatusIconColor(true);

        // 六个图片位置对应的本地文件
        File appDir = new File(Environment.getExternalStorageDirectory(), mActivity.getPackageName());
        // The image subdirectory name comes from the app-wide config bean.
        String dirImages = MerchantPhoneApp.getInstance().getMerchantPhoneConfigBean().getDirImages();
        File imageDir = new File(appDir, dirImages);
        mFirstImage = new File(imageDir, "repairFirstImage.jpg");
        mFileList.add(mFirstImage);
        mSecondImage = new File(imageDir, "repairSecondImage.jpg");
        mFileList.add(mSecondImage);
        mThirdImage = new File(imageDir, "repairThirdImage.jpg");
        mFileList.add(mThirdImage);
        mFourthImage = new File(imageDir, "repairFourthImage.jpg");
        mFileList.add(mFourthImage);
        mFifthImage = new File(imageDir, "repairFifthImage.jpg");
        mFileList.add(mFifthImage);
        mSixthImage = new File(imageDir, "repairSixthImage.jpg");
        mFileList.add(mSixthImage);

        // Authority used with FileProvider when a camera intent is built on Android N and later.
        FILE_PROVIDER_AUTHORITY = mActivity.getPackageName() + ".provider";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_repair_progress_detail;
    }

    @Override
    protected void initView() {

        mTvRepairProgressDetailDeviceNo = findViewById(R.id.tv_repair_progress_detail_device_no);
        mTvRepairProgressDetailDeviceName = findViewById(R.id.tv_repair_progress_detail_device_name);
        mTvRepairProgressDetailDeviceType = findViewById(R.id.tv_repair_progress_detail_device_type);
        mTvRepairProgressDetailCustomerName = findViewById(R.id.tv_repair_progress_detail_customer_name);
        mEtRepairProgressDetailReporterName = findViewById(R.id.et_repair_progress_detail_reporter_name);
        mTvRepairProgressDetailErrorType = findViewById(R.id.tv_repair_progress_detail_error_type);
        mEtRepairProgressDetailReporterPhone = findViewById(R.id.et_repair_progress_detail_reporter_phone);
        mEtRepairProgressDetailDescription = findViewById(R.id.et_repair_progress_detail_description);
        mGvRepairProgressDetailImages = findViewById(R.id.gv_repair_progress_detail_images);
        mTvRepairProgressDetailSubmit = findViewById(R.id.tv_repair_progress_detail_submit);
    }

    @Override
    protected void initListener() {

        mTvRepairProgressDetailSubmit.setOnClickListener(this);
        mTvRepairProgressDetailErrorType.setOnClickListener(this);

        // The adapter is built only once. Any later call just refreshes the grid, because the
        // adapter already holds mBitmapList.
        if (mRepairImagesAdapter == null) {

            mRepairImagesAdapter = new RepairImagesAdapter(mBitmapList, LayoutInflater.from(mActivity));
            mRepairImagesAdapter.setOnItemClickListener(this);
            mGvRepairProgressDetailImages.setAdapter(mRepairImagesAdapter);

            // A tap on a cell's delete control passes its grid position to deleteImage.
            mRepairImagesAdapter.setOnDeleteClickListener(new RepairImagesAdapter.OnDeleteClickListener() {

                @Override
                public void onDeleteClicked(int position) {
                    deleteImage(position);
                }
            });

        } else {
            mRepairImagesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {

        // The intent must be read first, because initPageData sends mUuid in its request.
        initIntentData();
        // Both requests show the shared loading dialog, and each callback dismisses it, so
        // whichever finishes first hides it.
        initPageData();
        initErrorTypeData();

        // The placeholder is added on a delay, after initPageData has started the asynchronous
        // bitmap loads. Loads that finish later go in before it, so it stays last. It is never
        // uploaded, and it is not counted in mPosition.
        MerchantPhoneApp.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 添加一张占位图,不参与上传到服务器(显示最后一个图片添加按钮),最多支持6张图片
                Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.image_repair_upload_images);
                mBitmapList.add(bitmap);
                mRepairImagesAdapter.notifyDataSetChanged();
            }
        }, 850L);
    }

    /**
     * 加载页面默认数据
     */
    private void initPageData() {

        mMerchantPhoneDialog.showLoading();
        mMerchantPhoneDialog.show();

        // Login token read from preferences under this key; it is reused by every request on the
        // page.
        String token = SpUtil.getString("keyLoginToken");
        String jsonParams = GsonUtil.toJSON(new RepairProgressDetailParam(mUuid));

        mRepairProgressDetailPresenter.initPageData(CommonApiAddress.URL_REPAIR_PROGRESS_DETAIL, token, jsonParams, RepairProgressDetailBean.class, new CommonApiCallback<RepairProgressDetailBean>() {
            @Override
            public void onFail(String message) {

                mMerchantPhoneDialog.dismiss();
                MerchantPhoneToast.showShort(message);
            }

            @Override
            public void onSuccess(RepairProgressDetailBean repairProgressDetailBean) {

                mMerchantPhoneDialog.dismiss();

                if (repairProgressDetailBean.isStatus()) {

                    RepairProgressDetailBean.DataBean data = repairProgressDetailBean.getData();
                    assignPageValues(data);
                } else {

                    MerchantPhoneToast.showShort(repairProgressDetailBean.getMessage());
                }
            }
        });
    }

    /**
     * Copies the record into the form with String.valueOf, so any object field that is null shows
     * as the text "null". It then starts the image downloads.
     */
    private void assignPageValues(RepairProgressDetailBean.DataBean data) {

        mTvRepairProgressDetailDeviceNo.setText(String.valueOf(data.getSerial()));
        mTvRepairProgressDetailDeviceName.setText(String.valueOf(data.getProductName()));
        mTvRepairProgressDetailDeviceType.setText(String.valueOf(data.getProductType()));
        mTvRepairProgressDetailCustomerName.setText(String.valueOf(data.getUsing_customer()));
        mEtRepairProgressDetailDescription.setText(String.valueOf(data.getRepresent()));
        mEtRepairProgressDetailReporterPhone.setText(String.valueOf(data.getMobile()));
        mEtRepairProgressDetailReporterName.setText(String.valueOf(data.getName()));

        // The record's fault code and name are wrapped in a ContentsBean. Submit then reads
        // mContentsBean the same way whether or not the user picks a new type.
        mContentsBean = new LoadRepairErrorTypeBean.DataBean.ContentsBean();
        mContentsBean.setCode(data.getFailureCode());
        mContentsBean.setFailureName(data.getFailureName());
        mTvRepairProgressDetailErrorType.setText(mContentsBean.getFailureName());

        List<RepairProgressDetailBean.DataBean.LogosBean> logos = data.getLogos();
        // The uuid is added before the index check, so with seven or more logos the uuids at
        // indexes 0 to 6 are kept. Only images 0 to 5 are downloaded, and the loop returns at
        // index 6.
        for (int i=0;i<logos.size();i++) {

            RepairProgressDetailBean.DataBean.LogosBean logosBean = logos.get(i);
            mImageUuidList.add(logosBean.getUuid());

            // 设置展示的图片
            if (i < 6) {

                String url = logosBean.getUrl();
                final int index = i;
                // Downloads finish asynchronously and in any order, so their grid positions come
                // from mPosition at finish time, not from i.
                MerchantPhoneUtil.getBitMapFromUrl(url, new MerchantPhoneUtil.LoadBitmapCallback() {
                    @Override
                    public void onLoadFinish(Bitmap bitmap) {

                        // Each downloaded bitmap goes in after the images already shown, before
                        // the add tile if that is in, and is counted in mPosition. Its uuid, if still
                        // listed, moves to the same place, so a deletion removes the pair whatever
                        // order the downloads finish in. Its copy goes to slot file "index", the server order.
                        mBitmapList.add(mPosition, bitmap);
                        // Finds where this uuid sits now; the result is -1 if the user already
                        // deleted its entry. For example, with uuids [a, b, c], if c finishes
                        // first while mPosition is 0, c moves from index 2 to index 0, giving [c,
                        // a, b], which matches the bitmap just inserted at 0.
                        int uuidIndex = mImageUuidList.indexOf(logosBean.getUuid());
                        if (uuidIndex >= 0 && mPosition < mImageUuidList.size()) {
                            mImageUuidList.add(mPosition, mImageUuidList.remove(uuidIndex));
                        }
                        mPosition ++;
                        mRepairImagesAdapter.notifyDataSetChanged();

                        // 把网络图片下载下来存到本地
                        File file = mFileList.get(index);
                        try {
                            // Saved as JPEG at quality 80. An IOException is only logged, and the
                            // image stays in the grid.
                            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                            bos.flush();
                            bos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {

                return;
            }
        }
    }

    /**
     * Reads the record uuid from the extra keyed "keyRepairProgressUUID"; without an intent, mUuid
     * stays null.
     */
    private void initIntentData() {

        Intent intent = getIntent();
        if (intent != null) {

            mUuid = intent.getStringExtra("keyRepairProgressUUID");
        }
    }

    /**
     * Only the last cell opens the picker, which is the add tile once it has been posted. Before
     * the 850 ms post, the last cell is a real image, and tapping it also opens the picker.
     */
    @Override
    public void onItemClicked(int position) {
        if (position == mBitmapList.size() - 1) {
            selectImage();
        }
    }

    /**
     * 删除图片
     */
    private void deleteImage(int position) {

        // A tap that MerchantPhoneUtil.isFastDoubleClick() reports as too quick is ignored.
        if (MerchantPhoneUtil.isFastDoubleClick()) {

            return;
        }

        mBitmapList.remove(position);
        mRepairImagesAdapter.notifyDataSetChanged();
        mPosition --;
        mImageUuidList.remove(position);
    }

    /**
     * Opens the pick dialog, which is created once and then reused, unless six real images are
     * already in the grid.
     */
    private void selectImage() {

        if (MerchantPhoneUtil.isFastDoubleClick()) {

            return;
        }

        if (mPosition >= 6) {

            MerchantPhoneToast.showShort(R.string.atlast_six_images);
            return;
        }

        if (mMerchantPhonePickPhotoDialog == null) {

            mMerchantPhonePickPhotoDialog = new MerchantPhonePickPhotoDialog(mActivity);
        }

        // The first listener opens the gallery and the second opens the camera; both close the
        // dialog first.
        mMerchantPhonePickPhotoDialog.showPick(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                mMerchantPhonePickPhotoDialog.dismiss();

                Intent intent = new Intent(Intent.ACTION_PICK);
                // Gallery pick limited to images from external media; the chosen item comes back
                // as a content Uri in onSelectImage.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_AVATAR_SELECT_PHOTO);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mMerchantPhonePickPhotoDialog.dismiss();

                // 照相
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full-size photo straight into slot file mPosition.
                // selectImage stops at six images, so mPosition is between 0 and 5 here.
                File curImage = null;

                switch (mPosition) {

                    case 0:

                        curImage = mFirstImage;
                        break;

                    case 1:

                        curImage = mSecondImage;
                        break;

                    case 2:

                        curImage = mThirdImage;
                        break;

                    case 3:

                        curImage = mFourthImage;
                        break;

                    case 4:

                        curImage = mFifthImage;
                        break;

                    case 5:

                        curImage = mSixthImage;
                        break;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    Uri contentUri = FileProvider.getUriForFile(mActivity, FILE_PROVIDER_AUTHORITY, curImage);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);

                } else {

                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(curImage));
                }

                startActivityForResult(takePictureIntent, REQUEST_AVATAR_TAKE_PHOTO);
            }
        });

        if (!mMerchantPhonePickPhotoDialog.isShowing()) {

            mMerchantPhonePickPhotoDialog.show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onSelectImage(requestCode, resultCode, data);
    }

    /**
     * Chooses slot file mPosition as the destination. A gallery result is decoded from the source
     * path the presenter resolves from the returned Uri. A camera result already sits in the slot
     * file, so that file is both source and destination. The file is uploaded only if setPicToView
     * succeeds.
     */
    public void onSelectImage(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {

            String photoPath = null;

            switch (mPosition) {

                case 0:

                    photoPath = mFirstImage.toString();
                    break;

                case 1:

                    photoPath = mSecondImage.toString();
                    break;

                case 2:

                    photoPath = mThirdImage.toString();
                    break;

                case 3:

                    photoPath = mFourthImage.toString();
                    break;

                case 4:

                    photoPath = mFifthImage.toString();
                    break;

                case 5:

                    photoPath = mSixthImage.toString();
                    break;
            }

            switch (requestCode) {

                case REQUEST_AVATAR_SELECT_PHOTO:

                    if (data != null) {

                        if (setPicToView(photoPath, mRepairProgressDetailPresenter.getAbsolutePathFromUri(mActivity, data.getData()))) {
                            uploadImageFile(new File(photoPath));
                        }
                    }

                    break;

                case REQUEST_AVATAR_TAKE_PHOTO:

                    if (setPicToView(photoPath, photoPath)) {
                        uploadImageFile(new File(photoPath));
                    }
                    break;
            }
        }
    }

    /**
     * 将拍照摄入或从相册获取的图片保存在本地
     *
     * @param croppedImgPath 本机中保存图片的路径
     * @param tempImgPath    原图片路径
     */
    public boolean setPicToView(String croppedImgPath, String tempImgPath) {

        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;               // 只是读取图片尺寸,并不加载到内存中
        BitmapFactory.decodeFile(tempImgPath, option);

        int bitmapWidth = option.outWidth;
        int bitmapHeight = option.outHeight;

        Display defaultDisplay = mActivity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);

        // Integer division against the screen size in pixels. For example, a 4000x3000 image on a
        // 1080x1920 screen gives widthRatio 3 and heightRatio 1.
        int widthRatio = bitmapWidth / point.x;
        int heightRatio = bitmapHeight / point.y;

        // The larger ratio wins when it is at least 1. For an image smaller than the screen both
        // ratios are 0 and resizeRatio stays 1.
        int resizeRatio = 1;
        if (widthRatio >= heightRatio && widthRatio >= 1) {

            resizeRatio = widthRatio;
        } else if (widthRatio < heightRatio && heightRatio >= 1) {

            resizeRatio = heightRatio;
        }

        // The ratio is doubled, so even a small image is requested at half size; in the 4000x3000
        // example the request is 6.
        option.inSampleSize = resizeRatio * 2;   // 压缩图片资源大小

        option.inJustDecodeBounds = false;
        Bitmap resizedBitmap = BitmapFactory.decodeFile(tempImgPath, option);

        // The source was fully decoded before this stream opens, so for a camera photo, where
        // source and destination are the same file, truncating it here does not lose the picture.
        File fout = new File(croppedImgPath);
        try {

            FileOutputStream out = new FileOutputStream(fout);
            // Written as JPEG at quality 50, replacing whatever the slot file held before.
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            // A picture that could not be decoded (null bitmap) or written is neither shown nor
            // uploaded.
            e.printStackTrace();
            MerchantPhoneToast.showShort(R.string.upload_image_file_tips);
            return false;
        }

        // 本地图片在界面上加载出来
        mBitmapList.add(mPosition, resizedBitmap);
        mRepairImagesAdapter.notifyDataSetChanged();
        mPosition ++;
        return true;
    }

    /**
     * Uploads the slot file. On success the returned uuid is appended, which lines it up with the
     * bitmap just added at mPosition-1 when the lists are in step. On failure, or on status false,
     * that bitmap is removed and mPosition is decremented. The slot file stays on disk in both
     * cases.
     */
    private void uploadImageFile(File file) {

        mMerchantPhoneDialog.showLoading();
        mMerchantPhoneDialog.show();

        mRepairProgressDetailPresenter.uploadImageFile(CommonApiAddress.URL_UPLOAD_AVATAR_FILE, file, UploadImageFileBean.class, new CommonApiCallback<UploadImageFileBean>() {
            @Override
            public void onFail(String message) {

                mMerchantPhoneDialog.dismiss();
                MerchantPhoneToast.showShort(R.string.upload_image_file_tips);

                // 图片添加到了数组但没有上传上去.移除
                mBitmapList.remove(--mPosition);
                mRepairImagesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(UploadImageFileBean uploadImageFileBean) {

                if (uploadImageFileBean.isStatus()) {

                    UploadImageFileBean.DataBean data = uploadImageFileBean.getData();
                    mImageUuidList.add(data.getUuid());
                } else {

                    MerchantPhoneToast.showShort(uploadImageFileBean.getMessage());

                    // 图片添加到了数组但没有上传上去.移除
                    mBitmapList.remove(--mPosition);
                    mRepairImagesAdapter.notifyDataSetChanged();
                }

                // The dialog is dismissed only after the lists have been updated on either branch.
                mMerchantPhoneDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_repair_progress_detail_error_type:

                selectErrorType();
                break;

            case R.id.tv_repair_progress_detail_submit:

                submitUpdateRepair();
                break;
        }
    }

    /**
     * Shows the fault-type dialog. The dialog exists only after initErrorTypeData succeeds, so
     * until then a tap does nothing.
     */
    private void selectErrorType() {

        if (MerchantPhoneUtil.isFastDoubleClick()) {

            return;
        }

        // 故障类型尚未加载成功时对话框还未创建
        if (mMerchantPhoneErrorTypeDialog == null) {

            return;
        }

        if (!mMerchantPhoneErrorTypeDialog.isShowing()) {

            mMerchantPhoneErrorTypeDialog.show();
        }
    }

    private void initErrorTypeData() {

        mMerchantPhoneDialog.showLoading();
        mMerchantPhoneDialog.show();

        String token = SpUtil.getString("keyLoginToken");
        // The request is built with the value 10 and the same login token as the other calls.
        String jsonParams = GsonUtil.toJSON(new LoadRepairErrorTypeParam(10));
        mRepairProgressDetailPresenter.loadRepairErrorTypeData(CommonApiAddress.URL_LOAD_REPAIR_ERROR_TYPE, token, jsonParams, LoadRepairErrorTypeBean.class, new CommonApiCallback<LoadRepairErrorTypeBean>() {
            @Override
            public void onFail(String message) {

                mMerchantPhoneDialog.dismiss();
                MerchantPhoneToast.showShort(message);
            }

            @Override
            public void onSuccess(LoadRepairErrorTypeBean loadRepairErrorTypeBean) {

                mMerchantPhoneDialog.dismiss();
                if (loadRepairErrorTypeBean.isStatus()) {

                    List<LoadRepairErrorTypeBean.DataBean.ContentsBean> contents = loadRepairErrorTypeBean.getData().getContents();
                    // Types are appended to the shared list the dialog displays, and the dialog is
                    // created only on the first successful load.
                    mErrorTypeList.addAll(contents);

                    // 初始化对话框
                    if (mMerchantPhoneErrorTypeDialog == null) {

                        mMerchantPhoneErrorTypeDialog = new MerchantPhoneErrorTypeDialog(mActivity).setErrorTypeList(mErrorTypeList);
                        mMerchantPhoneErrorTypeDialog.setOnErrorTypeSelectListener(new MerchantPhoneErrorTypeDialog.OnErrorTypeSelectListener() {
                            @Override
                            public void onItemSelected(int position) {
                                // The position indexes mErrorTypeList; both the label and
                                // mContentsBean switch to that entry.
                                mTvRepairProgressDetailErrorType.setText(mErrorTypeList.get(position).getFailureName());
                                mContentsBean = mErrorTypeList.get(position);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Validates and sends the edited form. Fields are trimmed, a description and a fault type are
     * required, and the name and phone may be empty. mImageUuidList is sent as it stands,
     * including the uuids from the record and from successful uploads.
     */
    private void submitUpdateRepair() {

        if (MerchantPhoneUtil.isFastDoubleClick()) {

            return;
        }

        String reporterName = mEtRepairProgressDetailReporterName.getText().toString().trim();
        String reporterPhone = mEtRepairProgressDetailReporterPhone.getText().toString().trim();
        String description = mEtRepairProgressDetailDescription.getText().toString().trim();

        if (TextUtils.isEmpty(description)) {

            MerchantPhoneToast.showShort(R.string.input_device_description);
            return;
        }

        if (mContentsBean == null) {

            MerchantPhoneToast.showShort(R.string.select_error_type);
            return;
        }

        mMerchantPhoneDialog.showLoading();
        mMerchantPhoneDialog.show();

        String token = SpUtil.getString("keyLoginToken");
        String jsonParams = GsonUtil.toJSON(new SubmitUpdateRepairParam(reporterPhone, reporterName, mUuid, description, mContentsBean.getCode(), mImageUuidList));
        mRepairProgressDetailPresenter.submitUpdateRepair(CommonApiAddress.URL_UPDATE_REPAIR, token, jsonParams, SubmitUpdateRepairBean.class, new CommonApiCallback<SubmitUpdateRepairBean>() {

            @Override
            public void onFail(String message) {

                mMerchantPhoneDialog.dismiss();
                MerchantPhoneToast.showShort(message);
            }

            @Override
            public void onSuccess(SubmitUpdateRepairBean submitUpdateRepairBean) {

                mMerchantPhoneDialog.dismiss();
                if (submitUpdateRepairBean.isStatus()) {

                    MerchantPhoneToast.showShort(R.string.update_repair_success);

                    // On success the page closes after the toast is shown; on status false it
                    // stays open with the server message.
                    delayClose();
                } else {

                    MerchantPhoneToast.showShort(submitUpdateRepairBean.getMessage());
                }
            }
        });
    }

    /**
     * Posts finish on the app-wide handler to run 600 ms later.
     */
    private void delayClose() {

        MerchantPhoneApp.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {

                finish();
            }
        }, 600L);
    }
}
