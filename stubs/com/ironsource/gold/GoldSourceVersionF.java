// Stand-in for the closed "gold source" module (not ironSource's public API) that AdsManager starts under MAX
// mediation: it keeps its settings, key and name; it loads no code and contacts nothing.
package com.ironsource.gold;

import com.ironsource.conf.DebugSettings;

public class GoldSourceVersionF {
    private static final GoldSourceVersionF instance = new GoldSourceVersionF();

    public DebugSettings debugSettings;
    public String key;
    public String name;

    public static GoldSourceVersionF getInstance() {
        return instance;
    }

    public GoldSourceVersionF setDebugSettings(DebugSettings debugSettings) {
        this.debugSettings = debugSettings;
        return this;
    }

    public void initialize(String key, String name) {
        this.key = key;
        this.name = name;
    }
}
