package app.config;

import android.content.Context;

import com.belreto.edt.app.AppApplication;

/**
 * What the app reads of its setup: the application context and the stored session.
 */
public final class AppConfig {
    private AppConfig() {
    }

    public static Context getContext() {
        return AppApplication.instance;
    }
}
