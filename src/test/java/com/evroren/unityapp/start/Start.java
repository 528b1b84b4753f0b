package com.evroren.unityapp.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;

import com.appsflyer.independent.AppsFlyerLib;
import com.google.android.finsky.externalreferrer.GetInstallReferrerService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: runs the app under Robolectric (the manifest's App, then the launcher AppActivity, which hands over to
 * UnityPlayerActivity), then plays the Unity game's part from a script, one call a line: {@code acgemc_METHOD arg…}.
 * {@code wait MILLIS} lets the app's clock run on; {@code home MILLIS}: the player leaves the game (UnityPlayerActivity
 * paused and stopped) and comes back after MILLIS; {@code restart} launches the installed app a second time (see
 * restart()); {@code #} starts a comment.
 * Usage: {@code mvn -q test-compile exec:java -Dexec.args=examples/start.txt}
 * The app is made lazily, so that the Play Store's install-referrer stand-in is there when App starts.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Start {
    /** The app's package (the manifest's) and the install referrer the Play Store stand-in hands it. */
    public static final String PACKAGE = "com.evroren.unityapp";
    public static final String REFERRER = "utm_source=start&utm_medium=example&utm_campaign=readme";
    /** The script's path, handed from main() to the test, which Robolectric runs in its own class loader. */
    private static final String SCRIPT = "start.script";

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: Start SCRIPT");
            System.exit(2);
        }
        try {
            Class.forName("com.evroren.unityapp.UnityPlayerActivity");
        } catch (ClassNotFoundException e) {
            System.err.println("The app's classes are not built yet.");
            System.exit(1);
        }
        System.setProperty(SCRIPT, args[0]);
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Installs the Play Store stand-in and its install-referrer service, so that the installreferrer library's
     * client binds to it; call it before the app is first made (RuntimeEnvironment.getApplication()).
     */
    public static GetInstallReferrerService registerInstallReferrerService(String referrer) {
        Context system = ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getSystemContext();
        ShadowPackageManager packages = shadowOf(system.getPackageManager());
        PackageInfo store = new PackageInfo();
        store.packageName = GetInstallReferrerService.PACKAGE;
        store.versionCode = GetInstallReferrerService.VERSION_CODE;
        packages.installPackage(store);
        ComponentName name = new ComponentName(GetInstallReferrerService.PACKAGE, GetInstallReferrerService.class.getName());
        packages.addServiceIfNotPresent(name);
        packages.addIntentFilterForService(name, new IntentFilter(GetInstallReferrerService.ACTION));
        long now = System.currentTimeMillis() / 1000;
        GetInstallReferrerService service = new GetInstallReferrerService(PACKAGE, referrer, now - 60, now - 30);
        shadowOf(new Application()).setComponentNameAndServiceForBindService(name, service);
        return service;
    }

    /** The offerwall keys that the game sets in AppConfig2 before the app starts: Tapjoy's, then ironSource's. */
    private static final String TAPJOY_KEY = "start-tapjoy-key";
    private static final String IRONSOURCE_KEY = "start-ironsource-key";

    @Test
    public void run() throws Exception {
        stats.StatsServer statsServer = new stats.StatsServer(); // the game's stats server (stand-in, stubs/)
        System.out.println("stats server: " + statsServer.url() + " (the script's $STATS)");
        registerInstallReferrerService(REFERRER);
        System.out.println("install referrer (Play Store stand-in): " + REFERRER);
        com.evroren.unityapp.AppConfig2.valueOne = TAPJOY_KEY;
        com.evroren.unityapp.AppConfig2.valueTwo = IRONSOURCE_KEY;
        System.out.println("offerwall keys (AppConfig2): Tapjoy " + TAPJOY_KEY + ", ironSource " + IRONSOURCE_KEY);
        Application app = RuntimeEnvironment.getApplication();
        // the manifest's startup provider, which Android makes and Robolectric leaves to us: it starts ProcessLifecycleOwner
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        // The billing stand-in's catalogue: what the store sells (nothing can be bought: every purchase flow is cancelled).
        com.android.billingclient.api.BillingClient.addProduct("coins_100", "inapp", "$0.99", "$1.99", 990000, "USD");
        com.android.billingclient.api.BillingClient.addProduct("vip_month", "subs", "$4.99", "$4.99", 4990000, "USD");
        System.out.println("application: " + app.getClass().getName());
        ActivityController<? extends Activity> game = launch(app);
        for (String line : Files.readAllLines(Paths.get(System.getProperty(SCRIPT)))) {
            List<String> words = split(line.trim().replace("$STATS", statsServer.url()));
            if (words.isEmpty() || words.get(0).startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            if (words.get(0).equals("wait")) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(words.get(1))));
            } else if (words.get(0).equals("restart")) {
                game = restart(app, game);
            } else if (words.get(0).equals("home")) {
                game.pause().stop();
                settle(app);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(words.get(1))));
                game.restart().resume();
            } else {
                call(game.get(), words.get(0), words.subList(1, words.size()));
            }
            settle(app);
        }
        statsServer.stop();
    }

    /** Starts the launcher AppActivity and the activity it hands over to (UnityPlayerActivity), which it returns. */
    private ActivityController<? extends Activity> launch(Application app) throws Exception {
        ActivityController<? extends Activity> launcher = Robolectric.buildActivity(Class.forName("com.evroren.unityapp.AppActivity").asSubclass(Activity.class)).setup();
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("AppActivity started no activity");
        }
        if (launcher.get().isFinishing()) { // as Android closes a finished activity
            launcher.pause().stop().destroy();
        }
        System.out.println("started: " + next);
        ActivityController<? extends Activity> game = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        settle(app);
        return game;
    }

    /**
     * A second launch of the installed app, as after the player closed the game: the game's activity is closed, the
     * first launch's process ends (what the app registered with the system stops answering, and the SDK layer is no
     * longer started), then the app's own start runs again on what the first launch stored, and the launcher hands
     * over to a new game activity.
     */
    private ActivityController<? extends Activity> restart(Application app, ActivityController<? extends Activity> game) throws Exception {
        game.pause().stop().destroy();
        settle(app);
        Field callbacks = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
        callbacks.setAccessible(true);
        ((List<?>) callbacks.get(app)).removeIf(callback -> !callback.getClass().getName().startsWith("androidx."));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
            connectivity.unregisterNetworkCallback(callback);
        }
        Field isInit = AppsFlyerLib.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        isInit.set(AppsFlyerLib.getInstance(), false);
        app.onCreate();
        return launch(app);
    }

    private static void call(Activity activity, String name, List<String> args) throws Exception {
        for (Method method : activity.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.size()) {
                Object[] values = new Object[args.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = convert(args.get(i), method.getGenericParameterTypes()[i]);
                }
                try {
                    Object value = method.invoke(activity, values);
                    if (method.getReturnType() != void.class) {
                        System.out.println(name + " -> " + value);
                    }
                } catch (InvocationTargetException e) {
                    System.out.println(name + " threw " + e.getCause());
                }
                return;
            }
        }
        System.out.println("no public method " + name + " with " + args.size() + " arguments");
    }

    private static Object convert(String word, Type type) {
        if (type == String.class) {
            return word;
        } else if (type == int.class) {
            return Integer.parseInt(word);
        } else if (type == long.class) {
            return Long.parseLong(word);
        } else if (type == double.class) {
            return Double.parseDouble(word);
        } else if (type == float.class) {
            return Float.parseFloat(word);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(word);
        }
        return new Gson().fromJson(word, TypeToken.get(type).getType());
    }

    /** Words split at spaces; a "quoted text" or a JSON object or array stays one word. */
    private static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        int i = 0;
        while (i < line.length()) {
            if (line.charAt(i) == ' ') {
                i++;
                continue;
            }
            int start = i;
            int depth = 0;
            boolean quoted = false;
            for (; i < line.length(); i++) {
                char c = line.charAt(i);
                if (c == '"') {
                    quoted = !quoted;
                } else if (!quoted && (c == '{' || c == '[')) {
                    depth++;
                } else if (!quoted && (c == '}' || c == ']')) {
                    depth--;
                } else if (c == ' ' && !quoted && depth == 0) {
                    break;
                }
            }
            String word = line.substring(start, i);
            words.add(word.length() > 1 && word.startsWith("\"") && word.endsWith("\"") ? word.substring(1, word.length() - 1) : word);
        }
        return words;
    }

    private int toasts;
    private CharSequence lastClip;
    private boolean vibrating;

    /** Lets the main looper and background work run, then prints what the call started, showed or copied. */
    private void settle(Application app) throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + intent + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        ClipData clip = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        CharSequence text = clip != null ? clip.getItemAt(0).getText() : null;
        if (text != null && !text.equals(lastClip)) {
            System.out.println("clipboard: " + text);
        }
        lastClip = text;
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        if (vibrator.isVibrating() != vibrating) {
            vibrating = vibrator.isVibrating();
            System.out.println(vibrating ? "vibration: pattern " + Arrays.toString(vibrator.getPattern()) : vibrator.isCancelled() ? "vibration cancelled" : "vibration ended");
        }
    }
}
