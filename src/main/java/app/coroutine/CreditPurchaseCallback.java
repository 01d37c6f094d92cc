/*
 * Serves as a one-argument callback whose behavior is picked by kind. Kind 0 receives a list of
 * billing product details, clears the credit screen's loading state and starts a purchase of the
 * first product, tagged with a "medallion" string read from stored user info. Any other kind
 * receives a Throwable, passes it to an action, cancels the actor's buffered channel with it, and
 * then drains the cells still holding elements, reporting each to an undelivered-element handler
 * together with the same Throwable. The three object fields carry the context each kind needs and
 * are cast on every call, so their types must match the kind given to the constructor.
 */
package app.coroutine;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belreto.edt.app.AppApplication;
import com.belreto.edt.ui.activity.CreditActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import app.background.ActionFunction;
import com.android.billingclient.api.ProductDetails;
import channels.BufferedChannel;
import channels.ChannelResults;
import channels.ChannelSegment;
import channels.ChannelSymbols;
import channels.ClosedResult;
import channels.FailedResult;
import coroutines.UndeliveredElementHandler;
import coroutines.Waiter;
import kotlinx.coroutines.internal.Symbol;
import kotlin.collections.CollectionsKt;
import app.config.AppConfig;
import kotlin.jvm.functions.Function1;
import com.google.gson.JsonParser;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.info.BillingManager;
import app.info.DataStoreKt;
import app.info.ToastUtils;

public final class CreditPurchaseCallback implements Function1 {
    /**
     * Selects the branch in invoke: 0 takes the purchase path, and any other value takes the
     * channel cleanup path.
     */
    public final int kind;
    /**
     * For kind 0 these hold the CreditActivity, the BillingManager and the product id String, in
     * that order. For other kinds they hold the ActionFunction, the SimpleActor and the
     * UndeliveredElementHandler. A mismatched type fails with ClassCastException at the cast in
     * invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public CreditPurchaseCallback(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                CreditActivity activity = (CreditActivity) this.first;
                BillingManager billing = (BillingManager) this.second;
                String productId = (String) this.third;
                List productDetailsList = (List) obj;
                int defaultValue = CreditActivity.defaultValue;
                // The list must be non-null. Intrinsics throws otherwise, before the loading state
                // is cleared.
                Intrinsics.checkNotNullParameter(productDetailsList, "productDetailsList");
                // Loading is dismissed before the list is examined, so it clears whether or not a
                // product is found.
                activity.dismissLoading();
                // Only the first product is used. An empty list gives null and takes the toast
                // branch.
                ProductDetails productDetails = (ProductDetails) CollectionsKt.firstOrNull(productDetailsList);

                if (productDetails == null) {
                    ToastUtils.showToastSafely(0, activity, "Product not found, please try again later");
                } else {
                    String medallion;
                    try {
                        AppApplication app = AppApplication.instance;
                        // Any parse failure, a value that is not an object or a missing key leaves
                        // the medallion empty rather than stopping the purchase.
                        String userInfo = (String) DataStoreKt.readString(AppConfig.dataStore(), "userinfo", "");
                        JsonObject userJson;
                        try {
                            userJson = JsonParser.parseString(userInfo).getAsJsonObject();
                        } catch (Exception e) {
                            userJson = new JsonObject();
                        }
                        JsonElement element = userJson.get("medallion");
                        if (element != null) {
                            // A value that cannot be read as a string throws here, and the outer
                            // catch turns that into an empty medallion.
                            medallion = element.getAsString();
                            if (medallion == null) {
                                medallion = "";
                            }
                        } else {
                            medallion = "";
                        }
                    } catch (Exception e) {
                        medallion = "";
                    }
                    // Unlike the subscription path, no base plan id or replacement token is passed
                    // here, so both of those arguments are null.
                    BillingManager.launchPurchase(billing, activity, productDetails, productId, medallion, null, null, 112);
                }
                return Unit.INSTANCE;
            default:
                ActionFunction action = (ActionFunction) this.first;
                androidx.emoji2.text.SimpleActor holder = (androidx.emoji2.text.SimpleActor) this.second;
                UndeliveredElementHandler handler = (UndeliveredElementHandler) this.third;

                // The argument is the Throwable that ends the actor. It goes first to the action,
                // then becomes the channel's cancel cause, and finally accompanies every
                // undelivered element.
                Throwable th = (Throwable) obj;
                action.invoke(th);
                BufferedChannel channel = (BufferedChannel) holder.messageQueue;
                channel.cancel(th, false);
                // Takes every element still buffered and hands it to the undelivered-element handler.
                while (true) {
                    AtomicLongFieldUpdater receivers = BufferedChannel.RECEIVERS;
                    // Both counters are re-read on each pass of the outer loop, so every drained
                    // element starts a fresh check of the closed state and of whether any sent
                    // cell remains.
                    long receiveCount = receivers.get(channel);
                    AtomicLongFieldUpdater senders = BufferedChannel.SENDERS;
                    long sendStatus = senders.get(channel);
                    Object result;
                    received: {
                        closed: {
                            // A channel that is closed for receiving yields a ClosedResult
                            // carrying its close cause instead of an element.
                            if (channel.isClosed(sendStatus, true)) {
                                result = new ClosedResult(channel.closeCause());
                            } else {
                                FailedResult failed = ChannelResults.FAILED;
                                // An element can remain only while the receive count is below the
                                // low 60 bits of the senders word. Otherwise the result is FAILED
                                // and the drain ends.
                                if (receiveCount < (sendStatus & 0xfffffffffffffffL)) {
                                    Symbol marker = ChannelSymbols.RECEIVE_MARKER;
                                    ChannelSegment segment = (ChannelSegment) BufferedChannel.RECEIVE_SEGMENT.get(channel);
                                    while (true) {
                                        if (channel.isClosed(senders.get(channel), true)) {
                                            result = new ClosedResult(channel.closeCause());
                                            break closed;
                                        }
                                        // Claims the next receive cell atomically. The index
                                        // splits into a segment and a cell: with a segment size of
                                        // 32, index 70 gives segment 2, cell 6.
                                        long andIncrement = receivers.getAndIncrement(channel);
                                        long segmentSize = ChannelSymbols.SEGMENT_SIZE;
                                        long segmentId = andIncrement / segmentSize;
                                        int cell = (int) (andIncrement % segmentSize);
                                        // When the cached segment does not hold the claimed cell,
                                        // findSegment locates it. A null result retries with a
                                        // newly claimed index.
                                        if (segment.id != segmentId) {
                                            ChannelSegment found = channel.findSegment(segmentId, segment);
                                            if (found == null) {
                                                continue;
                                            }
                                            segment = found;
                                        }
                                        // The outcome picks the branch: SUSPEND ends the drain,
                                        // FAILED moves on to the next cell, SUSPEND_NO_WAITER is
                                        // rejected, and anything else is the element taken.
                                        result = channel.updateCellReceive(segment, cell, andIncrement, marker);
                                        if (result == ChannelSymbols.SUSPEND) {
                                            Waiter waiter;
                                            // A suspended attempt cancels any waiter, waits for
                                            // buffer expansion up to this index and marks the slot
                                            // cleaned. It then leaves the loop with a FAILED
                                            // result, which ends the drain.
                                            if ((Object) marker instanceof Waiter) {
                                                waiter = (Waiter) (Object) marker;
                                            } else {
                                                waiter = null;
                                            }
                                            if (waiter != null) {
                                                waiter.onCancellation(segment, cell);
                                            }
                                            channel.waitExpandBuffer(andIncrement);
                                            segment.onSlotCleaned();
                                            break;
                                        }
                                        if (result != ChannelSymbols.FAILED) {
                                            if (result == ChannelSymbols.SUSPEND_NO_WAITER) {
                                                throw new IllegalStateException("unexpected");
                                            }
                                            segment.cleanPrev();
                                            // Jumps past the FAILED assignment so the taken
                                            // element reaches the handler.
                                            break received;
                                        }
                                        // A failed cell below the buffer end lets earlier segments
                                        // be cleaned before the next retry.
                                        if (andIncrement < channel.bufferEnd()) {
                                            segment.cleanPrev();
                                        }
                                    }
                                }
                                result = failed;
                            }
                        }
                    }
                    // FailedResult values become null, and null ends the drain and returns Unit.
                    // Any other result goes to the handler with the Throwable, and the loop reads
                    // the counters again.
                    if (result instanceof FailedResult) {
                        result = null;
                    }

                    if (result == null) {
                        return Unit.INSTANCE;
                    }
                    handler.onUndelivered(result, th);
                }


        }
    }
}
