/*
 * NetOpt listener registered by AdsManager.init. It relays its boolean callback to the shared
 * handler as a FlagDeliveryTask.
 */
package ads.bridge;

import com.appsflyer.netopt.netopt.listener.NetOptListener;

class NetOptBridge implements NetOptListener {
    final AdsManager owner;

    NetOptBridge(AdsManager manager) {
        this.owner = manager;
    }

    /**
     * Posting moves the applyConsent call onto the handler. An exception from the post is printed
     * and dropped.
     */
    public void Yc(boolean flag) {
        try {
            AppContext.getHandler().post(new FlagDeliveryTask(this, flag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
