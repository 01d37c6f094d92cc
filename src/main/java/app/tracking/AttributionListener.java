package app.tracking;

import android.util.Base64;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionReadListener;
import com.belreto.edt.app.AppApplication;

import java.util.Map;

import app.info.ClientHolder;
import app.info.DataStoreKt;

import d9.j_2;

import f9.c0_2;
import f9.w_2;

import j8.f_2;

import kotlin.text.Charsets;

import m9.d_2;
import m9.e_2;

public final class AttributionListener implements OnAttributionReadListener {

    public final AppApplication app;

    public AttributionListener(AppApplication appApplication) {
        this.app = appApplication;
    }

    @Override
    public final void onAttributionRead(AdjustAttribution adjustAttribution) {
        AppApplication appInstance = AppApplication.instance;
        f_2 lazy = ClientHolder.client;
        Map<String, String> map = adjustAttribution.toMap();
        String json_string = j5.a_2.n().g(map);
        byte[] bytes = json_string.getBytes(Charsets.UTF_8);
        // Flag 2 is NO_WRAP, so the stored referrer has no line breaks; the JSON is taken as UTF-8
        // bytes first.
        String referrer = Base64.encodeToString(bytes, 2);
        if (!j_2.I(referrer)) {
            DataStoreKt.writeValue(this.app, referrer, "ref_ad");
        }
        k9.c_2 scope = this.app.appScope;
        e_2 dispatcher = c0_2.a;
        // This save block is launched with the same referrer whether or not the write above ran.
        w_2.g(scope, d_2.k, new ReferrerSaveBlock(this.app, referrer, null, 1), 2);
    }
}
