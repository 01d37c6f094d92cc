package app.coroutine;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belreto.edt.app.AppApplication;
import com.belreto.edt.ui.activity.CreditActivity;

import java.util.List;

import app.background.ActionFunction;
import com.android.billingclient.api.ProductDetails;
import kotlinx.coroutines.channels.Channel;
import kotlin.collections.CollectionsKt;
import app.config.AppConfig;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.google.gson.JsonParser;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.info.BillingManager;
import app.info.DataStoreKt;
import app.info.ToastUtils;

/**
 * Two callbacks chosen by kind. Kind 0 takes a product-details list and starts a one-time
 * purchase. Any other kind takes a cancellation cause and drains a channel.
 */
public final class CreditPurchaseCallback implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public CreditPurchaseCallback(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                CreditActivity activity = (CreditActivity) this.first;
                BillingManager billing = (BillingManager) this.second;
                String productId = (String) this.third;
                List productDetailsList = (List) obj;
                Intrinsics.checkNotNullParameter(productDetailsList, "productDetailsList");
                activity.dismissLoading();
                // Only the first product is used. An empty list shows a toast and no purchase
                // starts.
                ProductDetails productDetails = (ProductDetails) CollectionsKt.firstOrNull(productDetailsList);

                if (productDetails == null) {
                    ToastUtils.showToastSafely(0, activity, "Product not found, please try again later");
                } else {
                    String medallion;
                    // Any failure reading the stored user info, parsing it, or reading "medallion"
                    // falls back to "". A purchase is therefore launched whenever a product was
                    // found.
                    try {
                        AppApplication app = AppApplication.instance;
                        String userInfo = (String) DataStoreKt.readString(AppConfig.getContext(), "userinfo", "");
                        JsonObject userJson;
                        try {
                            userJson = JsonParser.parseString(userInfo).getAsJsonObject();
                        } catch (Exception e) {
                            userJson = new JsonObject();
                        }
                        JsonElement element = userJson.get("medallion");
                        if (element != null) {
                            medallion = element.getAsString();
                            if (medallion == null) {
                                medallion = "";
                            }
                        } else {
                            medallion = "";
                        }
                    } catch (Exception e) {
                        medallion = "";
                    }
                    BillingManager.launchBillingFlow(billing, activity, productDetails, productId, medallion, null, null, 112);
                }
                return Unit.INSTANCE;
            default:
                ActionFunction action = (ActionFunction) this.first;
                Channel holder = (Channel) this.second;
                Function2 handler = (Function2) this.third;
                Throwable th = (Throwable) obj;
                action.invoke(th);
                // The actor's queue is closed and every element still buffered goes to the
                // undelivered-element handler.
                ChannelDrainKt.drainUndelivered(holder, th, handler);
                return Unit.INSTANCE;
        }
    }
}
