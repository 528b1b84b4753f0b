/*
 * Opens share choosers for text or a file, optionally aimed at one installed package, and copies
 * text to the clipboard. Each successful share starts a 3.5-second timer on a Handler; when it
 * fires, ShareFlagResetTask sets shareFinished, which callers poll through isShareFinished.
 * Starting a new share or calling recycle cancels any pending timer and clears the flag, so an
 * earlier share's timer cannot set it. Targeted shares go through findShareTarget, which returns
 * null when the package handles neither the text type nor the file type, and the share methods
 * then return false.
 */
package com.evroren.unityapp;

import codec.StringDecoder;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

public class ShareHelper {
    public static final int REQUEST_CODE_SHARE = 10;
    public static final int REQUEST_CODE_SHARE_ALT = 11;
    private static Thread shareThread = null;
    private static Runnable runnable = null;
    /**
     * When findShareTarget matches this package, it builds a fresh text-type intent instead of
     * copying the query intent.
     */
    public static String primaryPackage = StringDecoder.decode(new byte[]{}, "");
    public static final String secondaryMarker = StringDecoder.decode(new byte[]{}, "");
    private static String textMimeType = StringDecoder.decode(new byte[]{}, "");
    private static String shareMimeType = StringDecoder.decode(new byte[]{}, "");
    /**
     * Package-private so ShareFlagResetTask can set it; it is set on the handler's thread and read
     * through isShareFinished.
     */
    static boolean shareFinished = false;
    /**
     * Bound to the looper of the thread that first loads this class, so the timer runs on that
     * thread.
     */
    private static final Handler HANDLER = new Handler();

    private static void resetAndStartShare(Activity activity) {
        shareFinished = false;
        startShare();
    }

    /**
     * Builds an intent with one decoded action and the given MIME type, puts the chooser_share
     * string into two extras, and adds FLAG_ACTIVITY_NEW_TASK so a non-activity context can start
     * it.
     */
    private static Intent createShareIntent(Context context, String mimeType) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        intent.setType(mimeType);
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), context.getString(R.string.chooser_share));
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), context.getString(R.string.chooser_share));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Returns false without starting anything when the activity is null, the path is empty or
     * missing, no URI can be built, or the target package cannot be resolved. Otherwise it opens
     * the chooser with REQUEST_CODE_SHARE and restarts the finish timer.
     */
    private static boolean shareFile(Activity activity, String packageName, String text, String filePath) {
        if (activity == null) {
            return false;
        }
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + file.getAbsolutePath());
        Uri uri = null;
        try {
            // Content URI from the FileProvider on API 24+, plain file URI below
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + StringDecoder.decode(new byte[]{}, ""), file);
            } else {
                uri = Uri.fromFile(file);
            }
        } catch (Exception e) {
        }
        // Any exception from FileProvider above leaves uri null, so it ends up here.
        if (uri == null) {
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            return false;
        }
        // A null packageName means no specific target, so a plain intent with a decoded action is
        // used.
        Intent shareIntent = packageName != null ? findShareTarget(activity, packageName) : new Intent(StringDecoder.decode(new byte[]{}, ""));
        if (shareIntent == null) {
            return false;
        }
        // Sets shareMimeType even when findShareTarget built the target for the text type.
        shareIntent.setType(shareMimeType);
        shareIntent.putExtra(StringDecoder.decode(new byte[]{}, ""), uri);
        if (!TextUtils.isEmpty(text)) {
            shareIntent.putExtra(StringDecoder.decode(new byte[]{}, ""), text);
        }
        activity.startActivityForResult(Intent.createChooser(shareIntent, activity.getText(R.string.chooser_share)), REQUEST_CODE_SHARE);
        resetAndStartShare(activity);
        return true;
    }

    public static boolean isShareFinished() {
        return shareFinished;
    }

    /**
     * Does nothing, not even the toast, when the clipboard service is unavailable; the toast is
     * skipped for an empty message.
     */
    public static void copyToClipboard(Context context, String text, String toastMessage) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        ClipData newPlainText = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, ""), text);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(newPlainText);
            if (!TextUtils.isEmpty(toastMessage)) {
                Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Queries activities for the file type and the text type, file matches first, and returns an
     * intent for the first activity whose package equals packageName, with its component set
     * explicitly. Example: if the package handles only the text type, the loop passes every file
     * match and stops at that package's text entry. Returns null when nothing matches, including
     * for a null or unknown packageName.
     */
    public static Intent findShareTarget(Context context, String packageName) {
        Intent textIntent = createShareIntent(context, textMimeType);
        List<ResolveInfo> textTargets = context.getPackageManager().queryIntentActivities(textIntent, 0);
        Intent fileIntent = createShareIntent(context, shareMimeType);
        List<ResolveInfo> targets = context.getPackageManager().queryIntentActivities(fileIntent, 0);
        targets.addAll(textTargets);
        for (ResolveInfo resolveInfo : targets) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (TextUtils.equals(packageName, activityInfo.packageName)) {
                Intent target = TextUtils.equals(packageName, primaryPackage) ? createShareIntent(context, textMimeType) : new Intent(textIntent);
                target.setComponent(new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name));
                return target;
            }
        }
        return null;
    }

    /**
     * Cancels any pending timer and clears the flag, so isShareFinished reads false until a new
     * timer fires.
     */
    public static void recycle() {
        shareFinished = false;
        if (runnable != null) {
            HANDLER.removeCallbacks(runnable);
            runnable = null;
        }
    }

    /**
     * recycle runs first so an earlier share's timer is cancelled; the flag turns true 3500 ms
     * after the latest call.
     */
    public static void startShare() {
        recycle();
        runnable = new ShareFlagResetTask();
        HANDLER.postDelayed(runnable, 3500L);
    }

    /**
     * Returns false for a null activity or an unresolved target package; with no package, a plain
     * text-type intent is used. text is attached even when empty.
     */
    public static boolean shareText(Activity activity, String packageName, String text) {
        if (activity == null) {
            return false;
        }
        Intent findShareTarget = packageName != null ? findShareTarget(activity, packageName) : createShareIntent(activity, textMimeType);
        if (findShareTarget == null) {
            return false;
        }
        findShareTarget.putExtra(StringDecoder.decode(new byte[]{}, ""), text);
        activity.startActivityForResult(Intent.createChooser(findShareTarget, activity.getText(R.string.chooser_share)), REQUEST_CODE_SHARE);
        resetAndStartShare(activity);
        return true;
    }
}
