// Stand-in for AppLovin's SDK configuration, handed to SdkInitializationListener; the code only passes it on.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
