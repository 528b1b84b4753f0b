/*
 * Gathers device and network facts: connectivity state and type, screen size, ANDROID_ID,
 * manufacturer and model, a root check, and a Base64 hash of the app's signing certificate. Lookup
 * keys, file paths, command words and algorithm names all come from StringDecoder at call time.
 * Most getters catch exceptions and return a decoded fallback or an empty string instead of
 * throwing. getSignatureHash and getAndroidIdFromAppContext read the context held by AppGlobals
 * rather than taking one as a parameter.
 */
package analytics2;

import com.appsflyer.independent.AppGlobals;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import strings.StringDecoder;

public class DeviceUtils {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        if (null == cm) {
            return false;
        }
        NetworkInfo network = cm.getActiveNetworkInfo();

        if (null == network) {
            return false;
        }
        if (!network.isAvailable()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 every network is scanned and VPN entries are skipped, so a VPN alone
            // does not count as connected; older releases accept any connected NetworkInfo.
            Network[] networks = cm.getAllNetworks();
            for (Network network1 : networks) {
                NetworkInfo networkInfo = cm.getNetworkInfo(network1);
                if (null != networkInfo && networkInfo.getType() != ConnectivityManager.TYPE_VPN
                        && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    return true;
                }
            }
        } else {
            NetworkInfo[] infos = cm.getAllNetworkInfo();
            if (null == infos) {
                return false;
            }
            for (NetworkInfo info : infos) {
                if (info.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int getNetworkType(Context context) {
        // Returns -1 when the service or the active network is missing, and otherwise the
        // ConnectivityManager TYPE_ constant of the active network.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        if (null == cm) {
            return -1;
        }
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (null == network) {
            return -1;
        }
        return network.getType();
    }

    public static String getNetworkName(Context context) {
        return AppUtils.getNetworkName(context);
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        // getRealMetrics gives the full display size, including areas taken by system bars; the
        // result is the width, a decoded separator, then the height.
        wm.getDefaultDisplay().getRealMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return width + StringDecoder.decode(new byte[]{}, "") + height;
    }

    public static String getAndroidId(Context context) {
        try {
            // An empty or missing value, or any exception, gives the decoded fallback instead of
            // null.
            String androidID = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, ""));
            if (TextUtils.isEmpty(androidID)) {
                return StringDecoder.decode(new byte[]{}, "");
            }
            return androidID;
        } catch (Exception e) {
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    /**
     * Runs a command without a shell and collects each line of its standard output. It returns
     * null only if the process cannot be started, and an empty list if the command prints nothing.
     */
    private static ArrayList<String> execCommand(String[] command) {
        ArrayList<String> commandResult = new ArrayList<>();
        Process process;
        try {
            process = Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            return null;
        }

        // 获取输入流
        BufferedWriter os = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
        // 获取输出流
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                commandResult.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The process is destroyed even when reading fails, so lines read before the failure
            // are still returned.
            process.destroy();
        }
        return commandResult;
    }

    /**
     * 获取厂商
     */
    public static String getManufacturer() {
        return AppUtils.collapseSpaces(Build.MANUFACTURER);
    }

    /**
     * 获取型号
     */
    public static String getModel() {
        return AppUtils.collapseSpaces(Build.MODEL);
    }

    /**
     * 是否Root
     */
    public static boolean isRooted() {
        // Three checks run in order, each returning early: Build.TAGS contains a decoded marker,
        // any of ten decoded paths exists, or a decoded command prints at least one line.
        String tag = Build.TAGS;
        if (tag != null && tag.contains(StringDecoder.decode(new byte[]{}, ""))) {
            return true;
        }
        String[] checkRoot = {StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "")};

        // An exception while probing paths is logged, skips the remaining paths and moves on to
        // the command check.
        try {
            for (String aCheckRoot : checkRoot) {
                File path = new File(aCheckRoot);
                if (path.exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<String> cmds = execCommand(new String[]{StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")});
        // A command that cannot start gives null and so false; any output at all counts as rooted.
        return cmds != null && cmds.size() > 0;
    }

    /**
     * 获取 AndroidId
     */
    public static String getAndroidIdFromAppContext() {
        try {
            // Same as getAndroidId, but it reads through the AppGlobals context, so it needs no
            // Context from the caller.
            String androidID = Settings.Secure.getString(AppGlobals.getContext().getContentResolver(), StringDecoder.decode(new byte[]{}, ""));
            if (TextUtils.isEmpty(androidID)) {
                return StringDecoder.decode(new byte[]{}, "");
            }
            return androidID;
        } catch (Exception e) {
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    /**
     * 获取 Certificate Hash
     */
    public static String getSignatureHash() {
        // Debuggable builds return an empty string before any certificate work.
        if (AppInfoUtils.isDebug(AppGlobals.getContext())) {
            return "";
        } else {
            try {
                Context context = AppGlobals.getContext();
                if (context == null) {
                    return "";
                }

                byte[] certBytes;
                X509Certificate cert = null;

                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();
                PackageInfo packageInfo = null;

                try {
                    packageInfo = packageManager.getPackageInfo(
                            packageName, PackageManager.GET_SIGNATURES);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // Only the first signature is hashed. A failed lookup leaves packageInfo null,
                // which throws here and is turned into an empty string by the outer catch.
                certBytes = packageInfo.signatures[0].toByteArray();

                ByteArrayInputStream input = new ByteArrayInputStream(certBytes);
                CertificateFactory cf = null;
                try {
                    cf = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, ""));
                } catch (CertificateException e) {
                    e.printStackTrace();
                }
                try {
                    // A factory or parse failure leaves cf or cert null, which ends in the outer
                    // catch with an empty string.
                    cert = (X509Certificate) cf.generateCertificate(input);
                } catch (CertificateException e) {
                    e.printStackTrace();
                }

                String certificateEncoded = null;

                try {
                    // The digest runs over the DER-encoded certificate and is Base64 encoded
                    // without line breaks. A missing algorithm or an encoding failure is logged,
                    // and the method then returns null rather than an empty string.
                    certificateEncoded = Base64.encodeToString(
                            MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, "")).digest(cert.getEncoded()), Base64.NO_WRAP);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (CertificateEncodingException e) {
                    e.printStackTrace();
                }
                return certificateEncoded;
            } catch (Exception e) {
                return "";
            }
        }
    }

}
