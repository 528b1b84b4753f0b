// Stand-in for the app's hidden-string decoder: it decodes nothing. It returns the bytes as they stand, as text,
// and applies no key, so every hidden string (an empty array) reads as "".
package app.support;

import java.nio.charset.StandardCharsets;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] bytes, String key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
