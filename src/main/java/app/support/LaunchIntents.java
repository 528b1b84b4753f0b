/*
 * Helpers for hashing to lowercase hex, launching activities while swallowing failures, checking
 * connectivity and installed packages, and building view intents for web and market links. The
 * package name, URL prefixes, digest algorithm and intent action all come from StringDecoder when
 * the class loads or when a method runs. The web and market builders share one pattern: return
 * null if a network is required but isNetworkAvailable says no, then build the URI from a prefix
 * plus a link. They then pin the intent to an activity of the target package when the package
 * manager can resolve one.
 */
package app.support;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.evroren.unityapp.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class LaunchIntents {

    /**
     * Assigned by the static block below at class load; isTargetAppInstalled and the intent
     * builders compare against it.
     */
    private static String targetPackage = "";
    public static String marketUrlPrefix = "";
    private static String webUrlPrefix = "";

    static {
        targetPackage = StringDecoder.decode(new byte[]{}, "");
        marketUrlPrefix = StringDecoder.decode(new byte[]{}, "");
        webUrlPrefix = StringDecoder.decode(new byte[]{}, "");
    }

    protected static char hexDigits[] = {
            '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'
    };
    /**
     * One MessageDigest shared by every hash method; it stays null if getInstance throws, since
     * the exception is only printed.
     */
    protected static MessageDigest digest = null;

    static {
        try {
            digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * is hash equal
     */
    public static boolean isHashEqual(String minstr, String hashstr) {
        // The comparison is case-sensitive and hashString yields lowercase hex, so hashstr must be
        // lowercase to match.
        return hashString(minstr).equals(hashstr);
    }

    /**
     * hash string and return hash
     */
    public static String hashString(String password) {
        // getBytes uses the platform default charset, so the hash depends on that encoding for
        // non-ASCII input.
        return hashBytes(password.getBytes());
    }

    /**
     * hash a file's contents and return it as hex
     */
    public static String hashFile(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[1024];
            int readBytes;
            // The loop ends when read returns -1 at end of file; the finally block closes the
            // stream even if reading fails.
            while ((readBytes = in.read(buffer)) > 0) {
                digest.update(buffer, 0, readBytes);
            }
        } finally {
            in.close();
        }
        // digest() finishes the hash and resets the shared digest for the next caller.
        return digestToHex(digest.digest());
    }


    /**
     * hash bytes and return the hash as hex
     */
    public static String hashBytes(byte[] buff) {
        digest.update(buff);
        return digestToHex(digest.digest());
    }

    /**
     * digest to hex
     */
    private static String digestToHex(byte[] digest) {
        return bytesToHex(digest, 0, digest.length);
    }

    /**
     * hex of a range of bytes
     */
    private static String bytesToHex(byte[] bytes, int offset, int len) {
        // Two hex characters per byte, so the capacity is len * 2.
        StringBuffer hexString = new StringBuffer(len * 2);
        int end = offset + len;
        for (int i = offset; i < end; i++) {
            appendHexByte(bytes[i], hexString);
        }
        return hexString.toString();
    }

    /**
     * append one byte as two hex digits
     */
    private static void appendHexByte(byte b, StringBuffer buf) {
        // Masking before the shift stops the sign of a negative byte from leaking in; e.g. byte
        // 0xA7 gives hi 'a' and lo '7'.
        char hi = hexDigits[(b & 0xF0) >> 4];
        char lo = hexDigits[(b & 0x0F)];
        buf.append(hi);
        buf.append(lo);
    }

    /**
     * safely start activity for result
     */
    public static void startActivitySafelyForResult(Activity ac, Intent i, int requestcode) {
        // A null intent is ignored and any exception from the launch, such as no matching
        // activity, is dropped.
        try {
            if (i == null)
                return;
            ac.startActivityForResult(i, requestcode);
        } catch (Exception e) {
        }
    }

    public static void startActivitySafely(Context ac, Intent i) {
        try {
            if (i == null)
                return;
            ac.startActivity(i);
        } catch (Exception e) {
        }
    }


    /**
     * open a web page, preferring the target package if it can handle it
     *
     * @param context  context
     * @param uri      uri
     * @param require_network 是否需要网络
     * @return android.content.Intent
     */
    public static Intent buildWebIntent(Context context, String uri, boolean require_network) {

        // When a network is required and none is available, the caller gets null instead of an
        // intent.
        if (require_network && !isNetworkAvailable(context)) {
            return null;
        }
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(webUrlPrefix + uri));
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Among the activities that can handle the intent, the first one from the target package
        // is set as the explicit component; if none matches, the intent stays implicit.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo ri : list) {
            if (TextUtils.equals(ri.activityInfo.applicationInfo.packageName, targetPackage)) {
                intent.setComponent(new ComponentName(ri.activityInfo.applicationInfo.packageName, ri.activityInfo.name));
                break;
            }
        }

        return intent;

    }

    public static boolean isNetworkConnected(Context context) {

        boolean connected = false;

        // Before Lollipop only the wifi and mobile networks are checked; the remaining else-if
        // branches change nothing, so connected stays false unless one of the first two returns
        // true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
            if (connectMgr != null) {
                NetworkInfo networkInfo_wifi = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo networkInfo_net = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (networkInfo_wifi != null && networkInfo_wifi.isConnected()) {
                    return true;
                } else if (networkInfo_net != null && networkInfo_net.isConnected()) {
                    return true;
                } else if (networkInfo_wifi == null || networkInfo_net == null) {
                    // No wifi or no data radio.
                } else if (networkInfo_wifi.isConnected() && networkInfo_net.isConnected()) {
                    // Wifi and data.
                } else if (networkInfo_wifi.isConnected() && !networkInfo_net.isConnected()) {
                    // Wifi only.
                } else if (!networkInfo_wifi.isConnected()) {
                    networkInfo_net.isConnected();
                    // Data only.
                } else {
                    // No wifi and no data.
                }
            }
        } else {
            ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
            if (connectMgr != null) {
                // From Lollipop on, any network that reports connected is enough.
                Network[] networks = connectMgr.getAllNetworks();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < networks.length; i++) {
                    NetworkInfo ni = connectMgr.getNetworkInfo(networks[i]);
                    if (ni != null && ni.isConnected()) {
                        connected = true;
                        break;
                    }
                }
            }
        }

        return connected;
    }

    public static boolean isTargetAppInstalled(Context context) {
        return isPackageInstalled(context, targetPackage);
    }

    /**
     * 检测当前是否有可用网络
     *
     * @param context 上下文
     * @return 默认当有一个网络连接的时候，都认为是有网。
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isNetworkAvailable(Context context) {
        int ret = 0;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        if (connMgr == null) {
            return false;
        }
        // fetch the active network info object
        NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();
        // No active network, or one that is not available, means no network without looking
        // further.
        if (activeNetInfo == null) {
            return false;
        }
        if (!activeNetInfo.isAvailable()) {
            return false;
        }

        // From Lollipop on, a CONNECTED network that is not a VPN is needed; a device whose only
        // connected network is a VPN gets false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // any connected network other than a VPN counts
            Network[] networks = connMgr.getAllNetworks();
            for (Network netInfo : networks) {
                NetworkInfo info = connMgr.getNetworkInfo(netInfo);
                if (info != null && info.getType() != ConnectivityManager.TYPE_VPN) {
                    if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                        return true;
                    }
                }

            }

        } else {

            // walk each network
            NetworkInfo[] networkInfos = connMgr.getAllNetworkInfo();
            // On older releases any connected network counts, and ret becomes 1 on the first one
            // found.
            if (networkInfos == null) {
                return false;
            }
            for (NetworkInfo netInfo : networkInfos) {
                // is this network connected?
                if (netInfo.isConnected()) {
                    ret = 1;
                    break;
                }
            }
        }

        return ret == 1;

    }

    public static String readStream(InputStream in) {

        // The reader uses the platform default charset.
        InputStreamReader isReader = new InputStreamReader(in);
        BufferedReader bReader = new BufferedReader(isReader);
        char[] tmp = new char[1024];
        StringBuilder sBuilder = new StringBuilder("");
        try {
            int length = 0;
            // Reads in 1024-char chunks until read returns -1 at end of stream; an IOException
            // makes the method return null, and both readers are closed either way.
            while ((length = bReader.read(tmp)) > 0) {
                sBuilder.append(tmp, 0, length);
            }
        } catch (IOException ex) {
            return null;
        } finally {
            try {
                bReader.close();
                isReader.close();
            } catch (IOException ex) {
            }
        }
        return sBuilder.toString();

    }

    public static Context getPackageContext(Context mContext, String packageName) {
        Context pkgContext = null;
        // Create a context for the package
        try {
            // Returns null instead of throwing when the package is not found or these exceptions
            // occur.
            pkgContext = mContext.createPackageContext(packageName,
                    Context.CONTEXT_IGNORE_SECURITY);
        } catch (NullPointerException | PackageManager.NameNotFoundException | Resources.NotFoundException e) {
            // Ignore these exceptions. We'll just return null for pkgContext
        }
        return pkgContext;
    }

    public static long getFirstInstallTime(Context ctx, String packageName) {
        long time = 0L;
        try {
            // Returns 0 when the package is not installed.
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(packageName, 0);
            time = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static boolean isPackageInstalled(Context context, String pkgName) {
        boolean installed = false;
        // A null context or an empty package name counts as not installed, as does a
        // NameNotFoundException.
        if (context == null || TextUtils.isEmpty(pkgName)) {
            installed = false;
        } else {
            try {
                context.getPackageManager().getPackageInfo(pkgName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return installed;
    }

    /**
     * build market start intent, requiring network
     *
     * @param context         Context
     * @param authorization   authorization
     * @return android.content.Intent
     */
    public static Intent buildDefaultMarketIntent(Context context, String authorization) {
        return buildMarketIntent(context, authorization, true);
    }

    public static Intent buildMarketIntent(Context context, String authorization, boolean require_network) {
        if (require_network) {
            if (!isNetworkAvailable(context)) {
                return null;
            }
        }

        String marketLink = "";
        // channel name: package name without its first four characters, dots replaced
        String channelName = context.getPackageName();
        // E.g. a package name "com.example.app" becomes "example.app" and then "example_app"; a
        // name of four characters or fewer is kept whole before the dots are replaced.
        if (channelName.length() > 4) {
            channelName = channelName.substring(4, channelName.length());
        }
        channelName = channelName.replace('.', '_');

        // With no authorization, or one equal to this package name, the link is just this app's
        // package name; otherwise it is the authorization, a decoded separator and the channel
        // name.
        if (TextUtils.isEmpty(authorization) || TextUtils.equals(authorization, context.getPackageName())) {
            marketLink = context.getPackageName();
        } else {
            marketLink = authorization + StringDecoder.decode(new byte[]{}, "") + channelName;

            // A non-empty invite code is appended after another decoded separator.
            String inviteCode = App.INVITE_CODE;
            if (!TextUtils.isEmpty(inviteCode)) {
                marketLink += StringDecoder.decode(new byte[]{}, "") + inviteCode;
            }
        }

        final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(marketUrlPrefix + marketLink));
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo ri : list) {
            if (TextUtils.equals(ri.activityInfo.applicationInfo.packageName, targetPackage)) {
                intent.setComponent(new ComponentName(ri.activityInfo.applicationInfo.packageName, ri.activityInfo.name));
                break;
            }
        }

        return intent;
    }

    /**
     * Same as buildMarketIntent, but the caller supplies the channel name as is and no invite code
     * is appended.
     */
    public static Intent buildMarketIntentWithChannel(Context context, String authorization, String channelName, boolean require_network) {
        String marketLink;
        if (require_network) {
            if (!isNetworkAvailable(context)) {
                return null;
            }
        }

        if (TextUtils.isEmpty(authorization) || TextUtils.equals(authorization, context.getPackageName())) {
            marketLink = context.getPackageName();
        } else {
            marketLink = authorization + StringDecoder.decode(new byte[]{}, "") + channelName;
        }


        final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(marketUrlPrefix + marketLink));
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo ri : list) {
            if (TextUtils.equals(ri.activityInfo.applicationInfo.packageName, targetPackage)) {
                intent.setComponent(new ComponentName(ri.activityInfo.applicationInfo.packageName, ri.activityInfo.name));
                break;
            }
        }

        return intent;
    }

}
