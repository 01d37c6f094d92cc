/*
 * Posts the outcome of earlier work back to the user in one of three ways chosen by variant: a
 * save result toast, the end of a gallery refresh, or the completion of a sign-in. target and flag
 * are read differently by each variant. The body can run as a coroutine through invoke, which
 * copies the task with create and runs it at once, or through run, which calls invokeSuspend on
 * this instance with Unit.
 */
package app.coroutine;

import app.base.BaseActivity;
import com.belreto.edt.databinding.GalleryBinding;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.event.GalleryRefreshEvent;
import app.event.LoginStateEvent;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import app.gallery.GalleryFragment;
import app.info.ToastUtils;
import kotlin.ResultKt;
import app.signin.SignInSession;
import kotlin.Unit;
import app.ui.adapter.MultiViewAdapter;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import com.belreto.edt.ui.activity.GenerationResultActivity;

import java.util.ArrayList;

public final class ResultPostTask extends SuspendLambda implements Function2<Object, Object, Object>
{
    // 0: save result toast, 1: gallery refresh, otherwise: sign-in completion
    public final int variant;
    /**
     * A GenerationResultActivity for variant 0, a GalleryFragment for 1 and a SignInSession
     * otherwise; create and invokeSuspend cast to these types.
     */
    public final Object target;
    /**
     * Variant 0: whether the save succeeded. Variant 1: whether the gallery list is emptied.
     * Otherwise: passed as the second value of LoginStateEvent.
     */
    public final boolean flag;

    public ResultPostTask(final Object target, final boolean flag, final Continuation continuation, final int variant) {
        super(2, continuation);
        this.variant = variant;
        this.target = target;
        this.flag = flag;
    }

    /** A body run directly (not as a coroutine), on the caller's thread. */
    public ResultPostTask(final Object target, final boolean flag, final int variant) {
        this(target, flag, null, variant);
    }

    /**
     * Unit is a success value, so throwOnFailure passes and the body runs to its end on the
     * calling thread.
     */
    public final Object run() {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invoke(final Object receiver, final Object completion) {
        final int variant = this.variant;
        final CoroutineScope scope = (CoroutineScope) receiver;
        final Continuation callerContinuation = (Continuation) completion;
        switch (variant) {
            case 0 -> {
                final ResultPostTask task = (ResultPostTask) create(scope, callerContinuation);
                final Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 1 -> {
                final ResultPostTask task = (ResultPostTask) create(scope, callerContinuation);
                final Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            default -> {
                final ResultPostTask task = (ResultPostTask) create(scope, callerContinuation);
                final Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        return switch (variant) {
            case 0 -> new ResultPostTask((GenerationResultActivity) target, flag, continuation, 0);
            case 1 -> new ResultPostTask((GalleryFragment) target, flag, continuation, 1);
            default -> new ResultPostTask((SignInSession) target, flag, continuation, 2);
        };
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        switch (variant) {
            case 0 -> {
                ResultKt.throwOnFailure(result);
                // flag true shows "Saved to gallery", false shows "Save failed".
                ToastUtils.showToastSafely(0, (GenerationResultActivity) this.target, flag ? "Saved to gallery" : "Save failed");
                return Unit.INSTANCE;
            }
            case 1 -> {
                ResultKt.throwOnFailure(result);
                final GalleryFragment fragment = (GalleryFragment) this.target;
                // The loading flag and refresh spinner are cleared first, whatever flag says.
                fragment.loading = false;
                final ViewBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((GalleryBinding) binding).swipeRefresh.setRefreshing(false);
                if (flag) {
                    // Only a true flag empties the list; with false the current items stay on
                    // screen.
                    final MultiViewAdapter galleryAdapter = fragment.galleryAdapter;
                    if (galleryAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("galleryAdapter");
                        // Not reached if Intrinsics.throwUninitializedPropertyAccessException throws. If it returns, throw null raises a
                        // NullPointerException.
                        throw null;
                    }
                    final ArrayList items = (ArrayList) galleryAdapter.items;
                    // The size is taken before clearing so the removal notice covers every old
                    // row. For example, 12 items give notifyItemRangeRemoved(0, 12); the empty
                    // view then shows (a new request here would repeat forever on a blank page).
                    final int size = items.size();
                    items.clear();
                    galleryAdapter.notifyItemRangeRemoved(0, size);
                    GalleryFragment.updateEmptyView(fragment);
                }
                // Set on every path.
                fragment.hasMore = false;
                return Unit.INSTANCE;
            }
            default -> {
                ResultKt.throwOnFailure(result);
                final SignInSession session = (SignInSession) this.target;
                // session.activity must be a BaseActivity; the toast uses it as its context.
                ToastUtils.showToastSafely(0, (BaseActivity) session.activity, "Sign in successful");
                // Two events are posted in order, login state then gallery refresh; the success
                // callback runs last, after both posts return.
                EventBus.getDefault().post(new LoginStateEvent(true, flag));
                EventBus.getDefault().post(new GalleryRefreshEvent());
                // successCallback may be null, in which case nothing more happens.
                final Function0 callback = (Function0) session.successCallback;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
