package app.billing;

// Runs once the billing client has first connected: the purchases owned already are queried and handled.
class ReQueryPurchasesRunnable implements Runnable {
    final BillingManager manager;

    ReQueryPurchasesRunnable(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.queryPurchasesAsync();
    }
}
