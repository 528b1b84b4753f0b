/*
 * Runnable that re-requests the currency balance when run. It is posted after offer wall content
 * is dismissed.
 */
package ads.tapjoy;

class BalanceRetryTask implements Runnable {
    final TapjoyManager manager;

    BalanceRetryTask(TapjoyManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.requestCurrencyBalance();
    }
}
