// Stand-in for Google Mobile Ads (AdMob): an ad error, only a parameter type here.
package com.google.android.gms.ads;

public class AdError {
}
