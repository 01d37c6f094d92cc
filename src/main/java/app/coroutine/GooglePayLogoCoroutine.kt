/*
 * Packs eight suspend-lambda bodies into one class, picked by variant, each written as a
 * hand-coded state machine. label records the resume point, each suspending call stores the next
 * label before the call, and a returned COROUTINE_SUSPENDED is passed straight up so the body is
 * re-entered later with that call's result. invoke builds a fresh copy through create, which
 * reuses target and argument (or takes the invoke parameter as target for variants 2, 3 and 6),
 * then runs invokeSuspend once with Unit. Variants 0 and 1 handle a payment reply and a
 * task-creation reply, 2 to 6 forward to flow, migration and store calls, and the rest drain a
 * message channel into a consumer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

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
import androidx.datastore.core.InitializerApi
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Several suspend-lambda bodies in one class; [variant] selects which body runs.
 */
@Suppress("EXPOSED_SUPER_CLASS") // SuspendLambda is internal to the Kotlin library.
class GooglePayLogoCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Fixed at construction; create rebuilds with the matching constant so the copy runs the same
     * body.
     */
    val variant: Int
    /**
     * Mutable because variants 2, 3 and 6 set it after construction from the invoke parameter, and
     * the channel-draining body keeps its consumer here across a suspended receive and clears it
     * to null before calling it.
     */
    var target: Any? = null
    /**
     * Fixed input per variant: a package, reply text, flow collector, migration list, update
     * message, data value, store or actor, cast back to its type in invokeSuspend.
     */
    val argument: Any?
    var label = 0

    /**
     * Used where both a target and an argument are known up front, as for variants 0, 1 and 4.
     */
    constructor(target: Any?, argument: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.target = target
        this.argument = argument
    }

    /**
     * Leaves target null; variants 2, 3 and 6 fill it right after through apply.
     */
    constructor(argument: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.argument = argument
    }

    /**
     * Fixes variant to 5, so a transform and a data value always pair with the body that calls the
     * transform on that value's b.
     */
    constructor(
        target: Function2<*, *, *>,
        argument: u0.Data,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        this.variant = 5
        this.target = target
        this.argument = argument
    }

    /** Variant 1 run directly from a coroutine (the image task's creation reply). */
    constructor(target: Any?, argument: Any?) : this(target, argument, null, 1)

    /** Runs this body in the caller's coroutine. */
    suspend fun invoke(): Any? = kotlinx.coroutines.coroutineScope { (this@GooglePayLogoCoroutine as suspend CoroutineScope.() -> Any?).invoke(this) }

    /**
     * Every branch creates a fresh copy bound to the given completion and starts it with a success
     * Unit; they differ only in how p1 is cast, and a p1 of the wrong type for the variant fails
     * with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            0, 1, 4, 5 -> (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as GooglePayLogoCoroutine).invokeSuspend(
                Result.success(Unit))
            2 -> (create(p1, p2 as Continuation<Any?>) as GooglePayLogoCoroutine).invokeSuspend(Result.success(Unit))
            3 -> (create(p1 as InitializerApi<Any?>, p2 as Continuation<Any?>) as GooglePayLogoCoroutine).invokeSuspend(
                Result.success(Unit))
            6 -> (create(p1 as u0.UpdateMessage, p2 as Continuation<Any?>) as GooglePayLogoCoroutine).invokeSuspend(
                Result.success(Unit))
            else -> (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as GooglePayLogoCoroutine).invokeSuspend(
                Result.success(Unit))
        }
    }

    /**
     * Each copy starts at label 0, so every invoke runs its body from the top; any variant above 6
     * is rebuilt as 7.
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
        2 -> GooglePayLogoCoroutine(argument as i9.FlowCollectorBridge, completion as Continuation<Any?>, 2).apply {
            target = p1
        }

        3 -> GooglePayLogoCoroutine(argument as List<*>,
            completion as Continuation<Any?>,
            3).apply {
            target = p1
        }
        4 -> GooglePayLogoCoroutine(target as u0.DataStoreImpl, argument as u0.UpdateMessage, completion as Continuation<Any?>, 4)
        5 -> GooglePayLogoCoroutine(target as Function2<*, *, *>,
            argument as u0.Data,
            completion as Continuation<Any?>)
        6 -> GooglePayLogoCoroutine(argument as u0.DataStoreImpl, completion as Continuation<Any?>, 6).apply {
            target = p1
        }
        else -> GooglePayLogoCoroutine(argument as androidx.emoji2.text.SimpleActor, completion as Continuation<Any?>, 7)
    } as Continuation<Unit>

    /**
     * Re-entered once per resume; each branch reads label to jump to its resume point, and the
     * result.getOrThrow at each resume point rethrows a failure from the call it waited on.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                val tag = argument as SubscriptionPackage
                val activity = target as CreditActivity
                val response: Any?

                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val rawBearerToken = AppConfig.bearerToken()
                        val authToken = AppConfig.authToken()
                        // A non-numeric activityId is sent as 0: "12" gives 12, but "abc" or an
                        // empty id gives 0.
                        val packageId = tag.activityId.toIntOrNull() ?: 0
                        // Set before the call so a suspended payment request resumes in branch 1
                        // with the reply as result.
                        label = 1
                        response = AccountService.createPayment(
                            rawBearerToken,
                            authToken,
                            packageId,
                            "GOOGLEPAY",
                            "GOOGLEPAY",
                            this)
                        if (response === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        // Resume after a suspended payment call: the reply arrives as the result
                        // value and joins the direct path below.
                        response = result.getOrThrow()
                    }
                    // Resume after the main-thread task; nothing is left to do.
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null or blank reply, a reply that doesn't parse as a JSON object, or one
                // without logo.transparent leaves gpay as an empty string instead of throwing.
                val responseBody = response as String?
                val gpay = if (!responseBody.isNullOrBlank()) {
                    try {
                        JsonParser.parseString(responseBody).asJsonObject
                            .getAsJsonObject("logo")
                            ?.get("transparent")
                            ?.asString ?: ""
                    } catch (e: Exception) { "" }
                } else ""
                // The reply, the extracted value, the activity and the package go to
                // CreditPurchaseTask, run with Dispatchers.Main through onMainRun; label 2 makes
                // the resume after that switch just finish.
                label = 2
                return onMainRun(CreditPurchaseTask(responseBody, gpay, activity, tag, null, 1), this).let {
                    if (it == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED else Unit
                }
            }
            // On success this dismisses the loading dialog, opens the progress screen, syncs the
            // profile on IO, then posts TaskCreatedEvent and resets the fragment's selection and
            // creating flag; every failure path returns after a toast or silently before those
            // last steps.
            1 -> {
                val responseBody = argument as String?
                val fragment = target as ImageGenerationHomeFragment

                if (label == 0) {
                    result.getOrThrow()
                    fragment.loadingDialog?.dismiss()
                    // A null or blank reply stops here with a toast.
                    if (responseBody.isNullOrBlank()) {
                        ToastUtils.show(0, fragment.requireContext(), "Create task failed")
                        return Unit
                    }
                    val json = JsonParser.parseString(responseBody).asJsonObject
                    val music = json.get("music")
                    // A missing music field or any value other than 0 counts as failure, and the
                    // toast shows compendium when present; for example {"music":1} shows "Error".
                    if (music == null || music.asInt != 0) {
                        ToastUtils.show(0, fragment.requireContext(),
                            json.get("compendium")?.asString ?: "Error")
                        return Unit
                    }
                    // The task id comes from logo.tint; when it is absent the body returns without
                    // opening the progress screen or posting the event.
                    val taskId = json.getAsJsonObject("logo")
                        ?.get("tint")
                        ?.asString
                    if (taskId == null) return Unit
                    val context = fragment.requireContext()
                    // The selected image URI is passed as text, or null when none is selected.
                    GenerationProgressActivity.start(context, taskId,
                        fragment.selectedImageUri?.toString())
                    // Set before the IO sync so a suspended sync resumes in the label 1 branch,
                    // which then continues to the event post below.
                    label = 1
                    if (onIoRun(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else if (label == 1) {
                    result.getOrThrow()
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached only on the success path, either straight after a sync that didn't
                // suspend or after resuming at label 1.
                org.greenrobot.eventbus.EventBus.getDefault().post(TaskCreatedEvent())
                fragment.selectedImageUri = null
                fragment.isCreatingTask = false
                return Unit
            }
            // Passes the invoke parameter to the collector's g and completes with Unit once that
            // call returns or resumes.
            2 -> {
                if (label == 0) {
                    result.getOrThrow()
                    val value = target
                    val collector = argument as i9.FlowCollectorBridge
                    label = 1
                    return collector.g(value, this).let {
                        if (it == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED else Unit
                    }
                } else if (label == 1) {
                    result.getOrThrow()
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Runs the migration list against the InitializerApi through
            // DataMigrationInitializer.a, then completes with Unit.
            3 -> {
                val tag = label
                if (tag == 0) {
                    result.getOrThrow()
                    val api = target as InitializerApi<Any?>
                    val migrations = argument as List<*>
                    label = 1
                    // The list and InitializerApi come from argument and from the invoke parameter
                    // respectively.
                    return a.DataMigrationInitializer.a(migrations, api, this).let {
                        if (it == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED else Unit
                    }
                } else if (tag == 1) {
                    result.getOrThrow()
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Reads the store's current state and picks a path: a Data state runs the update at
            // once under label 1; otherwise the state must be the very instance held in the
            // message's c, and DataStoreImpl.e is awaited under label 2 before the same update
            // runs under label 3.
            4 -> {
                val value = argument as u0.UpdateMessage
                val store = target as u0.DataStoreImpl
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val currentState = store.o.b()
                        // For a u0.Data state, the update runs at once and its result is returned
                        // as this lambda's result.
                        if (currentState is u0.Data) {
                            label = 1
                            // The call's return value, COROUTINE_SUSPENDED included, is returned
                            // as is, so both a suspension and a direct result pass straight up.
                            return store.h().b(u0.TransformAndWrite(store, value.d, value.a, null),
                                this)
                        }
                        // Only u0.ReadException or u0.UnInitialized continue. u0.Final rethrows its stored b, u0.UnexpectedState
                        // throws an IllegalStateException, and any other state throws
                        // NoWhenBranchMatchedException.
                        if (currentState !is u0.ReadException && currentState !is u0.UnInitialized) {
                            if (currentState is u0.Final) {
                                throw currentState.b
                            }
                            if (currentState is u0.UnexpectedState) {
                                throw IllegalStateException(
                                    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            }
                            throw NoWhenBranchMatchedException()
                        }
                        // Identity, not equality, is compared; a ReadException other than the one
                        // held in value.c rethrows its stored b.
                        if (currentState !== value.c) {
                            throw (currentState as u0.ReadException).b
                        }

                        // After u0.DataStoreImpl.e completes, control falls through to the same update used
                        // for label 1.
                        label = 2
                        if (u0.DataStoreImpl.e(store, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // Resume after the direct update: its result is returned unchanged.
                    1 -> {
                        return result.getOrThrow()
                    }
                    // Resume after a suspended DataStoreImpl.e; control falls through to the
                    // update below.
                    2 -> {
                        result.getOrThrow()
                    }
                    // Resume after the update started under label 3; like label 1, its result is
                    // returned unchanged.
                    3 -> {
                        return result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // Both the non-suspending and the resumed DataStoreImpl.e paths reach this update.
                label = 3
                return store.h().b(u0.TransformAndWrite(store, value.d, value.a, null),
                    this)
            }
            // Calls the transform on the data's b and returns whatever the transform returns, so a
            // direct value and COROUTINE_SUSPENDED both pass straight up; the resume at label 1
            // returns the resumed value.
            5 -> {
                // The local copy shadows the field, so the field is written through this.label
                // below.
                val label = label
                if (label == 0) {
                    result.getOrThrow()
                    val transform = target as Function2<Any?, Continuation<Any?>, Any?>
                    val value = (argument as u0.Data).b
                    this.label = 1
                    return transform.invoke(value, this)
                } else if (label == 1) {
                    return result.getOrThrow()
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Hands the message and store to DataStoreImpl.b and completes with Unit, discarding
            // that call's result.
            6 -> {
                if (label == 0) {
                    result.getOrThrow()
                    val message = target as u0.UpdateMessage
                    val store = argument as u0.DataStoreImpl
                    label = 1
                    if (u0.DataStoreImpl.b(store, message, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    return Unit
                } else if (label == 1) {
                    result.getOrThrow()
                    return Unit
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            else -> {
                // Drains the actor's messageQueue into consumeMessage one message at a time,
                // decrementing remainingMessages after each consumer call and returning once the
                // count reaches 0.
                val info = argument as androidx.emoji2.text.SimpleActor
                val remainingMessages = (info.remainingMessages as ga.AtomicInt).delegate as AtomicInteger

                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Starting with a count of 0 or below fails this check, so the body must
                        // only be started once at least one message is counted.
                        if (remainingMessages.get() <= 0) throw IllegalStateException("Check failed.")
                    }
                    // Resume after a suspended receive: the message arrives as result, and the
                    // consumer saved in target is taken and target cleared before calling it.
                    1 -> {
                        val fn = target as Function2<Any?, Continuation<Any?>, Any?>
                        val message = result.getOrThrow()
                        target = null
                        label = 2
                        if (fn.invoke(message, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        // With remainingMessages at 1 this decrement gives 0 and the body ends; at
                        // 3 it gives 2 and the loop below receives again.
                        if (remainingMessages.decrementAndGet() == 0) return Unit
                    }
                    // Resume after a suspended consumer call; only the decrement remains before
                    // looping.
                    2 -> {
                        result.getOrThrow()
                        if (remainingMessages.decrementAndGet() == 0) return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // Receive each queued message (channel receive written out inline) and hand it to the consumer
                while (true) {
                    // Cancellation of info.scope's Job is checked before every receive, so a cancelled
                    // scope stops the loop with its cancellation exception.
                    val job = (info.scope as CoroutineScope).coroutineContext[Job]
                    if (job != null && !job.isActive) {
                        throw job.getCancellationException()
                    }
                    val fn = info.consumeMessage as Function2<Any?, Continuation<Any?>, Any?>
                    val channel = info.messageQueue as channels.BufferedChannel
                    // The consumer and label 1 are stored before receiving so a suspended receive
                    // resumes in branch 1 with the message.
                    target = fn
                    label = 1
                    val receivers = channels.BufferedChannel.SENDERS
                    val receiveCounter = channels.BufferedChannel.RECEIVERS
                    val receiveSegment = channels.BufferedChannel.RECEIVE_SEGMENT
                    // Starts from the segment the channel's RECEIVE_SEGMENT field points to,
                    // replaced as claimed indexes move into later segments.
                    var segment = receiveSegment.get(channel) as channels.ChannelSegment
                    var message: Any? = null
                    var received = false
                    // This loops while channel.isClosed reports false. If it reports true, nothing was
                    // received and channel.closeCause() is thrown below.
                    while (!channel.isClosed(receivers.get(channel), true)) {
                        val index = receiveCounter.getAndIncrement(channel)
                        val segmentSize = channels.ChannelSymbols.SEGMENT_SIZE
                        // The index divided by SEGMENT_SIZE gives the segment id and the remainder
                        // the cell; with a size of 32, index 70 gives segment 2, cell 6.
                        val segmentId = index / segmentSize
                        val cell = (index % segmentSize).toInt()
                        if (segment.id != segmentId) {
                            // When findSegment returns null, the next index is tried; the counter has
                            // already advanced past this one.
                            segment = channel.findSegment(segmentId, segment) ?: continue
                        }
                        // This first attempt passes no continuation, so a ready value comes back
                        // directly.
                        val cellValue = channel.updateCellReceive(segment, cell, index, null)
                        // The channels.ChannelSymbols.SUSPEND marker is only valid when a continuation was passed, so it
                        // is rejected on this first attempt.
                        if (cellValue === channels.ChannelSymbols.SUSPEND) {
                            throw IllegalStateException("unexpected")
                        }
                        if (cellValue !== channels.ChannelSymbols.FAILED) {
                            // The channels.ChannelSymbols.SUSPEND_NO_WAITER marker means no value was ready. The same cell is
                            // retried with a continuation so the receive can suspend.
                            if (cellValue === channels.ChannelSymbols.SUSPEND_NO_WAITER) {
                                // From here the receive may suspend; if anything below throws,
                                // continuation.A runs before the exception is rethrown.
                                val continuation = f9.CancellableContinuationKt.d(intercepted())
                                try {
                                    val suspendedValue = channel.updateCellReceive(segment, cell, index, continuation)
                                    if (suspendedValue === channels.ChannelSymbols.SUSPEND) {
                                        continuation.a(segment, cell)
                                    } else if (suspendedValue === channels.ChannelSymbols.FAILED) {
                                        // As in the outer loop, a FAILED cell at an index below
                                        // sendersCounter triggers cleanPrev before fresh indexes
                                        // are claimed.
                                        if (index < channel.sendersCounter()) {
                                            segment.cleanPrev()
                                        }
                                        var retrySegment = receiveSegment.get(channel) as channels.ChannelSegment
                                        // Mirrors the outer loop but always passes the
                                        // continuation; it ends when the channel reports closed,
                                        // when a cell returns SUSPEND, or when a value is ready.
                                        while (true) {
                                            if (channel.isClosed(receivers.get(channel), true)) {
                                                continuation.e(e3.ResultKt.d(channel.closeCause()))
                                                break
                                            }
                                            val retryIndex = receiveCounter.getAndIncrement(channel)
                                            val retrySegmentSize = channels.ChannelSymbols.SEGMENT_SIZE
                                            val retrySegmentId = retryIndex / retrySegmentSize
                                            val retryCell = (retryIndex % retrySegmentSize).toInt()
                                            val nextSegment = if (retrySegment.id != retrySegmentId) {
                                                // A null segment moves on to the next claimed index,
                                                // as in the outer loop.
                                                channel.findSegment(retrySegmentId, retrySegment) ?: continue
                                            } else {
                                                retrySegment
                                            }
                                            val retryValue = channel.updateCellReceive(nextSegment, retryCell, retryIndex, continuation)
                                            retrySegment = nextSegment
                                            if (retryValue === channels.ChannelSymbols.SUSPEND) {
                                                continuation.a(retrySegment, retryCell)
                                                break
                                            }
                                            if (retryValue !== channels.ChannelSymbols.FAILED) {
                                                if (retryValue === channels.ChannelSymbols.SUSPEND_NO_WAITER) {
                                                    throw IllegalStateException("unexpected")
                                                }
                                                retrySegment.cleanPrev()
                                                continuation.B(retryValue, null)
                                                break
                                            }
                                            if (retryIndex < channel.sendersCounter()) {
                                                retrySegment.cleanPrev()
                                            }
                                        }
                                    } else {
                                        segment.cleanPrev()
                                        continuation.B(suspendedValue, null)
                                    }
                                } catch (e: Throwable) {
                                    continuation.A()
                                    throw e
                                }
                                // The value read here is compared with COROUTINE_SUSPENDED below;
                                // in that case the body returns and resumes at label 1 with the
                                // message.
                                message = continuation.s()
                            } else {
                                segment.cleanPrev()
                                message = cellValue
                            }
                            received = true
                            break
                        }
                        // For a channels.ChannelSymbols.FAILED cell, segment.cleanPrev() runs only when the index is below
                        // channel.sendersCounter(), and the next index is then tried.
                        if (index < channel.sendersCounter()) {
                            segment.cleanPrev()
                        }
                    }
                    // Reached only when the inner loop ended because the channel reported closed.
                    if (!received) {
                        throw channel.closeCause()
                    }
                    if (message === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    // The consumer is cleared from target and label 2 set before the call, so a
                    // suspended consumer resumes in branch 2, which only decrements and loops.
                    target = null
                    label = 2
                    if (fn.invoke(message, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    if (remainingMessages.decrementAndGet() == 0) return Unit
                }
            }
        }
    }
}

/** withContext(Main) for a Java SuspendLambda block, callable from a hand-written state machine. */
private suspend fun onMainBlockRun(block: Any): Any? =
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main, block as suspend CoroutineScope.() -> Any?)

/**
 * Casting the suspend function reference to a two-argument function exposes its continuation
 * parameter, so the state machine can pass this as continuation and see COROUTINE_SUSPENDED
 * directly.
 */
private val onMainRun = ::onMainBlockRun as (Any, Continuation<Any?>) -> Any?

/** After a task is created, the profile (credits) is synced on IO. */
private suspend fun syncAfterTask(): Any? =
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { AccountService.syncProfile() }

/**
 * Same cast for the IO sync, whose only parameter is the continuation.
 */
private val onIoRun = ::syncAfterTask as (Continuation<Any?>) -> Any?
