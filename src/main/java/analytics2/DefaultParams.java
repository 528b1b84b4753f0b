/*
 * Builds a HashMap that is filled with two entries at construction; every key and value comes from
 * StringDecoder.
 */
package analytics2;

import java.util.HashMap;

import codec.StringDecoder;

final class DefaultParams extends HashMap<String, Object> {
    DefaultParams() {
        this.put(StringDecoder.e(new byte[]{}, ""), StringDecoder.e(new byte[]{}, ""));
        this.put(StringDecoder.e(new byte[]{}, ""), StringDecoder.e(new byte[]{}, ""));
    }
}
