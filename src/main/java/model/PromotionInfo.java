package model;

/**
 * A promoted app (AppConfig.dispatchPopupFromJson, AppConfig.openApp): its package, and the page to open when it
 * cannot be launched.
 */
public class PromotionInfo {
    private String packageName;
    private String url;

    public PromotionInfo(String packageName, String url) {
        this.packageName = packageName;
        this.url = url;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }
}
