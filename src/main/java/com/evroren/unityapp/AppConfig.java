/*
 * Static helpers that collect device and install identifiers, check network and device state, and
 * pass calls on to Android intents, the UI thread and the ads layer. The identifier lookups
 * fetchAdid and waitForStoredId poll with sleeps, so getDeviceIdentifier and buildDeviceJson can
 * block the calling thread for several seconds. Keys, intent actions, URI parts and algorithm
 * names are produced by StringDecoder.decode at each call. Shared mutable state is two lazy
 * caches, firstLaunchFlag and processName, and most methods dereference App.instance or
 * AppContext.activity without a null check. Work that touches views is wrapped in Runnable classes
 * and posted with runOnUiThread.
 */
package com.evroren.unityapp;

import decoder.StringDecoder;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import ads.AdsBridge;

import app.support.DpUtils;
import app.support.LaunchIntents;
import app.support.RootChecker;

import core.AppContext;

import com.adjust.sdk.Adjust;
import com.google.gson.Gson;
import com.ut.device.UTDevice;

import model.InviteInfo;
import model.PromotionInfo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AppConfig {

    /**
     * Log tag, used only by setCustomParams when parsing fails.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Lowercase hex alphabet, indexed by a 4-bit nibble in toHex.
     */
    final protected static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
            'e', 'f'};
    /**
     * Memo for isFirstLaunch: null until the first call reads storage, then fixed for the rest of
     * the process.
     */
    private static Boolean firstLaunchFlag = null;
    /**
     * Cache for getProcessName; it stays null or empty until a lookup succeeds, so a failed lookup
     * is tried again on the next call.
     */
    private static String processName = null;

    /**
     * Hashes with the decoded digest algorithm and renders the result as lowercase hex, two
     * characters per byte.
     */
    public static String hexDigest(byte[] data) {
        return toHex(digest(data));
    }

    private static String toHex(byte[] byteArray) {
        final char[] hexCharSet = HEX_DIGITS;
        // two chars per byte
        final char[] chars = new char[byteArray.length * 2];
        int index = 0;
        for (final byte b : byteArray) {
            // b is sign-extended to int, so the mask keeps only the high nibble: for b = 0xAB
            // (-85), 0xFFFFFFAB >>> 4 & 0xF = 0xA gives 'a', and the next line's b & 0xF = 0xB
            // gives 'b'.
            chars[index++] = hexCharSet[b >>> 4 & 0xF];
            chars[index++] = hexCharSet[b & 0xF];
        }
        return new String(chars);
    }

    /**
     * Polls Adjust.getAdid up to 30 times, 100 ms apart, so it can block the calling thread for
     * about 3 seconds; returns "" if no id appears.
     */
    public static String fetchAdid() {
        int i = 0;
        while (i < 30) {
            try {
                String str = Adjust.getAdid();
                if (!TextUtils.isEmpty(str)) {
                    return str;
                }
                Thread.sleep(100);
                i++;
            } catch (InterruptedException e) {
                // On interrupt it stops waiting and returns whatever Adjust reports at that
                // moment, which may be empty.
                e.printStackTrace();
                return Adjust.getAdid();
            }
        }
        return "";
    }

    // Prefers the Adjust id, then the stored id, then the Android id.
    public static String getDeviceIdentifier() {
        // Each poll that comes up empty costs about 3 seconds, so falling through to getAndroidId
        // can take about 6 seconds.
        String adid = fetchAdid();
        if (!TextUtils.isEmpty(adid)) {
            return adid;
        }
        String waitForStoredId = waitForStoredId();
        // A stored id equal to the decoded sentinel counts as absent.
        if (!TextUtils.isEmpty(waitForStoredId) && !TextUtils.equals(waitForStoredId,
                StringDecoder.decode(new byte[]{}, ""))) {
            return waitForStoredId;
        }
        return getAndroidId();
    }

    /**
     * Reads a Settings.Secure value under a decoded key; an empty result or any exception,
     * including a null AppContext.activity, yields a decoded fallback string.
     */
    public static String getAndroidId() {
        try {
            String str = Settings.Secure.getString(AppContext.activity.getContentResolver(),
                    StringDecoder.decode(new byte[]{}, ""));
            if (TextUtils.isEmpty(str)) {
                return StringDecoder.decode(new byte[]{}, "");
            }
            return str;
        } catch (Exception e) {
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    /**
     * Returns one lowercase character derived from the device and persists it under a decoded key,
     * so later calls reuse it without hashing again.
     */
    public static String getSuffixCode() {
        String s = DpUtils.getString(App.instance, StringDecoder.decode(new byte[]{}, ""), "");
        if (TextUtils.isEmpty(s)) {
            String androidIdHash = hashString(getAndroidId());
            if (TextUtils.isEmpty(androidIdHash)) {
                return "";
            }
            // Keeps the last hex character of the digest, so a digest ending in "...3f" gives "f";
            // the result is one of 16 values.
            s = androidIdHash.substring(androidIdHash.length() - 1).toLowerCase();
            DpUtils.putString(App.instance, StringDecoder.decode(new byte[]{}, ""), s);
        }
        return s;
    }

    /**
     * isProductionBuild returns true, so this returns false as written.
     */
    public static boolean isEnabled() {
        return !isProductionBuild() && isDefaultFlag();
    }

    /**
     * Reads the first line of a file whose path is a decoded prefix, the pid and a decoded suffix,
     * and returns it trimmed; returns null when the read fails.
     */
    private static String readProcLine(final int pid) {
        BufferedReader reader = null;
        try {
            String str = null;
            try {
                reader = new BufferedReader(new FileReader(StringDecoder.decode(new byte[]{}, "") + pid
                        + StringDecoder.decode(new byte[]{}, "")));
                str = reader.readLine();
                if (!TextUtils.isEmpty(str)) {
                    str = str.trim();
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
            return str;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getManufacturer() {
        return DpUtils.safeString(Build.MANUFACTURER);
    }

    public static String getModel() {
        return DpUtils.safeString(Build.MODEL);
    }

    /**
     * Same polling as fetchAdid, but on the stored value from readStoredAdid: up to 30 reads, 100
     * ms apart, and "" when none is found.
     */
    public static String waitForStoredId() {
        int i = 0;
        while (i < 30) {
            try {
                String readStoredAdid = readStoredAdid();
                if (!TextUtils.isEmpty(readStoredAdid)) {
                    return readStoredAdid;
                }
                Thread.sleep(100);
                i++;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return readStoredAdid();
            }
        }
        return "";
    }

    /**
     * isServerCodeMatch picks the shape: two fields (Adjust id and Android id) or four (stored id,
     * Android id, Adjust id and UTDID). Any exception gives null, and the polling helpers can
     * block for seconds.
     */
    public static String buildDeviceJson() {
        try {
            JSONObject json = new JSONObject();
            String fetchAdid = fetchAdid();
            String androidId = getAndroidIdSafe();
            if (isServerCodeMatch()) {
                json.put(StringDecoder.decode(new byte[]{}, ""), fetchAdid);
                json.put(StringDecoder.decode(new byte[]{}, ""), androidId);
            } else {
                String waitForStoredId = waitForStoredId();
                String utdid = getUtdid();
                json.put(StringDecoder.decode(new byte[]{}, ""), waitForStoredId);
                json.put(StringDecoder.decode(new byte[]{}, ""), androidId);
                json.put(StringDecoder.decode(new byte[]{}, ""), fetchAdid);
                json.put(StringDecoder.decode(new byte[]{}, ""), utdid);
            }
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Compares two decoded strings; the result feeds isEnabled and isActive.
     */
    public static boolean isDefaultFlag() {
        return TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    public static boolean isFlagSet() {
        return DpUtils.isFlagSet();
    }

    /**
     * Like isEnabled, false while isProductionBuild returns true.
     */
    public static boolean isActive() {
        return !isProductionBuild() && !isDefaultFlag();
    }

    /**
     * True when AppConfig2.serverCode contains a decoded marker; it selects the JSON shape in
     * buildDeviceJson.
     */
    public static boolean isServerCodeMatch() {
        return AppConfig2.serverCode.contains(StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * The first call reads a stored flag that defaults to true and, if it is true, stores false at
     * once, so only the first process on this storage sees true; the cached value is returned for
     * the rest of that process.
     */
    public static Boolean isFirstLaunch() {
        if (firstLaunchFlag == null) {
            firstLaunchFlag = DpUtils.getBoolean(App.instance, StringDecoder.decode(new byte[]{}, ""),
                    Boolean.valueOf(true));
            if (firstLaunchFlag.booleanValue()) {
                DpUtils.putBoolean(App.instance, StringDecoder.decode(new byte[]{}, ""), false);
            }
        }
        return firstLaunchFlag;
    }

    public static String getLocale() {
        // Configuration.locale.toString() gives forms such as "en_US".
        return AppContext.activity.getResources().getConfiguration().locale.toString();
    }

    public static String getUserAgent() {
        return DpUtils.getUserAgent(AppContext.activity);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getUtdid() {
        return UTDevice.getUtdid(AppContext.activity);
    }

    private static String readStoredAdid() {
        return DpUtils.getString(App.instance, StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static String getEmptyString() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    private static String getAndroidIdSafe() {
        return getAndroidId();
    }

    /**
     * Builds a prefilled message from content, the optional extra, detail, and device and app
     * facts, then opens it through a chooser; it shows a toast when no activity can handle the
     * intent.
     */
    public static void sendFeedbackEmail(final Context context, final String email, final int code, final String content, final String detail, final String extra) {
        String versionName = "";
        // versionName stays "" if the package lookup fails, and the subject is still built.
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (final PackageManager.NameNotFoundException ignored) {
        }
        final String appName = context.getString(R.string.telephony_adb_carrier);
        final StringBuilder body = new StringBuilder(content).append("\n\n");
        // The extra line is skipped when extra is null or empty; detail is always appended, so a
        // null detail shows as the text "null".
        if (!TextUtils.isEmpty(extra)) {
            body.append(StringDecoder.decode(new byte[]{}, "")).append(extra);
        }
        body.append(StringDecoder.decode(new byte[]{}, "")).append(detail);
        body.append(StringDecoder.decode(new byte[]{}, "")).append(Build.MANUFACTURER).append(" ").append(Build.MODEL);
        body.append(StringDecoder.decode(new byte[]{}, "")).append(Build.VERSION.RELEASE);
        body.append(StringDecoder.decode(new byte[]{}, "")).append(context.getPackageName());
        body.append(StringDecoder.decode(new byte[]{}, "")).append(versionName);
        body.append(StringDecoder.decode(new byte[]{}, "")).append(context.getResources().getConfiguration().locale.toString());
        body.append("\n\n");
        final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        // The data URI joins a decoded prefix, the encoded address, the encoded subject (app name
        // plus version) and the encoded body with decoded separators; Uri.encode keeps spaces and
        // newlines in the text from breaking the URI.
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, "")
                + Uri.encode(email) + StringDecoder.decode(new byte[]{}, "") + Uri.encode(
                appName + " " + versionName)
                + StringDecoder.decode(new byte[]{}, "") + Uri.encode(body.toString())));
        // Checking resolveActivity first avoids ActivityNotFoundException when nothing handles the
        // intent.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, StringDecoder.decode(new byte[]{}, "")));
            return;
        }
        Toast.makeText(context,
                StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the cached name when set; otherwise it tries the file read, then the running process
     * in ActivityManager whose pid matches ours, and it may return null when every source fails.
     */
    public static String getProcessName(final Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = readProcLine(android.os.Process.myPid());
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            int pid = android.os.Process.myPid();
            processName = readProcLine(pid);
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(
                    StringDecoder.decode(new byte[]{}, ""));
            if (activityManager == null) {
                return processName;
            }
            // If no entry matches the pid, processName keeps the result of the last file read.
            for (final ActivityManager.RunningAppProcessInfo appProcessInfo : activityManager.getRunningAppProcesses()) {
                if (appProcessInfo.pid == pid) {
                    processName = appProcessInfo.processName;
                    break;
                }
            }
        } catch (final Exception exception) {
            exception.printStackTrace();
        }

        return processName;
    }

    /**
     * True only in the process named exactly like the package, so "com.example" matches and
     * "com.example:remote" does not.
     */
    public static boolean isMainProcess(final Context context) {
        return TextUtils.equals(context.getPackageName(), getProcessName(context));
    }

    /**
     * Encodes text with the platform default charset before hashing.
     */
    private static byte[] digest(final String text) {
        return digest(text.getBytes());
    }

    /**
     * Returns the Base64 form, with flag 2 (NO_WRAP, no line breaks), of a digest of the app's
     * first signing certificate; it gives "" when no activity is set and null when the digest
     * algorithm or certificate encoding fails.
     */
    public static String hash() {
        final ContextWrapper context = AppContext.activity;
        if (context == null) {
            return "";
        }
        final PackageManager pm = context.getPackageManager();
        final String packageName = context.getPackageName();
        PackageInfo packageInfo = null;
        try {
            // 64 is PackageManager.GET_SIGNATURES, which fills packageInfo.signatures.
            packageInfo = pm.getPackageInfo(packageName, 64);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only the first signature is used.
        final byte[] signatureBs = packageInfo.signatures[0].toByteArray();
        final ByteArrayInputStream is = new ByteArrayInputStream(signatureBs);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, ""));
        } catch (final CertificateException e) {
            e.printStackTrace();
        }
        X509Certificate cert = null;
        try {
            cert = (X509Certificate) cf.generateCertificate(is);
        } catch (final CertificateException e) {
            e.printStackTrace();
        }

        String hexString = null;
        try {
            final MessageDigest md = MessageDigest
                    .getInstance(StringDecoder.decode(new byte[]{}, ""));
            final byte[] publicKey = md.digest(cert.getEncoded());
            hexString = Base64.encodeToString(publicKey, 2);
        } catch (final NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (final CertificateEncodingException e) {
            e.printStackTrace();
        }
        return hexString;
    }

    public static boolean isProxy() {
        return DpUtils.isProxy();
    }

    public static boolean isRoot() {
        return RootChecker.isDeviceRooted();
    }

    public static Boolean isPackageInstalled(final String packageName) {
        return DpUtils.isPackageInstalled(AppContext.activity, packageName);
    }

    /**
     * Hex digest of text's default-charset bytes; a null text throws NullPointerException.
     */
    public static String hashString(final String text) {
        return hexDigest(text.getBytes());
    }

    /**
     * Parses json with a fresh Gson into InviteInfo and posts InviteLogRunnable to the UI thread;
     * a malformed JSON string throws before anything is posted.
     */
    public static void dispatchDataToUi(final String json) {
        final InviteInfo inviteInfo = new Gson().fromJson(json, InviteInfo.class);
        AppContext.activity.runOnUiThread(new InviteLogRunnable(inviteInfo));
    }

    public static void showMessageOnUi(final String message) {
        AppContext.activity.runOnUiThread(new NotifyRunnable(message));
    }

    /**
     * Tries the market intent from LaunchIntents first; if it returns null, it falls back to an
     * intent with a decoded action on a decoded prefix plus link, and any launch failure is
     * ignored.
     */
    public static void openLink(String link) {
        try {
            final Intent intent = LaunchIntents.buildMarketIntent(AppContext.activity, link, false);
            if (intent != null) {
                AppContext.activity.startActivity(intent);
            } else {
                AppContext.activity.startActivity(new Intent(StringDecoder.decode(new byte[]{}, ""),
                        Uri.parse(StringDecoder.decode(new byte[]{}, "") + link)));
            }
        } catch (final Exception ignored) {
        }
    }

    /**
     * Starts an intent with a decoded action on the given URI; failures are only printed.
     */
    public static void openUri(final String uri) {
        try {
            final Intent want = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(uri));
            AppContext.activity.startActivity(want);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a JSON object of objects and maps each outer key to one decoded field of its inner
     * object, e.g. {"a":{"<field>":"t1"}} becomes {a=t1}. A parse or cast failure on any entry
     * aborts the whole call with one log line.
     */
    public static void setCustomParams(final String json) {
        try {
            final Map params = App.getGson().fromJson(json, new NestedMapTypeToken().getType());
            if ((params != null) && (!params.isEmpty())) {
                final Iterator iterator = params.entrySet().iterator();
                final HashMap result = new HashMap();
                while (iterator.hasNext()) {
                    final Map.Entry entry = (Map.Entry) iterator.next();
                    final Object eventToken = ((Map) entry.getValue())
                            .get(StringDecoder.decode(new byte[]{}, ""));
                    // An inner object without the field stores null for that key.
                    result.put(entry.getKey(), eventToken);
                }
                // AdsBridge is only called when at least one entry was read.
                if (!result.isEmpty()) {
                    AdsBridge.getInstance().setTrackEventTokens(result);
                }
            }
        } catch (final Exception e) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public static void showNotice(final String message) {
        AppContext.activity.runOnUiThread(new ShowToastRunnable(message));
    }

    /**
     * Hardcoded true, which makes isEnabled and isActive return false.
     */
    public static boolean isProductionBuild() {
        return true;
    }

    public static int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    public static String channel() {
        return "";
    }

    /**
     * Returns "" when the package lookup fails.
     */
    public static String getVersionName() {
        try {
            return App.instance.getPackageManager().getPackageInfo(App.instance.getPackageName(), 0).versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    // the active network's ConnectivityManager type, as analytics2.DeviceUtils.getNetworkType gives it; -1 for none
    public static String getNetworkType() {
        final ConnectivityManager cm = (ConnectivityManager) AppContext.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return String.valueOf(info == null ? -1 : info.getType());
    }

    /**
     * From API 23 (M) it checks whether the active network has a VPN transport; older releases
     * check whether the TYPE_VPN network is connected. It returns false when there is no
     * connectivity service.
     */
    public static boolean isVpn() {
        final ConnectivityManager cm = (ConnectivityManager) AppContext.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        }
        final NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return info != null && info.isConnected();
    }

    // launches the app when it is installed, else opens its store page
    public static void openApp(final String packageName) {
        // Runs LaunchAppRunnable on the calling thread, while dispatchPopupFromJson posts it to
        // the UI thread.
        new LaunchAppRunnable(new PromotionInfo(packageName, null)).run();
    }

    /**
     * Parses json into PromotionInfo with the shared AppContext.GSON and posts LaunchAppRunnable
     * to the UI thread.
     */
    public static void dispatchPopupFromJson(final String json) {
        final PromotionInfo fromJson = AppContext.GSON.fromJson(json, PromotionInfo.class);
        AppContext.activity.runOnUiThread(new LaunchAppRunnable(fromJson));
    }

    /**
     * Exceptions from ShareHelper are printed and swallowed.
     */
    public static void copyToClipboard(final String text, final String toastMessage) {
        try {
            ShareHelper.copyToClipboard(AppContext.activity, text, toastMessage);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like openLink, but it passes params to the market intent builder and appends them, after a
     * decoded separator, to the fallback URI.
     */
    public static void openLinkWithParams(final String link, final String params) {
        try {
            final Intent withChannel = LaunchIntents.buildMarketIntentWithChannel(AppContext.activity, link,
                    params, false);
            if (withChannel != null) {
                AppContext.activity.startActivity(withChannel);
            } else {
                AppContext.activity.startActivity(new Intent(StringDecoder.decode(new byte[]{}, ""),
                        Uri.parse(StringDecoder.decode(new byte[]{}, "") + link
                                + StringDecoder.decode(new byte[]{}, "") + params)));
            }
        } catch (final Exception ignored) {
        }
    }

    /**
     * If the decoded algorithm is unavailable, it returns data unchanged, so hexDigest then gives
     * the hex of the input itself; for example "ab" becomes "6162".
     */
    private static byte[] digest(final byte[] data) {
        try {
            final MessageDigest d = MessageDigest
                    .getInstance(StringDecoder.decode(new byte[]{}, ""));
            d.update(data);
            return d.digest();
        } catch (final NoSuchAlgorithmException e) {
            e.printStackTrace();
            return data;
        }
    }
}
