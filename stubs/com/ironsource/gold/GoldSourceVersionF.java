// Stand-in for the closed "gold source" module (not ironSource's public API) that AdsManager starts under MAX
// mediation: it loads no code and contacts nothing.
package com.ironsource.gold;

import com.ironsource.conf.DebugSettings;

public class GoldSourceVersionF {
    private static final GoldSourceVersionF instance = new GoldSourceVersionF();

    public static GoldSourceVersionF getInstance() {
        return instance;
    }

    public GoldSourceVersionF setDebugSettings(DebugSettings debugSettings) {
        return this;
    }

    public void initialize(String key, String name) {
    }
}
