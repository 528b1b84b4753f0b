/*
 * Hosts the Unity player as the activity's whole content view and bridges it to the Android side.
 * onCreate builds the player, covers it with a loading overlay, records startup analytics and
 * initializes the ad bridge. The lifecycle callbacks pass pause, resume, quit, input, memory and
 * configuration events to the player and to AdsBridge, and send a lifecycle message back to the
 * game. The public acgemc_ methods are the call surface: getters return device, build, billing and
 * ad state synchronously from AppConfig or AdsBridge, while UI work is wrapped in Runnables and
 * handed to runOnUiThread. Shared state lives in statics such as directorInitSuccess and App.UID,
 * and in preferences read and written through DpUtils.
 */
package com.evroren.unityapp;

import strings.StringDecoder;

import app.offerwall.OfferwallManager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import app.support.AnalyticsEvents;
import app.net.AnalyticsUtil;
import app.support.DpUtils;
import app.support.LaunchIntents;
import app.support.VibrationHelper;

import core.AppContext;

import ads.AdsBridge;

import app.crypto.StringEncryptor;

import billing.ProductQuery;

import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.MultiWindowSupport;
import com.unity3d.player.UnityPlayer;

import java.util.Locale;
import java.util.Map;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
  /**
   * Created in onCreate and then used without a null check by every lifecycle, input and memory
   * callback below, so those callbacks rely on onCreate having run first.
   */
  protected UnityPlayer mUnityPlayer;
  String TAG = StringDecoder.c(new byte[]{}, "");
  public NetworkChangedReceiver networkChangedReceiver;
  OfferwallManager mOfferWall;
  /**
   * Static, so it is shared by every instance of the activity; it is set true in onCreate once the
   * player exists and is never set back to false anywhere in this class.
   */
  public static boolean directorInitSuccess;

  /**
   * Forwards a message to a fixed decoded game object only after onCreate has set
   * directorInitSuccess, so calls made before the player exists are dropped silently; any
   * exception from the send is printed and swallowed rather than passed to the caller.
   */
  public static void UnitySendMessage(String method, String message) {
    try {
      if (directorInitSuccess) {
        UnityPlayer.UnitySendMessage(StringDecoder.c(new byte[]{}, ""), method, message);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  private void initAccountCheck() {
    Log.v(TAG, StringDecoder.c(new byte[]{}, ""));
  }

  /**
   * The receiver object is only constructed here, and onDestroy unregisters it when it is
   * non-null; network change notifications themselves come through the callback handed to
   * AppContext.
   */
  private void initNetWork() {
    networkChangedReceiver = new NetworkChangedReceiver(this);
    AppContext.registerNetworkCallback(new NetworkChangeCallback(this));
  }

  @Override
  public void onUnityPlayerUnloaded() {
    // Moves the task to the background rather than finishing, so the activity instance stays alive
    // after the Unity runtime unloads.
    moveTaskToBack(true);
  }

  @Override
  public void onUnityPlayerQuitted() {
  }

  protected void onCreate(Bundle savedInstanceState) {
    // Must run before super.onCreate and setContentView, because Android rejects window features
    // that are requested after content has been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    // Startup analytics and push-intent handling both run before the player is constructed.
    calculateLauncherPage();
    AppContext.attachActivity(this);
    receiverPushMessage(getIntent());
    initNetWork();

    // The activity is passed twice: once as the context and once as the lifecycle listener that
    // receives onUnityPlayerUnloaded and onUnityPlayerQuitted.
    mUnityPlayer = new UnityPlayer(this, this);
    setContentView(mUnityPlayer);
    mUnityPlayer.requestFocus();
    // Reads a stored user id from preferences into the static App.UID, giving an empty string when
    // nothing is stored under the decoded key.
    App.UID = DpUtils.getString(this, StringDecoder.c(new byte[]{}, ""), "");
    // Covers the player with a loading overlay; the delayed runnable below and
    // acgemc_hideSplashPage both post work aimed at dismissing it.
    LoadingOverlay.getInstance().show(this, mUnityPlayer);

    // 10 * SECOND_IN_MILLIS is 10 * 1000 = 10000 ms, so the dismiss runnable runs on the player
    // view's thread ten seconds after creation, whatever the game is doing at that point.
    mUnityPlayer.postDelayed(new DismissOverlayRunnable(this), 10 * DateUtils.SECOND_IN_MILLIS);
    // 统计设备架构
    statisticsOsArch();

    // Set only after the player has been constructed and attached, which is what lets the static
    // UnitySendMessage helper start forwarding.
    directorInitSuccess = true;
    // Writes 0 to a decoded integer preference on every launch.
    DpUtils.putInt(App.instance, StringDecoder.c(new byte[]{}, ""), 0);
    // Ads are initialized last, once the player view exists, and the ad bridge is then told to
    // enable its messages to the game.
    AdsBridge.getInstance().initAds(this, mUnityPlayer);
    AdsBridge.getInstance().enableUnityMessages();
  }

  /**
   * Fires one event and starts one timed event on every launch; when AppConfig.isFirstLaunch
   * reports a first launch a second pair is recorded too, so a first launch yields two events and
   * two timers.
   */
  public void calculateLauncherPage() {
    AnalyticsUtil.onEvent(this, StringDecoder.c(new byte[]{}, ""));
    AnalyticsUtil.markEventStart(this, StringDecoder.c(new byte[]{}, ""));
    if (AppConfig.isFirstLaunch()) {
      AnalyticsUtil.onEvent(this, StringDecoder.c(new byte[]{}, ""));
      AnalyticsUtil.markEventStart(this, StringDecoder.c(new byte[]{}, ""));
    }
  }

  /**
   * Called from onResume on each resume outside multi-window mode; the extra event is recorded
   * only while AppConfig still reports a first launch.
   */
  public void calculateOnResume() {
    AnalyticsUtil.onEvent(this, AnalyticsEvents.customEventName);
    if (AppConfig.isFirstLaunch()) {
      AnalyticsUtil.onEvent(this, AnalyticsEvents.extraEventName);
    }
  }

  // Reports the CPU architecture (with the device model) as an analytics event
  private void statisticsOsArch() {
    // Starts from a default label that is replaced below when the device lists any 64-bit ABIs.
    String arch = StringDecoder.c(new byte[]{}, "");
    try {
      // SUPPORTED_64_BIT_ABIS exists only from API 21, so the version check guards the field
      // access; an empty array keeps the default label.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_64_BIT_ABIS.length > 0) {
        arch = StringDecoder.c(new byte[]{}, "");
      }
    } catch (Exception e) {
      // Any exception while probing the ABIs switches to a third label instead of aborting the
      // report.
      arch = StringDecoder.c(new byte[]{}, "");
    }
    // The model is appended only when it is non-empty; for a device with an empty Build.MODEL the
    // label is the architecture string alone.
    String label = !TextUtils.isEmpty(Build.MODEL) ? arch + "" + Build.MODEL : arch;
    AnalyticsUtil.onEvent(this, StringDecoder.c(new byte[]{}, ""), label);
  }

  private void initFBEvent() {
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    // Passes the platform's low-memory signal on to the player.
    mUnityPlayer.lowMemory();
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The ad bridge receives every activity result before the default handling in super runs.
    AdsBridge.getInstance().onActivityResult(this, requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }


  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    // Only TRIM_MEMORY_RUNNING_CRITICAL reaches the player; milder trim levels are handled by
    // super alone.
    if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
      mUnityPlayer.lowMemory();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    mUnityPlayer.configurationChanged(newConfig);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    mUnityPlayer.windowFocusChanged(hasFocus);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // ACTION_MULTIPLE events skip the normal dispatch and go straight to the player; all other key
    // events pass through super, which routes them to onKeyDown and onKeyUp below, and those
    // inject them as well.
    if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
      return mUnityPlayer.injectEvent(event);
    return super.dispatchKeyEvent(event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    return mUnityPlayer.injectEvent(event);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return mUnityPlayer.injectEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Touch and generic motion events are handed to the player unchanged, and its return value is
    // reported as whether the event was handled.
    return mUnityPlayer.injectEvent(event);
  }

  @Override
  public boolean onGenericMotionEvent(MotionEvent event) {
    return mUnityPlayer.injectEvent(event);
  }

  protected void onNewIntent(Intent intent) {
    // setIntent keeps getIntent current, so later reads see the newest intent rather than the one
    // delivered to onCreate.
    setIntent(intent);
    receiverPushMessage(intent);
  }


  /**
   * Runs on the first launch intent and on every later one from onNewIntent; when the decoded
   * extra is absent it does nothing, otherwise it only logs the value.
   */
  private void receiverPushMessage(Intent intent) {

    String msg_push = intent.getStringExtra(StringDecoder.c(new byte[]{}, ""));
    if (msg_push != null) {

      Log.d(TAG, StringDecoder.c(new byte[]{}, "") + msg_push);
    }
  }

  // Pause Unity
  protected void onPause() {
    super.onPause();
    // The pause message is sent before the multi-window check, so the game is told about every
    // pause even when the player itself keeps running.
    unityOnLifecycle(StringDecoder.c(new byte[]{}, ""));

    // When resizable windows are allowed the player is paused in onStop instead, so it keeps
    // running while visible but unfocused in split screen; the ad bridge's onPause is skipped in
    // that case too.
    if (MultiWindowSupport.getAllowResizableWindow(this))
      return;
    mUnityPlayer.pause();
    AdsBridge.getInstance().onPause(this);
  }

  // Resume Unity
  protected void onResume() {
    super.onResume();
    // Mirrors onPause: in multi-window mode onStart has already resumed the player, so nothing
    // here runs, including the resume message, the resume analytics, the share check and the ad
    // bridge's onResume.
    if (MultiWindowSupport.getAllowResizableWindow(this))
      return;
    mUnityPlayer.resume();
    unityOnLifecycle(StringDecoder.c(new byte[]{}, ""));
    calculateOnResume();

    // isShareFinished is checked first, so the value sent is always the string "true"; recycle is
    // called right after the message is sent.
    if (ShareHelper.isShareFinished()) {
      UnityPlayer.UnitySendMessage(StringDecoder.c(new byte[]{}, ""),
          StringDecoder.c(new byte[]{}, ""),
          String.valueOf(ShareHelper.isShareFinished()));
      ShareHelper.recycle();
    }
    AdsBridge.getInstance().onResume(this);
  }

  protected void onStart() {
    super.onStart();
    // Only in multi-window mode does onStart resume the player and notify the game and the ad
    // bridge; otherwise onResume does this work.
    if (!MultiWindowSupport.getAllowResizableWindow(this))
      return;

    mUnityPlayer.resume();
    unityOnLifecycle(StringDecoder.c(new byte[]{}, ""));
    AdsBridge.getInstance().onStart(this);
  }

  protected void onStop() {
    super.onStop();
    // Counterpart of onStart: in multi-window mode the player is paused only once the activity is
    // no longer visible.
    if (!MultiWindowSupport.getAllowResizableWindow(this))
      return;

    mUnityPlayer.pause();
    unityOnLifecycle(StringDecoder.c(new byte[]{}, ""));
  }

  // 销毁Unity
  protected void onDestroy() {
    try {
      // The destroy message goes out before quit(), while the player is still running to receive
      // it.
      unityOnLifecycle(StringDecoder.c(new byte[]{}, ""));
      mUnityPlayer.quit();
      super.onDestroy();
      // The receiver is unregistered only when initNetWork created one; any exception anywhere in
      // this sequence is printed and swallowed.
      if (networkChangedReceiver != null) {
        unregisterReceiver(networkChangedReceiver);
      }
      AdsBridge.getInstance().onDestroy(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void unityOnLifecycle(String type) {
    // Sends the lifecycle type string to a fixed decoded object and method; unlike the static
    // UnitySendMessage helper, this call is not gated by directorInitSuccess.
    UnityPlayer.UnitySendMessage(StringDecoder.c(new byte[]{}, ""),
        StringDecoder.c(new byte[]{}, ""), type);
  }

  public void acgemc_adFlyHideIconAd(String event) {
    // View-touching ad and UI actions are wrapped in dedicated Runnables that carry the call's
    // arguments and are passed to runOnUiThread, which runs them at once when already on the UI
    // thread and otherwise posts them to it.
    runOnUiThread(new AdFlyHideIconRunnable(this, event));
  }

  public void acgemc_adFlyShowIconAd(String event, int x, int y, int space, int adType, boolean autoNext) {
    runOnUiThread(new AdFlyShowIconRunnable(this, event, x, y, space, adType, autoNext));
  }

  //  获取app名
  public String acgemc_getAppName() {
    try {
      PackageManager packageManager = getPackageManager();
      PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
      // labelRes is 0 when the label is a plain string rather than a resource; getString then
      // throws, the exception is printed, and an empty string is returned.
      int labelRes = packageInfo.applicationInfo.labelRes;
      return getResources().getString(labelRes);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }


  public String acgemc_idfa() {
    return AppConfig.waitForStoredId();
  }

  public String acgemc_cfc() {
    return AppConfig.getSuffixCode();
  }

  public String acgemc_dev_model() {
    return AppConfig.getModel();
  }

  public String acgemc_dev_fac() {
    return AppConfig.getManufacturer();
  }

  public String acgemc_imsi() {
    return "";
  }


  public String acgemc_lang() {
    return AppConfig.getLocale();
  }

  public String acgemc_os_ver() {
    return AppConfig.getOsVersion();
  }

  public String acgemc_ver() {
    Log.e(TAG, AppConfig.getVersionName());
    return AppConfig.getVersionName();
  }

  public int acgemc_ver_code() {
    return AppConfig.getVersionCode();
  }

  public String acgemc_ids() {
    return AppConfig.buildDeviceJson();
  }

  public String acgemc_aid() {
    return AppConfig.getDeviceIdentifier();
  }

  public String acgemc_umid() {
    return AppConfig.getUtdid();
  }

  public String acgemc_hash() {
    // Outside production builds an empty string is returned instead of the hash.
    if (AppConfig.isProductionBuild())
      return AppConfig.hash();
    return "";
  }

  public int acgemc_buildType() {
    // Maps two flags to a code: production with the flag set gives 3, production without it gives
    // 0, non-production with isEnabled true gives 1, and anything else gives 2.
    if (AppConfig.isProductionBuild()) {
      if (AppConfig.isFlagSet())
        return 3;
      else
        return 0;
    } else if (AppConfig.isEnabled()) {
      return 1;
    } else
      return 2;
  }

  public String acgemc_channel() {
    return AppConfig.channel();
  }

  public String acgemc_pg() {
    // Builds a name from a decoded base and adds a decoded suffix only when the ad bridge reports
    // the billing test package.
    String appNameBox = StringDecoder.c(new byte[]{}, "");
    if (AdsBridge.getInstance().isBillingTestPackName(this)) {
      appNameBox += StringDecoder.c(new byte[]{}, "");
    }
    return appNameBox;
  }

  public int acgemc_sdk_int() {
    return AppConfig.getSdkInt();
  }

  public String acgemc_network() {
    return AppConfig.getNetworkType();
  }

  public boolean acgemc_isRoot() {
    return AppConfig.isRoot();
  }

  public boolean acgemc_isProxy() {
    return AppConfig.isProxy();
  }

  public boolean acgemc_isVPN() {
    return AppConfig.isVpn();
  }

  public boolean acgemc_debug() {
    return AppConfig.isActive();
  }

  public void acgemc_openWebPage(String url) {
    runOnUiThread(() -> AppConfig.openUri(url));
  }

  public void acgemc_openApp(String pkgName) {
    runOnUiThread(() -> AppConfig.openApp(pkgName));
  }

  public void acgemc_openAppInGooglePlayByPg(String pkgName) {
    runOnUiThread(() -> AppConfig.openLink(pkgName));
  }

  public void acgemc_updateApp(String url) {
    runOnUiThread(new OpenUriRunnable(this, url));
  }

  public void acgemc_onEvent(String id) {
    AnalyticsUtil.onEvent(this, id);
  }

  public void acgemc_onEventParam(String id, String value) {
    AnalyticsUtil.onEvent(this, id, value);
  }

  public void acgemc_onEventValue(String id, int changeValue) {
    AnalyticsUtil.onEventValue(this, id, null, changeValue);
  }

  public void acgemc_logNormal(String Name, String value) {
    AdsBridge.getInstance().logNormal(Name, value);
  }

  public void acgemc_logNormalForJson(String packageName, String json) {
    AdsBridge.getInstance().logNormalForJson(packageName, json);
  }

  public void acgemc_logUserEvent(String message, int value) {
    AdsBridge.getInstance().logUserEvent(message, value);
  }

  public void acgemc_logUserStatus(String key, String value) {
    AdsBridge.getInstance().logUserStatus(key, value);
  }

  public void acgemc_logEffective() {
    AdsBridge.getInstance().logEffective();
  }

  public String acgemc_getRdType() {
    return AdsBridge.getInstance().getRdType();
  }

  public void acgemc_onProfileSignIn(String value) {
    App.INVITE_CODE = value;
  }

  public void acgemc_sendUID(String value) {
    // Logs on the calling thread, then makes every state change on the UI thread.
    Log.d(TAG, StringDecoder.c(new byte[]{}, "") + value);
    runOnUiThread(() -> {
      App.UID = value;
      AdsBridge.getInstance().onLoginSuccess(value);
      DpUtils.putString(this, StringDecoder.c(new byte[]{}, ""), value);
      // The offer wall is built and initialized once, on the first user id received; later ids
      // update App.UID and the preference but reuse the existing manager.
      if (mOfferWall == null) {
        mOfferWall = new OfferwallManager(this);
        mOfferWall.initialize();
      }
    });
  }

  public void acgemc_hideSplashPage() {
    runOnUiThread(new DismissOverlayAfterNoticeRunnable(this));
  }

  public void acgemc_setAdsNewConfig(String adsConfig) {
    runOnUiThread(new SetAdsNewConfigRunnable(this, adsConfig));
  }

  //setSdkConfig
  public void acgemc_setSdkConfig(String sdkConfig) {
    runOnUiThread(new SetSdkConfigRunnable(this, sdkConfig));
  }

  // setAdsNewbyearConfig
  public void acgemc_setAdsNewbyearConfig(String adsNewbyearConfig) {
    runOnUiThread(new SetAdsNewbyearConfigRunnable(this, adsNewbyearConfig));
  }

  public void acgemc_setAdsIconConfig(String adsIconConfig) {
    runOnUiThread(new SetAdsIconConfigRunnable(this, adsIconConfig));
  }

  // setAdsInterstitialConfig
  public void acgemc_setAdsInterstitialConfig(String adsInterstitialConfig) {
    runOnUiThread(new SetAdsInterstitialConfigRunnable(this, adsInterstitialConfig));
  }

  public void acgemc_showInterstitialAd(String position) {
    Log.d(TAG, StringDecoder.c(new byte[]{}, "") + position);
    runOnUiThread(new InterstitialAdRunnable(this, position));
  }

  public void acgemc_preLoadInterstitialAd(String position) {
    runOnUiThread(new NoOpRunnable(this));
  }

  public boolean acgemc_isPreLoadIntersititialAd(String position) {
    Log.d(TAG, StringDecoder.c(new byte[]{}, "") + position);
    return AdsBridge.getInstance().hasInterstitialAd(position);
  }

  public void acgemc_setNetOptConfig(String key, String value) {
    runOnUiThread(new SetNetOptConfigRunnable(this, key, value));
  }

  public void acgemc_showVideoAd(String value) {
    Log.d(TAG, StringDecoder.c(new byte[]{}, "") + value);
    runOnUiThread(new ShowRewardedVideoRunnable(this, value));
  }

  public boolean acgemc_isPreLoadVideoAdSuccess(String value) {
    return AdsBridge.getInstance().hasRewardedVideo(value);
  }

  public void acgemc_preLoadVideoAd(String value) {
    runOnUiThread(new RewardedVideoCheckTask(this, value));
  }

  // hideBanner
  public void acgemc_hideBannerAdView() {
    runOnUiThread(new HideBannerRunnable(this));
  }

  // showBanner
  public void acgemc_showBannerAdView() {
    runOnUiThread(new ShowBannerRunnable(this));
  }

  public void acgemc_setIntstitlAdInterval(int scence) {
    // Only logs the value; no interval is applied here.
    Log.d(TAG, StringDecoder.c(new byte[]{}, "") + scence);
  }

  public boolean acgemc_touchAndShowRewardedAd(String id) {
    Log.d(TAG, StringDecoder.c(new byte[]{}, "") + id);
    return AdsBridge.getInstance().touchAndShowRewardedAd(id);
  }

  // setAdConfig
  public void acgemc_setAdConfig(String json) {
    // Only logs the JSON; no configuration is stored by this method.
    Log.d(TAG, StringDecoder.c(new byte[]{}, "") + json);
  }

  // setAdLimitConfig
  public void acgemc_setAdLimitConfig(String json) {
    Log.d(TAG, StringDecoder.c(new byte[]{}, "") + json);
  }

  public void acgemc_logRewardedAdBtnExposure(String position) {
    Log.d(TAG, StringDecoder.c(new byte[]{}, "") + position);
    AdsBridge.getInstance().logRewardedAdBtnExposure(position);
  }

  public void acgemc_flatAdsShowIconAd(String eventCode, int x, int y, int width, int height) {
    runOnUiThread(new FlatAdsShowIconRunnable(this, eventCode, x, y, width, height));
  }

  public void acgemc_flatAdsHideIconAd(String eventCode) {
    runOnUiThread(new FlatAdsHideIconRunnable(this, eventCode));
  }

  public void acgemc_cashCatShowIconAd(String eventCode, int x, int y, int width, int height) {
    runOnUiThread(new CashCatShowIconRunnable(this, eventCode, x, y, width, height));
  }

  public void acgemc_cashCatHideIconAd(String eventCode) {
    runOnUiThread(new CashCatHideIconRunnable(this, eventCode));
  }

  public void acgemc_gameStart(String arg1) {
    runOnUiThread(new LogElapsedTimeRunnable(this, arg1));
  }


  public void acgemc_onEvent(String eventId, Map<String, String> map) {
    AnalyticsUtil.onEvent(this, eventId, map);
  }

  public void acgemc_onLoginSuccess(long userId, String accountId, String userType) {
    AdsBridge.getInstance().onLoginSuccess(userId, accountId, userType);
  }

  public void acgemc_onLoginSuccess(String accountId, String userType) {
    AdsBridge.getInstance().onLoginSuccess(accountId, userType);
  }

  public void acgemc_onFBEvent(String eventId) {
  }

  public void acgemc_onFBEvent(String eventId, double value) {
  }


  public void acgemc_onFBEvent(String param, double monetary, String currency) {
  }

  public void acgemc_onFBEvent(String eventId, String value) {
  }

  public void acgemc_firebaseSignOut() {
  }

  public void acgemc_facebookLogin() {
    AdsBridge.getInstance().setRewardListener(null);
  }

  public void acgemc_googleLogin() {
  }

  public boolean acgemc_firebaseIsLogin() {
    return AdsBridge.getInstance().isReady();
  }

  public void acgemc_accountKitTokenCheck(String id) {
  }

  public void acgemc_onUpdateLtv24HJson(String json) {
    runOnUiThread(new UpdateLtv24HJsonRunnable(this, json));
  }

  public String acgemc_getCountry() {
    // Returns the default locale's country code, which is an empty string when that locale has no
    // region.
    return Locale.getDefault().getCountry();
  }

  public void acgemc_rateStar() {
    runOnUiThread(new RateStarRunnable(this));
  }

  public void acgemc_toast(String txt) {
    AppConfig.showNotice(txt);
  }

  public void acgemc_copy(String label, String content) {
    AppConfig.copyToClipboard(content, label);
  }

  public void acgemc_share(String content) {
    AppConfig.dispatchDataToUi(content);
  }

  public void acgemc_setTrackEventTokenMap(String json) {
    AppConfig.setCustomParams(json);
  }

  public void acgemc_trackEventByEventKey(String eventKey) {
    AdsBridge.getInstance().trackEventByKey(eventKey);
  }

  public void acgemc_openAppInGooglePlay() {
    runOnUiThread(new OpenAppInGooglePlayRunnable(this));
  }

  public void acgemc_openMarket(String link, String account) {
    runOnUiThread(new OpenMarketRunnable(this, link, account));
  }

  public void acgemc_openFyber() {
    runOnUiThread(new OpenFyberRunnable(this));
  }

  public void acgemc_openIronsource() {
    runOnUiThread(new OpenIronsourceRunnable(this));
  }

  public void acgemc_openTayjor() {
    runOnUiThread(new OpenTapjoyRunnable(this));
  }

  public boolean acgemc_isNetworkAvailable() {
    return LaunchIntents.isNetworkAvailable(this);
  }

  public void acgemc_feedback(String email) {
    runOnUiThread(new SendFeedbackRunnable(this));
  }

  public void acgemc_setPlayerLevel(int playerLevel) {
  }

  public void acgemc_finishLevel(String level) {

  }

  public void acgemc_firetLevel(String level) {
  }

  public void acgemc_failLevel(String level) {
  }

  public boolean acgemc_isBillingInitSuccess() {
    return AdsBridge.getInstance().isBillingInitSuccess();
  }

  public void acgemc_clickInAppBtn(String productId) {
  }

  public double acgemc_getBillingPriceAmount(String productId) {
    return AdsBridge.getInstance().getBillingPriceAmount(productId);
  }

  public String acgemc_getBillingProductPrice(String productId) {
    return AdsBridge.getInstance().getProductPrice(productId);
  }

  public String acgemc_getBillingPriceCurrencyCode(String productId) {
    return AdsBridge.getInstance().getBillingPriceCurrencyCode(productId);
  }

  public String acgemc_getBillingProductOriginalPrice(String productId) {
    return AdsBridge.getInstance().getProductOriginalPrice(productId);
  }

  public void acgemc_logAd(String nativeId, String placementId, String adChannel, String adChannelId, String adType, double revenue) {
  }

  public boolean acgemc_checkAppInstalled(String pkgName) {
    return AppConfig.isPackageInstalled(pkgName);
  }

  public String acgemc_getFirebaseToken() {
    // refresh() is called first; production builds then return a value read from preferences,
    // defaulting to empty, and all other builds return a decoded constant.
    AdsBridge.getInstance().refresh();
    if (AppConfig.isProductionBuild()) {
      return DpUtils.getString(this, StringDecoder.c(new byte[]{}, ""), "");
    } else {
      return StringDecoder.c(new byte[]{}, "");

    }
  }

  public void acgemc_clickSubscribeBtn(String isSuccess) {
  }

  public void acgemc_setNetOptConfig(String json) {
  }

  public void acgemc_clearAdWords() {
    DpUtils.putString(this, StringDecoder.c(new byte[]{}, ""), "");
  }

  public void acgemc_reportError(String errorMsg) {
    Log.v(StringDecoder.c(new byte[]{}, ""), errorMsg);
    // Error reports are deduplicated by hashing the version code joined with the message: with
    // version code 12 and message "boom" the hash of "12boom" is compared with the stored int, and
    // the error is reported and the new hash stored only when the two differ, so an identical
    // repeat is skipped until a different message or version comes in between.
    int currentHashCode = (acgemc_ver_code() + errorMsg).hashCode();
    if (currentHashCode != DpUtils.getInt(App.instance, StringDecoder.c(new byte[]{}, ""), 0)) {
      AdsBridge.getInstance().reportError(App.instance, errorMsg);
      DpUtils.putInt(App.instance, StringDecoder.c(new byte[]{}, ""), currentHashCode);
    }
  }

  public String acgemc_getAdWords() {
    return DpUtils.getString(this, StringDecoder.c(new byte[]{}, ""), "");
  }

  public void acgemc_consumeGSpaceOrder(String orderId) {
    runOnUiThread(new ConsumeGSpaceOrderRunnable(this, orderId));
  }

  public void acgemc_newbyearShowIconAd(String eventCode, int x, int y, int width, int height) {
    runOnUiThread(new NewbyearShowIconRunnable(this, eventCode, x, y, width, height));
  }

  public void acgemc_newbyearHideIconAd(String eventCode) {
    runOnUiThread(new NewbyearHideIconRunnable(this, eventCode));
  }

  public void acgemc_newbyearOpenInteractive(String placementId) {
    runOnUiThread(new NewbyearOpenInteractiveRunnable(this, placementId));
  }

  public void acgemc_newbyearHideInteractive(String placementId) {
    runOnUiThread(new NewbyearHideInteractiveRunnable(this, placementId));
  }

  /*=============以下为okspin自定义sdk使用==============*/
  /*
   * icon广告
   */
  public void acgemc_okSpinShowIconAd(String eventCode, int x, int y, int width, int height) {
    runOnUiThread(new OkSpinShowIconRunnable(this, eventCode, x, y, width, height));
  }

  public void acgemc_okSpinHideIconAd(String eventCode) {
    runOnUiThread(new OkSpinHideIconRunnable(this, eventCode));
  }

  public void acgemc_okSpinLoadIconAd(String placementId) {
    runOnUiThread(new OkSpinLoadIconRunnable(this, placementId));
  }

  public boolean acgemc_okSpinIsIconReady(String placementId) {
    return AdsBridge.getInstance().okSpinIsIconReady(placementId);
  }

  /*
   * 插屏广告
   */
  public void acgemc_okSpinOpenInteractive(String placementId) {
    runOnUiThread(new OkSpinOpenInteractiveRunnable(this, placementId));
  }

  public boolean acgemc_okSpinIsInteractiveReady(String placementId) {
    return AdsBridge.getInstance().okSpinIsInteractiveReady(placementId);
  }
  /*=============以上为okspin自定义sdk使用==============*/

  public void acgemc_queryPurchaseHistory() {
    runOnUiThread(() -> AdsBridge.getInstance().queryPurchaseHistory());
  }
  public void acgemc_queryBillingPurchaseHistory() {
    runOnUiThread(() -> AdsBridge.getInstance().queryPurchaseHistory());
  }

  public void acgemc_launchBillingFlow(String productId) {
    runOnUiThread(() -> AdsBridge.getInstance().launchBillingFlow(productId));
  }
  public void acgemc_launchBillingFlowCustom(String productId, String obfuscatedAccountId, String obfuscatedProfileId) {
    runOnUiThread(() -> AdsBridge.getInstance().launchBillingFlow(productId, obfuscatedAccountId, obfuscatedProfileId));
  }

  public void acgemc_vibrate(long millis, int cmdCount) {
    // Vibration runs on a newly started thread rather than the UI thread, and each call starts its
    // own thread.
    new Thread(new VibrateRunnable(this, millis, cmdCount)).start();
  }

  public void acgemc_virateCancel() {
    runOnUiThread(() -> VibrationHelper.cancelVibration(this));
  }
  public void acgemc_queryBillingProductDetails(String json) {
    runOnUiThread(() -> {
      // The JSON is parsed on the UI thread into a ProductQuery, whose productIds and productType
      // are passed straight to the ad bridge's product-details query.
      ProductQuery productQuery = App.getGson().fromJson(json, ProductQuery.class);
      AdsBridge.getInstance().queryProductDetails(productQuery.productIds, productQuery.productType);
    });
  }

  public String acgemc_encryptedString(String ev, String value, String key) {
    // Requires API 23 or later; older devices always get an empty string. When key is non-empty it
    // is appended to the value after a decoded separator, written S here, so value "abc" with key
    // "k1" is encrypted as "abc" S "k1", which lets acgemc_decryptedString check the key later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      try {
        StringEncryptor mEncryptor = StringEncryptor.getInstance(App.instance);
        if (!TextUtils.isEmpty(key)) {
          value = value + StringDecoder.c(new byte[]{}, "") + key;
        }
        return mEncryptor.encrypt(value, null);
      } catch (Exception e) {
        // On any failure the event name ev is logged and reported with the exception text through
        // the ad bridge, and an empty string is returned, so callers see "" both on old devices
        // and on errors.
        Log.e(StringDecoder.c(new byte[]{}, ""), StringDecoder.c(new byte[]{}, "") + ev);
        AdsBridge.getInstance().reportError(App.instance, StringDecoder.c(new byte[]{}, "") + ev + StringDecoder.c(new byte[]{}, "") + e.toString());
        e.printStackTrace();
        return "";
      }
    } else {
      return "";
    }
  }

  public String acgemc_decryptedString(String ev, String str, String key) {
    // Empty input returns "" before any decryption is attempted. With no key, or when decryption
    // yields empty text, the plaintext is returned unchanged.
    if (TextUtils.isEmpty(str)) {
      return "";
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      try {
        StringEncryptor mEncryptor = StringEncryptor.getInstance(App.instance);
        String data = mEncryptor.decrypt(str, null);
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(data)) {
          return data;
        }
        // Reverses the join made on the encrypt side: decrypting "abc" S "k1" with key "k1" strips
        // the suffix and returns "abc", while key "k2" does not match and returns "", the same
        // result as a failure.
        String checkKeyJoin = StringDecoder.c(new byte[]{}, "") + key;
        if (data.endsWith(checkKeyJoin)) {
          return data.substring(0, data.lastIndexOf(checkKeyJoin));
        } else {
          return "";
        }
      } catch (Exception e) {
        Log.e(StringDecoder.c(new byte[]{}, ""), StringDecoder.c(new byte[]{}, "") + ev);
        AdsBridge.getInstance().reportError(App.instance, StringDecoder.c(new byte[]{}, "") + ev + StringDecoder.c(new byte[]{}, "") + e.toString());
        e.printStackTrace();
        return "";
      }
    } else {
      return "";
    }
  }
}
