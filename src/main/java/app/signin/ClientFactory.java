package app.signin;

import com.belreto.edt.app.AppApplication;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import okhttp3.OkHttpClient;



import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function0;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Provider whose product depends on kind: 0 builds an OkHttpClient, 1 builds a Gson with the
 * default settings, and any other value yields a fresh random id.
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
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");
        // Connect timeout 30 s and read timeout 60 s, both taken as seconds.
        httpClientBuilder.connectTimeout(30L, unit);
        Intrinsics.checkNotNullParameter(unit, "unit");
        httpClientBuilder.readTimeout(60L, unit);
        return httpClientBuilder.build();
      case 1:
        FieldNamingPolicy fieldPolicy = FieldNamingPolicy.IDENTITY;
        ToNumberPolicy numberPolicy = ToNumberPolicy.DOUBLE;
        ToNumberPolicy fallbackNumberPolicy = ToNumberPolicy.LAZILY_PARSED_NUMBER;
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
