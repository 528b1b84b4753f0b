/*
 * Wraps an earlier uncaught-exception handler: when App.isGMSException returns true the exception
 * stops here, and any other exception goes to the wrapped handler.
 */
package com.evroren.unityapp;

class GmsExceptionFilterHandler
	implements Thread.UncaughtExceptionHandler
{
	final App app;
	final Thread.UncaughtExceptionHandler defaultHandler;
	
			GmsExceptionFilterHandler(App app, Thread.UncaughtExceptionHandler defaultHandler)
	{
		this.app = app;this.defaultHandler = defaultHandler;
	}
	
	public void uncaughtException(Thread t, Throwable e)
	{
		if (!app.isGMSException(t, e)) {
			defaultHandler.uncaughtException(t, e);
		}
	}
}
