/*
 * Calls AnalyticsUtil.getEventDuration for the activity first, then dismisses the shared
 * LoadingOverlay, which fades only if still attached.
 */
package com.evroren.unityapp;

import codec.StringDecoder;

import app.net.AnalyticsUtil;

class DismissOverlayAfterNoticeRunnable
	implements Runnable
{
	final UnityPlayerActivity activity;
	
			DismissOverlayAfterNoticeRunnable(UnityPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		AnalyticsUtil.getEventDuration(activity, StringDecoder.decode(new byte[] {}, ""));
		LoadingOverlay.getInstance().dismiss();
	}
}
