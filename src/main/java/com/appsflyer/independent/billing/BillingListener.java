package com.appsflyer.independent.billing;

import app.billing.BillingListener2;

// The game's billing callbacks, as AppsFlyerLib hands them on: the same as app.billing.BillingListener2.
public interface BillingListener extends BillingListener2 {
}
