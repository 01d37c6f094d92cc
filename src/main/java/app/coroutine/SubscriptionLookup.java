/*
 * Callback for a subscription product query on the credit screen. It clears the loading state,
 * takes the first product and hands off to a TokenSubscribeAction. When the billing client is
 * ready, it first queries existing subscriptions for a token; otherwise the action runs with an
 * empty token. An empty product list only shows a toast.
 */
package app.coroutine;

import com.belreto.edt.ui.activity.CreditActivity;

import java.util.List;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.creator.SubscriptionPackage;
import kotlin.Unit;
import app.info.BillingManager;
import app.info.ToastUtils;

public final class SubscriptionLookup implements Function1 {
    public final CreditActivity activity;
    public final BillingManager billing;
    /**
     * plan supplies the product id matched against existing purchases. productId is passed on
     * unchanged to the purchase launch.
     */
    public final SubscriptionPackage plan;
    public final String productId;

    public SubscriptionLookup(CreditActivity activity, BillingManager billing, SubscriptionPackage subscriptionPackage, String productId) {
        this.activity = activity;
        this.billing = billing;
        this.plan = subscriptionPackage;
        this.productId = productId;
    }

    @Override
    public final Object invoke(final Object list) {
        List productDetailsList = (List) list;
        int defaultValue = CreditActivity.defaultValue;
        Intrinsics.checkNotNullParameter(productDetailsList, "productDetailsList");
        CreditActivity $activity = this.activity;
        $activity.dismissLoading();
        // Only the first product is considered. An empty list yields null and takes the toast
        // branch.
        final ProductDetails productDetails = (ProductDetails) CollectionsKt.firstOrNull(productDetailsList);

        if (productDetails == null) {
            ToastUtils.showToastSafely(0, $activity, "Subscription product not found, please try again later");
        } else {
            SubscriptionPackage plan = this.plan;
            final String requestedPlanId = plan.productId;
            BillingManager billing;
            // The action is built before the readiness check, so both branches launch the same
            // purchase and differ only in the token they pass.
            TokenSubscribeAction action = new TokenSubscribeAction(billing = this.billing, $activity, productDetails, productId, plan);
            BillingClient connection = billing.billingClient;
            if (!connection.isReady()) {
                // A client that is not ready gets no purchase query. The empty token means no
                // subscription is replaced.
                action.invoke("");
            } else {
                // Looks up the existing subscription token before launching the purchase.
                // The token of a current subscription to this product, if any, makes the purchase
                // a replacement.
                connection.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), (result, purchases) -> {
                    String token = "";
                    // Takes the first purchase whose product list includes the plan's product id.
                    // With no match, the token stays empty.
                    for (Purchase purchase : purchases) {
                        if (purchase.getProducts().contains(requestedPlanId)) {
                            token = purchase.getPurchaseToken();
                            break;
                        }
                    }
                    action.invoke(token);
                });
            }
        }
        return Unit.INSTANCE;
    }

}
