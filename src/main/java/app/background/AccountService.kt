package app.background

import android.content.Context
import android.provider.Settings
import app.config.AppConfig
import app.coroutine.ProfileSyncCoroutine
import app.crypto.CodecUtils
import app.info.DeviceInfoCollector
import com.belreto.edt.app.AppApplication
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import kotlin.coroutines.Continuation

/**
 * The client of the app's server. Every call goes through [request]: the path, method, headers,
 * query and body travel encoded (CodecUtils) in one JSON envelope that is POSTed to the server's
 * gateway at AppConfig.getServerBaseUrl(); the reply is encoded text, decoded here. Replies are
 * JSON with "music" (the code, 0 = ok), "compendium" (the message) and "logo" (the data). A call
 * returns the decoded reply, or null when the exchange failed.
 *
 * The headers name the app ("conviction") and the user key ("video", the stored "uk").
 */
object AccountService {
    /** The gateway every envelope is POSTed to, under the base address. */
    const val GATEWAY = "/v1/gateway"

    /** The key that names this app to the server ("conviction" header). */
    const val appId = "edt-android"

    /** The "conviction" value of the credit history. */
    val token: String get() = appId

    /** The "conviction" value of the payment check. */
    val primaryParam: String get() = appId

    /** The "track" value of the payment check: the app version. */
    val secondaryParam: String get() = AppApplication.appVersion

    private val gson = Gson()
    private val jsonType = "application/json; charset=utf-8".toMediaType()

    /** Sends one call through the envelope and returns the decoded reply, or null. */
    fun request(path: String, method: String, headers: Map<String, Any?>, query: Map<String, Any?>, body: Map<String, Any?>): String? {
        val sleeve = mapOf("packet" to mapOf("bundle" to mapOf("sleeve" to body)))
        val envelope = mapOf(
            "codec_type" to CodecUtils.encode(gson.toJson(sleeve)),
            "clip_duration" to CodecUtils.encode(path),
            "frame_rate" to CodecUtils.encode(method),
            "audio_bitrate" to CodecUtils.encode(gson.toJson(headers)),
            "output_format" to CodecUtils.encode(gson.toJson(query))
        )
        val call = Request.Builder()
            .url(AppConfig.getServerBaseUrl() + GATEWAY)
            .post(gson.toJson(envelope).toRequestBody(jsonType))
            .build()
        return try {
            NetworkClient.okHttpClient.newCall(call).execute().use { response ->
                val text = response.body?.string() ?: return null
                CodecUtils.decode(text).ifBlank { null }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** The purchase check; the same envelope as [request]. */
    fun postPayment(path: String, method: String, headers: Map<String, Any?>, query: Map<String, Any?>, body: Map<String, Any?>): String? =
        request(path, method, headers, query, body)

    private fun auth(userKey: String?) = mapOf("conviction" to appId, "video" to (userKey ?: ""))

    /** Registers this device: what DeviceInfoCollector gathers, the App Set id and the referrer. */
    suspend fun registerDevice(context: Context, ref: String, service: String): String? = execute(context, ref, service) as String?

    /** The registration; TaskContinuation keeps its state for callers that drive it by hand. */
    suspend fun execute(context: Context?, ref: String?, service: String?): Any? {
        val ctx = context ?: AppConfig.getContext()
        val device = DeviceInfoCollector.collectDeviceInfo(ctx)
        val meta = DeviceInfoCollector.collectLocaleInfo(ctx, "android")
        val androidId = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        val body = mapOf(
            "device" to device,
            "meta" to meta,
            "android_id" to androidId,
            "ref" to (ref ?: ""),
            "service" to (service ?: ""),
            "version" to AppApplication.appVersion,
            "channel" to AppApplication.appChannel
        )
        return request("/v1/user/register", "POST", auth(""), emptyMap(), body)
    }

    /** Signs in again with the stored user key and uid. */
    fun login(key: String, secret: String): String? =
        request("/v1/user/login", "POST", auth(key), emptyMap(), mapOf("medallion" to secret))

    /** Tells the server that the new user has finished starting up. */
    fun refreshUser(context: Context, secret: String, key: String): String? =
        request("/v1/user/refresh", "POST", auth(key), emptyMap(), mapOf("medallion" to secret))

    /** Reports a payment receipt that could not be checked, or a failed referrer lookup. */
    fun handleReceipt(key: String, secret: String, type: String, orderId: String?, json: String?, signature: String?): String? =
        request("/v1/report/receipt", "POST", auth(key), emptyMap(), mapOf(
            "medallion" to secret, "soundtrack" to type, "transparent" to (orderId ?: ""),
            "module" to (json ?: ""), "deadline" to (signature ?: "")
        ))

    fun loginWithGoogle(
        context: Context, userKey: String, ref: String, refTag: String, idToken: String,
        email: String, photoUrl: String, displayName: String
    ): String? = request("/v1/user/google-login", "POST", auth(userKey), emptyMap(), mapOf(
        "ref" to ref, "ref_tag" to refTag, "id_token" to idToken,
        "email" to email, "photo" to photoUrl, "name" to displayName
    ))

    /** Ties the device and install ids to the signed-in user. */
    fun bindIds(context: Context, deviceId: String, installId: String): String? =
        request("/v1/user/bind-ids", "POST", auth(AppConfig.getConsumerKey()), emptyMap(),
            mapOf("device_id" to deviceId, "install_id" to installId))

    /** The user's info; "logo" becomes the stored "userinfo". */
    fun fetchProfile(token: String, secret: String): String? =
        request("/v1/user/profile", "GET", auth(token), mapOf("medallion" to secret), emptyMap())

    /** Fetches the profile and stores it (ProfileSyncCoroutine(6)). */
    suspend fun syncProfile() = ProfileSyncCoroutine(6).invoke()

    /** The ext config: "logo.delete" is a JSON string of ExtConfigBean. */
    fun fetchExtConfig(context: Context, token: String, secret: String): String? =
        request("/v1/config/ext", "GET", auth(token), mapOf("medallion" to secret), emptyMap())

    /** Deletes a finished result. */
    fun deleteResult(userKey: String, taskId: String?): String? =
        request("/v1/result/delete", "POST", auth(userKey), emptyMap(), mapOf("tint" to (taskId ?: "")))

    /** Deletes a gallery item. */
    fun deleteItem(userKey: String, taskId: String?): String? =
        request("/v1/gallery/delete", "POST", auth(userKey), emptyMap(), mapOf("tint" to (taskId ?: "")))

    /** Deletes a task from its progress screen. */
    fun deleteTask(userKey: String, taskId: String?): String? =
        request("/v1/task/delete", "POST", auth(userKey), emptyMap(), mapOf("tint" to (taskId ?: "")))

    /** A task's state: logo.longitude (3 done, 5 stopped), logo.polished (%), logo.catalyst (result). */
    fun fetchTask(key: String, secret: String, taskId: String?): String? =
        request("/v1/task/detail", "GET", auth(key), mapOf("medallion" to secret, "tint" to (taskId ?: "")), emptyMap())

    /** A task's result images: logo.glossy[]{compress, performance}. */
    fun fetchPreview(token: String, secret: String, taskId: String?): String? =
        request("/v1/task/preview", "GET", auth(token), mapOf("medallion" to secret, "tint" to (taskId ?: "")), emptyMap())

    /** One page of the user's tasks: logo.lock[]. */
    fun fetchGalleryPage(userKey: String, page: Int, size: Int): String? =
        request("/v1/gallery/page", "GET", auth(userKey), mapOf("outreach" to page, "communique" to size), emptyMap())

    /** The video template categories: logo[] of {tint: id, residual: name}. */
    fun fetchCategories(userKey: String): String? =
        request("/v1/template/categories", "GET", auth(userKey), emptyMap(), emptyMap())

    /** The video templates of a category: logo[]. */

    fun fetchTemplates(userKey: String, categoryId: Long): String? =
        request("/v1/template/list", "GET", auth(userKey), mapOf("category" to categoryId), emptyMap())

    /** Asks where to PUT an image: logo.abort (upload URL), logo.preview (its URL), logo.replay (headers). */
    fun uploadImage(userKey: String, file: File): String? =
        request("/v1/upload/presign", "POST", auth(userKey), emptyMap(),
            mapOf("name" to file.name, "size" to file.length()))

    /** Starts a generation; the reply's logo.tint is the task id. */
    fun createGeneration(
        userKey: String, medallion: String, templateId: String?, title: String?, prompt: String,
        quality: String, imageUrl: String, ext: String
    ): String? = request("/v1/task/create", "POST", auth(userKey), emptyMap(), mapOf(
        "medallion" to medallion, "stack" to (templateId ?: ""), "title" to (title ?: ""), "prompt" to prompt,
        "quality" to quality, "preview" to imageUrl, "ext" to ext
    ))

    /** Opens a payment order for a credit package; the reply's logo.transparent is the order id. */
    fun createPayment(userKey: String, uid: String, activityId: Int, method: String, subMethod: String): String? =
        request("/v1/payment/create", "POST", auth(userKey), emptyMap(), mapOf(
            "medallion" to uid, "scene" to activityId, "tome" to method, "item" to subMethod
        ))

    /** [createPayment] for a caller that passes its continuation by hand; it never suspends. */
    fun createPayment(userKey: String, uid: String, activityId: Int, method: String, subMethod: String, continuation: Continuation<*>): Any? =
        createPayment(userKey, uid, activityId, method, subMethod)

    /** An order's state: logo.charter SUCCESS, FAILED, CANCELED or PENDING. */
    fun queryOrderState(appKey: String, token: String, orderId: String): String? =
        request("/v1/payment/state", "GET", mapOf("conviction" to appKey, "video" to token), mapOf("transparent" to orderId), emptyMap())
}
