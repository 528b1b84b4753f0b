package com.evroren.unityapp;

class ConfigKeyValueRunnable
	implements Runnable
{
	final UnityPlayerActivity activity;
	final String key;
	final String value;
	
			ConfigKeyValueRunnable(UnityPlayerActivity activity, String key, String value)
	{
		this.activity = activity;
		this.key = key;
		this.value = value;
	}
	
	public void run()
	{
		AppConfig.openLinkWithParams(key, value);
	}
}
