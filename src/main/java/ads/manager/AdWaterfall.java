/*
 * Runs ordered lists of rewarded and interstitial ad units as a waterfall. A loader (init,
 * loadRewardedAds, loadRewardedAdsFromMaps, loadInterstitialAds) replaces a list from config
 * entries that each give an id, a view limit and a loop limit. When the config is empty or
 * unreadable, the loader puts the default unit alone in the list. showRewardedVideo and
 * showInterstitialAd walk a list for the first unit allowed to show; failing that they show any
 * loaded unit, and failing that they hand the call to the matching bridge manager. Each list's
 * units share one forwarder that passes events to the callback set from outside, and the
 * interstitial forwarder also restarts loop counts on close.
 */
package ads.manager;

import android.text.TextUtils;
import android.util.Log;

import ads2.InterstitialAd;
import ads2.InterstitialAdListener;
import ads2.RewardedVideoAd;
import ads2.RewardedVideoAdListener;
import ads.bridge.AppContext;
import ads.bridge.InterstitialAdManager;
import ads.bridge.RewardedVideoManager;
import codec.StringDecoder;
import units.InterstitialAdUnit;
import units.InterstitialAdVariant;
import units.RewardedVideoAdUnit;
import units.RewardedVideoAdVariant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A lazily built singleton reached through getInstance; all list and flag state lives in this one
 * object.
 */
public class AdWaterfall {
    private static AdWaterfall instance;
    /**
     * Set from outside through the setters. The interstitial forwarder reads its callback on every
     * event and skips the event while it is null.
     */
    private RewardedVideoAdListener rewardedVideoCallback;
    private InterstitialAdListener interstitialCallback;
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Built once in the constructor and attached to every unit the loaders create, so a callback
     * set later still reaches units that already exist.
     */
    private RewardedVideoAdListener rewardedVideoListener;

    private InterstitialAdListener interstitialListener;
    /**
     * The waterfall order: index 0 is tried first. The loaders clear and refill the same list
     * object rather than replacing it.
     */
    private List<RewardedVideoAd> rewardedVideoAds;
    private List<InterstitialAd> interstitialAds;
    /**
     * Written by the last show call to record whether it restarted loop counts; the reset methods
     * act only while it is true.
     */
    private boolean rewardedLoopPending;
    private boolean interstitialLoopPending;

    /**
     * Both lists start empty, so until init or a loader runs, every show and has call goes
     * straight to the bridge managers.
     */
    private AdWaterfall() {
        interstitialAds = null;
        rewardedLoopPending = false;
        rewardedVideoAds = new ArrayList<RewardedVideoAd>();
        interstitialLoopPending = false;
        rewardedVideoListener = new RewardedVideoAdEventForwarder(this);
        interstitialAds = new ArrayList<InterstitialAd>();
        interstitialListener = new InterstitialAdEventForwarder(this);
    }

    public static AdWaterfall getInstance() {
        if (instance == null) {// singleton pattern to ensure just one instance
            instance = new AdWaterfall();
        }
        return instance;
    }

    /**
     * Restarts every unit's loop count only when the last showRewardedVideo set the pending flag;
     * it does not clear the flag.
     */
    final void resetRewardedLoopCount() {
        if (rewardedLoopPending) {
            if ((!(rewardedVideoAds == null)) && (rewardedVideoAds.size() > 0)) {
                for (int i = 0; i < rewardedVideoAds.size(); i++) {
                    rewardedVideoAds.get(i).resetLoopCount();
                }
            }
        }
    }

    /**
     * AppContext decides whether a day has turned. The loaders call this after building a list, to
     * clear each unit's counts.
     */
    private boolean isNewDay() {
        return AppContext.isNewDay();
    }

    /**
     * Called by InterstitialAdEventForwarder when an ad closes. It acts only when the last
     * showInterstitialAd set the flag, and that call already restarted the counts once.
     */
    final void resetInterstitialLoopCount() {
        if (interstitialLoopPending) {
            if ((!(interstitialAds == null)) && (interstitialAds.size() > 0)) {
                for (int i = 0; i < interstitialAds.size(); i++) {
                    interstitialAds.get(i).resetLoopCount();
                }
            }
        }
    }

    /**
     * The last resort after the waterfall found no unit allowed to show. It checks only isLoaded,
     * not canShow, and shows the first loaded unit. Only when no unit is loaded does
     * RewardedVideoManager get the call. Example: with A loaded but refused by canShow and B not
     * loaded, A is shown here.
     */
    private void showRewardedFallback(String url) {
        boolean displayed = false;
        if ((!(rewardedVideoAds == null)) && (rewardedVideoAds.size() > 0)) {
            for (int i = 0; i < rewardedVideoAds.size(); i++) {
                RewardedVideoAd _rewardedVideoAd = rewardedVideoAds.get(i);
                if (_rewardedVideoAd.isLoaded()) {
                    _rewardedVideoAd.showAd(url);
                    displayed = true;
                    break;
                }
            }
        }
        if (!displayed) {
            RewardedVideoManager.getInstance().showRewardedVideo(url);
        }
    }

    /**
     * Same order as the rewarded fallback: the first loaded interstitial, else
     * InterstitialAdManager.
     */
    private void showInterstitialFallback(String url) {
        boolean displayed = false;
        if ((!(interstitialAds == null)) && (interstitialAds.size() > 0)) {
            for (int i = 0; i < interstitialAds.size(); i++) {
                InterstitialAd _mInterstitialAd = interstitialAds.get(i);
                if (_mInterstitialAd.isLoaded()) {
                    _mInterstitialAd.showAd(url);
                    displayed = true;
                    break;
                }
            }
        }
        if (!displayed) {
            InterstitialAdManager.getInstance().showInterstitialAd(url);
        }
    }

    /**
     * Same parsing as loadRewardedAds, but each entry is read from a Map with get instead of
     * JSONObject.opt; a null or empty list leaves only the default unit.
     */
    public void loadRewardedAdsFromMaps(List<Map<String, Object>> downloadList) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (downloadList == null || downloadList.size() <= 0) {
            try {
                rewardedVideoAds.clear();
                // fall back to the default ad unit
                RewardedVideoAd _rewardedVideoAd = new RewardedVideoAdUnit(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
                _rewardedVideoAd.setListener(rewardedVideoListener);
                rewardedVideoAds.add(_rewardedVideoAd);
            } catch (Exception ex) {
                rewardedVideoAds.clear();
                // fall back to the default ad unit
                RewardedVideoAd _rewardedVideoAd = new RewardedVideoAdUnit(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
                _rewardedVideoAd.setListener(rewardedVideoListener);
                rewardedVideoAds.add(_rewardedVideoAd);
            }
        } else {
            try {
                Map<String, Object> downloadInfo;
                // Cleared before parsing. If anything throws outside the per-entry try, the outer
                // catch drops every unit built so far and keeps only the default one.
                rewardedVideoAds.clear();
                for (int i = 0; i < downloadList.size(); i++) {
                    downloadInfo = downloadList.get(i);
                    String adId = StringDecoder.decode(new byte[]{}, "");
                    // -1 stays whenever a limit is missing or not numeric, and the unit receives
                    // it as it is.
                    int viewLimit = -1;
                    int loopLimit = -1;
                    try {
                        // A non-string id throws ClassCastException, which is caught below. The id
                        // then keeps its default, and both limits stay -1 because they are read
                        // after it.
                        adId = (String) downloadInfo.get(StringDecoder.decode(new byte[]{}, ""));
                        Object rawViewLimit = downloadInfo.get(StringDecoder.decode(new byte[]{}, ""));
                        if (rawViewLimit != null) {
                            String viewLimitText = rawViewLimit.toString();
                            try {
                                // Parsing through double accepts 3, "3" and "3.0" alike, and the
                                // cast truncates toward zero: "2.7" becomes 2 and "-0.5" becomes
                                // 0.
                                viewLimit = (int) Double.parseDouble(viewLimitText);
                            } catch (Exception ex) {
                                viewLimit = -1;
                            }
                        }
                        Object rawLoopLimit = downloadInfo.get(StringDecoder.decode(new byte[]{}, ""));
                        if (rawLoopLimit != null) {
                            String loopLimitText = rawLoopLimit.toString();
                            try {
                                loopLimit = (int) Double.parseDouble(loopLimitText);
                            } catch (Exception ex) {
                                loopLimit = -1;
                            }
                        }

                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + adId + StringDecoder.decode(new byte[]{}, "") + viewLimit + StringDecoder.decode(new byte[]{}, "") + loopLimit);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The id picks the class. The second fixed id builds the Variant unit; a match
                    // on the first fixed id and any other id both build the plain unit. All three
                    // get the same limits and the shared forwarder.
                    if (TextUtils.equals(adId, StringDecoder.decode(new byte[]{}, ""))) {
                        RewardedVideoAdUnit _rewardedVideoAd = new RewardedVideoAdUnit(AppContext.getContext(), adId);
                        _rewardedVideoAd.setViewLimit(viewLimit);
                        _rewardedVideoAd.setLoopLimit(loopLimit);
                        _rewardedVideoAd.setListener(rewardedVideoListener);
                        rewardedVideoAds.add(_rewardedVideoAd);
                    } else if (TextUtils.equals(adId, StringDecoder.decode(new byte[]{}, ""))) {
                        RewardedVideoAdVariant _rewardedVideoAd = new RewardedVideoAdVariant(AppContext.getContext(), adId);
                        _rewardedVideoAd.setViewLimit(viewLimit);
                        _rewardedVideoAd.setLoopLimit(loopLimit);
                        _rewardedVideoAd.setListener(rewardedVideoListener);
                        rewardedVideoAds.add(_rewardedVideoAd);
                    } else {
                        RewardedVideoAdUnit _rewardedVideoAd = new RewardedVideoAdUnit(AppContext.getContext(), adId);
                        _rewardedVideoAd.setViewLimit(viewLimit);
                        _rewardedVideoAd.setLoopLimit(loopLimit);
                        _rewardedVideoAd.setListener(rewardedVideoListener);
                        rewardedVideoAds.add(_rewardedVideoAd);
                    }
                }
            } catch (Exception ex) {
                rewardedVideoAds.clear();
                // fall back to the default ad unit
                RewardedVideoAd _rewardedVideoAd = new RewardedVideoAdUnit(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
                _rewardedVideoAd.setListener(rewardedVideoListener);
                rewardedVideoAds.add(_rewardedVideoAd);
            }
        }
        // automatic reset
        if (isNewDay()) {
            // Applies to the list just built, default-unit fallback included.
            if ((!(rewardedVideoAds == null)) && (rewardedVideoAds.size() > 0)) {
                for (int i = 0; i < rewardedVideoAds.size(); i++) {
                    rewardedVideoAds.get(i).resetCounts();
                }
            }
        }
    }

    public InterstitialAdListener getInterstitialCallback() {
        return interstitialCallback;
    }

    public RewardedVideoAdListener getRewardedVideoCallback() {
        return rewardedVideoCallback;
    }

    /**
     * Becomes true as soon as any unit reports loaded, and the flag never drops back to false. The
     * bridge manager is asked only when the list is empty, not when no unit is loaded; the url is
     * used only for that call.
     */
    public boolean hasInterstitialAd(String url) {
        boolean _displayed = false;
        if ((!(interstitialAds == null)) && (interstitialAds.size() > 0)) {
            for (int i = 0; i < interstitialAds.size(); i++) {
                InterstitialAd _mInterstitialAd = interstitialAds.get(i);
                if (_mInterstitialAd.isLoaded() || _displayed) {
                    _displayed = true;
                } else {
                    _displayed = false;
                }
            }
        } else {
            _displayed = InterstitialAdManager.getInstance().hasInterstitialAd(url);
        }
        return _displayed;
    }

    /**
     * Same rule as hasInterstitialAd, applied to the rewarded list and RewardedVideoManager.
     */
    public boolean hasRewardedVideo(String url) {
        boolean _displayed = false;
        if ((!(rewardedVideoAds == null)) && (rewardedVideoAds.size() > 0)) {
            for (int i = 0; i < rewardedVideoAds.size(); i++) {
                RewardedVideoAd _rewardedVideoAd = rewardedVideoAds.get(i);
                if (_rewardedVideoAd.isLoaded() || _displayed) {
                    _displayed = true;
                } else {
                    _displayed = false;
                }
            }
        } else {
            _displayed = RewardedVideoManager.getInstance().hasRewardedVideo(url);
        }
        return _displayed;
    }


    /**
     * Resets both waterfalls to one default unit each, dropping any loaded config, with the shared
     * forwarders attached.
     */
    public void init() {
        // create a new rewarded video
        rewardedVideoAds.clear();
        RewardedVideoAd _rewardedVideoAd = new RewardedVideoAdUnit(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
        _rewardedVideoAd.setListener(rewardedVideoListener);
        rewardedVideoAds.add(_rewardedVideoAd);

        // create a new interstitial
        interstitialAds.clear();
        InterstitialAd _mInterstitialAd = new InterstitialAdUnit(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
        _mInterstitialAd.setListener(interstitialListener);
        interstitialAds.add(_mInterstitialAd);
    }

    /**
     * The interstitial twin of loadRewardedAds, reading a JSONArray of objects.
     */
    public void loadInterstitialAds(JSONArray downloadList) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (downloadList == null || downloadList.length() <= 0) {
            try {
                interstitialAds.clear();
                // fall back to the default ad unit
                InterstitialAd _mInterstitialAd = new InterstitialAdUnit(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
                _mInterstitialAd.setListener(interstitialListener);
                interstitialAds.add(_mInterstitialAd);
            } catch (Exception ex) {
                interstitialAds.clear();
                // fall back to the default ad unit
                InterstitialAd _mInterstitialAd = new InterstitialAdUnit(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
                _mInterstitialAd.setListener(interstitialListener);
                interstitialAds.add(_mInterstitialAd);
            }
        } else {
            try {
                JSONObject downloadInfo;
                interstitialAds.clear();
                for (int i = 0; i < downloadList.length(); i++) {
                    // optJSONObject gives null for an element that is not an object. The opt call
                    // below then throws NullPointerException inside the per-entry try, so that
                    // element becomes a unit with the default id and -1 limits.
                    downloadInfo = downloadList.optJSONObject(i);
                    String adId = StringDecoder.decode(new byte[]{}, "");
                    int viewLimit = -1;
                    int loopLimit = -1;
                    try {
                        adId = (String) downloadInfo.opt(StringDecoder.decode(new byte[]{}, ""));
                        Object rawViewLimit = downloadInfo.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (rawViewLimit != null) {
                            String viewLimitText = rawViewLimit.toString();
                            try {
                                viewLimit = (int) Double.parseDouble(viewLimitText);
                            } catch (Exception ex) {
                                viewLimit = -1;
                            }
                        }
                        Object rawLoopLimit = downloadInfo.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (rawLoopLimit != null) {
                            String loopLimitText = rawLoopLimit.toString();
                            try {
                                loopLimit = (int) Double.parseDouble(loopLimitText);
                            } catch (Exception ex) {
                                loopLimit = -1;
                            }
                        }

                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + adId + StringDecoder.decode(new byte[]{}, "") + viewLimit + StringDecoder.decode(new byte[]{}, "") + loopLimit);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Same id-to-class choice as the rewarded loader, with InterstitialAdVariant
                    // for the second fixed id.
                    if (TextUtils.equals(adId, StringDecoder.decode(new byte[]{}, ""))) {
                        InterstitialAdUnit _mInterstitialAd = new InterstitialAdUnit(AppContext.getContext(), adId);
                        _mInterstitialAd.setViewLimit(viewLimit);
                        _mInterstitialAd.setLoopLimit(loopLimit);
                        _mInterstitialAd.setListener(interstitialListener);
                        interstitialAds.add(_mInterstitialAd);
                    } else if (TextUtils.equals(adId, StringDecoder.decode(new byte[]{}, ""))) {
                        InterstitialAdVariant _mInterstitialAd = new InterstitialAdVariant(AppContext.getContext(), adId);
                        _mInterstitialAd.setViewLimit(viewLimit);
                        _mInterstitialAd.setLoopLimit(loopLimit);
                        _mInterstitialAd.setListener(interstitialListener);
                        interstitialAds.add(_mInterstitialAd);
                    } else {
                        InterstitialAdUnit _mInterstitialAd = new InterstitialAdUnit(AppContext.getContext(), adId);
                        _mInterstitialAd.setViewLimit(viewLimit);
                        _mInterstitialAd.setLoopLimit(loopLimit);
                        _mInterstitialAd.setListener(interstitialListener);
                        interstitialAds.add(_mInterstitialAd);
                    }
                }
            } catch (Exception ex) {
                interstitialAds.clear();
                // fall back to the default ad unit
                InterstitialAd _mInterstitialAd = new InterstitialAdUnit(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
                _mInterstitialAd.setListener(interstitialListener);
                interstitialAds.add(_mInterstitialAd);
            }
        }
        // automatic reset
        if (isNewDay()) {
            if ((!(interstitialAds == null)) && (interstitialAds.size() > 0)) {
                for (int i = 0; i < interstitialAds.size(); i++) {
                    interstitialAds.get(i).resetCounts();
                }
            }
        }
    }

    /**
     * Builds the rewarded waterfall in array order. Each entry yields exactly one unit, so the
     * list size equals the array length unless the outer catch fires.
     */
    public void loadRewardedAds(JSONArray downloadList) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (downloadList == null || downloadList.length() <= 0) {
            try {
                rewardedVideoAds.clear();
                // fall back to the default ad unit
                RewardedVideoAd _rewardedVideoAd = new RewardedVideoAdUnit(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
                _rewardedVideoAd.setListener(rewardedVideoListener);
                rewardedVideoAds.add(_rewardedVideoAd);
            } catch (Exception ex) {
                rewardedVideoAds.clear();
                // fall back to the default ad unit
                RewardedVideoAd _rewardedVideoAd = new RewardedVideoAdUnit(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
                _rewardedVideoAd.setListener(rewardedVideoListener);
                rewardedVideoAds.add(_rewardedVideoAd);
            }
        } else {
            try {
                JSONObject downloadInfo;
                rewardedVideoAds.clear();
                for (int i = 0; i < downloadList.length(); i++) {
                    downloadInfo = downloadList.optJSONObject(i);
                    String adId = StringDecoder.decode(new byte[]{}, "");
                    int viewLimit = -1;
                    int loopLimit = -1;
                    try {
                        adId = (String) downloadInfo.opt(StringDecoder.decode(new byte[]{}, ""));
                        Object rawViewLimit = downloadInfo.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (rawViewLimit != null) {
                            String viewLimitText = rawViewLimit.toString();
                            try {
                                viewLimit = (int) Double.parseDouble(viewLimitText);
                            } catch (Exception ex) {
                                viewLimit = -1;
                            }
                        }
                        Object rawLoopLimit = downloadInfo.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (rawLoopLimit != null) {
                            String loopLimitText = rawLoopLimit.toString();
                            try {
                                loopLimit = (int) Double.parseDouble(loopLimitText);
                            } catch (Exception ex) {
                                loopLimit = -1;
                            }
                        }

                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + adId + StringDecoder.decode(new byte[]{}, "") + viewLimit + StringDecoder.decode(new byte[]{20, 13, 1, 13, 67}, "") + loopLimit);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (TextUtils.equals(adId, StringDecoder.decode(new byte[]{}, ""))) {
                        RewardedVideoAdUnit _rewardedVideoAd = new RewardedVideoAdUnit(AppContext.getContext(), adId);
                        _rewardedVideoAd.setViewLimit(viewLimit);
                        _rewardedVideoAd.setLoopLimit(loopLimit);
                        _rewardedVideoAd.setListener(rewardedVideoListener);
                        rewardedVideoAds.add(_rewardedVideoAd);
                    } else if (TextUtils.equals(adId, StringDecoder.decode(new byte[]{}, ""))) {
                        RewardedVideoAdVariant _rewardedVideoAd = new RewardedVideoAdVariant(AppContext.getContext(), adId);
                        _rewardedVideoAd.setViewLimit(viewLimit);
                        _rewardedVideoAd.setLoopLimit(loopLimit);
                        _rewardedVideoAd.setListener(rewardedVideoListener);
                        rewardedVideoAds.add(_rewardedVideoAd);
                    } else {
                        RewardedVideoAdUnit _rewardedVideoAd = new RewardedVideoAdUnit(AppContext.getContext(), adId);
                        _rewardedVideoAd.setViewLimit(viewLimit);
                        _rewardedVideoAd.setLoopLimit(loopLimit);
                        _rewardedVideoAd.setListener(rewardedVideoListener);
                        rewardedVideoAds.add(_rewardedVideoAd);
                    }
                }
            } catch (Exception ex) {
                rewardedVideoAds.clear();
                // fall back to the default ad unit
                RewardedVideoAd _rewardedVideoAd = new RewardedVideoAdUnit(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
                _rewardedVideoAd.setListener(rewardedVideoListener);
                rewardedVideoAds.add(_rewardedVideoAd);
            }
        }
        // automatic reset
        if (isNewDay()) {
            if ((!(rewardedVideoAds == null)) && (rewardedVideoAds.size() > 0)) {
                for (int i = 0; i < rewardedVideoAds.size(); i++) {
                    rewardedVideoAds.get(i).resetCounts();
                }
            }
        }
    }

    /**
     * With one unit, the unit is shown only if loaded, and loop counts are always restarted. With
     * several, the first unit whose canShow is true is shown. Passing over an unlimited unit, or
     * reaching the last unit, sets reset. Example: for [A limited, B unlimited, C], with A and B
     * refused and C shown, reset is set at B. If nothing was shown, the fallback scan runs.
     */
    public void showInterstitialAd(String url) {
        int length;
        if ((!(interstitialAds == null)) && ((length = interstitialAds.size()) > 0)) {
            boolean displayed = false;
            boolean reset = false;
            InterstitialAd _mInterstitialAd;
            if (length == 1) {
                reset = true;
                _mInterstitialAd = interstitialAds.get(0);
                if (_mInterstitialAd.isLoaded()) {
                    _mInterstitialAd.showAd(url);
                    displayed = true;
                }
            } else {
                for (int i = 0; i < length; i++) {
                    _mInterstitialAd = interstitialAds.get(i);
                    if (_mInterstitialAd.canShow()) {
                        // isNearLimit matters only for the last unit: showing it while near its
                        // limit restarts every unit's loop count after this show.
                        if (_mInterstitialAd.isNearLimit() && (i == (length - 1))) reset = true;
                        _mInterstitialAd.showAd(url);
                        displayed = true;
                        break;
                    }
                    // passing an unlimited unit or the last unit restarts the loop counts
                    if (!_mInterstitialAd.isLimited() || (i == (length - 1))) reset = true;
                }
            }
            if (!displayed) showInterstitialFallback(url);
            // The pending flag mirrors this call's reset decision, so resetInterstitialLoopCount
            // acts only after a show that restarted the loop.
            interstitialLoopPending = false;
            if (reset) {
                interstitialLoopPending = true;
                for (int i = 0; i < interstitialAds.size(); i++) {
                    interstitialAds.get(i).resetLoopCount();
                }
            }
        } else {
            // An empty list goes straight to the bridge manager, without the fallback scan.
            InterstitialAdManager.getInstance().showInterstitialAd(url);
        }
    }

    /**
     * Same selection as showInterstitialAd, over the rewarded units, with RewardedVideoManager as
     * the last resort.
     */
    public void showRewardedVideo(String url) {
        int length;
        if ((!(rewardedVideoAds == null)) && ((length = rewardedVideoAds.size()) > 0)) {
            boolean displayed = false;
            boolean reset = false;
            RewardedVideoAd _rewardedVideoAd;
            if (length == 1) {
                reset = true;
                _rewardedVideoAd = rewardedVideoAds.get(0);
                if (_rewardedVideoAd.isLoaded()) {
                    _rewardedVideoAd.showAd(url);
                    displayed = true;
                }
            } else {
                for (int i = 0; i < length; i++) {
                    _rewardedVideoAd = rewardedVideoAds.get(i);
                    if (_rewardedVideoAd.canShow()) {
                        if (_rewardedVideoAd.isNearLimit() && (i == (length - 1))) reset = true;
                        _rewardedVideoAd.showAd(url);
                        displayed = true;
                        break;
                    }
                    // passing an unlimited unit or the last unit restarts the loop counts
                    if (!_rewardedVideoAd.isLimited() || (i == (length - 1))) reset = true;
                }
            }
            if (!displayed) showRewardedFallback(url);
            rewardedLoopPending = false;
            if (reset) {
                rewardedLoopPending = true;
                for (int i = 0; i < rewardedVideoAds.size(); i++) {
                    rewardedVideoAds.get(i).resetLoopCount();
                }
            }
        } else {
            RewardedVideoManager.getInstance().showRewardedVideo(url);
        }
    }

    public void setRewardedVideoCallback(RewardedVideoAdListener rewardedVideoCallback) {
        this.rewardedVideoCallback = rewardedVideoCallback;
    }

    /**
     * The interstitial forwarder reads this on each event, so units built before the call use the
     * new callback.
     */
    public void setInterstitialCallback(InterstitialAdListener interstitialCallback) {
        this.interstitialCallback = interstitialCallback;
    }


}
