/*
 * Passes each of the six banner AdEventListener callbacks unchanged to AdManager.listener,
 * dropping the callback when that field is null. Because the field is read on every call,
 * setListener takes effect for later callbacks whether it runs before or after initBannerAd.
 */
package ads.manager;

import ads.bridge.AdEventListener;

class CallbackForwarder implements AdEventListener
{
    /**
     * Only its listener field is read here; interstitialListener and rewardedListener are
     * untouched.
     */
    final AdManager manager;

    CallbackForwarder(AdManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onAdClicked(String placementId)
    {
        if (this.manager.listener != null)
        {
            this.manager.listener.onAdClicked(placementId);
        }
    }

    @Override
    public void onAdClosed(String placementId)
    {
        if (this.manager.listener != null)
        {
            this.manager.listener.onAdClosed(placementId);
        }
    }

    @Override
    public void onAdLoadFailed(String placementId)
    {
        if (this.manager.listener != null)
        {
            this.manager.listener.onAdLoadFailed(placementId);
        }
    }

    @Override
    public void onAdLoaded(String placementId)
    {
        if (this.manager.listener != null)
        {
            this.manager.listener.onAdLoaded(placementId);
        }
    }

    @Override
    public void onAdRewarded(String placementId)
    {
        if (this.manager.listener != null)
        {
            this.manager.listener.onAdRewarded(placementId);
        }
    }

    @Override
    public void onAdShow(String placementId)
    {
        if (this.manager.listener != null)
        {
            this.manager.listener.onAdShow(placementId);
        }
    }
}
