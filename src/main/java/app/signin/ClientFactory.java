package app.signin;

import com.belreto.edt.app.AppApplication;

import json.JsonConfig;

import http.HttpConfig;
import http.HttpConfigBuilder;

import httputil.Durations;

import app.sqltypes.SqlTypes;

import collections.Intrinsics;

import text.StringPrefixKt;

import functions.Provider;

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
public final class ClientFactory implements Provider {
  public final int kind;

  public ClientFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object get() {
    switch (this.kind) {
      case 0:
        HttpConfigBuilder httpConfigBuilder = new HttpConfigBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");
        // Connect timeout 30 s and read timeout 60 s, both taken as seconds.
        httpConfigBuilder.connectTimeout = Durations.ofSeconds(30L);
        Intrinsics.checkNotNullParameter(unit, "unit");
        httpConfigBuilder.readTimeout = Durations.ofSeconds(60L);
        return new HttpConfig(httpConfigBuilder);
      case 1:
        JsonConfig jsonConfig = JsonConfig.INSTANCE;
        HashMap map = new HashMap();
        ArrayList factories = new ArrayList();
        ArrayList hierarchyFactories = new ArrayList();
        com.google.gson.a_2 fieldPolicy = com.google.gson.e_2.g;
        com.google.gson.n_2 numberPolicy = com.google.gson.e_2.h_2;
        com.google.gson.o_2 fallbackNumberPolicy = com.google.gson.e_2.i_2;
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
        boolean sqlTypesSupported = SqlTypes.SUPPORTED;
        new ArrayList(factories);
        new ArrayList(hierarchyFactories);
        return new com.google.gson.e_2(
            jsonConfig,
            new HashMap(map),
            fieldPolicy,
            combined,
            numberPolicy,
            fallbackNumberPolicy,
            new ArrayList(arrayDeque));
      default:
        AppApplication app = AppApplication.instance;
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        // Dashes removed, so the 36-character UUID text becomes 32 characters.
        return StringPrefixKt.replace(uuid, "-", "");
    }
  }
}
