package app.config;

import android.provider.Settings;

import com.belreto.edt.R;
import com.belreto.edt.app.AppApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

import app.background.AccountService;
import app.info.DataStoreKt;

/**
 * What the app reads of its setup: the application, the server's base address, the stored session
 * (what registration and login store: the user key "uk" and the uid), the SKU in use and the web
 * pages of the profile menu.
 */
public final class AppConfig {
    /** The system property that overrides the server_base_url resource (tests, runs with the stand-in). */
    public static final String SERVER_URL_PROPERTY = "edt.server.url";
    /** The SKU the user bought last; setSkuId changes it. */
    public static final SkuConfig skuConfig = new SkuConfig();

    private AppConfig() {
    }

    public static AppApplication getContext() {
        return AppApplication.instance;
    }

    // The same application under the names that callers use.
    public static AppApplication getInstance() { return getContext(); }
    public static AppApplication getApp() { return getContext(); }
    public static AppApplication appContext() { return getContext(); }
    public static AppApplication requireApp() { return getContext(); }
    public static AppApplication context() { return getContext(); }
    public static AppApplication getData() { return getContext(); }
    public static AppApplication dataStore() { return getContext(); }

    /** The server's base address, without a trailing slash. */
    public static String getServerBaseUrl() {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            url = getContext().getString(R.string.server_base_url);
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private static String read(String key) {
        try {
            Object value = DataStoreKt.readString(getContext(), key, "");
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The privacy policy page, which the server serves. */
    public static String getPrivacyPolicyUrl() {
        return getServerBaseUrl() + "/privacy";
    }

    /** The user agreement page, which the server serves. */
    public static String getUserAgreementUrl() {
        return getServerBaseUrl() + "/agreement";
    }

    /** The user key the server gave at registration or login ("uk"). */
    public static String getConsumerKey() {
        return read("uk");
    }

    /** The user's uid, as text; "" before registration. */
    public static String getConsumerSecret() {
        String uid = read("uid");
        return "0".equals(uid) ? "" : uid;
    }

    /** The session token of the profile and config calls: the user key. */
    public static String getToken() {
        return getConsumerKey();
    }

    // The session values under the names that callers use.
    public static String token() { return getToken(); }
    public static String bearerToken() { return getToken(); }
    public static String userKey() { return getConsumerKey(); }
    public static String appId() { return AccountService.appId; }

    /** The secret that goes with getToken: the uid. */
    public static String getSecret() {
        return getConsumerSecret();
    }

    // The same under the names that the payment and gallery calls use.
    public static String authToken() { return getSecret(); }
    public static String userId() { return getConsumerSecret(); }

    /** The key the payment check sends in its "video" header: the user key. */
    public static String getDecryptedKey() {
        return getConsumerKey();
    }

    /** The key the payment check sends as "medallion": the uid. */
    public static String getEncryptedKey() {
        return getConsumerSecret();
    }

    /** The name the profile shows: the uid. */
    public static String getUserName() {
        return getConsumerSecret();
    }

    /** The stored "userinfo" object; empty when none is stored or it does not parse. */
    public static JsonObject getConfigJson() {
        try {
            return JsonParser.parseString(read("userinfo")).getAsJsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    public static String deviceId() {
        String id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** A random id made once per install and kept in the store. */
    public static String installId() {
        String id = read("install_id");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            DataStoreKt.putValue(getContext(), id, "install_id");
        }
        return id;
    }

    public static void setSkuId(String skuId) {
        skuConfig.skuId = skuId == null ? "" : skuId;
        DataStoreKt.putValue(getContext(), skuConfig.skuId, "sku_id");
    }

    /** Keeps the currency of the last verified purchase. */
    public static void saveCurrency(String currency) {
        DataStoreKt.putValue(getContext(), currency == null ? "" : currency, "currency");
    }

    /** The SKU in use and what it asks of the screens. */
    public static final class SkuConfig {
        public String skuId = "";

        /** Screens refuse screenshots while the server's config says so ("splash"). */
        public boolean isPreventScreenshot() {
            AppApplication app = AppApplication.instance;
            return app != null && app.disableScreenshot;
        }
    }
}
