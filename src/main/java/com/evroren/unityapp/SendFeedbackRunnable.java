package com.evroren.unityapp;

class SendFeedbackRunnable
	implements Runnable
{
	final UnityPlayerActivity activity;
	
			SendFeedbackRunnable(UnityPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		AppConfig.sendFeedbackEmail(activity, AppConstants.inviteKey, 2131886239, activity.getString(2131886240), App.INVITE_CODE, "");
	}
}
