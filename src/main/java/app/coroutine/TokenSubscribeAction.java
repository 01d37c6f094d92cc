/*
 * Final step of a subscription purchase. Given the token of an existing subscription, or an empty
 * one, it reads the stored user info, extracts a medallion string, and launches the purchase
 * through BillingManager with the product, the plan's base plan id and the token. All other
 * context comes from the constructor; the single argument is the token.
 */
package app.coroutine;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belreto.edt.app.AppApplication;
import com.belreto.edt.ui.activity.CreditActivity;

import com.android.billingclient.api.ProductDetails;
import app.config.AppConfig;
import kotlin.jvm.functions.Function1;
import com.google.gson.JsonParser;
import kotlin.jvm.internal.Intrinsics;
import app.creator.SubscriptionPackage;
import kotlin.Unit;
import app.info.BillingManager;
import app.info.DataStoreKt;

public final class TokenSubscribeAction implements Function1 {
    public final BillingManager billing;
    public final CreditActivity activity;
    public final ProductDetails productDetails;
    public final String productId;
    public final SubscriptionPackage plan;

    public TokenSubscribeAction(BillingManager billing, CreditActivity activity, ProductDetails productDetails, String productId, SubscriptionPackage subscriptionPackage) {
        this.billing = billing;
        this.activity = activity;
        this.productDetails = productDetails;
        this.productId = productId;
        this.plan = subscriptionPackage;
    }

    @Override
    public final Object invoke(Object existingToken) {
        String token = (String) existingToken;
        int defaultValue = CreditActivity.defaultValue;
        // A null token throws here, so callers must pass an empty string when no subscription
        // exists.
        Intrinsics.checkNotNullParameter(token, "existingToken");
        String str = "";
        String firstToken;
        try {
            AppApplication appApplication = AppApplication.instance;
            // This is the same lookup as the one-time purchase path. Unreadable JSON, a missing
            // key or a value that cannot be read as a string all leave the medallion empty,
            // because every exception in this block is caught.
            String readString = (String) DataStoreKt.readString(AppConfig.dataStore(), "userinfo", "");
            JsonObject userJson;
            try {
                userJson = JsonParser.parseString(readString).getAsJsonObject();
            } catch (Exception e) {
                userJson = new JsonObject();
            }
            JsonElement element = userJson.get("medallion");
            if (element != null) {
                firstToken = element.getAsString();
                if (firstToken == null) {
                    firstToken = "";
                }
            } else {
                firstToken = "";
            }
        } catch (Exception e2) {
            firstToken = "";
        }
        SubscriptionPackage plan = this.plan;
        // The plan's base plan id is passed next to the token. The one-time purchase path passes
        // null in both places.
        String basePlanId = plan.basePlanId;
        // A non-empty token is the current subscription's purchase token, which Play needs to
        // replace it. An empty token passes "".
        String replacedProductId = token.length() > 0 ? token : str;
        BillingManager.launchPurchase(this.billing, this.activity, this.productDetails, this.productId, firstToken, basePlanId, replacedProductId, 64);

        return Unit.INSTANCE;
    }


}
