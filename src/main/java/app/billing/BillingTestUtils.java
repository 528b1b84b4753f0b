/*
 * Answers whether the app's package name matches either of two strings decoded at call time, using
 * TextUtils.equals so a null package name simply fails to match.
 */
package app.billing;

import android.content.Context;
import android.text.TextUtils;

import me.StringDecoder;

public final class BillingTestUtils {
    public static boolean isBillingTestPackName(Context context) {
        return TextUtils.equals(StringDecoder.decoderString(new byte[]{}, ""), context.getPackageName()) || TextUtils.equals(StringDecoder.decoderString(new byte[]{}, ""), context.getPackageName());
    }

    public static final String TEST_PACK_NAME_1 = StringDecoder.decoderString(new byte[]{}, "");

    public static final String TEST_PACK_NAME_2 = StringDecoder.decoderString(new byte[]{}, "");

    public static final String TEST_PACK_NAME_3 = StringDecoder.decoderString(new byte[]{}, "");

    public static final String TEST_PACK_NAME_4 = StringDecoder.decoderString(new byte[]{}, "");
}
