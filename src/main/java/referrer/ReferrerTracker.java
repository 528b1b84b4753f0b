/*
 * Holds the process-wide install referrer state. init opens a Play Install Referrer connection
 * with a ReferrerStateListener, and that listener calls onReferrerReceived when a referrer
 * arrives. onReferrerReceived reports selected referrer parameters as an analytics event, records
 * the referrer as a user value, stores it through AppHelper and notifies the optional callback.
 * The listener drives the static retry fields and the handler.
 */
package referrer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.appsflyer.independent.AppGlobals;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import analytics2.AnalyticsFacade;
import app.net.AnalyticsUtil;
import app.util.AppHelper;

public class ReferrerTracker {

   public static String TAG = codec.StringDecoder.decode(new byte[]{}, "");
   static boolean referrerSaved = false;
   static int retryCount = 0;
   /**
    * Created during class initialization, so it binds to the Looper of the thread that first loads
    * ReferrerTracker.
    */
   static final Handler handler = new Handler();
   private ReferrerCallback callback;
   /**
    * Replaced on every init call; the listener ends the connection through this field.
    */
   InstallReferrerClient client;
   Runnable runnable;

   // Reads the referrer as a query string and reports the selected parameters
   private void sendReferrerEvent(Context ctx, String referrer)  {
      // Putting the referrer after a built prefix makes Uri parse it as the query part, so its
      // key=value pairs can be read by name.
      Uri uri = Uri.parse(codec.StringDecoder.decode(new byte[]{}, "") + ctx.getPackageName() + codec.StringDecoder.decode(new byte[]{}, "") + referrer);
      List keys = Arrays.asList(new String[]{codec.StringDecoder.decode(new byte[]{}, ""),
            codec.StringDecoder.decode(new byte[]{}, ""),
            codec.StringDecoder.decode(new byte[]{}, ""),
            codec.StringDecoder.decode(new byte[]{}, ""),
            codec.StringDecoder.decode(new byte[]{}, "")});
      // LinkedHashMap keeps the keys in list order; keys that are missing or empty in the referrer
      // are left out, so the event may carry an empty map.
      Map<String, String> param = new LinkedHashMap<>();
      Iterator keyIterator = keys.iterator();
      while(keyIterator.hasNext()) {
         collectParameter(uri, (String)keyIterator.next(), param);
      }

      Iterator entries = param.entrySet().iterator();
      while(entries.hasNext()) {
         Entry entry = (Entry)entries.next();
         String msg = codec.StringDecoder.decode(new byte[]{}, "") + entry.getKey() + codec.StringDecoder.decode(new byte[]{}, "") + entry.getValue();
         Log.v(TAG, msg);
      }

      AnalyticsUtil.onEvent(ctx, codec.StringDecoder.decode(new byte[]{}, ""), param);

   }

   final void onReferrerReceived(Context ctx, String referrer)  {
      // A failure while building or sending the event is printed and does not stop the referrer
      // from being logged, stored and passed to the callback.
      try {
         this.sendReferrerEvent(ctx, referrer);
      } catch (Exception e) {
         e.printStackTrace();
      }
      logReferrer(referrer);
      String name = codec.StringDecoder.decode(new byte[]{}, "");
      AppHelper.putString2(ctx, name, referrer);
      ReferrerCallback callback = this.callback;
      if (callback != null) {
         callback.onReferrerResolved(referrer);
      }

   }

   private void logReferrer(String referrer)  {
      try {
         String name = codec.StringDecoder.decode(new byte[]{}, "");
         AnalyticsFacade.logUserValue(name, referrer);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static ReferrerTracker getInstance() {
      return ReferrerTracker.InstanceHolder.INSTANCE;
   }

   /**
    * Nothing is sent when no referrer has been stored, because the read then falls back to an
    * empty string.
    */
   public void resendStoredReferrer() {
      String referrer = this.getInstallReferrer();
      if(!TextUtils.isEmpty(referrer)) {
         this.logReferrer(referrer);
      }

   }

   public String getInstallReferrer()  {
      String name = codec.StringDecoder.decode(new byte[]{}, "");
      String def ="";

      return AppHelper.getString2(AppGlobals.getContext(), name, def);
   }

   public void init(Context context)  {
      // A restricted context opens no connection, and no listener runs for this call.
      if(!context.isRestricted()) {
         this.client = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();
         this.client.startConnection(new ReferrerStateListener(this, context));
      }

   }

   public void setCallback(ReferrerCallback callback) {
      this.callback = callback;
   }

   private void collectParameter(Uri uri, String parameterName, Map<String, String> param)  {
      String value = uri.getQueryParameter(parameterName);
      if(!TextUtils.isEmpty(value)) {
         param.put(parameterName, value);
      }

   }

   private ReferrerTracker() {

      this.runnable = null;
   }

   /**
    * Holder idiom: JVM class initialization creates INSTANCE once, on the first getInstance call.
    */
   private static class InstanceHolder {

      private static final ReferrerTracker INSTANCE = new ReferrerTracker();
   }
}
