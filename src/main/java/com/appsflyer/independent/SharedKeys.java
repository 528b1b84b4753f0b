/*
 * Holds one key string that is decoded once, when the class loads.
 */
package com.appsflyer.independent;

import me.StringDecoder;

public class SharedKeys {
    public static final String sharedKey = StringDecoder.decode(new byte[]{}, "");
}
