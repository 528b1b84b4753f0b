package com.evroren.unityapp;

import codec.StringDecoder;

import app.support.Analytics;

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
		Analytics.track(activity, StringDecoder.decode(new byte[] {}, ""));
		LoadingOverlay.getInstance().dismiss();
	}
}
