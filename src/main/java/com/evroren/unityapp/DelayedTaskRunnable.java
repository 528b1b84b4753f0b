package com.evroren.unityapp;

import app.support.VibrationHelper;

class DelayedTaskRunnable
	implements Runnable
{
	final UnityPlayerActivity activity;
	final long milliseconds;
	final int type;
	
			DelayedTaskRunnable(UnityPlayerActivity activity, long milliseconds, int type)
	{
		this.activity = activity;this.milliseconds = milliseconds;this.type = type;
	}
	
	public void run()
	{
		VibrationHelper.vibrate(activity, milliseconds, type);
	}
}
