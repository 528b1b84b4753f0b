/*
 * Holds two public default values for this package.
 */
package ads.mediation;

import me.StringDecoder;

public class TrackerConstants {
    public static final String DEFAULT_NAME = StringDecoder.decode(new byte[] {}, "");
    public static final int DEFAULT_ENABLED = 1;
}
