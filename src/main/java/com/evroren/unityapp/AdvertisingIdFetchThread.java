/*
 * Looks up the device advertising id on its own thread, saves it through DpUtils when it is
 * non-empty, then sets App.isfetchedIDFA and reports through AnalyticsUtil whether it was saved.
 */
package com.evroren.unityapp;

import codec.StringDecoder;

import android.text.TextUtils;
import android.util.Log;

import app.net.AnalyticsUtil;
import app.support.AnalyticsEvents;
import app.support.DpUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

class AdvertisingIdFetchThread
	extends Thread
{
	final App app;
	
			AdvertisingIdFetchThread(App app)
	{
		this.app = app;
	}
	
	public void run()
	{
		// Stays false when the id is empty or any exception is thrown; this is the value the
		// analytics event sends.
		boolean fetched = false;
		try
		{
			String advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(app).getId();
			if (!TextUtils.isEmpty(advertisingId))
			{
				DpUtils.saveString(app, StringDecoder.decode(new byte[] {}, ""), advertisingId);
				fetched = true;
			}
			Log.d(StringDecoder.decode(new byte[] {}, ""), advertisingId);
		}
		catch (Exception e) {}
		// Set outside the try so the flag turns true even when the lookup fails;
		// WaitForIdfaRunnable polls it.
		App.isfetchedIDFA = true;
		
		AnalyticsUtil.onEvent(App.instance, AnalyticsEvents.secondaryEventName, "" + fetched);
	}
}
