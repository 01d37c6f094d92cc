package app.gallery

import app.background.AccountService
import app.config.AppConfig
import app.creator.CreatorTemplate
import app.info.DataStoreKt
import app.info.DataStoreKt.readString
import com.google.gson.JsonParser
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoLoadTask(
    private val host: VideoUploadFragment,
    private val galleryId: Long
 ) {


    suspend fun load() {
        try {
            host.requireContext()
            var token = ""
            try {
                token = readString(
                    AppConfig.context(),
                    "uk",
                    ""
                ) as String
            } catch (_: Exception) { }
            val raw = AccountService.fetchLogos(token, galleryId)
            // A null or blank response returns before ShowLogosTask, so the previously shown logos
            // stay as they are.
            if (raw == null || raw.isBlank()) return
            val root = JsonParser.parseString(raw).asJsonObject
            val logoArray: JsonArray? =
                if (root.has("logo") && root.get("logo") !is JsonNull) root.getAsJsonArray("logo") else null
            val logos = ArrayList<CreatorTemplate>()
            if (logoArray != null) {
                for ((i, logo) in logoArray.withIndex()) {
                    // Entries that are not objects are skipped but still advance the index
                    if (logo !is JsonObject) continue
                    val logoObj = logo.asJsonObject
                    fun top(key: String): JsonElement? =
                        if (logoObj.has(key)) logoObj.get(key)?.takeIf { it !is JsonNull } else null
                    fun nested(parent: String, child: String): JsonElement? {
                        if (!logoObj.has(parent)) return null
                        val p = logoObj.get(parent) ?: return null
                        if (p !is JsonObject) return null
                        val obj = logoObj.getAsJsonObject(parent)
                        if (!obj.has(child)) return null
                        return obj.get(child)?.takeIf { it !is JsonNull }
                    }
                    val leftStart = nested("bold", "residual")?.asString ?: ""
                    val leftEnd = nested("bold", "toughness")?.asString ?: ""
                    val rightStart = nested("minimal", "toughness")?.asString ?: ""
                    val leftRatio = nested("mesoscale", "fluid")?.asInt
                    val rightRatio = nested("polycrystalline", "fluid")?.asInt
                    // Width uses the first ratio, then the second, then 20. For example, no
                    // mesoscale value and polycrystalline 35 gives 35.
                    val width = leftRatio ?: rightRatio ?: 20
                    val createTime = top("sprint")?.asString ?: ""
                    // A missing or blank "highlight" falls back to the array position, so the
                    // third entry gets "2".
                    val gid = (top("highlight")?.asString ?: "").ifBlank { i.toString() }
                    val url = top("stack")?.asString ?: ""
                    // Status defaults to 1 when "opaque" is absent or null.
                    val status = top("opaque")?.asInt ?: 1
                    logos.add(CreatorTemplate(leftStart, gid, leftEnd, rightStart, status, width, leftRatio, rightRatio, createTime, url))
                }
            }
            // ShowLogosTask runs on the main dispatcher.
            withContext(Dispatchers.Main) { ShowLogosTask(host, logos).run() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
