/*
 * When run, passes this activity's package name to AppConfig.openLink.
 */
package com.evroren.unityapp;

class OpenAppInGooglePlayRunnable
	implements Runnable
{
	final UnityPlayerActivity activity;
	
			OpenAppInGooglePlayRunnable(UnityPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		AppConfig.openLink(activity.getPackageName());
	}
}
