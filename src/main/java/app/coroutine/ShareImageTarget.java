package app.coroutine;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import app.concurrency.AppDispatchers;
import app.concurrency.ContextUtils;
import app.dispatch.CoroutineContextHolder;
import app.dispatch.CoroutineDispatcherType;
import app.imageloader.ImageTargetBase;
import app.transition.ImageTransition;

import com.belreto.edt.ui.activity.GenerationResultActivity;

import java.io.File;

/**
 * Image-load target that hands the loaded resource to a coroutine on the activity's lifecycle
 * scope.
 */
public final class ShareImageTarget extends ImageTargetBase
{
    // even variants receive a Bitmap, odd variants a File
    public final int variant;
    public final GenerationResultActivity activity;

    public ShareImageTarget(final GenerationResultActivity activity, final int variant) {
        super();
        this.variant = variant;
        this.activity = activity;
    }
    
    @Override
    public final void onLoadCleared(final Drawable drawable) {
        final int variant = this.variant;
    }
    
    private final void onFallbackShown(final Drawable drawable) {
    }
    
    private final void onLoadFailed(final Drawable drawable) {
    }
    
    private final void onPlaceholderShown(final Drawable drawable) {
    }
    
    private final void onLoadStarted(final Drawable drawable) {
    }
    
    @Override
    public final void onResourceReady(final Object o, final ImageTransition transition) {
        final int variant = this.variant;
        final GenerationResultActivity generationResultActivity = this.activity;
        switch (variant) {
            case 0: {
                final Bitmap bitmap = (Bitmap) o;
                // Being a LifecycleCoroutineScopeImpl, the job is cancelled when the activity is
                // destroyed, so a load that finishes late does no work on a dead screen.
                final LifecycleCoroutineScopeImpl scope = androidx.lifecycle.i0_2.b(generationResultActivity);
                final CoroutineContextHolder defaultContext = AppDispatchers.defaultContext;
                ContextUtils.launch(scope, CoroutineDispatcherType.INSTANCE, new ImageSaveCoroutine(generationResultActivity, bitmap, null, 0), 2);
                return;
            }
            case 1: {
                final File file = (File) o;
                final LifecycleCoroutineScopeImpl scope = androidx.lifecycle.i0_2.b(generationResultActivity);
                final CoroutineContextHolder defaultContext = AppDispatchers.defaultContext;
                ContextUtils.launch(scope, CoroutineDispatcherType.INSTANCE, new FileResultCoroutine(generationResultActivity, file, null, 0), 2);
                return;
            }
            case 2: {
                final Bitmap bitmap = (Bitmap) o;
                final LifecycleCoroutineScopeImpl scope = androidx.lifecycle.i0_2.b(generationResultActivity);
                final CoroutineContextHolder defaultContext = AppDispatchers.defaultContext;
                ContextUtils.launch(scope, CoroutineDispatcherType.INSTANCE, new ImageSaveCoroutine(generationResultActivity, bitmap, null, 1), 2);
                return;
            }
            default: {
                final File file = (File) o;
                final LifecycleCoroutineScopeImpl scope = androidx.lifecycle.i0_2.b(generationResultActivity);
                final CoroutineContextHolder defaultContext = AppDispatchers.defaultContext;
                ContextUtils.launch(scope, CoroutineDispatcherType.INSTANCE, new FileResultCoroutine(generationResultActivity, file, null, 1), 2);
                return;
            }
        }
    }
}
