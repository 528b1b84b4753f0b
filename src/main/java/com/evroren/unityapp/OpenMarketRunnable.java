/*
 * Defers AppConfig.openLinkWithParams(key, value) until the task runs, with both strings fixed at
 * construction.
 */
package com.evroren.unityapp;

class OpenMarketRunnable
	implements Runnable
{
	final UnityPlayerActivity activity;
	final String key;
	final String value;
	
			OpenMarketRunnable(UnityPlayerActivity activity, String key, String value)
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
