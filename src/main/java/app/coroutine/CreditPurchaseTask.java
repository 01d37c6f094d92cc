/*
 * Starts a Google Play Billing product lookup after an order has been created, for a one-time
 * credit package when variant is 0 and for a subscription otherwise. invoke makes a fresh copy
 * through create, bound to the caller's continuation, and runs invokeSuspend on it at once with
 * Unit. invokeSuspend checks the session token and order id, reuses or creates the BillingManager
 * cached in the activity's helper field, and then either reports that billing is not ready or
 * queries the product details with a callback that carries the order id onward.
 */
package app.coroutine;

import android.app.Application;

import com.android.billingclient.api.QueryProductDetailsParams;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.creator.CreditPackage;
import app.creator.SubscriptionPackage;
import kotlin.jvm.functions.Function2;
import app.info.BillingManager;
import app.info.DeviceInfoCollector;
import app.info.ToastUtils;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;


import com.belreto.edt.ui.activity.CreditActivity;

/**
 * product must be a CreditPackage when variant is 0 and a SubscriptionPackage for any other
 * variant; create and invokeSuspend cast it, so a mismatch throws ClassCastException.
 */
public final class CreditPurchaseTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // 0 buys a one-time credit package, anything else a subscription
    public final int variant;
    public final String sessionToken;
    public final String orderId;
    public final CreditActivity activity;
    public final Object product;

    public CreditPurchaseTask(String sessionToken, String orderId, CreditActivity activity, Object product, Continuation continuation, int variant) {
        // Arity 2 matches Function2: a coroutine scope plus the continuation to resume.
        super(2, continuation);
        this.variant = variant;
        this.sessionToken = sessionToken;
        this.orderId = orderId;
        this.activity = activity;
        this.product = product;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        final int variant = this.variant;
        final CoroutineScope p1 = (CoroutineScope) value;
        final Continuation p2 = (Continuation) continuation;
        switch (variant) {
            case 0 -> {
                final CreditPurchaseTask task = (CreditPurchaseTask) create(p1, p2);
                final Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            default -> {
                final CreditPurchaseTask task = (CreditPurchaseTask) create(p1, p2);
                final Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (variant) {
            case 0 -> {
                final CreditPackage creditPackage = (CreditPackage) this.product;
                return new CreditPurchaseTask(sessionToken, this.orderId, activity, creditPackage, continuation, 0);
            }
            default -> {
                final SubscriptionPackage subscriptionPackage = (SubscriptionPackage) this.product;
                return new CreditPurchaseTask(sessionToken, this.orderId, activity, subscriptionPackage, continuation, 1);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final int variant = this.variant;
        final DeviceInfoCollector error = BillingManager.lock;
        final Object obj = this.product;
        final String creator = this.sessionToken;
        final CreditActivity app = this.activity;
        final String sessionId = this.orderId;
        final Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0 -> {
                // Rethrows if the resumed result holds a failure; with Unit it does nothing.
                ResultKt.throwOnFailure(result);
                // A null session token or an order id that is empty or only whitespace stops here:
                // loading is hidden and a failure toast shown, and Play is never contacted.
                if (creator == null || StringsKt.isBlank(sessionId)) {
                    final int defaultValue = CreditActivity.defaultValue;
                    app.dismissLoading();
                    ToastUtils.showToastSafely(0, app, "Failed to create order");
                }
                else {
                    final CreditPackage creator2 = (CreditPackage) obj;
                    BillingManager helper = app.helper;
                    // The manager is created once and stored in the activity, so later purchases
                    // from the same activity reuse its billing client.
                    if (helper == null) {
                        final Application application = app.getApplication();
                        Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                        helper = error.getInstance(application);
                        app.helper = helper;
                    }
                    // When the client is not connected the user is told, loading is hidden and a
                    // connection is started, but the purchase is not retried; the user must tap
                    // again once it connects.
                    if (!helper.billingClient.isReady()) {
                        ToastUtils.showToastSafely(0, app, "Google Play is unavailable, please try again later");
                        app.dismissLoading();
                        helper.startConnection();
                    }
                    else {
                        final QueryProductDetailsParams.Product[] products = new QueryProductDetailsParams.Product[1];
                        final QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
                        builder.setProductId(creator2.productId);
                        // "inapp" is the Play product type for one-time purchases.
                        builder.setProductType("inapp");
                        products[0] = builder.build();
                        // One product is queried; the callback receives the activity, manager and
                        // order id, and the query result is handled there, not in this class.
                        helper.queryProductDetails(products, new CreditPurchaseCallback(app, helper, sessionId, 0));
                    }
                }
                return unit;
            }
            default -> {
                ResultKt.throwOnFailure(result);
                if (creator == null || StringsKt.isBlank(sessionId)) {
                    app.dismissLoading();
                    ToastUtils.showToastSafely(0, app, "Failed to create order");
                }
                else {
                    final int defaultValue2 = CreditActivity.defaultValue;
                    final SubscriptionPackage sub = (SubscriptionPackage) obj;
                    BillingManager helper2 = app.helper;
                    if (helper2 == null) {
                        final Application application2 = app.getApplication();
                        Intrinsics.checkNotNullExpressionValue(application2, "getApplication(...)");
                        helper2 = error.getInstance(application2);
                        app.helper = helper2;
                    }
                    if (!helper2.billingClient.isReady()) {
                        ToastUtils.showToastSafely(0, app, "Google Play is unavailable, please try again later");
                        app.dismissLoading();
                        helper2.startConnection();
                    }
                    else {
                        final QueryProductDetailsParams.Product[] products2 = new QueryProductDetailsParams.Product[1];
                        final QueryProductDetailsParams.Product.Builder builder2 = QueryProductDetailsParams.Product.newBuilder();
                        builder2.setProductId(sub.productId);
                        // "subs" selects the Play subscription product type.
                        builder2.setProductType("subs");
                        products2[0] = builder2.build();
                        // Unlike the credit path, the callback also receives the whole
                        // SubscriptionPackage rather than a fixed 0.
                        helper2.queryProductDetails(products2, new SubscriptionLookup(app, helper2, sub, sessionId));
                    }
                }
                return unit;
            }
        }
    }
}
