/*
 * Listens for one broadcast action and, on each delivery, checks connectivity through
 * LaunchIntents and sends the result as the string true or false to a Unity object via
 * UnitySendMessage, logging it too.
 */
package com.evroren.unityapp;

import codec.StringDecoder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.support.DebugLog;
import app.support.LaunchIntents;

import com.unity3d.player.UnityPlayer;

public class NetworkChangedReceiver extends BroadcastReceiver{
    /**
     * Registers itself in the constructor, so creating an instance is enough to start receiving
     * broadcasts.
     */
    public NetworkChangedReceiver( Context context ){
        IntentFilter filter=new IntentFilter();
        filter.addAction( StringDecoder.decode(new byte[] {}, "") );
        context.registerReceiver( this, filter );
    }
    
    @Override
    public void onReceive( Context context, Intent intent ){
        // An exception from the check or the Unity call is printed and not rethrown, so it does
        // not escape onReceive.
        try
        {
            boolean isConnected = LaunchIntents.isNetworkConnected( context );
            System.out.println(StringDecoder.decode(new byte[] {}, "") + isConnected);
            DebugLog.v(StringDecoder.decode(new byte[] {}, "") + isConnected );
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""), String.valueOf( isConnected ) );
        }catch ( Exception e )
        {
            e.printStackTrace( );
        }
    }
}
