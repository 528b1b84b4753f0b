/*
 * Drives the reward countdown of an H5PageView. Each tick fills the host's progress bar with the
 * elapsed milliseconds. On finish it fills the bar to its max, sets the label text, marks the
 * reward ready and notifies the host, in that order.
 */
package com.appsflyer.ad.newbyear.icon;

import android.os.CountDownTimer;

class H5CountdownTimer extends CountDownTimer {
    final H5PageView host;

    H5CountdownTimer(H5PageView host, long startTime, long countInterval) {
        super(startTime, countInterval);
        this.host = host;
    }

    @Override
    public void onFinish() {
        if (host.progressText != null) {

            host.progressText.setText(me.StringDecoder.decode(new byte[]{},
                    ""));
        }
        if (host.progressBar != null) {
            host.progressBar.setProgress(host.progressBar.getMax());
        }
        host.rewardReady = true;
        host.onReward();
    }


    @Override
    public void onTick(long l) {
        // Elapsed time is the total milliseconds minus the time remaining; with startTime 5 and
        // 2000 ms left, progress is 3000 of a 5000 max.
        final int progress = (int) (host.adInfo.startTime * 1000 - l);
        if (host.progressBar != null) {

            host.progressBar.setProgress(progress);
        }
    }
}
