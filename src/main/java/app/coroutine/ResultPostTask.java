package app.coroutine;

import app.base.BaseActivity;
import app.binding.GalleryBinding;
import app.concurrency.CoroutineScope;
import app.continuation.Continuation;
import app.coroutine.internal.SuspendLambda;
import app.event.GalleryRefreshEvent;
import app.event.LoginStateEvent;
import org.greenrobot.eventbus.EventBus;
import app.functional.Function2;
import app.functional.Provider;
import app.gallery.GalleryFragment;
import app.info.ToastUtils;
import app.result.ResultKt;
import app.signin.SignInSession;
import app.types.Unit;
import app.ui.adapter.MultiViewAdapter;
import app.viewbinding.ViewBinding;

import collections.Intrinsics;

import com.belreto.edt.ui.activity.GenerationResultActivity;

import java.util.ArrayList;

/**
 * Main-thread follow-up whose target type depends on the variant. Variant 0 expects a
 * GenerationResultActivity, 1 a GalleryFragment, and anything else a SignInSession. The flag means
 * success of the save, whether to reload, or a value forwarded in the sign-in event.
 */
public final class ResultPostTask extends SuspendLambda implements Function2
{
    // 0: save result toast, 1: gallery refresh, otherwise: sign-in completion
    public final int variant;
    public final Object target;
    public final boolean flag;

    public ResultPostTask(final Object target, final boolean flag, final Continuation continuation, final int variant) {
        super(2, continuation);
        this.variant = variant;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object f(final Object o, final Object o2) {
        final int variant = this.variant;
        final CoroutineScope p1 = (CoroutineScope) o;
        final Continuation p2 = (Continuation) o2;
        switch (variant) {
            case 0 -> {
                final ResultPostTask task = (ResultPostTask) k(p1, p2);
                final Unit unit = Unit.a;
                task.m(unit);
                return unit;
            }
            case 1 -> {
                final ResultPostTask task = (ResultPostTask) k(p1, p2);
                final Unit unit = Unit.a;
                task.m(unit);
                return unit;
            }
            default -> {
                final ResultPostTask task = (ResultPostTask) k(p1, p2);
                final Unit unit = Unit.a;
                task.m(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation k(final Object o, final Continuation continuation) {
        return switch (variant) {
            case 0 -> new ResultPostTask((GenerationResultActivity) target, flag, continuation, 0);
            case 1 -> new ResultPostTask((GalleryFragment) target, flag, continuation, 1);
            // Every variant other than 0 and 1 is normalised to 2.
            default -> new ResultPostTask((SignInSession) target, flag, continuation, 2);
        };
    }

    @Override
    public final Object m(final Object result) {
        switch (variant) {
            case 0 -> {
                ResultKt.s(result);
                ToastUtils.showToastSafely(0, (GenerationResultActivity) this.target, flag ? "Saved to gallery" : "Save failed");
                return Unit.a;
            }
            case 1 -> {
                ResultKt.s(result);
                final GalleryFragment fragment = (GalleryFragment) this.target;
                // Loading state and the refresh spinner are cleared whether or not a reload
                // follows.
                fragment.loading = false;
                final ViewBinding binding = fragment.binding;
                Intrinsics.c(binding);
                ((GalleryBinding) binding).swipeRefresh.setRefreshing(false);
                if (flag) {
                    final MultiViewAdapter galleryAdapter = fragment.galleryAdapter;
                    if (galleryAdapter == null) {
                        Intrinsics.k("galleryAdapter");
                        // Not reached if Intrinsics.k throws. If it returns, throw null raises a
                        // NullPointerException.
                        throw null;
                    }
                    final ArrayList items = (ArrayList) galleryAdapter.items;
                    // The size is taken before clearing so the removal notice covers every old
                    // row. For example, 12 items give notifyRemoved(12), and then the gallery
                    // reloads from scratch.
                    final int size = items.size();
                    items.clear();
                    galleryAdapter.observable.notifyRemoved(size);
                    GalleryFragment.loadGallery(fragment);
                }
                // Set on every path, after loadGallery has been started.
                fragment.hasMore = false;
                return Unit.a;
            }
            default -> {
                ResultKt.s(result);
                final SignInSession session = (SignInSession) this.target;
                ToastUtils.showToastSafely(0, (BaseActivity) session.activity, "Sign in successful");
                // The sign-in event is posted first, then a gallery refresh. The optional callback
                // runs last.
                EventBus.getDefault().post(new LoginStateEvent(true, flag));
                EventBus.getDefault().post(new GalleryRefreshEvent());
                final Provider callback = (Provider) session.callback;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.a;
            }
        }
    }
}
