/*
 * When run, asks AppConfig.sendFeedbackEmail for a mail addressed by AppConstants.inviteKey,
 * passing the subject as a resource id but the content as a resolved string.
 */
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
		AppConfig.sendFeedbackEmail(activity, AppConstants.inviteKey, R.string.feedback_subject, activity.getString(R.string.feedback_content), App.INVITE_CODE, "");
	}
}
