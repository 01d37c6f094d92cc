package app.coroutine

import app.background.AccountService
import app.config.AppConfig
import app.creator.CreditPackage
import app.signin.PendingOrder
import app.signin.PendingOrderStore
import app.signin.block
import app.background.SuspendTasks
import kotlin.concurrent.withLock
import com.belreto.edt.ui.activity.CreditActivity
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Starts buying a credit pack (run on IO). Mode 0 (third-party payment) loads the payment methods
 * and shows the payment-method sheet (MediaTasks mode 0); mode 1 creates a Google Play order and
 * hands it to CreditPurchaseTask.
 */
class PaymentLoader(
    private val activity: CreditActivity,
    private val pkg: CreditPackage,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (mode == 0) {
                val response = AccountService.request(
                    "/v1/payment/methods", "GET",
                    mapOf("conviction" to AccountService.appId, "video" to AppConfig.getDecryptedKey()),
                    mapOf("scene" to pkg.activityId), emptyMap<String, Any?>()
                )
                withContext(Dispatchers.Main) {
                    (MediaTasks(activity, response, pkg, null, 0) as Any).block()(this)
                }
            } else {
                val response = createOrder(pkg, "GOOGLEPAY", "GOOGLEPAY")
                val orderId = orderIdOf(response)
                withContext(Dispatchers.Main) {
                    (CreditPurchaseTask(response, orderId, activity, pkg, null, 0) as Any).block()(this)
                }
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            // Payment-failed report: loading dismissed and a toast (ActivityActionContinuation 0).
            withContext(Dispatchers.Main) { ActivityActionContinuation(activity, 0).run() }
        }
    }

    companion object {
        /** Creates the server order for a pack with the chosen method; the raw reply. */
        @JvmStatic
        fun createOrder(pkg: CreditPackage, method: String, subMethod: String): String? =
            AccountService.createPayment(
                AppConfig.getDecryptedKey(), AppConfig.getEncryptedKey(),
                pkg.activityId.toIntOrNull() ?: 0, method, subMethod
            )

        /** The order id (logo.transparent) of a create reply, or "". */
        @JvmStatic
        fun orderIdOf(response: String?): String = try {
            JsonParser.parseString(response ?: "").asJsonObject.getAsJsonObject("logo")?.get("transparent")?.asString ?: ""
        } catch (e: Exception) {
            ""
        }

        /** Remembers a web order, so each screen's resume asks the server how it ended. */
        @JvmStatic
        fun recordPendingOrder(orderId: String, skuId: String) {
            PendingOrderStore.lock.withLock {
                val orders = ArrayList<Any?>(PendingOrderStore.loadAll())
                orders.add(PendingOrder(orderId, skuId))
                PendingOrderStore.saveAll(orders)
            }
        }

        /**
         * Confirm in the payment sheet (on IO): creates the order with the chosen method. A web
         * order is recorded as pending and its checkout opens; a blank url goes to Google Play.
         * Google Play chosen in the sheet goes there at once (startPurchase makes its own order).
         */
        suspend fun confirm(activity: CreditActivity, pkg: CreditPackage, method: PaymentMethod) {
            try {
                if (method.paymentMethod == "GOOGLEPAY") {
                    withContext(Dispatchers.Main) { SuspendTasks.purchaseFromActivity(activity, "", pkg, 0) }
                    return
                }
                val response = createOrder(pkg, method.paymentMethod, method.subPaymentMethod)
                val orderId = orderIdOf(response)
                val url = checkoutUrlOf(response)
                if (orderId.isBlank()) {
                    withContext(Dispatchers.Main) { ActivityActionContinuation(activity, 0).run() }
                    return
                }
                if (url.isNotBlank()) recordPendingOrder(orderId, pkg.productId)
                withContext(Dispatchers.Main) { SuspendTasks.purchaseFromActivity(activity, url, pkg, 0) }
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { ActivityActionContinuation(activity, 0).run() }
            }
        }

        /** The checkout url of a create reply (logo.url), or "". */
        @JvmStatic
        fun checkoutUrlOf(response: String?): String = try {
            JsonParser.parseString(response ?: "").asJsonObject.getAsJsonObject("logo")?.get("url")?.asString ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
