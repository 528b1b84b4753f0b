/*
 * Polls App.isfetchedIDFA: while the flag is unset it re-posts the activity's runnable every 200
 * ms, and after 10 checks (about 2 s) it calls continueStartup anyway.
 */
package com.evroren.unityapp;

class WaitForIdfaRunnable
	implements Runnable
{
	final AppActivity activity;
	
			WaitForIdfaRunnable(AppActivity activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		if (!App.isfetchedIDFA)
		{
			activity.idfaWaitCount += 1;
			if (activity.idfaWaitCount >= 10)
			{
				activity.continueStartup();
			}
			else
			{
				activity.handler.postDelayed(activity.runnable, 200L);
			}
		}
		else
		{
			activity.continueStartup();
		}
	}
}
