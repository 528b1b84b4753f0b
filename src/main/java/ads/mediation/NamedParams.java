/*
 * Map that keeps a name and a value as final fields and also stores both as entries under keys
 * produced by StringDecoder.
 */
package ads.mediation;

import java.util.HashMap;

import me.StringDecoder;

final class NamedParams extends HashMap<String, Object> {
    final String name;
    final String value;
    NamedParams(String str, String val) {
        name = str;
        value = val;

        put(StringDecoder.decode(new byte[]{}, ""), name);
        put(StringDecoder.decode(new byte[]{}, ""), value);
    }
}
