package app.gallery;

import android.os.Handler;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.List;

import app.coroutine.VideoTaskCreator;
import app.creator.CreatorTemplate;
import app.signin.PlayerManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Label 0 handles picked URIs for upload. Any other label cancels a pending runnable.
 */
public final class PickedUrisHandler implements Function1 {
    public final int label;
    public final Object owner;
    public final Object extra;

    public PickedUrisHandler(Object obj, int i, Object obj2) {
        this.label = i;
        this.owner = obj;
        this.extra = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.label;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.extra;
        Object obj3 = this.owner;
        switch (i) {
            case 0:
                VideoUploadFragment videoUploadFragment = (VideoUploadFragment) obj3;
                CreatorTemplate creatorTemplate = (CreatorTemplate) obj2;
                List list = (List) obj;
                // uris must be non-null. An empty list is passed to the loader unchanged.
                Intrinsics.checkNotNullParameter(list, "uris");
                // Playback is paused and the loading dialog shown before the loader starts in the
                // fragment's lifecycle scope, which cancels it along with the fragment.
                PlayerManager.pause();
                videoUploadFragment.showLoadingDialog();
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(videoUploadFragment);
                VideoTaskCreator playbackLoader = new VideoTaskCreator(videoUploadFragment, list, creatorTemplate, null, 2);
                BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, playbackLoader);
                break;
            default:
                Handler delayedRunner = (Handler) obj3;
                Runnable runnable = (Runnable) obj2;
                delayedRunner.removeCallbacks(runnable);
                break;
        }
        return unit;
    }
}
