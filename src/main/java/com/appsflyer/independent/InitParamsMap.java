/*
 * A HashMap filled in its constructor with two decoded key/value string pairs and logged as the
 * parameters of the init event. If both keys decode to the same string, the second put replaces
 * the first.
 */
package com.appsflyer.independent;

import java.util.HashMap;

import me.StringDecoder;

class InitParamsMap extends HashMap<String, Object> {

    final AppsFlyerLib owner;

    InitParamsMap(AppsFlyerLib outer) {
        super();
        this.owner = outer;
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
