/*
 * Catches the intent that the static open helper starts, builds the web screen from it and reads
 * back its title text and the WebView's last loaded address.
 */
package com.belreto.edt.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WebViewActivity.open shows the title and loads the url. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void openLoadsTheUrl() {
        Application app = RuntimeEnvironment.getApplication();
        WebViewActivity.open(app, "Privacy Policy", "http://127.0.0.1:1/privacy");
        Intent started = shadowOf(app).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals("Privacy Policy", activity.binding.getTvTitle().getText().toString());
        // The shadow WebView only records this address and fetches nothing, so no server is needed
        // on port 1.
        assertEquals("http://127.0.0.1:1/privacy", shadowOf(activity.binding.getWebView()).getLastLoadedUrl());
    }
}
