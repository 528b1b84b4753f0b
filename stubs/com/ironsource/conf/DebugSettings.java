// Stand-in for the debug settings of the closed "gold source" module (not ironSource's public API): the builder
// AdsManager calls. Nothing reads assets or loads code.
package com.ironsource.conf;

public class DebugSettings {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setAssetsDex(boolean assetsDex) {
            return this;
        }

        public Builder setDevicePkgsDisable(boolean devicePkgsDisable) {
            return this;
        }

        public DebugSettings build() {
            return new DebugSettings();
        }
    }
}
