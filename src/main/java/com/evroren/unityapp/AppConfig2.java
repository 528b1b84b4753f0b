/*
 * Groups static string settings: six are filled at class load by StringDecoder.decode calls and
 * two start empty; all but prefixValue are non-final, so other code can reassign them.
 */
package com.evroren.unityapp;

import strings.StringDecoder;

public class AppConfig2 {
    public static final String prefixValue = StringDecoder.decode(new byte[]{}, "");
    public static String keyOne = StringDecoder.decode(new byte[]{}, "");
    public static String keyTwo = StringDecoder.decode(new byte[]{}, "");
    public static String keyThree = StringDecoder.decode(new byte[]{}, "");
    public static String serverCode = StringDecoder.decode(new byte[]{}, "");
    public static String keyFour = StringDecoder.decode(new byte[]{}, "");
    public static String valueOne = "";
    public static String valueTwo = "";
}
