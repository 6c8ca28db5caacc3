/*
 * Builds the home page and leaves navigation and network calls to the injected HomePresenter.
 * initView pairs each status cell with its label and count view, and initListener routes all taps
 * to onClick. initData requests the counts and, on its first call only, an update check. Both
 * requests answer through callbacks: the counts fill two parallel arrays of count views, and an
 * update reply may open a dialog whose confirm button queues the APK with the system
 * DownloadManager. A scan result reaches onScanBarCode from outside and opens search with it.
 */
package com.ralvevo.merchantphone.view.home;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.base.BaseFragment;
import com.ralvevo.merchantphone.bean.home.HomePageBean;
import com.ralvevo.merchantphone.bean.mine.CheckUpdateBean;
import com.ralvevo.merchantphone.bean.mine.params.CheckUpdateParam;
import com.ralvevo.merchantphone.dagger.component.home.DaggerHomeComponent;
import com.ralvevo.merchantphone.network.CommonApiAddress;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.utils.GsonUtil;
import com.ralvevo.merchantphone.utils.MerchantPhoneUtil;
import com.ralvevo.merchantphone.utils.SpUtil;
import com.ralvevo.merchantphone.view.ScannerActivity;
import com.ralvevo.merchantphone.view.customview.dialog.MerchantPhoneDialog;
import com.ralvevo.merchantphone.view.customview.toast.MerchantPhoneToast;

import java.io.File;

import javax.inject.Inject;

/**
 * 首页: search box and scanner, and for vehicles and gloriettes the device count of each status
 * (all, online, offline, warning, repair); a count opens the overview on that status tab.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Status labels, in the order of the overview tabs (the tab index is the array index).
     */
    private static final int[] STATUS_LABELS = {R.string.all, R.string.online, R.string.offline,
            R.string.warning, R.string.servicing};
    /**
     * Parallel to STATUS_LABELS: index i is also the overview tab that a tap on the cell opens.
     */
    private static final int[] VEHICLE_CELLS = {R.id.ll_home_vehicle_all, R.id.ll_home_vehicle_online,
            R.id.ll_home_vehicle_offline, R.id.ll_home_vehicle_warn, R.id.ll_home_vehicle_repair};
    private static final int[] GLORIETTE_CELLS = {R.id.ll_home_gloriette_all, R.id.ll_home_gloriette_online,
            R.id.ll_home_gloriette_offline, R.id.ll_home_gloriette_warn, R.id.ll_home_gloriette_repair};

    @Inject
    HomePresenter mHomePresenter;

    private EditText mEtHomeSearchContent;
    private TextView mTvHomeSearch;
    private ImageView mIvHomeScanner;
    private TextView mTvHomeVehicleMessage;
    private TextView mTvHomeGlorietteMessage;
    /**
     * Vehicle cells fill slots 0-4 and gloriette cells 5-9, so gloriette offline (index 2) sits at
     * 2 + 5 = 7.
     */
    private View[] mStatusCells = new View[VEHICLE_CELLS.length + GLORIETTE_CELLS.length];
    /**
     * Count views in the same status order in which showCounts writes its values.
     */
    private TextView[] mTvVehicleCounts = new TextView[VEHICLE_CELLS.length];
    private TextView[] mTvGlorietteCounts = new TextView[GLORIETTE_CELLS.length];
    private boolean mUpdateChecked;

    @Override
    public View getPageView() {
        return View.inflate(mContext, R.layout.fragment_home, null);
    }

    @Override
    public void initFragment() {
        // Must run before any other method touches mHomePresenter, which is null until then.
        DaggerHomeComponent.create().inject(this);
    }

    @Override
    protected void initView(View view) {
        mEtHomeSearchContent = view.findViewById(R.id.et_home_search_content);
        mTvHomeSearch = view.findViewById(R.id.tv_home_search);
        mIvHomeScanner = view.findViewById(R.id.iv_home_scanner);
        mTvHomeVehicleMessage = view.findViewById(R.id.tv_home_vehicle_message);
        mTvHomeGlorietteMessage = view.findViewById(R.id.tv_home_gloriette_message);
        // Every status cell includes the same count/label pair.
        for (int i = 0; i < STATUS_LABELS.length; i++) {
            // STATUS_LABELS, VEHICLE_CELLS and GLORIETTE_CELLS each hold five entries, so one
            // index covers all three.
            mStatusCells[i] = view.findViewById(VEHICLE_CELLS[i]);
            mStatusCells[i + VEHICLE_CELLS.length] = view.findViewById(GLORIETTE_CELLS[i]);
            mTvVehicleCounts[i] = initStatusCell(mStatusCells[i], STATUS_LABELS[i]);
            mTvGlorietteCounts[i] = initStatusCell(mStatusCells[i + VEHICLE_CELLS.length], STATUS_LABELS[i]);
        }
    }

    /**
     * Searches only inside the given cell, which keeps the repeated ids apart; it sets the label
     * and returns the count view for showCounts to fill.
     */
    private TextView initStatusCell(View cell, int label) {
        ((TextView) cell.findViewById(R.id.tv_home_status_label)).setText(label);
        return cell.findViewById(R.id.tv_home_status_count);
    }

    @Override
    protected void initListener() {
        mTvHomeSearch.setOnClickListener(this);
        mIvHomeScanner.setOnClickListener(this);
        mTvHomeVehicleMessage.setOnClickListener(this);
        mTvHomeGlorietteMessage.setOnClickListener(this);
        // Requires initView to have run, since every slot of mStatusCells is dereferenced.
        for (View cell : mStatusCells) {
            cell.setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        loadPageData();
        // Checked once per fragment, not again each time the page view is rebuilt.
        if (!mUpdateChecked) {
            mUpdateChecked = true;
            loadUpdateData();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are dropped by the shared guard in
        // MerchantPhoneUtil.
        if (MerchantPhoneUtil.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        // Fixed controls return from the switch; any other id falls through to the status-cell
        // search below.
        switch (id) {
            case R.id.tv_home_search:
                enterSearchPage();
                return;
            case R.id.iv_home_scanner:
                enterScanner();
                return;
            case R.id.tv_home_vehicle_message:
                mHomePresenter.enterMessagePage(mActivity, "vehicle");
                return;
            case R.id.tv_home_gloriette_message:
                mHomePresenter.enterMessagePage(mActivity, "gloriette");
                return;
            default:
                break;
        }
        // Matches the id against both rows: a tap on ll_home_gloriette_warn matches
        // GLORIETTE_CELLS[3] and opens the gloriette overview on tab 3, warning. An id in neither
        // row does nothing.
        for (int i = 0; i < VEHICLE_CELLS.length; i++) {
            if (id == VEHICLE_CELLS[i]) {
                mHomePresenter.enterVehicleOverview(mActivity, i);
            } else if (id == GLORIETTE_CELLS[i]) {
                mHomePresenter.enterGlorietteOverView(mActivity, i);
            }
        }
    }

    private void enterSearchPage() {
        // Trimmed first, so whitespace-only input opens search with no keyword.
        String content = mEtHomeSearchContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            mHomePresenter.enterSearchPage(mActivity);
        } else {
            mHomePresenter.enterSearchPage(mActivity, content);
        }
    }

    /**
     * The result comes back through MainActivity to onScanBarCode.
     */
    public void enterScanner() {
        // Built on the activity rather than the fragment, so the scan result arrives in the
        // activity's onActivityResult.
        IntentIntegrator intentIntegrator = new IntentIntegrator(mActivity);
        intentIntegrator.setBeepEnabled(true);
        intentIntegrator.setCaptureActivity(ScannerActivity.class);
        intentIntegrator.initiateScan();
    }

    public void onScanBarCode(String result) {
        // The scanned text becomes the search keyword as it is, with no trimming or empty check.
        mHomePresenter.enterSearchPage(mActivity, result);
    }

    private void loadPageData() {
        // Shown before the request; both callbacks dismiss it, so it closes on failure as well as
        // on success.
        mMerchantPhoneDialog.showLoading();
        mMerchantPhoneDialog.show();
        // Read from preferences under keyLoginToken and passed along with an empty JSON object as
        // the parameters.
        String token = SpUtil.getString("keyLoginToken");

        mHomePresenter.loadPageData(CommonApiAddress.URL_LOAD_HOME_PAGE_DATA, token, "{}", HomePageBean.class,
                new CommonApiCallback<HomePageBean>() {
                    @Override
                    public void onFail(String errorMsg) {
                        mMerchantPhoneDialog.dismiss();
                        MerchantPhoneToast.showShort(errorMsg);
                    }

                    @Override
                    public void onSuccess(HomePageBean homePageBean) {
                        mMerchantPhoneDialog.dismiss();
                        // A reply with status false leaves the old counts in place and shows the
                        // server message instead.
                        if (homePageBean.isStatus()) {
                            showCounts(mTvVehicleCounts, homePageBean.getData().getVehicle());
                            showCounts(mTvGlorietteCounts, homePageBean.getData().getGloriette());
                        } else {
                            MerchantPhoneToast.showShort(homePageBean.getMessage());
                        }
                    }
                });
    }

    private void showCounts(TextView[] countViews, HomePageBean.StatusCountBean counts) {
        // Order must match STATUS_LABELS and the count views: all, online, offline, warn, repair.
        int[] values = {counts.getAll(), counts.getOnline(), counts.getOffline(), counts.getWarn(), counts.getRepair()};
        for (int i = 0; i < values.length; i++) {
            countViews[i].setText(String.valueOf(values[i]));
        }
    }

    /**
     * Quiet update check: only a newer version shows a dialog.
     */
    private void loadUpdateData() {
        String token = SpUtil.getString("keyLoginToken");
        // The parameters are the JSON form of a CheckUpdateParam built from a fixed string.
        String param = GsonUtil.toJSON(new CheckUpdateParam("MN-APP-CUSTOMER"));

        mHomePresenter.loadUpdateData(CommonApiAddress.URL_CHECK_UPDATE, token, param, CheckUpdateBean.class,
                new CommonApiCallback<CheckUpdateBean>() {
                    @Override
                    public void onFail(String errorMsg) {
                    }

                    @Override
                    public void onSuccess(CheckUpdateBean checkUpdateBean) {
                        // A dialog appears only when the reply succeeded and
                        // HomePresenter.neededUpdate also agrees.
                        if (checkUpdateBean.isStatus() && mHomePresenter.neededUpdate(mActivity, checkUpdateBean)) {
                            showUpdateDialog(checkUpdateBean.getData());
                        }
                    }
                });
    }

    private void showUpdateDialog(final CheckUpdateBean.DataBean data) {
        final MerchantPhoneDialog updateDialog = new MerchantPhoneDialog(mActivity);
        // The title is the version title directly followed by the version name; the message is the
        // push date, a line break, then the description.
        String title = data.getOnlineVersionTitle().concat(data.getOnlineVersionName());
        String message = data.getOnlineVersionPushDtString().concat("\n").concat(data.getOnlineVersionDescription());
        View.OnClickListener downloadListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadApk(data);
            }
        };
        // A forced update offers no way to cancel.
        if (data.isOnlineVersionNeedUpgrade()) {
            updateDialog.showSingle(title, message, getString(R.string.sure), downloadListener);
        } else {
            // Optional update: cancel gets a listener that does nothing, and confirm starts the
            // same download.
            updateDialog.showDouble(title, message, getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }, getString(R.string.sure), downloadListener);
        }
        // Shown once, after showSingle or showDouble has filled in its contents.
        updateDialog.show();
    }

    /**
     * Downloads the APK into the public Download folder, replacing an old file of the same name;
     * DownloadManagerReceiver installs it when done.
     */
    private void downloadApk(CheckUpdateBean.DataBean data) {
        // The destination file for this APK name comes from the presenter.
        File apkFile = mHomePresenter.clearApk(data.getOnlineVersionAPKName());
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(data.getOnlineVersionDownloadUrl()));
        // The system notification stays visible after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(data.getName());
        request.setDescription(apkFile.getName().concat(getString(R.string.downloading)));
        // A file URI, so the APK lands at the presenter's chosen path rather than at a
        // DownloadManager default.
        request.setDestinationUri(Uri.fromFile(apkFile));
        ((DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
