/*
 * Dismisses the shared LoadingOverlay when run; nothing happens if no overlay is attached.
 */
package com.evroren.unityapp;

class DismissOverlayRunnable
	implements Runnable
{
	final UnityPlayerActivity activity;
	
	DismissOverlayRunnable(UnityPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		LoadingOverlay.getInstance().dismiss();
	}
}
