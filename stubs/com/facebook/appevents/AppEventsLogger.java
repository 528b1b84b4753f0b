// Stand-in for the Facebook app-events logger (com.facebook.appevents.AppEventsLogger): no network. It records the
// name of every event logged and prints it with its parameters, so that a run or a test can see what left the app.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    public static final List<String> eventNames = new ArrayList<String>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        eventNames.add(eventName);
        System.out.println("[Facebook] event " + eventName + " " + parameters);
    }
}
