package ads2;

import android.content.Context;

public abstract class BannerAd extends FrequencyCappedAd {
    private BannerAdListener listener;
    private static String keyPrefix = "";
    static {
        keyPrefix = me.StringDecoder.decode(new byte[] {}, "");
    }

    public BannerAd(Context context, String placementId) {
        super(context, placementId);
        setAdType(me.StringDecoder.decode(new byte[] {}, ""));
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public abstract boolean isLoaded();

    public abstract void setPlacement(String id);

    @Override
    String getStorageKey() {
        return keyPrefix + placementId;
    }

    public boolean canShow(){
        return isLoaded() && !isLimited();
    }

    public BannerAdListener getListener() {
        return listener;
    }

    public BannerAdListener getBannerListener() {
        return listener;
    }
}
