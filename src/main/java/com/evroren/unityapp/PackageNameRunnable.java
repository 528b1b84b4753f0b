package com.evroren.unityapp;

class PackageNameRunnable
	implements Runnable
{
	final UnityPlayerActivity activity;
	
			PackageNameRunnable(UnityPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		AppConfig.openLink(activity.getPackageName());
	}
}
