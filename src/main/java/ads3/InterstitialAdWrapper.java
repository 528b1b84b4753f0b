package ads3;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * MAX SDK 插屏广告包装器
 * 提供与原始 MaxInterstitialAd API 相同的接口，并在关键事件中注入追踪
 * 支持使用自定义 adUnit ID 创建广告实例
 */
public class InterstitialAdWrapper {
    private MaxInterstitialAd ad;
    MaxAdListener listener;
    MaxAdRevenueListener revenueListener;

    /**
     * 创建插屏广告包装器
     *
     * @param adUnit  广告单元 ID
     * @param context 所在 Activity
     */
    public InterstitialAdWrapper(String adUnit, Activity context) {
        this.ad = new MaxInterstitialAd(adUnit, context);
        this.ad.setListener(new InterstitialListenerBridge(this));
        this.ad.setRevenueListener(new InterstitialRevenueBridge(this));
    }

    /**
     * 检查广告是否已加载完成且可以显示
     *
     * @return 如果广告已就绪返回 true
     */
    public boolean isReady() {
        return this.ad.isReady();
    }

    /**
     * 开始加载广告
     */
    public void loadAd() {
        this.ad.loadAd();

    }

    /**
     * 设置广告事件监听器
     *
     * @param listener 监听器实例
     */
    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * 设置广告收入监听器
     *
     * @param listener 收入监听器实例
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    /**
     * 展示广告
     */
    public void showAd() {
        this.ad.showAd();
    }

    /**
     * 展示带展示位的广告
     *
     * <p>功能描述：
     * 使用指定的展示位标识符展示广告。
     *
     * @param param 展示位标识符
     */
    public void showAd(String param) {
        this.ad.showAd(param);
    }
}
