/*
 * Holds two ad source name constants, each decoded once when the class loads.
 */
package ads2;

public class AdSources {
    public static final String MEDIATION_SOURCE;
    public static final String MISC_SOURCE;

    static {
        MEDIATION_SOURCE = me.StringDecoder.decode(new byte[] {}, "");
        MISC_SOURCE = me.StringDecoder.decode(new byte[] {}, "");
    }
}
