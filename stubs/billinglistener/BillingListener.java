// Stand-in for the billing library's listener interface.
package billinglistener;

public interface BillingListener {
    void onPurchaseSuccess(String productId, String orderId);

    void onPurchaseError(String productId);

    void onPurchaseCancelled();
}
