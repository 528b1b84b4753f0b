package gspace;

/**
 * The GSpace reward of the icon-ad bundle: AdsManager hands it to MediationMiscSdk; GSpaceAdListenerAdapter passes the reward on.
 */
public interface GSpaceListener {
    void onAdRewarded(String str);
}
