/*
 * Holds one shared constant string, decoded once when the class loads.
 */
package ads.mediation;

import codec.StringDecoder;

public class SdkDefaults {
    public static final String DEFAULT_VALUE = StringDecoder.decode(new byte[]{}, "");
}
