/*
 * Implements MessageSender by passing each message unchanged to UnityPlayer.UnitySendMessage,
 * always with the same fixed target object and method names.
 */
package com.evroren.unityapp;

import codec.StringDecoder;

import bridge.MessageSender;

import com.unity3d.player.UnityPlayer;

class UnityMessageCallback
	implements MessageSender
{
	final UnityPlayerActivity activity;
	
			UnityMessageCallback(UnityPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void send(String message)
	{
		UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""), message);
	}
}
