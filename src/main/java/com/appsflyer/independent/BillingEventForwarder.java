/*
 * Relays billing callbacks from the billing task to whichever BillingListener the owner holds at
 * that moment. It is registered once in AppsFlyerLib.init(Activity, ViewGroup). Each callback
 * reads the field when it is called and drops the event if the field is null, so events that
 * arrive before a listener is set are lost.
 */
package com.appsflyer.independent;

import app.billing.BillingListener2;

class BillingEventForwarder implements BillingListener2 {

    final AppsFlyerLib owner;

    BillingEventForwarder(AppsFlyerLib outer) {
        this.owner = outer;
    }

    @Override
    public void onBillingQueryItemDetailsFinished() {
        if (this.owner.billingListener != null) {
            this.owner.billingListener.onBillingQueryItemDetailsFinished();
        }
    }

    @Override
    public void onBillingSubscribePurchased(String productId) {
        if (this.owner.billingListener != null) {
            this.owner.billingListener.onBillingSubscribePurchased(productId);
        }
    }

    @Override
    public void onBillingIapPurchased(String msg, String token) {
        if (this.owner.billingListener != null) {
            this.owner.billingListener.onBillingIapPurchased(msg, token);
        }
    }

    @Override
    public void onBillingPurchasesResult(int code) {
        if (this.owner.billingListener != null) {
            this.owner.billingListener.onBillingPurchasesResult(code);
        }
    }
}
