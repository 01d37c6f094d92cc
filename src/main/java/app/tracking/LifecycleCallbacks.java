/*
 * Supplies an Application.ActivityLifecycleCallbacks implementation in which all seven overrides
 * have empty bodies, so registering it reacts to no activity event.
 */
package app.tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// Activity lifecycle callbacks that take no action
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Like every override here, this ignores the activity and bundle it receives and returns
     * immediately.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
