package app.signin;

import com.belreto.edt.app.AppApplication;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.sql.SqlTypesSupport;

import okhttp3.OkHttpClient;



import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function0;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Provider whose product depends on kind: 0 builds an HTTP config, 1 builds a JSON object from
 * empty factory lists, and any other value yields a fresh random id.
 */
public final class ClientFactory implements Function0 {
  public final int kind;

  public ClientFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        OkHttpClient.Builder httpConfigBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");
        // Connect timeout 30 s and read timeout 60 s, both taken as seconds.
        httpConfigBuilder.connectTimeout(30L, unit);
        Intrinsics.checkNotNullParameter(unit, "unit");
        httpConfigBuilder.readTimeout(60L, unit);
        return httpConfigBuilder.build();
      case 1:
        Excluder jsonConfig = Excluder.DEFAULT;
        HashMap map = new HashMap();
        ArrayList factories = new ArrayList();
        ArrayList hierarchyFactories = new ArrayList();
        FieldNamingPolicy fieldPolicy = FieldNamingPolicy.IDENTITY;
        ToNumberPolicy numberPolicy = ToNumberPolicy.DOUBLE;
        ToNumberPolicy fallbackNumberPolicy = ToNumberPolicy.LAZILY_PARSED_NUMBER;
        ArrayDeque arrayDeque = new ArrayDeque();
        int size = factories.size();
        // Both lists are empty here, so capacity is 0 + 0 + 3 = 3.
        int capacity = hierarchyFactories.size() + size + 3;
        ArrayList combined = new ArrayList(capacity);
        combined.addAll(factories);
        // Reversed so that later-added factories come first; hierarchy factories, also reversed,
        // follow all plain ones.
        Collections.reverse(combined);
        ArrayList reversedHierarchy = new ArrayList(hierarchyFactories);
        Collections.reverse(reversedHierarchy);
        combined.addAll(reversedHierarchy);
        boolean sqlTypesSupported = SqlTypesSupport.SUPPORTS_SQL_TYPES;
        new ArrayList(factories);
        new ArrayList(hierarchyFactories);
        // The same defaults as the GsonBuilder that a plain Gson is made from.
        return new GsonBuilder().setFieldNamingPolicy(fieldPolicy).setObjectToNumberStrategy(numberPolicy).setNumberToNumberStrategy(fallbackNumberPolicy).create();
      default:
        AppApplication app = AppApplication.instance;
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        // Dashes removed, so the 36-character UUID text becomes 32 characters.
        return StringsKt.replace(uuid, "-", "", false);
    }
  }
}
