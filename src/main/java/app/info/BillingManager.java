/*
 * Wraps one billing client for the app: the constructor builds it with a purchase listener and
 * connects at once, and startConnection either opens the connection or, once ready, runs the inapp
 * and subs queries. launchBillingFlow turns product details into purchase parameters and starts
 * checkout, saving the account id that handlePurchase reads later. handlePurchase passes a
 * non-pending purchase to a verification task on the IO dispatcher, but only when the callback
 * holder in groupId is set.
 */
package app.info;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwnerKt;

import app.background.ActionFunction;
import app.coroutine.PurchaseVerificationTaskKt;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import callbacks.PurchaseCallbackHolder;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.Purchase;
import com.belreto.edt.ui.activity.MainActivity;

import app.config.AppConfig;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import listeners.ConnectionStateListener;

public final class BillingManager {

	public static final DeviceInfoCollector lock = DeviceInfoCollector.INSTANCE;
	/**
	 * Volatile so that a value written on one thread is seen by readers on other threads.
	 */
	public static volatile BillingManager instance;

	public final BillingClient billingClient;
	/**
	 * When null, handlePurchase drops finished purchases without verifying them. Its activity must
	 * be a MainActivity, because handlePurchase casts it.
	 */
	public PurchaseCallbackHolder groupId;
	/**
	 * Set true when a connection starts. While it is true and the client is not ready,
	 * startConnection returns without doing anything, so repeated calls don't open a second
	 * connection.
	 */
	public boolean isConnecting = false;
	/**
	 * Written by launchBillingFlow. When it is empty, handlePurchase uses the account id stored in
	 * the purchase instead.
	 */
	public String obfuscatedAccountId = "";

	public BillingManager(Application application) {
		PurchaseListener coroutine = new PurchaseListener(this);
		// Pending one-time purchases are allowed. handlePurchase skips them for as long as they
		// stay PENDING.
		PendingPurchasesParams provider = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
		BillingClient.Builder builder = BillingClient.newBuilder(application);
		builder.setListener(coroutine);
		builder.enablePendingPurchases(provider);

		{
			// billingClient must be assigned before startConnection runs, because that method
			// reads it to check readiness.
			BillingClient client = builder.build();
			this.billingClient = client;
			startConnection();
		}
	}

	/** DeviceInfoCollector.getInstance under the name that callers use. */
	public static BillingManager getInstance(Application application) {
		return DeviceInfoCollector.INSTANCE.getInstance(application);
	}

	/** launchBillingFlow under the name that callers use. */
	public static void launchPurchase(BillingManager tracker, Activity activity, ProductDetails details, String accountId,
									   String profileId, String offerToken, String oldSkuToken, int flags) {
		launchBillingFlow(tracker, activity, details, accountId, profileId, offerToken, oldSkuToken, flags);
	}

	/**
	 * Starts checkout for one product. accountId and profileId go into the flow parameters, and
	 * accountId is also saved for handlePurchase. A launch that fails is only logged, with no
	 * exception and no callback.
	 */
	public static void launchBillingFlow(BillingManager tracker, Activity activity, ProductDetails details, String accountId,
									   String profileId, String offerToken, String oldSkuToken, int flags) {
		// bits 0x10 and 0x20 mark omitted default arguments
		if ((flags & 0x10) != 0) offerToken = "";
		if ((flags & 0x20) != 0) oldSkuToken = "";

		Intrinsics.checkNotNullParameter(activity, "activity");
		List<ProductDetails.SubscriptionOfferDetails> subOffers = details.getSubscriptionOfferDetails();
		Intrinsics.checkNotNullParameter(oldSkuToken, "oldProductId");
		// Saved before the launch so that handlePurchase can tag the resulting purchase with it.
		tracker.obfuscatedAccountId = accountId;
		BillingFlowParams.ProductDetailsParams.Builder param = BillingFlowParams.ProductDetailsParams.newBuilder();
		// For one-time products the library takes the offer token from the details itself.
		param.setProductDetails(details);

		BillingFlowParams.SubscriptionUpdateParams updateParams = null;
		// Only subscriptions get an offer token and replacement parameters. Other product types
		// pass just the details.
		if (Intrinsics.areEqual(details.getProductType(), "subs")) {
			ProductDetails.SubscriptionOfferDetails matchedOffer = null;
			// Offer choice: the offer of the base plan named by offerToken, else the first offer.
			// An empty offerToken takes the first offer.
			if (offerToken.length() > 0 && subOffers != null) {
				// Example: with offers on base plans monthly and yearly, offerToken yearly picks
				// the second offer, while offerToken weekly matches none and falls back to
				// monthly.
				for (ProductDetails.SubscriptionOfferDetails offer : subOffers) {
					if (Intrinsics.areEqual(offer.getBasePlanId(), offerToken)) {
						matchedOffer = offer;
						break;
					}
				}

				if (matchedOffer == null) {
					matchedOffer = CollectionsKt.firstOrNull(subOffers);
				}
			} else if (subOffers != null) {
				matchedOffer = CollectionsKt.firstOrNull(subOffers);
			}

			// A subscription with no offers gets no offer token.
			if (matchedOffer != null) {
				String optString = matchedOffer.getOfferToken();
				// An offer that is found but has an empty token stops the launch with
				// IllegalArgumentException before the billing flow opens.
				if (TextUtils.isEmpty(optString)) {
					throw new IllegalArgumentException("offerToken can not be empty");
				}
				param.setOfferToken(optString);
			}

			// A non-empty old purchase token turns this purchase into a replacement of that
			// subscription.
			if (oldSkuToken.length() > 0) {
				updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(oldSkuToken).build();
			}
		}

		// Each flow carries exactly one product.
		List<BillingFlowParams.ProductDetailsParams> paramsList = Collections.singletonList(param.build());

		BillingFlowParams.Builder billingParams = BillingFlowParams.newBuilder();
		billingParams.setProductDetailsParamsList(paramsList);
		billingParams.setObfuscatedProfileId(profileId);
		billingParams.setObfuscatedAccountId(accountId);
		if (updateParams != null) {
			billingParams.setSubscriptionUpdateParams(updateParams);
		}

		BillingResult result = tracker.billingClient.launchBillingFlow(activity, billingParams.build());
		Intrinsics.checkNotNullExpressionValue(result, "launchBillingFlow(...)");

		// 0 is the library's OK code. Any other code is logged with its debug message, and the
		// method returns normally.
		if (result.getResponseCode() != 0) {
			android.util.Log.e("BillingManager", "Launch Payment Error: " + result.getDebugMessage());
		}
	}

	public final void handlePurchase(Purchase purchase) {
		// Pending purchases are ignored until they leave the PENDING state.
		if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
			List products = purchase.getProducts();
			Object firstProduct = CollectionsKt.firstOrNull(products);
			// Holds the first product id, not an order id. It becomes empty when the purchase
			// lists no products.
			String orderId = (String) firstProduct;

			if (orderId == null) {
				orderId = "";
			}

			// Example: after launchBillingFlow with accountId a1, a1 is used. With no saved id and
			// no account identifiers on the purchase, an empty string is passed on.
			String obfuscatedId = obfuscatedAccountId;
			if (obfuscatedId.length() == 0) {
				// A restored purchase carries the server order id it was launched with.
				AccountIdentifiers profile = purchase.getAccountIdentifiers();

				obfuscatedId = "";
				if (profile != null) {
					String pid = profile.getObfuscatedAccountId();
					if (pid != null) {
						obfuscatedId = pid;
					}
				}
			}

			PurchaseCallbackHolder wrapper = groupId;
			if (wrapper != null) {
				MainActivity activity = (MainActivity) wrapper.activity;

				String signature = purchase.getPurchaseToken();
				Intrinsics.checkNotNullExpressionValue(signature, "getPurchaseToken(...)");

				String encryptedKey = AppConfig.getEncryptedKey();
				String decryptedKey = AppConfig.getDecryptedKey();
				final String finalOrderId = obfuscatedId;
				final String productId = orderId;
				// The verification task gets the manager stored in the holder, not this instance
				// directly.
				final BillingManager manager = (BillingManager) wrapper.billingManager;

				// Runs in the activity's lifecycle scope on the IO dispatcher, so the task is
				// cancelled when the activity is destroyed and stays off the main thread.
				BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
					(scope, continuation) -> PurchaseVerificationTaskKt.purchaseVerificationTask(activity, decryptedKey, encryptedKey, purchase,
						finalOrderId, manager, productId, continuation));
			}
		}
	}

	/**
	 * An empty array gets an empty list at once. When the client is not ready, the method only
	 * starts a connection and does not invoke the callback.
	 */
	public final void queryProductDetails(QueryProductDetailsParams.Product[] productList, Function1 callback) {
		if (productList.length == 0) {
			callback.invoke(Collections.emptyList());
		} else {
			if (billingClient.isReady()) {
				QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(Arrays.asList(productList)).build();
				// The billing result is dropped, and the callback receives only the list.
				billingClient.queryProductDetailsAsync(params, (result, list) -> callback.invoke(list));
			} else {
				startConnection();
			}
		}
	}

	/**
	 * Three cases: a ready client runs both queries; a client that is connecting but not ready
	 * returns; otherwise a new connection begins. isConnecting is set first so that overlapping
	 * calls return early.
	 */
	public final void startConnection() {
		if (isConnecting || billingClient.isReady()) {
			if (!billingClient.isReady()) return;

			// A single ActionFunction runs for inapp products first, then for subs.
			ActionFunction query = new ActionFunction(12, this);
			query.invoke("inapp");
			query.invoke("subs");
		} else {
			isConnecting = true;
			billingClient.startConnection(new ConnectionStateListener(this));
		}
	}
}
