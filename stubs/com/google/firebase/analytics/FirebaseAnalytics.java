// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): no network. It records the name
// of every event logged and prints it with its parameters, so that a run or a test can see what left the app.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    public static final List<String> eventNames = new ArrayList<String>();
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        eventNames.add(name);
        System.out.println("[Firebase] event " + name + " " + params);
    }
}
