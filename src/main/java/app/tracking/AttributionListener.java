/*
 * Handles the Adjust SDK's attribution callback. The attribution map is serialized to JSON with
 * the shared lazily created Gson instance and turned into Base64 text. That text is stored under
 * the "ref_ad" key and then passed to a coroutine on the IO dispatcher of the application's scope.
 * The application passed to the constructor supplies both the storage context and that scope.
 */
package app.tracking;

import android.util.Base64;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionReadListener;
import com.belreto.edt.app.AppApplication;

import java.util.Map;

import app.info.ClientHolder;
import app.info.DataStoreKt;

import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.text.Charsets;


public final class AttributionListener implements OnAttributionReadListener {

    public final AppApplication app;

    public AttributionListener(AppApplication appApplication) {
        this.app = appApplication;
    }

    @Override
    public final void onAttributionRead(AdjustAttribution adjustAttribution) {
        Lazy lazy = ClientHolder.lazyGson;
        Map<String, String> map = adjustAttribution.toMap();
        String json = ((Gson) lazy.getValue()).toJson(map);
        byte[] bytes = json.getBytes(Charsets.UTF_8);
        // NO_WRAP keeps line breaks out of the stored referrer; the JSON is taken as UTF-8
        // bytes first.
        String referrer = Base64.encodeToString(bytes, Base64.NO_WRAP);
        // Only a non-blank encoding is written to the store, so nothing is stored under "ref_ad"
        // for a blank result.
        if (!StringsKt.isBlank(referrer)) {
            DataStoreKt.writeValue(this.app, referrer, "ref_ad");
        }
        CoroutineScope scope = this.app.appScope;
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // The save coroutine is launched whether or not the write above happened, with the same
        // referrer text.
        BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, new ReferrerSaveBlock(this.app, referrer, null, 1));
    }
}
