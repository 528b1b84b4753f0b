package offerwall;

/**
 * Told by OfferWallManager of an offerwall reward (the earned-currency JSON).
 */
public interface OfferWallListener {
    void onAdRewarded(String json);
}
