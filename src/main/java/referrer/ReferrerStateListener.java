/*
 * Handles the Play Install Referrer connection events for ReferrerTracker. After a successful
 * setup it reads the referrer details, hands a non-empty referrer to the tracker and marks it
 * saved. After a disconnect it reconnects through the tracker's init, either at once or through a
 * RetryRunnable posted on the tracker's shared handler. The retry counter and saved flag are
 * static fields of ReferrerTracker, so every listener instance shares them.
 */
package referrer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

class ReferrerStateListener implements InstallReferrerStateListener {

   /**
    * Tracker whose client this listener ends and whose init it calls to reconnect; RetryRunnable
    * also reads it.
    */
   final ReferrerTracker owner;
   final Context context;

   ReferrerStateListener(ReferrerTracker owner, Context context) {
      this.owner = owner;
      this.context = context;
   }

   @Override
   public void onInstallReferrerServiceDisconnected() {
      String tag = codec.StringDecoder.decode(new byte[]{}, "");
      String message = codec.StringDecoder.decode(new byte[]{}, "");
      Log.v(tag, message);
      InstallReferrerClient client = this.owner.client;
      if(client != null) {
         client.endConnection();
      }

      // Reconnect at once while nothing is saved, otherwise retry every three minutes until the limit
      if(!ReferrerTracker.referrerSaved && ReferrerTracker.retryCount < 100) {
         ++ReferrerTracker.retryCount;
         this.owner.init(this.context.getApplicationContext());
      } else {
         ++ReferrerTracker.retryCount;
         // Counts 101 to 119 each post one delayed retry, 19 in all; the disconnect that raises
         // the count to 120 removes any pending retry and posts no more.
         if(ReferrerTracker.retryCount >= 120) {
            if(this.owner.runnable != null) {
               ReferrerTracker.handler.removeCallbacks(this.owner.runnable);
               this.owner.runnable = null;
            }

         } else {
            // One RetryRunnable is reused, so every post shares the same object and
            // removeCallbacks can cancel it.
            if(this.owner.runnable == null) {
               this.owner.runnable = new RetryRunnable(this);
            }

            ReferrerTracker.handler.postDelayed(this.owner.runnable, 180000L);
         }
      }
   }

   @Override
   public void onInstallReferrerSetupFinished(int responseCode) {

      String tag;
      String message;
      switch (responseCode) {
         case InstallReferrerClient.InstallReferrerResponse.OK:
            tag = codec.StringDecoder.decode(new byte[]{}, "");
            message = codec.StringDecoder.decode(new byte[]{}, "");
            Log.v(tag, message);

            try {
               ReferrerDetails details = this.owner.client.getInstallReferrer();
               // A result with neither timestamp set is skipped and leaves referrerSaved false.
               if (details.getInstallBeginTimestampSeconds() <= 0L && details.getReferrerClickTimestampSeconds() <= 0L) {
                  break;
               }

               String referrer = details.getInstallReferrer();
               Log.v(codec.StringDecoder.decode(new byte[]{}, ""), codec.StringDecoder.decode(new byte[]{}, "") + referrer);
               // Only a non-empty referrer is delivered and sets referrerSaved, which sends later
               // disconnects to the delayed path.
               if (!TextUtils.isEmpty(referrer)) {
                  this.owner.onReferrerReceived(this.context.getApplicationContext(), referrer);
                  ReferrerTracker.referrerSaved = true;
                  break;
               }
            } catch (Exception e) {
               // A failure while reading the details is printed and ends the switch; the
               // connection is still ended below.
               e.printStackTrace();
               break;
            }
            break;
         case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
            Log.v(codec.StringDecoder.decode(new byte[]{}, ""), codec.StringDecoder.decode(new byte[]{}, ""));
            break;
         case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
            tag = codec.StringDecoder.decode(new byte[]{}, "");
            message = codec.StringDecoder.decode(new byte[]{}, "");
            Log.v(tag, message);
            break;
         default:
            break;
      }

      // Every response code reaches this point, OK included, because break leaves only the switch,
      // so the connection is ended after each setup result.
      InstallReferrerClient client = this.owner.client;
      if(client != null) {
         client.endConnection();
      }

   }
}
