/*
 * Loads the video templates for one category and shows them. It reads the stored token and fetches
 * the raw reply. It then reads the reply's "logo" array and builds one CreatorTemplate per object
 * entry. The list, possibly empty, is passed to ShowVideoTemplatesTask. Any exception is printed
 * and ends the load without showing anything, such as a reply that is not a JSON object or a field
 * of the wrong type.
 */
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

class VideoTemplateLoadTask(
    private val host: VideoUploadFragment,
    private val categoryId: Long
 ) {


    suspend fun load() {
        try {
            host.requireContext()
            var token = ""
            try {
                // A failed read leaves the token empty, and the fetch still runs.
                token = readString(
                    AppConfig.context(),
                    "uk",
                    ""
                ) as String
            } catch (_: Exception) { }
            val raw = AccountService.fetchTemplates(token, categoryId)
            // A null or blank response returns before ShowVideoTemplatesTask, so the previously shown templates
            // stay as they are.
            if (raw == null || raw.isBlank()) return
            val root = JsonParser.parseString(raw).asJsonObject
            // A missing or JSON null "logo" gives no entries, so an empty list is shown.
            val logoArray: JsonArray? =
                if (root.has("logo") && root.get("logo") !is JsonNull) root.getAsJsonArray("logo") else null
            val templates = ArrayList<CreatorTemplate>()
            if (logoArray != null) {
                for ((i, logo) in logoArray.withIndex()) {
                    // Entries that are not objects are skipped but still advance the index
                    if (logo !is JsonObject) continue
                    val logoObj = logo.asJsonObject
                    // Returns the top-level value, treating a JSON null as absent.
                    fun top(key: String): JsonElement? =
                        if (logoObj.has(key)) logoObj.get(key)?.takeIf { it !is JsonNull } else null
                    // Returns the child only when the parent exists and is an object and the child
                    // is present and not JSON null. Any other case gives null, which the callers
                    // below turn into a default.
                    fun nested(parent: String, child: String): JsonElement? {
                        if (!logoObj.has(parent)) return null
                        val p = logoObj.get(parent) ?: return null
                        if (p !is JsonObject) return null
                        val obj = logoObj.getAsJsonObject(parent)
                        if (!obj.has(child)) return null
                        return obj.get(child)?.takeIf { it !is JsonNull }
                    }
                    val name = nested("bold", "residual")?.asString ?: ""
                    val imageUrl = nested("bold", "toughness")?.asString ?: ""
                    val videoUrl = nested("minimal", "toughness")?.asString ?: ""
                    // Both prices are kept as given, null when absent, alongside the combined
                    // credits.
                    val credits720p = nested("mesoscale", "fluid")?.asInt
                    val credits480p = nested("polycrystalline", "fluid")?.asInt
                    // Credits are the 720p price, then the 480p one, then 20. For example, no
                    // mesoscale value and polycrystalline 35 gives 35.
                    val credits = credits720p ?: credits480p ?: 20
                    val taskType = top("sprint")?.asString ?: ""
                    // A blank or missing "highlight" falls back to the entry's index, so the third
                    // entry gets "2".
                    val ext = (top("highlight")?.asString ?: "").ifBlank { i.toString() }
                    val templateId = top("stack")?.asString ?: ""
                    // One image is needed when "opaque" is absent or null.
                    val needUploadImageCount = top("opaque")?.asInt ?: 1
                    templates.add(CreatorTemplate(name, ext, imageUrl, videoUrl, needUploadImageCount, credits, credits720p, credits480p, taskType, templateId))
                }
            }
            // ShowVideoTemplatesTask runs on the main dispatcher.
            withContext(Dispatchers.Main) { ShowVideoTemplatesTask(host, templates).run() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
