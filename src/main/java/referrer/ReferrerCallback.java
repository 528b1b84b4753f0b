/*
 * Callback that receives the install referrer once it has been stored.
 */
package referrer;

public interface ReferrerCallback {

   void onReferrerResolved(String referrer);
}
