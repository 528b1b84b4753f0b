/*
 * Adapts page-holder events to the IconController. Reward and reward-click events go straight to
 * the controller. A dismiss detaches the listener from the controller's page holder.
 */
package com.appsflyer.ad.newbyear.icon;

class IconAdListener implements H5PageHolder.Listener {
    final IconController controller;

    IconAdListener(IconController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss() {
        // Clearing the listener here is why IconController installs it again on later taps.
        controller.adView.setListener(null);
    }

    @Override
    public void onRewardClick() {
        controller.onRewardClick();
    }

    @Override
    public void onReward() {
        controller.onReward();
    }
}
