package app.info;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.emoji2.text.s_2;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.i0_2;

import app.background.ActionFunction;
import app.coroutine.PurchaseVerificationTask;

import billing.BillingClientBuilder;
import billing.BillingClientCore;
import billing.BillingResult;
import billing.PaymentMethod;
import billing.PlayerCallback;
import billing.ProductDetails;
import billing.ProductDetailsParams;
import billing.ProfileIdentifiers;
import billing.SubscriptionOffer;

import callbacks.PurchaseCallbackHolder;

import collections.Intrinsics;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.t_2;
import com.belreto.edt.ui.activity.MainActivity;

import config.AppConfig;

import coroutines.AppDispatchers;
import coroutines.ContextUtils;

import dispatchers.CoroutineContextHolder;
import dispatchers.CoroutineDispatcherType;

import functions.BooleanCallback;

import iterables.CollectionExtensions;
import iterables.EmptyList;

import java.util.ArrayList;
import java.util.List;

import listeners.ConnectionStateListener;

import lists.ListUtils;

import navigation.LoginNavigator;

import org.json.JSONObject;

import params.BillingFlowParamsBuilder;

import providers.ParamsProvider;

import runtime.ProductParamsBuilder;

import tasks.ProductQueryTask;

/**
 * Owns one billing client, connects as soon as it is built, and forwards completed purchases to a
 * verification task on the holder's activity.
 */
public final class BillingManager {

	public static final DeviceInfoCollector lock = new DeviceInfoCollector();
	/**
	 * Volatile, so a thread that reads a published instance sees it fully built.
	 */
	public static volatile BillingManager instance;

	public final BillingClientCore billingClient;
	/**
	 * Purchases are forwarded only while this holder is set.
	 */
	public PurchaseCallbackHolder groupId;
	/**
	 * Set before the client's connection call, so a second startConnection during a pending
	 * connect does nothing.
	 */
	public boolean isConnecting = false;
	/**
	 * Written by launchBillingFlow. When it is empty, handlePurchase uses the profile id stored in
	 * the purchase instead.
	 */
	public String obfuscatedAccountId = "";

	public BillingManager(Application application) {
		PurchaseListener coroutine = new PurchaseListener(this);
		ParamsProvider provider = new ParamsProvider(6);
		BillingClientBuilder builder = new BillingClientBuilder(application);
		builder.listener = coroutine;
		builder.pendingPurchases = provider;
		builder.enabled = true;

		// Both a purchases listener and pending-purchase support are required; either missing
		// throws before any client exists.
		if (builder.listener == null) {
			throw new IllegalArgumentException(
				"Please provide a valid listener for purchases updates.");
		} else if (builder.pendingPurchases == null) {
			throw new IllegalArgumentException(
				"Pending purchases for one-time products must be supported.");
		} else {
			builder.pendingPurchases.getClass();

			BillingClientCore client;
			if (builder.listener != null) {
				ParamsProvider alternativeProvider = builder.pendingPurchases;
				ParamsProvider defaultProvider = builder.pendingPurchases;
				PurchaseListener listener = builder.listener;
				// Both client classes take the same provider, context, listener and builder; only
				// the class differs.
				if (builder.useAlternativeClient()) {
					client = new PlayerCallback(alternativeProvider, application, listener, builder);
				} else {
					client = new BillingClientCore(defaultProvider, application, listener, builder);
				}
			} else {
				ParamsProvider plainProvider = builder.pendingPurchases;
				if (builder.useAlternativeClient()) {
					client = new PlayerCallback(plainProvider, application, builder);
				} else {
					client = new BillingClientCore(plainProvider, application, builder);
				}
			}
			this.billingClient = client;
			// Connecting here lets later queries usually find the client ready.
			startConnection();
		}
	}

	/**
	 * Starts checkout for one product. Launch failures are only logged, so the caller gets no
	 * error signal.
	 */
	public static void launchBillingFlow(BillingManager tracker, Activity activity, ProductDetails details, String accountId,
									   String profileId, String offerToken, String oldSkuToken, int flags) {
		// bits 0x10 and 0x20 mark omitted default arguments
		if ((flags & 0x10) != 0) offerToken = "";
		if ((flags & 0x20) != 0) oldSkuToken = "";

		Intrinsics.checkNotNullParameter(activity, "activity");
		ArrayList subOffers = details.subscriptionOffers;
		Intrinsics.checkNotNullParameter(oldSkuToken, "oldProductId");
		// Stored before launch so the purchase callback can attach this account id to
		// verification.
		tracker.obfuscatedAccountId = accountId;
		ProductParamsBuilder param = new ProductParamsBuilder();
		param.productDetails = details;

		// Applies to every product type. For subscriptions, a matched offer below overwrites it.
		if (details.getOneTimeOffer() != null) {
			details.getOneTimeOffer().getClass();
			String token = details.getOneTimeOffer().offerToken;
			if (token != null) param.offerToken = token;
		}

		if (Intrinsics.areEqual(details.productType, "subs")) {
			SubscriptionOffer matchedOffer = null;
			// Offer choice: an offer whose offerId equals offerToken, else the first offer. An
			// empty offerToken takes the first offer. With no offers, the token is left as set
			// above.
			if (offerToken.length() > 0 && subOffers != null) {
				for (Object obj : subOffers) {
					if (Intrinsics.areEqual(((SubscriptionOffer) obj).offerId, offerToken)) {
						matchedOffer = (SubscriptionOffer) obj;
						break;
					}
				}

				if (matchedOffer == null && subOffers != null) {
					matchedOffer = (SubscriptionOffer) CollectionExtensions.firstOrNull(subOffers);
				}
			} else if (subOffers != null) {
				matchedOffer = (SubscriptionOffer) CollectionExtensions.firstOrNull(subOffers);
			}

			if (matchedOffer != null) {
				String optString = matchedOffer.offerToken;
				// A chosen offer without a token aborts the launch with an exception.
				if (TextUtils.isEmpty(optString)) {
					throw new IllegalArgumentException("offerToken can not be empty");
				}
				param.offerToken = optString;
			}

			// A non-empty old product id turns this purchase into a replacement of that
			// subscription.
			if (oldSkuToken.length() > 0) {
				s_2 oldSku = new s_2();
				oldSku.j = oldSkuToken;
				param.subscriptionUpdate = oldSku;
			}
		}

		// Exactly one product is passed per launch.
		List paramsList = ListUtils.of(new ProductDetailsParams(param));
		ArrayList arrayList = new ArrayList(paramsList);

		boolean isEmpty = arrayList.isEmpty();
		if (isEmpty) {
			throw new IllegalArgumentException("Details of the products must be provided.");
		} else {
			for (Object item : arrayList) {
				if ((ProductDetailsParams) item == null) {
					throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
				}
			}

			BillingFlowParamsBuilder billingParams = new BillingFlowParamsBuilder();
			// org.json optString gives "" when packageName is absent, so hasPackageName is then
			// false.
			String firstOptString = ((ProductDetailsParams) arrayList.get(0)).productDetails.json.optString("packageName");

			billingParams.hasPackageName = !isEmpty && !firstOptString.isEmpty();
			billingParams.obfuscatedProfileId = profileId;
			billingParams.obfuscatedAccountId = accountId;

			boolean isEmptyToken = TextUtils.isEmpty(null);
			boolean isEmptyId = TextUtils.isEmpty(null);

			if ((!isEmptyToken || !isEmptyId) && !isEmptyId) {
				throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
			}

			billingParams.updateParams = new ParamsProvider(5);
			billingParams.extraList = new ArrayList();
			billingParams.productDetailsParamsList = t_2.j(arrayList);

			// Response code 0 is success in Play Billing; any other code is only logged.
			BillingResult result = tracker.billingClient.launchBillingFlow(activity, billingParams);
			Intrinsics.checkNotNullExpressionValue(result, "launchBillingFlow(...)");

			if (result.responseCode != 0) {
				LoginNavigator.logError("Launch Payment Error: " + result.debugMessage);
			}
		}
	}

	/**
	 * In the raw purchase JSON, state 4 marks a pending purchase, which is not forwarded. A
	 * missing state defaults to 1 and is processed.
	 */
	public final void handlePurchase(Purchase purchase) {
		JSONObject original = purchase.c;
		if (original.optInt("purchaseState", 1) != 4) {
			List products = purchase.a();
			// The first product id is passed on as orderId; it becomes "" when the purchase lists
			// no products.
			Object firstProduct = CollectionExtensions.firstOrNull(products);
			String orderId = (String) firstProduct;

			if (orderId == null) {
				orderId = "";
			}

			String obfuscatedId = obfuscatedAccountId;
			if (obfuscatedId.length() == 0) {
				ProfileIdentifiers profile;
				String accountId = original.optString("obfuscatedAccountId");
				String profileId = original.optString("obfuscatedProfileId");

				if (accountId != null || profileId != null) {
					profile = new ProfileIdentifiers();
					profile.profileId = profileId;
				} else {
					profile = null;
				}

				obfuscatedId = "";
				if (profile != null) {
					String pid = profile.profileId;
					if (pid != null) {
						obfuscatedId = pid;
					}
				}
			}

			PurchaseCallbackHolder wrapper = groupId;
			if (wrapper != null) {
				// The holder's activity must be a MainActivity, or this cast throws.
				MainActivity activity = (MainActivity) wrapper.activity;

				String signature = purchase.getPurchaseToken();
				Intrinsics.checkNotNullExpressionValue(signature, "getPurchaseToken(...)");

				String encryptedKey = AppConfig.getEncryptedKey();
				String decryptedKey = AppConfig.getDecryptedKey();

				// The task runs in the activity's lifecycle scope, so it is cancelled when the
				// activity is destroyed.
				LifecycleCoroutineScopeImpl scope = i0_2.b(activity);
				CoroutineContextHolder dispatcher = AppDispatchers.DEFAULT;
				ContextUtils.launch(scope, CoroutineDispatcherType.INSTANCE,
					new PurchaseVerificationTask(activity, decryptedKey, encryptedKey, purchase,
						obfuscatedId, (BillingManager) wrapper.billingManager, orderId, null), 2);
			}
		}
	}

	/**
	 * An empty list is answered at once with an empty result. When the client is not ready, this
	 * call only starts a connection and does not run the query or invoke the callback.
	 */
	public final void queryProductDetails(PaymentMethod[] productList, BooleanCallback callback) {
		if (productList.length == 0) {
			callback.invoke(EmptyList.INSTANCE);
		} else {
			ProductQueryTask queryTask = new ProductQueryTask(productList, this, callback, 1);
			if (billingClient.isReady()) {
				queryTask.run();
			} else {
				startConnection();
			}
		}
	}

	/**
	 * When ready, re-queries both in-app and subscription purchases. A pending connection makes
	 * this a no-op; otherwise it starts connecting.
	 */
	public final void startConnection() {
		if (isConnecting || billingClient.isReady()) {
			if (!billingClient.isReady()) return;

			ActionFunction query = new ActionFunction(12, this);
			query.invoke("inapp");
			query.invoke("subs");
		} else {
			isConnecting = true;
			billingClient.startConnection(new ConnectionStateListener(this));
		}
	}
}
