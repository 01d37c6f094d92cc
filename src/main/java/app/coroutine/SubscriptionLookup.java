package app.coroutine;

import com.belreto.edt.ui.activity.CreditActivity;

import java.util.List;

import adapters.ListenerAdapter;
import billing.BillingConnection;
import billing.BillingOutcome;
import billing.ProductQueryListener;
import billing.ProductQueryTask;
import billing.StoreProduct;
import collections.CollectionUtils;
import functions.Func1;
import jvm.NullChecks;
import app.creator.SubscriptionPackage;
import runtime.Unit;
import app.info.BillingManager;
import app.info.ToastUtils;

/**
 * Handles the product-details result for a subscription. It always dismisses the loading
 * indicator, then starts a purchase for the first product returned.
 */
public final class SubscriptionLookup implements Func1 {
    public final CreditActivity activity;
    public final BillingManager billing;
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
        NullChecks.checkParameter(productDetailsList, "productDetailsList");
        CreditActivity $activity = this.activity;
        $activity.dismissLoading();
        // Only the first product is used. An empty list shows a toast and starts no purchase.
        final StoreProduct productDetails = (StoreProduct) CollectionUtils.firstOrNull(productDetailsList);

        if (productDetails == null) {
            ToastUtils.showToastSafely(0, $activity, "Subscription product not found, please try again later");
        } else {
            SubscriptionPackage plan = this.plan;
            final String requestedPlanId = plan.productId;
            BillingManager billing;
            TokenSubscribeAction action = new TokenSubscribeAction(billing = this.billing, $activity, productDetails, productId, plan);
            BillingConnection connection = billing.client;
            // If the billing client is not ready, the lookup is skipped and the purchase starts at
            // once with an empty existing token.
            if (!connection.isReady()) {
                action.invoke("");
            } else {
                // Looks up the existing subscription token before launching the purchase.
                ProductQueryListener listener = new ListenerAdapter(action, 7, requestedPlanId);
                // Queries "subs" with a 30000 ms (30 s) timeout. If runAsync returns null, the
                // listener is still called once, with the connection's error result.
                if (BillingConnection.runAsync(new ProductQueryTask(connection, listener, "subs"), 30000L,
                        new androidx.fragment.app.d_2(connection, listener, 26, false),
                        connection.handler(), connection.executorService()) == null) {
                    BillingOutcome outcome = connection.errorResult();
                    connection.logResponse(25, 9, outcome);
                    com.google.android.gms.internal.play_billing.r_2 fallback = com.google.android.gms.internal.play_billing.t_2.j;
                    listener.onResponse(outcome, com.google.android.gms.internal.play_billing.x_2.m);
                }
            }
        }
        return Unit.INSTANCE;
    }

}
