/*
 * Posts a Play purchase's original JSON and signature to the payment endpoint, then reads the
 * reply's "logo"."charter" field. On "SUCCESS" it finishes the purchase with the billing client,
 * saves the currency and notifies the activity on the main thread. Any other outcome, including no
 * reply or unparsable JSON, records an Adjust event and reports the receipt through handleReceipt.
 * The function calls postPayment without switching dispatcher, so the caller's context decides the
 * thread.
 */
package app.coroutine

import androidx.lifecycle.lifecycleScope
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.Purchase
import com.google.gson.JsonObject
import com.belreto.edt.ui.activity.MainActivity
import app.info.BillingManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.ConsumeParams
import app.background.AccountService
import app.config.AppConfig
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sends a purchase to the server and, once it is accepted, consumes or acknowledges it
 * @param activity Parent activity
 * @param purchase purchase object
 * @param billingManager Manager holding the billing client
 */
internal suspend fun purchaseVerificationTask(activity: MainActivity, amount: String?, reward: String?, purchase: Purchase, cipher: String?, billingManager: BillingManager, currency: String?) {
    val receipt: String = purchase.originalJson
    val module: String = purchase.signature
    // The signature goes under "deadline" and the original JSON under "module", and reward appears
    // in both the second and third maps.
    val response = AccountService.postPayment("/v1/payment/googlepay", "POST", mapOf("conviction" to AccountService.primaryParam, "video" to amount), mapOf("track" to AccountService.secondaryParam, "medallion" to reward), mapOf("deadline" to module, "module" to receipt, "transparent" to cipher, "medallion" to reward))
    var data: JsonObject? = null
    // A null, blank or non-object response leaves data null, so msg is null and the failure branch
    // runs.
    if (response != null) {
        try {
            if (!response.isBlank()) {
                data = JsonParser.parseString(response).asJsonObject
            }
        } catch (e: Exception) {
        }
    }
    val msg: String? = data?.getAsJsonObject("logo")?.get("charter")?.asString
    if (msg == "SUCCESS") {
        // One-time purchases are consumed so they can be bought again, while auto-renewing ones
        // are only acknowledged, and only if not yet acknowledged.
        if (!purchase.isAutoRenewing) {
            val token = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
            val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build()
            // The consume result is ignored, so a failed consume is not reported here.
            billingManager.billingClient.consumeAsync(consumeParams) { _, _ -> }
        } else {
            if (!purchase.isAcknowledged) {
                val token = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
                val ackPurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
                billingManager.billingClient.acknowledgePurchase(ackPurchaseParams) { }
            }
        }
        withContext(Dispatchers.IO) {
        }
        AppConfig.saveCurrency(currency)
        // Launched in the activity's lifecycle scope, so the callback is dropped if the activity
        // is already destroyed.
        activity.lifecycleScope.launch(Dispatchers.Main) { activity.onPurchaseVerified() }
    } else {
        Adjust.trackEvent(AdjustEvent("vx4ott"))
        // Reports the failure with the cipher, receipt and signature under the "PAYMENT_INFO" tag.
        AccountService.handleReceipt(AppConfig.getConsumerKey(), AppConfig.getConsumerSecret(), "PAYMENT_INFO", cipher, receipt, module)
    }
}
