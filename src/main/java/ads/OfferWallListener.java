package ads;

/**
 * Told by TapjoyManager of the currency a user earned in the offerwall, as JSON.
 */
public interface OfferWallListener {
    void onEvent(String json);
}
