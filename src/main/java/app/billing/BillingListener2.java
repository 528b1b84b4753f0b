package app.billing;

public interface BillingListener2 {
    void onBillingPurchasesResult(int resultCode);

    /**
     * 收到某个商品的购买信息
     *
     * @param gid  商品gid
     * @param data 商品购买数据
     */
    void onBillingIapPurchased(String gid, String data);

    void onBillingQueryItemDetailsFinished();

    /**
     * 收到某个订阅的购买信息
     */
    void onBillingSubscribePurchased(String sku);
}
