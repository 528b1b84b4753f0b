/*
 * Holds the app's analytics event keys as static string fields, each set once by
 * StringDecoder.decode when the class is first initialized. Every later read in the process
 * therefore sees that same decoded value. The final constants cannot change after initialization.
 * The last three fields are plain statics that any code may overwrite, so readers get whatever
 * value was assigned last. Nothing here sends events; the class only supplies the names.
 */
package app.support;

import decoder.StringDecoder;

/**
 * AnalyticsEvents is a utility/data class for defining
 * constant strings representing analytic events used throughout the app.
 * The events are intended to be consistent keys for use in analytics systems.
 */
public class AnalyticsEvents {

    /**
     * Decoding runs in the static initializer in declaration order, so if any decode call throws,
     * the class fails to load and every later access to it fails as well.
     */
    public static final String INIT_LAUNCHER_PAGE = StringDecoder.decode(new byte[]{}, "");
    public static final String NEW_USER_INIT_LAUNCHER_PAGE = StringDecoder.decode(new byte[]{}, "");
    public static final String LAUNCHER_TIME = StringDecoder.decode(new byte[]{}, "");
    public static final String NEW_USER_LAUNCHER_TIME = StringDecoder.decode(new byte[]{}, "");
    public static final String NEW_USER_ON_RESUME = StringDecoder.decode(new byte[]{}, "");
    public static final String PUSH_CLICK = StringDecoder.decode(new byte[]{}, "");
    public static final String PUSH_RECEIVER = StringDecoder.decode(new byte[]{}, "");
    public static final String EMPTY_EVENT = StringDecoder.decode(new byte[]{}, "");
    public static final String VIDEO_SDK_REQUEST = StringDecoder.decode(new byte[]{}, "");
    public static final String VIDEO_SDK_IMPRESSION = StringDecoder.decode(new byte[]{}, "");
    public static final String VIDEO_SDK_REWARDED = StringDecoder.decode(new byte[]{}, "");
    public static final String VIDEO_SDK_CLICK = StringDecoder.decode(new byte[]{}, "");
    public static final String INTERSTITIAL_SDK_REQUEST = StringDecoder.decode(new byte[]{}, "");
    public static final String INTERSTITIAL_SDK_IMPRESSION = StringDecoder.decode(new byte[]{}, "");
    public static final String INTERSTITIAL_SDK_CLICK = StringDecoder.decode(new byte[]{}, "");
    public static final String BANNER_SDK_REQUEST = StringDecoder.decode(new byte[]{}, "");
    public static final String BANNER_SDK_IMPRESSION = StringDecoder.decode(new byte[]{}, "");
    public static final String BANNER_SDK_CLICK = StringDecoder.decode(new byte[]{}, "");
    public static final String OS_ARCH = StringDecoder.decode(new byte[]{}, "");
    public static final String USER_LAUNCHER_STEP = StringDecoder.decode(new byte[]{}, "");
    public static final String USER_LAUNCHER_APP_START = StringDecoder.decode(new byte[]{}, "");
    public static final String USER_LAUNCHER_APP_GAME_START = StringDecoder.decode(new byte[]{}, "");


    /**
     * The following keys are not final and may be reassigned at runtime.
     */
    public static String customEventName = StringDecoder.decode(new byte[]{}, "");
    /**
     * Because these fields are neither final nor volatile, a value assigned on one thread is not
     * guaranteed to be visible on another without synchronization.
     */
    public static String extraEventName = StringDecoder.decode(new byte[]{}, "");
    public static String secondaryEventName = StringDecoder.decode(new byte[]{}, "");
}
