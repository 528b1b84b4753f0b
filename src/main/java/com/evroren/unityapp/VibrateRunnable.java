/*
 * Defers VibrationHelper.vibrate with the activity as context and the duration in milliseconds and
 * type captured at construction.
 */
package com.evroren.unityapp;

import app.support.VibrationHelper;

class VibrateRunnable
	implements Runnable
{
	final UnityPlayerActivity activity;
	final long milliseconds;
	final int type;
	
			VibrateRunnable(UnityPlayerActivity activity, long milliseconds, int type)
	{
		this.activity = activity;this.milliseconds = milliseconds;this.type = type;
	}
	
	public void run()
	{
		VibrationHelper.vibrate(activity, milliseconds, type);
	}
}
