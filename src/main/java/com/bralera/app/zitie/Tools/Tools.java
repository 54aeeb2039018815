/*
 * Collects static helpers that read the application context or the activity in front through
 * MyApplication, and settings stored in GlobalInfo. Each method stands alone and none keeps state
 * in this class. Callers pick between the two gallery savers by Android version.
 * saveImageToGalleryQ goes through MediaStore, while saveImageToGallery writes a file and asks the
 * media scanner to index it.
 */
package com.bralera.app.zitie.Tools;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;

import com.bralera.app.zitie.Constants.GlobalInfo;
import com.bralera.app.zitie.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Static helpers shared by the screens: version, ad switch, the activity in front, the cell count
 * of the copybook and saving a picture into the gallery.
 */
public class Tools {
    private final static String TAG = "Tools";

    /**
     * The manifest's versionCode of this package, or 0 when it cannot be read.
     */
    public static int getVersionCode() {
        Context context = MyApplication.getContext();
        try {
            // Looks up this package's own PackageInfo; a NameNotFoundException is printed and
            // turned into 0, so callers get 0 rather than an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Ads stay off while this version is the one under review in the device maker's store (the
     * *Up flag StartingActivity stored). Other makers always show ads.
     */
    public static boolean isShowAd() {
        Context context = MyApplication.getContext();
        String maker = Build.MANUFACTURER;
        // Build.MANUFACTURER is compared ignoring case, so any capitalisation matches; the two
        // names in the first test share one stored flag.
        if ("huawei".equalsIgnoreCase(maker) || "honor".equalsIgnoreCase(maker)) {
            return !GlobalInfo.getIsHuaWeiUp(context);
        } else if ("vivo".equalsIgnoreCase(maker)) {
            return !GlobalInfo.getIsViVoUp(context);
        } else if ("oppo".equalsIgnoreCase(maker)) {
            return !GlobalInfo.getIsOPPOUp(context);
        } else if ("xiaomi".equalsIgnoreCase(maker)) {
            return !GlobalInfo.getIsXIAOMIUp(context);
        }
        return true;
    }

    /**
     * The activity in front (last resumed), as MyApplication tracks it.
     */
    public static Activity getActivity() {
        return MyApplication.getCurrentActivity();
    }

    /**
     * Replaces the VM policy with one that has no file-Uri exposure detection, so file:// Uris
     * can be handed to other apps.
     */
    public static void initPhoto() {
        // The empty builder enables no checks at all, so every other VM policy check set earlier
        // is dropped as well, not only file-Uri exposure.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    /**
     * 根据纸张设置获取格子数目：行数 = 列数 * 5 / 4（整数），12列为 12*15 = 180，15列为 15*18 = 270。
     */
    public static int getAllNum(Context context) {
        int columns = GlobalInfo.getNumColumns(context);
        // Integer division rounds the row count down: 10 columns give 10*5/4 = 12 rows, so 120
        // cells.
        int rows = columns * 5 / 4;
        return columns * rows;
    }

    /**
     * Android 10 及以后：通过 MediaStore 把图片存入 Pictures/zitie。
     */
    public static void saveImageToGalleryQ(Activity activity, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "zitie_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH places the file under Pictures/zitie and exists only from Android 10,
        // which is why this is the Q variant.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/zitie");
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null uri makes openOutputStream throw, which is logged like any other failure.
        try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            // Quality 100 is the highest JPEG setting; try-with-resources closes the stream even
            // when compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            Log.e(TAG, "saveImageToGalleryQ failed", e);
        }
    }

    /**
     * Android 10 以前：把图片写到 Pictures/zitie 下，再通知媒体扫描器收录。
     */
    public static void saveImageToGallery(Activity activity, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zitie");
        // The result of mkdirs is ignored; if the folder cannot be made, the FileOutputStream
        // below throws and the failure is only logged.
        dir.mkdirs();
        File file = new File(dir, "zitie_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            Log.e(TAG, "saveImageToGallery failed", e);
            // Returning here skips the media-scanner broadcast, so a failed write is never
            // announced to the gallery.
            return;
        }
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * 打开本应用的应用信息页面，方便用户手动开启权限。
     */
    public static void getAppDetailSettingIntent(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package Uri names this app, so Settings opens this app's own details page.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
