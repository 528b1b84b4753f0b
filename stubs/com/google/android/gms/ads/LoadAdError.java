// Stand-in for Google Mobile Ads (AdMob): a load error, only a parameter type here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
