/*
 * Routes the network calls of this screen through the CommonApiProvider singleton: one multipart
 * upload of a File, and three token-bearing parameter posts whose callbacks are typed for submit,
 * search and error-type beans. It also resolves a content Uri to a filesystem path through the
 * MediaStore DATA column. No fields are kept, so the calls are independent and can come in any
 * order.
 */
package com.ralvevo.merchantphone.view.repair.presenter;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ralvevo.merchantphone.bean.mine.UploadImageFileBean;
import com.ralvevo.merchantphone.bean.repair.LoadRepairErrorTypeBean;
import com.ralvevo.merchantphone.bean.repair.SearchDeviceCodeBean;
import com.ralvevo.merchantphone.bean.repair.SubmitRepairBean;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;

import java.io.File;

public class NewRepairPresenter {
    public <T> void uploadImageFile(String url, File file, Class<T> clz, CommonApiCallback<UploadImageFileBean> callback) {
        CommonApiProvider
                .getInstance()
                .postFormFileAsync(url, file, clz, callback);
    }

    /**
     * Queries the ContentResolver for the DATA column of contentUri and returns the first row's
     * value. When the query returns no cursor, the Uri's own path is used instead. On any
     * exception the stack trace is printed and null is returned.
     */
    public String getAbsolutePathFromUri(Activity activity, Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // With zero rows, moveToFirst leaves no current row, so getString throws and the
                // method returns null through the catch.
                cursor.moveToFirst();
                res = cursor.getString(column_index);
            } else {
                res = contentUri.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both the success path and the exception
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return res;
    }

    public <T> void submitRepair(String url, String token, String params, Class<T> clz, CommonApiCallback<SubmitRepairBean> callback) {
        CommonApiProvider
                .getInstance()
                .postParamsAsync(url, token, params, clz, callback);
    }

    public <T> void getLikeContents(String url, String token, String params, Class<T> clz, CommonApiCallback<SearchDeviceCodeBean> callback) {
        CommonApiProvider
                .getInstance()
                .postParamsAsync(url, token, params, clz, callback);
    }

    public <T> void loadRepairErrorTypeData(String url, String token, String params, Class<T> clz, CommonApiCallback<LoadRepairErrorTypeBean> callback) {
        CommonApiProvider
                .getInstance()
                .postParamsAsync(url, token, params, clz, callback);
    }
}
