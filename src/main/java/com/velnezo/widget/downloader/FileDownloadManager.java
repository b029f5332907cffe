/*
 * Queues a system DownloadManager download of the given URL into update.apk in the app's external
 * Downloads directory, the same file ApkInstallReceiver installs. A notification stays visible
 * during and after the download, and the returned ID identifies the queued download for later
 * queries or cancellation.
 */
package com.velnezo.widget.downloader;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class FileDownloadManager {

    public static long startDownload(String url,Context context) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request req = new DownloadManager.Request(Uri.parse(url));
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        req.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        req.setTitle("早餐管家");
        req.setDescription("版本更新");
        req.setMimeType("application/vnd.android.package-archive");
        return downloadManager.enqueue(req);
    }
}
