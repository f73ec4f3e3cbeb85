// Stand-in for the billing library: not a store. It keeps the products given to init; with no
// store no price is known and every purchase answers unpaid (cancelled). Only a test's own call to
// completePurchase makes a purchase of a registered product succeed.
package billing;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import billinglistener.BillingListener;

public class BillingManager {
    private static final BillingManager INSTANCE = new BillingManager();
    private final List<ProductDetail> products = new ArrayList<>();
    private BillingListener listener;

    public static BillingManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, List<ProductDetail> products) {
        this.products.clear();
        this.products.addAll(products);
    }

    public void setBillingListener(BillingListener listener) {
        this.listener = listener;
    }

    public String getPriceAmount(String productId, int type) {
        return "";
    }

    public String getCurrencySymbol(String productId) {
        return "";
    }

    public void purchase(Activity activity, String productId) {
        if (listener != null) {
            listener.onPurchaseCancelled();
        }
    }

    /** For tests only: the store confirms a purchase; products not given to init fail. */
    public void completePurchase(String productId, String orderId) {
        if (listener == null) {
            return;
        }
        for (ProductDetail product : products) {
            if (product.id.equals(productId)) {
                listener.onPurchaseSuccess(productId, orderId);
                return;
            }
        }
        listener.onPurchaseError(productId);
    }
}
