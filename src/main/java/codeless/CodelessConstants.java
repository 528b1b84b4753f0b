/*
 * Collects the string keys and numeric limits shared by the codeless event code as static
 * constants; the private constructor leaves INSTANCE as the only object.
 */
package codeless;

import org.jetbrains.annotations.NotNull;

/**
 * Keys and limits used by the codeless event code.
 */
public final class CodelessConstants {
    /**
     * These are compile-time constants, so code that uses them gets the value inlined and must be
     * recompiled after a change.
     */
    public static final int MAX_PATH_DEPTH = 25;
    public static final int MAX_SAMPLED_EVENTS = 1000;
    @NotNull
    public static final String PLATFORM = "android";
    @NotNull
    public static final String CODELESS_FLAG_KEY = "_is_fb_codeless";
    @NotNull
    public static final String PATH_TYPE_KEY = "path_type";
    @NotNull
    public static final String PATH_TYPE_RELATIVE = "relative";
    @NotNull
    public static final String PATH_TYPE_ABSOLUTE = "absolute";
    @NotNull
    public static final String APP_INDEXING_ENABLED_KEY = "is_app_indexing_enabled";
    @NotNull
    public static final String DEVICE_SESSION_ID_KEY = "device_session_id";
    @NotNull
    public static final String EXTINFO_KEY = "extinfo";
    @NotNull
    public static final String APP_INDEXING_KEY = "app_indexing";
    @NotNull
    public static final String BUTTON_SAMPLING_KEY = "button_sampling";
    /**
     * Created once at class load; since every other member is static, it holds no data of its own.
     */
    @NotNull
    public static final CodelessConstants INSTANCE = new CodelessConstants();

    private CodelessConstants() {
    }
}
