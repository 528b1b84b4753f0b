/*
 * Holds ten public String constants, four named for ad formats and six for ad events, each
 * produced by StringDecoder.decode when the class is first initialized.
 */
package ads3;

import me.StringDecoder;

/**
 * 广告事件类型常量类
 */
public class AdEventTypes {
    /**
     * Every constant is computed once at class load, so its value stays fixed for as long as the
     * class is loaded.
     */
    public static final String BANNER = StringDecoder.decode(new byte[]{}, "");

    public static final String NATIVE = StringDecoder.decode(new byte[]{}, "");

    public static final String INTERSTITIAL = StringDecoder.decode(new byte[]{}, "");

    public static final String VIDEO = StringDecoder.decode(new byte[]{}, "");

    public static final String REQUEST = StringDecoder.decode(new byte[]{}, "");

    public static final String IMPRESSION = StringDecoder.decode(new byte[]{}, "");

    public static final String CLICK = StringDecoder.decode(new byte[]{}, "");

    public static final String REVENUE = StringDecoder.decode(new byte[]{}, "");

    public static final String REWARDED = StringDecoder.decode(new byte[]{}, "");

    public static final String CLOSE = StringDecoder.decode(new byte[]{}, "");
}
