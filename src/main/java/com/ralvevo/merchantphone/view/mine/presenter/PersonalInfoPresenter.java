/*
 * Helpers for the personal-info screen. They resolve a picked image Uri to a file path, upload
 * that file as a form post, and post a request assigning the uploaded image to the user. Both
 * posts are asynchronous, so each result arrives through its callback rather than as a return
 * value.
 */
package com.ralvevo.merchantphone.view.mine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ralvevo.merchantphone.bean.mine.AssignUploadImageFileBean;
import com.ralvevo.merchantphone.bean.mine.UploadImageFileBean;
import com.ralvevo.merchantphone.network.CommonApiCallback;
import com.ralvevo.merchantphone.network.CommonApiProvider;
import com.ralvevo.merchantphone.view.mine.activity.ChangeNameActivity;

import java.io.File;

public class PersonalInfoPresenter {
    /**
     * Reads the DATA column for the uri through the content resolver and falls back to
     * uri.getPath() when the query gives no cursor. Any exception, such as getColumnIndexOrThrow
     * finding no DATA column, is printed and the method returns null, so callers must handle a
     * null path.
     */
    public String getAbsolutePathFromUri(Activity activity, Uri uri) {
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(columnIndex);
            } else {
                path = uri.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor on both the success path and the exception path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    public <T> void uploadImageFile(String url, File file, Class<T> clazz,
                                    CommonApiCallback<UploadImageFileBean> callback) {
        // Unlike the other posts here, this call sends no token, only the url, the file and the
        // response class.
        CommonApiProvider.getInstance().postFormFileAsync(url, file, clazz, callback);
    }

    public <T> void assignImage2User(String url, String token, String params,
                                     Class<T> clazz, CommonApiCallback<AssignUploadImageFileBean> callback) {
        CommonApiProvider.getInstance().postParamsAsync(url, token, params, clazz, callback);
    }

    public void enterChangeName(Activity activity) {
        activity.startActivity(new Intent(activity, ChangeNameActivity.class));
    }
}
