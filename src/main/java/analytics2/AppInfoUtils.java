/*
 * Reads facts about the running app and device from the Context, PackageManager, Build and Locale:
 * package info, version code and name, the APK's zip comment, the OS release, the language and the
 * debuggable flag. getVersionCode and getVersionName both go through getPackageInfo, which looks
 * up the app's own package with flags 0 and returns null if that lookup fails.
 */
package analytics2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipFile;

import strings.StringDecoder;

public class AppInfoUtils {
    /**
     * 获取PackageInfo
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 获取VersionCode
     */
    public static int getVersionCode(Context context) {
        int version = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // Android 9.0 +
                // On API 28+ the long version code is turned into text and parsed back as an int.
                // A value above Integer.MAX_VALUE, or a null PackageInfo, throws and is swallowed
                // below, which leaves 0.
                version = Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode()));
            } else {
                version = Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
            }
        } catch (Exception e) {
        }
        return version;
    }

    /**
     * 获取PackageName
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }


    /**
     * 获取apk的注释
     */
    public static String getApkComment(Context context) {
        String comment;
        File file = new File(context.getPackageCodePath());
        try {
            // ZipFile.getComment only exists from API 19, so older devices and any read error both
            // fall back to the decoded default string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ZipFile zipFile = new ZipFile(file);
                comment = zipFile.getComment();
                zipFile.close();
            } else {
                comment = StringDecoder.decode(new byte[]{}, "");
            }
        } catch (IOException e) {
            e.printStackTrace();
            comment = StringDecoder.decode(new byte[]{}, "");
        }
        return comment;
    }

    /**
     * 获取VersionName
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * 获取Android OS Version
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取系统语言信息
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isDebug(Context ctx) {
        // True when the FLAG_DEBUGGABLE bit is set in the app's flags; for example, flags 0x2
        // gives true.
        return (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
