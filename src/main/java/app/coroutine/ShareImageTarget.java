/*
 * Receives an image loaded through Glide for the generation result screen and hands it to
 * background work. Variants 0 and 2 expect a Bitmap and launch ImageSaveCoroutine with 0 or 1;
 * variant 1 and any other value expect a File and launch FileResultCoroutine with 0 or 1. Each
 * launch uses the activity's lifecycle scope on the IO dispatcher, so the work stops if the
 * activity is destroyed.
 */
package app.coroutine;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.belreto.edt.ui.activity.GenerationResultActivity;

import java.io.File;

public final class ShareImageTarget extends CustomTarget
{
    // even variants receive a Bitmap, odd variants a File
    public final int variant;
    public final GenerationResultActivity activity;

    public ShareImageTarget(final GenerationResultActivity activity, final int variant) {
        // The no-argument CustomTarget constructor asks Glide for the image at its original size.
        super();
        this.variant = variant;
        this.activity = activity;
    }
    
    @Override
    public final void onLoadCleared(final Drawable drawable) {
    }
    
    private final void onFallbackShown(final Drawable drawable) {
    }
    
    /**
     * Empty, so a failed load gives no message or result from this target.
     */
    public final void onLoadFailed(final Drawable drawable) {
    }
    
    private final void onPlaceholderShown(final Drawable drawable) {
    }
    
    public final void onLoadStarted(final Drawable drawable) {
    }
    
    @Override
    public final void onResourceReady(final Object loadedResource, final Transition transition) {
        final int variant = this.variant;
        final GenerationResultActivity generationResultActivity = this.activity;
        switch (variant) {
            case 0: {
                final Bitmap bitmap = (Bitmap) loadedResource;
                final LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(generationResultActivity);
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ImageSaveCoroutine(generationResultActivity, bitmap, null, 0));
                return;
            }
            case 1: {
                final File file = (File) loadedResource;
                final LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(generationResultActivity);
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FileResultCoroutine(generationResultActivity, file, 0));
                return;
            }
            case 2: {
                final Bitmap bitmap = (Bitmap) loadedResource;
                final LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(generationResultActivity);
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ImageSaveCoroutine(generationResultActivity, bitmap, null, 1));
                return;
            }
            default: {
                final File file = (File) loadedResource;
                final LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(generationResultActivity);
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FileResultCoroutine(generationResultActivity, file, 1));
                return;
            }
        }
    }
}
