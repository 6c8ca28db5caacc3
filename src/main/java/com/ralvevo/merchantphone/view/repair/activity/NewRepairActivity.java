/*
 * Runs the screen for filing a new repair order: a device code, filled by typing with server-fed
 * suggestions, by a QR scan or by an intent extra, a fault type loaded from the server, optional
 * reporter details, a description and up to six pictures. Each picture comes from the gallery or
 * the camera, is compressed into one of six fixed slot files, shown in the grid, then uploaded,
 * and the returned uuid is kept for submission. mPosition is the shared cursor: it counts the
 * pictures held and picks both the slot file and the grid index for the next one. onActivityResult
 * splits zxing scan results from picture results. A successful submit resets the form and finishes
 * the activity.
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
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseActivity;
import com.ralvevo.merchantphone.bean.mine.UploadImageFileBean;
import com.ralvevo.merchantphone.bean.repair.LoadRepairErrorTypeBean;
import com.ralvevo.merchantphone.bean.repair.SearchDeviceCodeBean;
import com.ralvevo.merchantphone.bean.repair.SubmitRepairBean;
import com.ralvevo.merchantphone.bean.repair.params.LoadRepairErrorTypeParam;
import com.ralvevo.merchantphone.bean.repair.params.SubmitRepairParam;
import com.ralvevo.merchantphone.dagger.component.repair.DaggerNewRepairComponent;
import com.ralvevo.merchantphone.global.MerchantPhoneApp;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.ScannerActivity;
import com.ralvevo.merchantphone.view.customview.dialog.MerchantPhoneErrorTypeDialog;
import com.ralvevo.merchantphone.view.customview.dialog.MerchantPhonePickPhotoDialog;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;
import com.ralvevo.merchantphone.view.repair.adapter.AutoCompleteAdapter;
import com.ralvevo.merchantphone.view.repair.adapter.RepairImagesAdapter;
import com.ralvevo.merchantphone.view.repair.presenter.NewRepairPresenter;
import com.ralvevo.merchantphone.network.CommonApiAddress;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @Description: 新建报修单
 */
public class NewRepairActivity extends BaseActivity implements RepairImagesAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Request codes that onSelectImage uses to tell a gallery pick from a camera shot; scanner
     * results are caught earlier by IntentIntegrator.parseActivityResult.
     */
    private static final int REQUEST_AVATAR_SELECT_PHOTO = 101; //调取相册
    private static final int REQUEST_AVATAR_TAKE_PHOTO = 102; //拍照上传
    /**
     * Static and set in initActivity to the package name plus ".provider";
     * FileProvider.getUriForFile only accepts an authority that matches a FileProvider declared
     * for the app.
     */
    public static String FILE_PROVIDER_AUTHORITY; //临时授权关键字，Android 7.0以上需要用到

    private AutoCompleteTextView mActvNewRepairDeviceNo;
    private ImageView mIvNewRepairScanner;
    private EditText mEtNewRepairReporterName;
    private EditText mEtNewRepairReporterPhone;
    private TextView mTvNewRepairErrorType;
    private EditText mEtNewRepairDeviceDescription;
    private GridView mGvNewRepairImages;
    private TextView mTvNewRepairSubmit;

    /**
     * Ranges from 0 to 6. It is also the index of the next slot file and the insertion index in
     * mBitmapList, just ahead of the placeholder.
     */
    private int mPosition = 0; //用于记录选择的图片的个数
    /**
     * The last element is the "add picture" placeholder, and real pictures sit at 0..mPosition-1;
     * with two pictures the size is 3 and the placeholder is at index 2.
     */
    private List<Bitmap> mBitmapList = new ArrayList<>(); //用于存放选择的图片
    /**
     * Uuids are appended as uploads succeed and sent unchanged with the order; deleteImage removes
     * from here by grid index.
     */
    private List<String> mImageUuidList = new ArrayList<>(); //上传的图片的Uuid列表
    /**
     * Shared with mAutoCompleteAdapter, so appending and then calling notifyDataSetChanged
     * refreshes the suggestions.
     */
    private List<String> mDeviceNoList = new ArrayList<>(); //设备编码列表
    /**
     * Six fixed slot files, one per picture position, chosen by mPosition; the same files are
     * overwritten whenever a position is filled again.
     */
    private File mFirstImage;
    private File mSecondImage;
    private File mThirdImage;
    private File mFourthImage;
    private File mFifthImage;
    private File mSixthImage;

    private AutoCompleteAdapter<String> mAutoCompleteAdapter;
    private RepairImagesAdapter mRepairImagesAdapter;
    private MerchantPhonePickPhotoDialog mMerchantPhonePickPhotoDialog; //自定义选择器
    private MerchantPhoneErrorTypeDialog mMerchantPhoneErrorTypeDialog; //自定义选择器
    @Inject
    NewRepairPresenter mNewRepairPresenter;
    /**
     * Currently chosen fault type; it stays null until a non-empty type list loads, and
     * submitRepair refuses to send while it is null.
     */
    private LoadRepairErrorTypeBean.DataBean.ContentsBean mContentsBean;
    /**
     * Filled by initErrorTypeData and handed to the fault type dialog, whose selected positions
     * index into this same list.
     */
    private List<LoadRepairErrorTypeBean.DataBean.ContentsBean> mErrorTypeList = new ArrayList<>();


    @Override
    protected int getContentView() {
        return R.layout.activity_new_repair;
    }

    /**
     * Injection comes first because every server call goes through mNewRepairPresenter. Only paths
     * are built here; no directory or file is created.
     */
    @Override
    public void initActivity() {
        //创建new_repair_module组件
        DaggerNewRepairComponent
                .create()
                .inject(this);

        //设置状态栏图标和字体为黑色
        changeStatusIconColor(true);

        titleBar(R.string.device_repair);

        // The list starts empty and the placeholder bitmap goes in next, so the grid opens with a
        // single cell, which onItemClicked treats as the add button.
        mImageUuidList.clear();

        //初始化默认图片
        mBitmapList.add(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.image_repair_upload_images));

        //添加目录获取File，用于拍照的文件路径
        File externalFile = new File(Environment.getExternalStorageDirectory(), mActivity.getPackageName());
        // The directory name comes from the app's config bean; the slot files under it receive
        // camera output and compressed copies later.
        String imageDirName = MerchantPhoneApp.getInstance().getMerchantPhoneConfigBean().getDirImages();
        File imagesDir = new File(externalFile, imageDirName);
        //初始化6张图片的File名称，用于保存相机拍照后的图片
        mFirstImage = new File(imagesDir, "repairFirstImage.jpg");
        mSecondImage = new File(imagesDir, "repairSecondImage.jpg");
        mThirdImage = new File(imagesDir, "repairThirdImage.jpg");
        mFourthImage = new File(imagesDir, "repairFourthImage.jpg");
        mFifthImage = new File(imagesDir, "repairFifthImage.jpg");
        mSixthImage = new File(imagesDir, "repairSixthImage.jpg");

        //拍照之后获取到的图片保存使用FileProvider技术
        FILE_PROVIDER_AUTHORITY = mActivity.getPackageName() + ".provider";
    }

    @Override
    protected void initView() {
        mActvNewRepairDeviceNo = findViewById(R.id.actv_new_repair_device_no);
        mIvNewRepairScanner = findViewById(R.id.iv_new_repair_scanner);
        mEtNewRepairReporterName = findViewById(R.id.et_new_repair_reporter_name);
        mEtNewRepairReporterPhone = findViewById(R.id.et_new_repair_reporter_phone);
        mTvNewRepairErrorType = findViewById(R.id.tv_new_repair_error_type);
        mEtNewRepairDeviceDescription = findViewById(R.id.et_new_repair_device_description);
        mGvNewRepairImages = findViewById(R.id.gv_new_repair_images);
        mTvNewRepairSubmit = findViewById(R.id.tv_new_repair_submit);
        // Runs after the lookups above because it writes into the device field.
        initIntentData();
    }

    //对传递进来的数据进行处理
    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing or empty "keyDeviceInfoSerial" extra leaves the device field blank for
            // typing or scanning.
            String deviceInfoSerial = intent.getStringExtra("keyDeviceInfoSerial");
            if (!TextUtils.isEmpty(deviceInfoSerial)) {
                mActvNewRepairDeviceNo.setText(deviceInfoSerial);
            }
        }
    }

    /**
     * Wires clicks and adapters; it relies on the views found in initView, and on a second call it
     * only refreshes the existing adapters.
     */
    @Override
    protected void initListener() {
        mIvNewRepairScanner.setOnClickListener(this);
        mTvNewRepairSubmit.setOnClickListener(this);
        mTvNewRepairErrorType.setOnClickListener(this);

        // The suggestion adapter filters mDeviceNoList; with a threshold of 3, typing "AB" shows
        // nothing and "ABC" starts matching.
        if(mAutoCompleteAdapter == null){
            mAutoCompleteAdapter = new AutoCompleteAdapter<>(mActivity, mDeviceNoList);
            //为设备编码输入框设置自动补全适配器
            mActvNewRepairDeviceNo.setAdapter(mAutoCompleteAdapter);
            //设置输入三个字符之后，再开始检索提示
            mActvNewRepairDeviceNo.setThreshold(3);
            // The empty listener keeps the default behaviour, where choosing a suggestion just
            // puts its text in the field.
            mActvNewRepairDeviceNo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
        }else {
            mAutoCompleteAdapter.notifyDataSetChanged();
        }

        // The grid adapter holds mBitmapList itself, so every list change in this class is
        // followed by notifyDataSetChanged; delete taps arrive as the cell's index.
        if (mRepairImagesAdapter == null) {
            mRepairImagesAdapter = new RepairImagesAdapter(mBitmapList, LayoutInflater.from(mActivity));
            mRepairImagesAdapter.setOnItemClickListener(this);
            mGvNewRepairImages.setAdapter(mRepairImagesAdapter);
            mRepairImagesAdapter.setOnDeleteClickListener(new RepairImagesAdapter.OnDeleteClickListener() {
                @Override
                public void onDeleteClicked(int childPosition) {
                    deleteImage(childPosition);
                }
            });
        } else {
            mRepairImagesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Each target method does its own fast-double-click check, so repeated taps do not open
        // dialogs or send requests twice.
        switch (v.getId()) {
            case R.id.iv_new_repair_scanner:
                //开启二维码扫描
                startScanner();
                break;
            case R.id.tv_new_repair_error_type:
                //选择故障类型
                selectErrorType();
                break;
            case R.id.tv_new_repair_submit:
                //提交维修单
                submitRepair();
                break;
        }
    }


    /**
     * The two requests are independent; only the fault type request shows the loading dialog.
     */
    @Override
    protected void initData() {
        //初始化维修类型数据
        initErrorTypeData();

        initDeviceCodeData(); //初始化扫码数据
    }

    /**
     * Sends an empty keyword and appends every returned code to mDeviceNoList. A failure is
     * ignored silently, which only leaves the field without suggestions.
     */
    private void initDeviceCodeData() {
        String token = SpUtil.getString("keyLoginToken");
        String url = CommonApiAddress.URL_SEARCH_DEVICE_CODE_WITH_KEYWORD;
        mNewRepairPresenter.getLikeContents(url, token, "", SearchDeviceCodeBean.class, new CommonApiCallback<SearchDeviceCodeBean>() {
            @Override
            public void onFail(String message) {
            }

            @Override
            public void onSuccess(SearchDeviceCodeBean searchDeviceCodeBean) {
                // A false status or null data leaves the suggestion list as it was.
                if (searchDeviceCodeBean.isStatus()) {
                    List<String> content = searchDeviceCodeBean.getData();
                    if(content != null){
                        mDeviceNoList.addAll(content);
                        mAutoCompleteAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    //选择故障类型
    private void selectErrorType() {
        // Rapid repeat taps are dropped.
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }
        //故障类型加载失败时对话框尚未创建
        if (mMerchantPhoneErrorTypeDialog != null && !mMerchantPhoneErrorTypeDialog.isShowing()) {
            mMerchantPhoneErrorTypeDialog.show();
        }
    }

    //初始化故障类型数据，从后台获取
    private void initErrorTypeData() {
        // The loading dialog is dismissed in both callbacks, so a failed load does not leave it
        // blocking the screen.
        mMerchantPhoneDialog.showLoading();
        mMerchantPhoneDialog.show();
        String token = SpUtil.getString("keyLoginToken");
        String url = CommonApiAddress.URL_LOAD_REPAIR_ERROR_TYPE;
        String jsonParams = GsonUtil.toJSON(new LoadRepairErrorTypeParam(10));
        mNewRepairPresenter.loadRepairErrorTypeData(url, token, jsonParams, LoadRepairErrorTypeBean.class, new CommonApiCallback<LoadRepairErrorTypeBean>() {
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
                    // The types are appended, and the first one is preselected so a form can be
                    // submitted without opening the dialog.
                    mErrorTypeList.addAll(contents);
                    //从后台请求完数据之后，默认显示第一个故障类型
                    // With no types none is chosen, and submitting asks for one.
                    if (!mErrorTypeList.isEmpty()) {
                        mTvNewRepairErrorType.setText(mErrorTypeList.get(0).getFailureName());
                        mContentsBean = mErrorTypeList.get(0);
                    }
                    // The dialog is built once, on the first successful load, around
                    // mErrorTypeList itself; until then selectErrorType does nothing.
                    if (mMerchantPhoneErrorTypeDialog == null) {
                        mMerchantPhoneErrorTypeDialog = new MerchantPhoneErrorTypeDialog(mActivity).setErrorTypeList(mErrorTypeList);
                        //实现选择故障类型监听
                        mMerchantPhoneErrorTypeDialog.setOnErrorTypeSelectListener(new MerchantPhoneErrorTypeDialog.OnErrorTypeSelectListener() {
                            @Override
                            public void onItemSelected(int position) {
                                // The label and mContentsBean are updated together, so the text
                                // shown always matches the code submitted.
                                mTvNewRepairErrorType.setText(mErrorTypeList.get(position).getFailureName());
                                mContentsBean = mErrorTypeList.get(position);
                            }
                        });
                    }
                }
            }
        });
    }

    //选择图片
    private void selectImage() {
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }
        //当前选择的图片达到6张时，提示用户，图片最多6张
        if(mPosition >= 6){
            MerchantPhoneToast.showShort(R.string.atlast_six_images);
            return;
        }
        // The pick dialog is created on first use and reused. The first listener opens the gallery
        // and the second the camera.
        if (mMerchantPhonePickPhotoDialog == null) {
            mMerchantPhonePickPhotoDialog = new MerchantPhonePickPhotoDialog(mActivity);
        }
        mMerchantPhonePickPhotoDialog.showPick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //从相册选取图片
                mMerchantPhonePickPhotoDialog.dismiss();
                // The picked image's Uri comes back in data and is resolved to a file path in
                // onSelectImage.
                Intent intentSelectPhoto = new Intent(Intent.ACTION_PICK);
                intentSelectPhoto.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                mActivity.startActivityForResult(intentSelectPhoto, REQUEST_AVATAR_SELECT_PHOTO);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接拍照
                mMerchantPhonePickPhotoDialog.dismiss();
                //使用系统的拍照系统进行拍照并且返回照片
                File imageFile = null;
                Intent intentTakePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera target follows mPosition, e.g. mPosition 2 uses mThirdImage.
                // selectImage has already returned when mPosition is 6 or more, so one case always
                // matches.
                switch (mPosition){
                    case 0:
                        imageFile = mFirstImage;
                        break;
                    case 1:
                        imageFile = mSecondImage;
                        break;
                    case 2:
                        imageFile = mThirdImage;
                        break;
                    case 3:
                        imageFile = mFourthImage;
                        break;
                    case 4:
                        imageFile = mFifthImage;
                        break;
                    case 5:
                        imageFile = mSixthImage;
                        break;
                }

                //判断当前Android的版本（是否是7.0及以上）是否使用FileProvider转换Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 下面这句指定调用相机拍照后的照片存储的路径
                    intentTakePhoto.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mActivity, FILE_PROVIDER_AUTHORITY, imageFile));
                } else {
                    // 下面这句指定调用相机拍照后的照片存储的路径
                    intentTakePhoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                }
                // The camera writes straight to imageFile, so onSelectImage reads the same slot file
                // back using the unchanged mPosition.
                mActivity.startActivityForResult(intentTakePhoto, REQUEST_AVATAR_TAKE_PHOTO);

            }
        });
        // Guards against calling show on a dialog that is already showing.
        if (!mMerchantPhonePickPhotoDialog.isShowing()) {
            mMerchantPhonePickPhotoDialog.show();
        }
    }

    /**
     * The checks run in order, device number, then description, then fault type; the first one
     * that fails shows its toast and nothing is sent. Reporter name and phone may be empty.
     */
    private void submitRepair() {
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }
        String deviceNo = mActvNewRepairDeviceNo.getText().toString().trim();
        String reporterName = mEtNewRepairReporterName.getText().toString().trim();
        String reporterPhone = mEtNewRepairReporterPhone.getText().toString().trim();
        String faultsDesc = mEtNewRepairDeviceDescription.getText().toString().trim();
        if (TextUtils.isEmpty(deviceNo)) {
            MerchantPhoneToast.showShort(R.string.hint_input_device_no);
        } else if (TextUtils.isEmpty(faultsDesc)) {
            MerchantPhoneToast.showShort(R.string.hint_input_failures_desc);
        } else if (mContentsBean == null ){
            MerchantPhoneToast.showShort(R.string.select_error_type);
        } else {

            mMerchantPhoneDialog.showLoading();
            mMerchantPhoneDialog.show();
            String token = SpUtil.getString("keyLoginToken");
            String url = CommonApiAddress.URL_SUBMIT_REPAIR;
            // Sends the chosen fault type's code and the uuids of all pictures uploaded so far,
            // which may be an empty list.
            String jsonParams = GsonUtil.toJSON(new SubmitRepairParam(reporterPhone, reporterName, faultsDesc, deviceNo, mContentsBean.getCode(), mImageUuidList));
            mNewRepairPresenter.submitRepair(url, token, jsonParams, SubmitRepairBean.class, new CommonApiCallback<SubmitRepairBean>() {
                @Override
                public void onFail(String message) {
                    mMerchantPhoneDialog.dismiss();
                    MerchantPhoneToast.showShort(message);
                }

                @Override
                public void onSuccess(SubmitRepairBean submitRepairBean) {
                    mMerchantPhoneDialog.dismiss();
                    // On a false status the server's message is shown and the form is kept for
                    // another try.
                    if (submitRepairBean.isStatus()) {
                        MerchantPhoneToast.showShort(R.string.submit_success);
                        clearPageData();
                    } else {
                        MerchantPhoneToast.showShort(submitRepairBean.getMessage());
                    }
                }
            });
        }

    }

    //提交成功后清除页面缓存的数据
    private void clearPageData() {
        // Resets the fields, the picture count, the grid back to its lone placeholder, and the
        // uuids, then finishes the activity.
        mActvNewRepairDeviceNo.setText("");
        mEtNewRepairReporterName.setText("");
        mEtNewRepairReporterPhone.setText("");
        mEtNewRepairDeviceDescription.setText("");
        mPosition = 0;
        mBitmapList.clear();
        mBitmapList.add(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.image_repair_upload_images));
        mRepairImagesAdapter.notifyDataSetChanged();

        //清空上传成功后从后台返回来的保存在内存中的uuid
        mImageUuidList.clear();

        this.finish();
    }

    //开启二维码扫描
    private void startScanner() {
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }
        enterScanner();
    }

    /**
     * 调用zxing二维码扫描类的方法二次封装
     */
    public void enterScanner() {
        //调用zxing二维码扫描类
        IntentIntegrator intentIntegrator = new IntentIntegrator(mActivity);
        //zxing第三方二维码扫描开始
        intentIntegrator.setBeepEnabled(true);
        intentIntegrator.setCaptureActivity(ScannerActivity.class);
        intentIntegrator.initiateScan();
    }

    //处理二维码扫描及选取图片后返回的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //调用zxing提供的方法，处理返回的有效数据，同时判断是否在使用第三方的二维扫描
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for request codes that zxing did not start, so a null
        // here means a picture result.
        if (result != null) {
            // Null contents means the scan was cancelled; the device field stays unchanged.
            if (result.getContents() == null) {
                //当取消二维码扫描时
                Logger.e("取消了");
            } else {
                //当使用需要处理的结果时，先判断结果值是否为空
                String returnResult = result.getContents();
                if (!TextUtils.isEmpty(returnResult)) {
                    Logger.e(returnResult);
                    mActvNewRepairDeviceNo.setText(returnResult);
                } else {
                    MerchantPhoneToast.showLong(R.string.there_is_no_content);
                }
            }
        } else {
            // After the base class handles the result, onSelectImage processes the gallery or
            // camera picture.
            super.onActivityResult(requestCode, resultCode, data);
            this.onSelectImage(requestCode, resultCode, data);
        }

    }

    /**
     * 压缩图片并保存到指定路径，同时将图片更新到页面
     *
     * @param picPath   压缩后图片的保存路径
     * @param picDecode 待解码的原图路径
     */
    public boolean setPicToView(String picPath, String picDecode) {
        //处理小图
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only reads the image size into outWidth and outHeight and returns no
        // bitmap.
        options.inJustDecodeBounds = true;

        Bitmap bitmap = BitmapFactory.decodeFile(picDecode, options);
        int bitmapWidth = options.outWidth;
        int bitmapHeight = options.outHeight;
        //屏幕得宽高px
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point screenPoint = new Point();
        display.getSize(screenPoint);//方法获取屏幕得宽高

        // Integer division: a 4000x3000 photo on a 1080x1920 screen gives widthRatio 3 and
        // heightRatio 1.
        int widthRatio = bitmapWidth / screenPoint.x; //计算宽度压缩得比率
        int heightRatio = bitmapHeight / screenPoint.y;//计算高度压缩比率

        // Keeps the larger ratio, with a floor of 1. For the 4000x3000 example widthRatio stays 3;
        // for a 1000x3000 image widthRatio 0 and heightRatio 1 give 1.
        if (widthRatio < heightRatio || widthRatio < 1) {
            if (widthRatio < heightRatio && heightRatio >= 1) {
                widthRatio = heightRatio;
            } else widthRatio = 1;
        }

        // Doubling sets a minimum sample size of 2, so even a small image is decoded at about half
        // size; the 4000x3000 example gets 6.
        options.inSampleSize = widthRatio * 2;
        options.inJustDecodeBounds = false;

        bitmap = BitmapFactory.decodeFile(picDecode, options);

        try {
            FileOutputStream fos = new FileOutputStream(new File(picPath));
            //把位图压缩为2进制输出到指定的文件中
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            // A picture that could not be decoded (null bitmap) or written is neither shown nor
            // uploaded.
            e.printStackTrace();
            MerchantPhoneToast.showShort(R.string.upload_image_file_tips);
            return false;
        }
        //当顺利选取到图片时，将图片加入到图片列表的当前位置上
        mBitmapList.add(mPosition, bitmap);
        //更新图片列表
        mRepairImagesAdapter.notifyDataSetChanged();
        //选中图片个数加1
        mPosition++;
        return true;
    }

    //实现图片点击加载的监听方法
    @Override
    public void onItemClicked(int position) {
        // Only the last cell, the placeholder, opens the picker; taps on real pictures do nothing
        // here.
        if (position == mBitmapList.size() - 1) {
            //首先弹框选择获取图片的方式是拍照还是从相册中选取
            selectImage();
        }
    }

    //删除图标
    private void deleteImage(int childPosition) {
        if(MerchantPhoneUtil.isFastDoubleClick()){
            return;
        }
        // The same index is used in mImageUuidList, which relies on uuids having been added in the
        // same order as the pictures in the grid.
        mBitmapList.remove(childPosition);
        mRepairImagesAdapter.notifyDataSetChanged();
        // Lowering the count makes the next picture use the slot file at the new mPosition.
        mPosition--;
        //同时移除对应的图片Uuid
        mImageUuidList.remove(childPosition);
    }

    //反馈的图片
    public void onSelectImage(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or shot does nothing, so mPosition and the grid stay as they were.
        if (resultCode == mActivity.RESULT_OK) {
            String picPath = null;
            // The same mPosition-based choice as in selectImage, so a camera result is read from
            // the exact file the camera wrote to.
            switch (mPosition){
                case 0:
                    picPath = mFirstImage.toString();
                    break;
                case 1:
                    picPath = mSecondImage.toString();
                    break;
                case 2:
                    picPath = mThirdImage.toString();
                    break;
                case 3:
                    picPath = mFourthImage.toString();
                    break;
                case 4:
                    picPath = mFifthImage.toString();
                    break;
                case 5:
                    picPath = mSixthImage.toString();
                    break;
            }
            // picDecode defaults to picPath for the camera case. For a gallery pick it becomes the
            // chosen image's path, and the compressed copy goes into the slot file, leaving the
            // original untouched.
            String picDecode = picPath;
            switch (requestCode) {
                case REQUEST_AVATAR_SELECT_PHOTO:
                    if (data != null) {
                        Uri selectUri = data.getData();
                        picDecode = mNewRepairPresenter.getAbsolutePathFromUri(mActivity, selectUri);
                        if (this.setPicToView(picPath, picDecode)) {
                            uploadImageFile(new File(picPath));
                        }
                    }
                    break;
                case REQUEST_AVATAR_TAKE_PHOTO:
                    if (this.setPicToView(picPath, picDecode)) {
                        uploadImageFile(new File(picPath));
                    }
                    break;
            }

        }

    }

    //上传图片
    private void uploadImageFile(File file) {
        // The compressed slot file is uploaded, not the original image.
        mMerchantPhoneDialog.showLoading();
        mMerchantPhoneDialog.show();
        mNewRepairPresenter.uploadImageFile(CommonApiAddress.URL_UPLOAD_AVATAR_FILE, file, UploadImageFileBean.class, new CommonApiCallback<UploadImageFileBean>() {
            @Override
            public void onFail(String message) {
                mMerchantPhoneDialog.dismiss();
                MerchantPhoneToast.showShort(R.string.upload_image_file_tips);
                //上传图片错误，删除上传的图片
                mBitmapList.remove(--mPosition);
                mRepairImagesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(UploadImageFileBean uploadImageFileBean) {
                if (uploadImageFileBean.isStatus()) {
                    UploadImageFileBean.DataBean data = uploadImageFileBean.getData();
                    // The uuid is appended only on a true status; the loading dialog is dismissed
                    // in both branches.
                    mImageUuidList.add( data.getUuid());
                } else {
                    MerchantPhoneToast.showShort(uploadImageFileBean.getMessage());
                    //上传结果错误，删除相对应的选择照片
                    mBitmapList.remove(--mPosition);
                    mRepairImagesAdapter.notifyDataSetChanged();
                }
                mMerchantPhoneDialog.dismiss();
            }
        });
    }


}
