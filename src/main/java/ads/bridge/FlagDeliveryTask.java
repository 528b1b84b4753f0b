/*
 * Runnable that NetOptBridge posts to the shared handler, so the NetOpt boolean reaches
 * MediationManager.applyConsent on the handler's thread.
 */
package ads.bridge;

import ads.mediation.MediationManager;

class FlagDeliveryTask implements Runnable {
    final NetOptBridge owner;
    final boolean enabled;

    FlagDeliveryTask(NetOptBridge owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        MediationManager.applyConsent(enabled);
    }
}
