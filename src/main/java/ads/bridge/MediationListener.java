package ads.bridge;

/**
 * Receives the messages of the mediation layer: MediationManager.notifyListener hands on each ad-revenue JSON.
 */
public interface MediationListener {
    void onMessage(String message);
}
