package app.billing;

class CacheManager {

    // The payload and product of a purchase that is being handled.
    static class PurchaseRecord {
        String payload;
        String sku;
    }
}
