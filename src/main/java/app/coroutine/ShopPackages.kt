package app.coroutine

import app.background.AccountService
import app.config.AppConfig
import app.creator.CreditPackage
import app.creator.SubscriptionPackage
import app.signin.block
import com.belreto.edt.ui.activity.CreditActivity
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The shop's packs and plans (run on IO): GET /v1/payment/packages, whose logo holds the
 * "packages" and "subscriptions" arrays. Each item is parsed by the shop, then the rows are
 * drawn on the main thread (MediaTasks mode 1). A failed load shows empty lists.
 */
suspend fun loadShopPackages(activity: CreditActivity) {
    val credits = ArrayList<CreditPackage>()
    val subscriptions = ArrayList<SubscriptionPackage>()
    try {
        val raw = AccountService.request(
            "/v1/payment/packages", "GET",
            mapOf("conviction" to AccountService.appId, "video" to AppConfig.getDecryptedKey()),
            emptyMap<String, Any?>(), emptyMap<String, Any?>()
        )
        val root = JsonParser.parseString(raw ?: "").asJsonObject
        if (root.get("music")?.asInt == 0) {
            val logo = root.getAsJsonObject("logo")
            logo?.getAsJsonArray("packages")?.forEach { credits.add(CreditActivity.parseCreditItem(activity, it.asJsonObject)) }
            logo?.getAsJsonArray("subscriptions")?.forEach { subscriptions.add(CreditActivity.parseSubscriptionPlan(activity, it.asJsonObject)) }
        }
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
    }
    withContext(Dispatchers.Main) {
        (MediaTasks(activity, credits, subscriptions, null, 1) as Any).block()(this)
    }
}
