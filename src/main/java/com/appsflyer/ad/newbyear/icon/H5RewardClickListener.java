/*
 * Passes clicks on the reward row to the host only after its countdown has finished; earlier
 * clicks do nothing.
 */
package com.appsflyer.ad.newbyear.icon;

import android.view.View;

class H5RewardClickListener implements View.OnClickListener {
    final H5PageView host;

    H5RewardClickListener(H5PageView host) {
        this.host = host;
    }
    @Override
    public void onClick(View view) {
        if (host.rewardReady) {
            host.notifyRewardClick();
        }
    }
}
