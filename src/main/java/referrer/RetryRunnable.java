/*
 * Posted for a delayed retry; each run reconnects by calling the tracker's init again.
 */
package referrer;

class RetryRunnable implements Runnable {

   final ReferrerStateListener listener;

   RetryRunnable(ReferrerStateListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      this.listener.owner.init(this.listener.context.getApplicationContext());
   }
}
