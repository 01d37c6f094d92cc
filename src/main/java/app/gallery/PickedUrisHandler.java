/*
 * A one-argument callback whose meaning depends on mode, and owner and extra are cast to different
 * types in each branch. In mode 0 the argument is a list of URIs. Playback is paused and a loading
 * dialog is shown, and then the URIs go with the CreatorTemplate payload to a VideoTaskCreator
 * coroutine on the IO dispatcher. In other modes owner must be a Handler and extra a Runnable, and
 * the argument is ignored.
 */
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
 * Mode 0 handles picked URIs for upload. Any other mode cancels a pending runnable.
 */
public final class PickedUrisHandler implements Function1 {
    public final int mode;
    public final Object owner;
    public final Object extra;

    public PickedUrisHandler(Object host, int mode, Object payload) {
        this.mode = mode;
        this.owner = host;
        this.extra = payload;
    }

    @Override
    public final Object invoke(Object argument) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        Object payload = this.extra;
        Object host = this.owner;
        switch (mode) {
            case 0:
                VideoUploadFragment videoUploadFragment = (VideoUploadFragment) host;
                CreatorTemplate creatorTemplate = (CreatorTemplate) payload;
                List list = (List) argument;
                Intrinsics.checkNotNullParameter(list, "uris");
                // Pausing playback and showing the dialog happen on the calling thread before the
                // launch, so the dialog is already up while the IO work runs.
                PlayerManager.pause();
                videoUploadFragment.showLoadingDialog();
                // The fragment's lifecycle scope cancels the launched task when the fragment's
                // lifecycle is destroyed.
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(videoUploadFragment);
                VideoTaskCreator playbackLoader = new VideoTaskCreator(videoUploadFragment, list, creatorTemplate, null, 2);
                BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, playbackLoader);
                break;
            default:
                Handler delayedRunner = (Handler) host;
                Runnable runnable = (Runnable) payload;
                delayedRunner.removeCallbacks(runnable);
                break;
        }
        // Unit is returned in every mode, because a Function1 caller always receives a value.
        return unit;
    }
}
