package com.evroren.unityapp;

/**
 * Constants of the feedback job (SendFeedbackRunnable).
 */
public class AppConstants {
    // the address the feedback mail goes to; the code holds none, so the mail app asks for it
    public static String inviteKey = "";
}
