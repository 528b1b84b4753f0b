package ads3;

import android.app.Activity;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;
import java.util.Map;

/**
 * MAX SDK 激励广告包装器
 * 提供与原始 MaxRewardedAd API 相同的接口，并在关键事件中注入追踪
 * 支持使用自定义 adUnit ID 创建广告实例
 */
public class RewardedAdWrapper {
    // 按 adUnit 缓存的广告实例
    private static final Map<String, RewardedAdWrapper> cache = new HashMap<>();
    private MaxRewardedAd ad;
    MaxRewardedAdListener listener;
    MaxAdRevenueListener revenueListener;

    /**
     * 创建激励广告包装器
     *
     * @param adUnit  广告单元 ID
     * @param context 所在 Activity
     */
    private RewardedAdWrapper(String adUnit, Activity context) {
        this.ad = MaxRewardedAd.getInstance(adUnit, context);
        this.ad.setListener(new RewardedListenerBridge(this));
        this.ad.setRevenueListener(new RewardedRevenueBridge(this));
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
     * 开始加载激励广告
     */
    public void loadAd() {
        this.ad.loadAd();

    }

    /**
     * 设置激励广告事件监听器
     *
     * @param listener 监听器实例
     */
    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * 设置激励广告收入监听器
     *
     * @param listener 收入监听器实例
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    /**
     * 展示激励广告
     */
    public void showAd() {
        this.ad.showAd();
    }

    /**
     * 获取或创建激励广告实例
     * 相同 adUnit 只创建一个实例
     *
     * @param adUnit  广告单元 ID
     * @param context 所在 Activity
     * @return 激励广告包装器实例
     */

    public static RewardedAdWrapper getInstance(String adUnit, Activity context) {
        RewardedAdWrapper instance = cache.get(adUnit);
        if (instance != null) {
            return instance;
        }

        instance = new RewardedAdWrapper(adUnit, context);
        cache.put(adUnit, instance);
        return instance;
    }

    /**
     * 展示带展示位的激励广告
     *
     * <p>功能描述：
     * 使用指定的展示位标识符展示激励广告。
     *
     * @param param 展示位标识符
     */
    public void showAd(String param) {
        this.ad.showAd(param);
    }
}
