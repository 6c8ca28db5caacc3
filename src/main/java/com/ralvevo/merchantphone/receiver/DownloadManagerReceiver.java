/*
 * Reacts to system download broadcasts. A notification click only logs the clicked download ids. A
 * completed download is looked up in DownloadManager by its id, and when its status is successful
 * it is passed to installApk. installApk rebuilds the file path under the public Downloads
 * directory from the last path segment and starts the package installer on it. On Android N and
 * later the file is exposed through a FileProvider content URI, and on earlier versions through a
 * file URI.
 */
package com.ralvevo.merchantphone.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.ralvevo.merchantphone.global.MerchantPhoneApp;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Arrays;

public class DownloadManagerReceiver extends BroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent intent)
  {
    String action = intent.getAction();

    if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action))
    {
      long[] ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
      Logger.e("ids: " + Arrays.toString(ids));
    }
    else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action))
    {
      // A missing extra gives -1, which matches no download, so the query below comes back empty
      // and the method returns early.
      long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
      Logger.e("id: " + id);
      DownloadManager manager = (DownloadManager) MerchantPhoneApp.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
      DownloadManager.Query query = new DownloadManager.Query();
      query.setFilterById(id);
      Cursor cursor = manager.query(query);
      // An unknown or already removed id gives an empty cursor. The cursor is closed here because
      // the method returns before the close further down.
      if (!cursor.moveToFirst())
      {
        cursor.close();
        return;
      }
      int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
      String uriString;
      // The column read depends on the SDK level, but only the text after the last "/" of either
      // value is used later.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
      {
        uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
      }
      else
      {
        uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
      }
      // The cursor is closed before the installer starts, so it is not held open while another
      // activity launches.
      cursor.close();
      // Only STATUS_SUCCESSFUL triggers the install; failed, paused or pending downloads fall
      // through with nothing done.
      switch (status)
      {
        case DownloadManager.STATUS_SUCCESSFUL:
          Logger.e("下载成功, 打开文件, 文件路径: " + uriString);
          installApk(context, uriString);
          break;
      }
    }
  }

  private void installApk(Context context, String path)
  {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // substring keeps the leading slash, so "…/Download/app.apk" yields "/app.apk", which File
    // resolves as a child of the external Downloads directory.
    File file = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS,
            path.substring(path.lastIndexOf("/")));
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
    {
      // The authority is the package name plus ".provider". It must match a FileProvider the app
      // declares, or getUriForFile throws.
      Uri uri = FileProvider.getUriForFile(context, MerchantPhoneApp.getInstance().getPackageName() + ".provider", file);
      // NEW_TASK is required because a receiver's context is not an activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // Without the read grant the installer could not open the content URI.
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.setDataAndType(uri, "application/vnd.android.package-archive");
    }
    else
    {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
    }
    context.startActivity(intent);
  }
}
