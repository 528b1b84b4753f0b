/*
 * Public string constants and a three-element string array, each produced by StringDecoder rather
 * than written as literals, for use elsewhere in the mediation package.
 */
package ads.mediation;

import me.StringDecoder;

public class StringConstants {
    public static final String encodedPrimary;
    public static final String encodedSecondary;
    public static final String encodedDetail;
    public static final String encodedBlank;
    public static final String encodedShort;
    public static final String encodedExtra;
    public static final String[] encodedList;

    static {
        // Every field is assigned in this static block, which runs once when the class is first
        // initialized; an exception thrown by decode here would make class initialization fail.
        encodedPrimary = StringDecoder.decode(new byte[]{}, "");
        encodedSecondary = StringDecoder.decode(new byte[]{}, "");
        encodedDetail = StringDecoder.decode(new byte[]{}, "");
        encodedBlank = StringDecoder.decode(new byte[0], "");
        encodedShort = StringDecoder.decode(new byte[]{}, "");
        encodedExtra = StringDecoder.decode(new byte[]{}, "");
        // Only the array reference is final, so its three elements can still be reassigned by any
        // code that reads it.
        encodedList = new String[]{StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")};
    }

}
