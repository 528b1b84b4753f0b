/*
 * Concrete listener that keeps every inherited empty callback, so each event does nothing.
 */
package com.evroren.unityapp;

public class NoOpLifecycleListener extends AppLifecycleListener {
}
