@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.coroutine

import com.google.gson.JsonParser
import com.belreto.edt.ui.activity.CreditActivity
import com.belreto.edt.ui.activity.GenerationProgressActivity
import app.gallery.ImageGenerationHomeFragment
import app.info.ToastUtils
import app.background.AccountService
import app.creator.SubscriptionPackage
import app.config.AppConfig
import app.event.TaskCreatedEvent
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Several suspend-lambda bodies in one class; [variant] selects which body runs.
 */
class GooglePayLogoCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {

    val variant: Int
    var target: Any? = null
    val argument: Any?
    var label = 0

    constructor(target: Any?, argument: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.target = target
        this.argument = argument
    }

    constructor(argument: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.argument = argument
    }

    /** Variant 1 run directly from a coroutine (the image task's creation reply). */
    constructor(target: Any?, argument: Any?) : this(target, argument, null, 1)

    /** Runs this body in the caller's coroutine. */
    suspend fun invoke(): Any? = kotlinx.coroutines.coroutineScope { (this@GooglePayLogoCoroutine as suspend CoroutineScope.() -> Any?).invoke(this) }

    /**
     * create builds a fresh instance for each call, so every launch has its own label starting at
     * 0. The copy is started with a Unit result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as GooglePayLogoCoroutine).invokeSuspend(
                Result.success(Unit))
    }

    /**
     * target and argument are copied into the new instance.
     */
    override fun create(p1: Any?, completion: Continuation<*>): Continuation<Unit> = when (variant) {
        0 -> GooglePayLogoCoroutine(target as CreditActivity,
            argument as SubscriptionPackage,
            completion as Continuation<Any?>,
            0)
        1 -> GooglePayLogoCoroutine(target as ImageGenerationHomeFragment,
            argument as String?,
            completion as Continuation<Any?>,
            1)
        else -> throw IllegalStateException("unknown variant " + variant)
    } as Continuation<Unit>

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                val tag = argument as SubscriptionPackage
                val activity = target as CreditActivity
                val response: Any?

                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val rawBearerToken = AppConfig.getToken()
                        val authToken = AppConfig.getSecret()
                        // A non-numeric activityId falls back to 0. For example, "12" gives 12,
                        // while "12a" or "" gives 0.
                        val packageId = tag.activityId.toIntOrNull() ?: 0
                        // label must be set before the call. If the call suspends, invokeSuspend
                        // is re-entered with label 1 and the response comes from result instead of
                        // being requested again.
                        label = 1
                        response = AccountService.createPayment(
                            rawBearerToken,
                            authToken,
                            packageId,
                            "GOOGLEPAY",
                            "GOOGLEPAY",
                            this)
                        // COROUTINE_SUSPENDED is passed up unchanged so the caller knows this
                        // coroutine will be resumed later.
                        if (response === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        response = result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val responseBody = response as String?
                val gpay = if (!responseBody.isNullOrBlank()) {
                    try {
                        JsonParser.parseString(responseBody).asJsonObject
                            .getAsJsonObject("logo")
                            ?.get("transparent")
                            ?.asString ?: ""
                    } catch (e: Exception) { "" }
                } else ""
                // Only a failure is rethrown at label 2. The value returned by the response task
                // is ignored.
                label = 2
                return onMainRun(CreditPurchaseTask(responseBody, gpay, activity, tag, null, 1), this).let {
                    if (it == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED else Unit
                }
            }
            1 -> {
                val responseBody = argument as String?
                val fragment = target as ImageGenerationHomeFragment

                if (label == 0) {
                    result.getOrThrow()
                    // The dialog is dismissed before any early return, so every outcome below
                    // closes it.
                    fragment.loadingDialog?.dismiss()
                    if (responseBody.isNullOrBlank()) {
                        ToastUtils.showToastSafely(0, fragment.requireContext(), "Create task failed")
                        return Unit
                    }
                    val json = JsonParser.parseString(responseBody).asJsonObject
                    val music = json.get("music")
                    // The response is accepted only when "music" is present and equals 0.
                    // Otherwise the "compendium" text is shown, or "Error" if that is absent.
                    if (music == null || music.asInt != 0) {
                        ToastUtils.showToastSafely(0, fragment.requireContext(),
                            json.get("compendium")?.asString ?: "Error")
                        return Unit
                    }
                    val token = json.getAsJsonObject("logo")
                        ?.get("tint")
                        ?.asString
                    // Without logo.tint, this returns before the event is posted and before the
                    // fields below are reset.
                    if (token == null) return Unit
                    val context = fragment.requireContext()
                    GenerationProgressActivity.start(context, token,
                        fragment.selectedImageUri?.toString())
                    // label 1 makes a resume skip straight to posting the event once the IoTask
                    // step has finished.
                    label = 1
                    if (onIoRun(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else if (label == 1) {
                    result.getOrThrow()
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(TaskCreatedEvent())
                // These fields are cleared only after a task was started and the event posted.
                fragment.selectedImageUri = null
                fragment.isCreatingTask = false
                return Unit
            }
            // Variants 2 to 7 were the DataStore library's own coroutine bodies; nothing here
            // creates them, so only 0 and 1 remain.
            else -> throw IllegalStateException("unknown variant " + variant)
        }
    }
}

/** withContext(Main) for a Java SuspendLambda block, callable from a hand-written state machine. */
private suspend fun onMainBlockRun(block: Any): Any? =
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main, block as suspend CoroutineScope.() -> Any?)

private val onMainRun = ::onMainBlockRun as (Any, Continuation<Any?>) -> Any?

/** After a task is created, the profile (credits) is synced on IO. */
private suspend fun syncAfterTask(): Any? =
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { AccountService.syncProfile() }

private val onIoRun = ::syncAfterTask as (Continuation<Any?>) -> Any?
