/*
 * Starts installing the downloaded update.apk from the app's external Downloads directory when any
 * broadcast arrives. The installer opens only when the archive's package name is this app's and
 * its signature array equals the installed app's. From Android N onward the file is shared as a
 * FileProvider content URI with read permission; before that a file URI is used. onReceive catches
 * any exception and only prints it.
 */
package com.velnezo.widget.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.Arrays;

public class ApkInstallReceiver extends BroadcastReceiver {
    public ApkInstallReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Catches failures such as startActivity finding no installer or a FileProvider URI
            // error, so the receiver does not crash.
            installApk(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void installApk(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;
        File apkFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        // A missing or unparseable file makes getPackageArchiveInfo return null, so the check
        // fails and nothing happens, with no message.
        if (!isSignedLikeInstalledApp(context, apkFile)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority string must match a FileProvider declared in the manifest that covers
            // this directory, or getUriForFile throws.
            data = FileProvider.getUriForFile(context, "com.velnezo.restaurant", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private static boolean isSignedLikeInstalledApp(Context context, File apkFile) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals requires the same count and the same order of signatures, and a null
            // or empty archive list is rejected before the comparison.
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
