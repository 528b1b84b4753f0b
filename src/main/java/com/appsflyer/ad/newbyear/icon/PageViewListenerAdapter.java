/*
 * Forwards H5PageView close, reward-click and reward callbacks to the H5PageHolder that created
 * it, with close mapped to remove so the page detaches.
 */
package com.appsflyer.ad.newbyear.icon;

/**
 * H5PageHolder内部调用H5PageView事件转发
 */
class PageViewListenerAdapter implements H5PageView.H5Listener {

    final H5PageHolder owner;

    PageViewListenerAdapter(H5PageHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClose() {
        owner.remove();
    }

    @Override
    public void onRewardClick() {
        owner.onRewardClick();
    }

    @Override
    public void onReward() {
        owner.onReward();
    }
}
