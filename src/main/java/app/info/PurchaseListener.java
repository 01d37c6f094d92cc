/*
 * Receives purchase lists both from a purchases query and from purchase updates, and passes each
 * purchase from a successful result to the billing manager's handlePurchase; update failures other
 * than a cancel are logged.
 */
package app.info;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

public final class PurchaseListener implements PurchasesResponseListener, PurchasesUpdatedListener {
    public final BillingManager purchaseHandler;

    public PurchaseListener(BillingManager billingManager) {
        this.purchaseHandler = billingManager;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List purchases) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(purchases, "purchases");
        // Response code 0 is the billing library's OK; any other code drops the whole query result
        // silently.
        if (result.getResponseCode() != 0) {
            return;
        }
        Iterator it = purchases.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            // A null entry throws here, and the purchases after it in the list are not handled.
            Intrinsics.checkNotNull(purchase);
            this.purchaseHandler.handlePurchase(purchase);
        }
    }

    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        // A successful update may carry a null list, which is treated as nothing to handle.
        if (responseCode == 0 && list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                Intrinsics.checkNotNull(purchase);
                this.purchaseHandler.handlePurchase(purchase);
            }
            return;
        }
        // Code 1 is the user cancelling, which is neither handled nor logged.
        if (responseCode == 1) {
            return;
        }
        android.util.Log.e("GooglePayment", "Purchase error: " + responseCode + ", " + billingResult.getDebugMessage());
    }
}
