/*
 * Both system callbacks funnel into report, which sends the connectivity flag as the text true or
 * false through UnitySendMessage to a game object and method whose names are decoded on each call.
 */
package com.evroren.unityapp;

import codec.StringDecoder;

import android.net.ConnectivityManager;
import android.net.Network;

import com.unity3d.player.UnityPlayer;

/** Tells the game when a network with internet comes or goes (registered through AppContext.registerNetworkCallback). */
class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    final UnityPlayerActivity activity;

    NetworkChangeCallback(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAvailable(Network network) {
        report(true);
    }

    @Override
    public void onLost(Network network) {
        report(false);
    }

    private void report(boolean connected) {
        // The Network argument is not passed on; only a boolean turned into a string reaches the
        // game, since UnitySendMessage carries string payloads.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), String.valueOf(connected));
    }
}
