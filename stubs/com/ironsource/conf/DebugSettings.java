// Stand-in for the debug settings of the closed "gold source" module (not ironSource's public API): a builder
// that keeps the two flags AdsManager sets. Nothing reads assets or loads code.
package com.ironsource.conf;

public class DebugSettings {
    public final boolean assetsDex;
    public final boolean devicePkgsDisable;

    private DebugSettings(Builder builder) {
        this.assetsDex = builder.assetsDex;
        this.devicePkgsDisable = builder.devicePkgsDisable;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean assetsDex;
        private boolean devicePkgsDisable;

        public Builder setAssetsDex(boolean assetsDex) {
            this.assetsDex = assetsDex;
            return this;
        }

        public Builder setDevicePkgsDisable(boolean devicePkgsDisable) {
            this.devicePkgsDisable = devicePkgsDisable;
            return this;
        }

        public DebugSettings build() {
            return new DebugSettings(this);
        }
    }
}
