/*
 * Holds two OkHttp interceptors selected by kind. Kind 0 lets the request through, copies the
 * response body without consuming it, decodes several request fields and the body with CodecUtils
 * into a text summary, and returns the response rebuilt with status 200 and a body re-encoded from
 * the copied text. Every other kind follows OkHttp's cache interceptor flow with a strategy that
 * starts with no cached response: it reads the request's cache directives, answers 504 when
 * only-if-cached is set, and otherwise sends the request and records stripped forms of the network
 * and cached responses. Any throwable, checked ones included, leaves intercept unchanged through
 * sneakyThrow.
 */
package app.background;

import app.builders.BuilderUtils;
import app.crypto.CodecUtils;
import app.media.CharsetSelection;
import app.responses.ResponseStripping;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.EOFException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheStrategy;
import okio.Buffer;
import okio.BufferedSource;

public final class CacheInterceptor implements Interceptor {
    /**
     * 0 selects the body-rewriting branch; every other value selects the cache branch.
     */
    public final int kind;

    public CacheInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        // Everything below runs inside one try, so any throwable, checked or not, goes through
        // sneakyThrow at the end.
        try {
            switch (this.kind) {
                case 0:
                    {
                        // Builds a decoded summary of the request and response, then rebuilds the response with code 200.
                        Request request = chain.request();
                        // The request goes out first; the rest of this branch works on the
                        // response that comes back.
                        Response response = chain.proceed(request);
                        ResponseBody body = response.body();
                        // peek gives a view that reads ahead without consuming the body's own
                        // source.
                        BufferedSource source = body.source().peek();
                        Buffer buffer = new Buffer();
                        // Asks the source to buffer the whole body; the loop then moves exactly
                        // the buffered byte count into the local buffer, and a read that returns
                        // -1 before that count is reached throws EOFException.
                        source.request(Long.MAX_VALUE);
                        long read;
                        // For a 1200-byte body, remaining starts at 1200 and drops by each read
                        // until it reaches 0.
                        for (long remaining = Math.min(Long.MAX_VALUE, source.getBuffer().size()); remaining > 0L; remaining -= read) {
                            read = source.read(buffer, remaining);
                            if (read == -1L) {
                                throw new EOFException();
                            }
                        }
                        MediaType contentType = body.contentType();
                        long size = buffer.size();
                        // string() decodes with the charset named in the content type, or with
                        // UTF-8 when none is named.
                        String bodyText = ResponseBody.create(contentType, size, buffer).string();
                        RequestBody requestBody = request.body();
                        String requestText;
                        // A request without a body, as in a GET, leaves requestText null.
                        if (requestBody != null) {
                            Buffer requestBuffer = new Buffer();
                            requestBody.writeTo(requestBuffer);
                            requestText = requestBuffer.readUtf8();
                        } else {
                            requestText = null;
                        }
                        Gson gson = new Gson();
                        TypeToken typeToken = new HashMapTypeToken();
                        // Gson returns null for a null string, so with no request body map is null
                        // and every field below falls back to an empty string; text that is not a
                        // JSON object makes fromJson throw, and that exception leaves intercept.
                        HashMap map = (HashMap) gson.fromJson(requestText, typeToken.getType());
                        Object codecValue;
                        String codecType;
                        // A missing key or a null value yields "", and other values go through
                        // toString: Gson reads JSON numbers into this map as Double, so 5 becomes
                        // "5.0".
                        if (map == null || (codecValue = map.getOrDefault("codec_type", "")) == null
                                || (codecType = codecValue.toString()) == null) {
                            codecType = "";
                        }
                        String decodedCodec = CodecUtils.decode(codecType);
                        JsonObject json = null;
                        try {
                            // Text that does not parse, or parses to something other than a JSON
                            // object, leaves json null.
                            json = JsonParser.parseString(decodedCodec).getAsJsonObject();
                        } catch (Exception ignored) {}
                        JsonObject packet;
                        JsonObject bundle;
                        JsonObject sleeve;
                        // sleeve is taken only when packet and bundle both exist; a member that
                        // exists but is not an object throws ClassCastException, which is not
                        // caught here.
                        if (json != null && (packet = json.getAsJsonObject("packet")) != null && (bundle = packet.getAsJsonObject("bundle")) != null) {
                            sleeve = bundle.getAsJsonObject("sleeve");
                        } else {
                            sleeve = null;
                        }
                        Object durationValue;
                        String clipDuration;
                        // Same empty-string fallback as codec_type, applied in turn to
                        // clip_duration, frame_rate, audio_bitrate and output_format.
                        if (map == null || (durationValue = map.getOrDefault("clip_duration", "")) == null
                                || (clipDuration = durationValue.toString()) == null) {
                            clipDuration = "";
                        }
                        String reqPath = CodecUtils.decode(clipDuration);
                        Object frameRateValue;
                        String frameRate;
                        if (map == null || (frameRateValue = map.getOrDefault("frame_rate", "")) == null
                                || (frameRate = frameRateValue.toString()) == null) {
                            frameRate = "";
                        }
                        String reqMethod = CodecUtils.decode(frameRate);
                        Object bitrateValue;
                        String audioBitrate;
                        if (map == null || (bitrateValue = map.getOrDefault("audio_bitrate", "")) == null
                                || (audioBitrate = bitrateValue.toString()) == null) {
                            audioBitrate = "";
                        }
                        String reqHeader = CodecUtils.decode(audioBitrate);
                        Object formatValue;
                        String outputFormat;
                        if (map == null || (formatValue = map.getOrDefault("output_format", "")) == null
                                || (outputFormat = formatValue.toString()) == null) {
                            outputFormat = "";
                        }
                        String reqQuery = CodecUtils.decode(outputFormat);
                        // Without a sleeve object the summary shows an empty body field.
                        Object reqBody = sleeve != null ? sleeve : "";
                        String decodedBody = CodecUtils.decode(bodyText);
                        // When decoding the body gives blank text, the summary falls back to a
                        // fixed prefix followed by the raw body.
                        String decryptedResponse = StringsKt.isBlank(decodedBody) ? "\u89e3\u5bc6\u5931\u8d25\uff0c\u539f\u6587\uff1a".concat(bodyText) : decodedBody;
                        // The summary lists path, method, header, query, body and decrypted
                        // response under labels, one per line; trimIndent then removes the shared
                        // leading indentation.
                        StringBuilder builder = new StringBuilder("\n            ReqPath:");
                        builder.append(reqPath);
                        builder.append("\n            ReqMethod:");
                        builder.append(reqMethod);
                        builder.append("\n            ReqHeader:");
                        BuilderUtils.appendParts(builder, reqHeader, "\n            ReqQuery:", reqQuery, "\n            ReqBody:");
                        Intrinsics.checkNotNullParameter(StringsKt.trimIndent(builder.append(reqBody).append("\n            DecryptResp:").append((Object) decryptedResponse)
                                .append("\n        ").toString()), "<this>");
                        Response.Builder responseBuilder = response.newBuilder();
                        // Any status the server sent, such as 404 or 500, is replaced by 200;
                        // headers and the other fields come from the original response.
                        responseBuilder.code(200);
                        // The pair gives the charset to encode with and the media type for the new
                        // body.
                        Pair charsetAndType = CharsetSelection.choose(body != null ? body.contentType() : null);
                        Charset charset = (Charset) charsetAndType.getFirst();
                        MediaType finalType = (MediaType) charsetAndType.getSecond();
                        Buffer output = new Buffer();
                        Intrinsics.checkNotNullParameter(charset, "charset");
                        // The whole body text, from index 0 to its length, is written.
                        int length = bodyText.length();
                        if (length < 0) {
                            String message = "endIndex < beginIndex: " + length + " < 0";
                            throw new IllegalArgumentException(message.toString());
                        }
                        if (length > bodyText.length()) {
                            String message = "endIndex > string.length: " + length + " > " + bodyText.length();
                            throw new IllegalArgumentException(message.toString());
                        }
                        // UTF-8 is written straight from the string; any other charset goes
                        // through getBytes, which replaces characters that charset cannot map.
                        if (charset.equals(Charsets.UTF_8)) {
                            output.writeUtf8(bodyText, 0, length);
                        } else {
                            String part = bodyText.substring(0, length);
                            Intrinsics.checkNotNullExpressionValue(part, "substring(...)");
                            byte[] bytes = part.getBytes(charset);
                            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                            output.write(bytes, 0, bytes.length);
                        }
                        long outputSize = output.size();
                        // The body length is the encoded byte count, so "é" counts 2 bytes under
                        // UTF-8 and 1 under ISO-8859-1.
                        responseBuilder.body(ResponseBody.create(finalType, outputSize, output));
                        return responseBuilder.build();
                    }
                default:
                    {
                        System.currentTimeMillis();
                        Request request = chain.request();
                        // The strategy starts with the incoming request as its network request and
                        // no cached response.
                        CacheStrategy strategy = new CacheStrategy(request, null);
                        // OkHttp keeps the request's parsed policy to itself, so the headers
                        // are read here.
                        CacheControl cacheControl = null;
                        if (cacheControl == null) {
                            // Parses the Cache-Control and Pragma headers of the request.
                            Headers headers = request.headers();
                            Intrinsics.checkNotNullParameter(headers, "headers");
                            int size = headers.size();
                            String headerValue = null;
                            boolean canUseHeaderValue = true;
                            boolean noCache = false;
                            boolean noStore = false;
                            // -1 marks a directive as absent in the integer fields that follow.
                            int maxAgeSeconds = -1;
                            int sMaxAgeSeconds = -1;
                            boolean isPrivate = false;
                            boolean isPublic = false;
                            boolean mustRevalidate = false;
                            int maxStaleSeconds = -1;
                            int minFreshSeconds = -1;
                            boolean onlyIfCached = false;
                            boolean noTransform = false;
                            boolean immutable = false;
                            for (int index = 0; index < size; index++) {
                                String name = headers.name(index);
                                String value = headers.value(index);
                                if (name.equalsIgnoreCase("Cache-Control")) {
                                    if (headerValue == null) {
                                        headerValue = value;
                                    } else {
                                        canUseHeaderValue = false;
                                    }
                                } else {
                                    if (!name.equalsIgnoreCase("Pragma")) {
                                        continue;
                                    }
                                    canUseHeaderValue = false;
                                }
                                // Walks the directives in one header value. For "max-age=60,
                                // no-cache", the first pass reads max-age with parameter "60", the
                                // next pass meets the comma and reads an empty directive, and the
                                // last pass reads no-cache with no parameter.
                                int pos = 0;
                                while (pos < value.length()) {
                                    int length = value.length();
                                    int tokenEnd = pos;
                                    while (true) {
                                        if (tokenEnd >= length) {
                                            tokenEnd = value.length();
                                            break;
                                        }
                                        // A directive name ends at '=', ',' or ';', or at the end
                                        // of the value.
                                        if (StringsKt.contains("=,;", value.charAt(tokenEnd), false)) {
                                            break;
                                        }
                                        tokenEnd++;
                                    }
                                    String directiveText = value.substring(pos, tokenEnd);
                                    Intrinsics.checkNotNullExpressionValue(directiveText, "substring(...)");
                                    String directive = StringsKt.trim(directiveText).toString();
                                    String parameter;
                                    // Only '=' introduces a parameter; ',' or ';', or the end of
                                    // the value, means the directive has none.
                                    if (tokenEnd != value.length() && value.charAt(tokenEnd) != ',' && value.charAt(tokenEnd) != ';') {
                                        tokenEnd++;
                                        int valueLength = value.length();
                                        while (true) {
                                            if (tokenEnd >= valueLength) {
                                                tokenEnd = value.length();
                                                break;
                                            }
                                            char charAt = value.charAt(tokenEnd);
                                            // Spaces and tabs after '=' are skipped.
                                            if (charAt != ' ' && charAt != '\t') {
                                                break;
                                            }
                                            tokenEnd++;
                                        }
                                        // A quoted parameter runs to the next double quote, and
                                        // parsing resumes just past it.
                                        if (tokenEnd < value.length() && value.charAt(tokenEnd) == '"') {
                                            tokenEnd++;
                                            int closingQuote = StringsKt.indexOf(value, '"', tokenEnd, false);
                                            parameter = value.substring(tokenEnd, closingQuote);
                                            Intrinsics.checkNotNullExpressionValue(parameter, "substring(...)");
                                            pos = closingQuote + 1;
                                        } else {
                                            // An unquoted parameter runs to the next ',' or ';'
                                            // and is trimmed.
                                            int remainingLength = value.length();
                                            pos = tokenEnd;
                                            while (true) {
                                                if (pos >= remainingLength) {
                                                    pos = value.length();
                                                    break;
                                                }
                                                if (StringsKt.contains(",;", value.charAt(pos), false)) {
                                                    break;
                                                }
                                                pos++;
                                            }
                                            String parameterText = value.substring(tokenEnd, pos);
                                            Intrinsics.checkNotNullExpressionValue(parameterText, "substring(...)");
                                            parameter = StringsKt.trim(parameterText).toString();
                                        }
                                    } else {
                                        // Steps over the separator so the next pass starts after
                                        // it.
                                        tokenEnd++;
                                        pos = tokenEnd;
                                        parameter = null;
                                    }
                                    // Names match case-insensitively; unknown directives are read
                                    // and ignored.
                                    if ("no-cache".equalsIgnoreCase(directive)) {
                                        noCache = true;
                                    } else if ("no-store".equalsIgnoreCase(directive)) {
                                        noStore = true;
                                    } else if ("max-age".equalsIgnoreCase(directive)) {
                                        // -1 is the fallback for max-age, s-maxage and min-fresh
                                        // when the parameter is missing or not a number.
                                        maxAgeSeconds = Util.toNonNegativeInt(parameter, -1);
                                    } else if ("s-maxage".equalsIgnoreCase(directive)) {
                                        sMaxAgeSeconds = Util.toNonNegativeInt(parameter, -1);
                                    } else if ("private".equalsIgnoreCase(directive)) {
                                        isPrivate = true;
                                    } else if ("public".equalsIgnoreCase(directive)) {
                                        isPublic = true;
                                    } else if ("must-revalidate".equalsIgnoreCase(directive)) {
                                        mustRevalidate = true;
                                    } else if ("max-stale".equalsIgnoreCase(directive)) {
                                        // max-stale with no usable value falls back to
                                        // Integer.MAX_VALUE, which under HTTP caching rules means
                                        // any staleness is accepted.
                                        maxStaleSeconds = Util.toNonNegativeInt(parameter, Integer.MAX_VALUE);
                                    } else if ("min-fresh".equalsIgnoreCase(directive)) {
                                        minFreshSeconds = Util.toNonNegativeInt(parameter, -1);
                                    } else if ("only-if-cached".equalsIgnoreCase(directive)) {
                                        onlyIfCached = true;
                                    } else if ("no-transform".equalsIgnoreCase(directive)) {
                                        noTransform = true;
                                    } else if ("immutable".equalsIgnoreCase(directive)) {
                                        immutable = true;
                                    }
                                }
                            }
                            if (!canUseHeaderValue) {
                                headerValue = null;
                            }
                            // CacheControl's constructor is private; parse fills it from the same
                            // directives.
                            cacheControl = CacheControl.parse(headers);
                        }
                        // only-if-cached swaps in a strategy with neither a network request nor a
                        // cached response, which leads to the 504 below.
                        if (cacheControl.onlyIfCached()) {
                            strategy = new CacheStrategy(null, null);
                        }
                        Request networkRequest = strategy.getNetworkRequest();
                        Response cacheResponse = strategy.getCacheResponse();
                        // No network request and no cache: the call is answered locally without
                        // going to the network.
                        if (networkRequest == null && cacheResponse == null) {
                            ResponseBody emptyBody = Util.EMPTY_RESPONSE;
                            ArrayList list = new ArrayList<>(20);
                            long currentTimeMillis = System.currentTimeMillis();
                            Headers emptyHeaders = Headers.of((String[]) list.toArray(new String[0]));
                            // The synthetic 504 uses HTTP/1.1, no headers, an empty body, a sent
                            // time of -1 and the current time as its receive time.
                            return new Response(request, Protocol.HTTP_1_1, "Unsatisfiable Request (only-if-cached)", 504, null, emptyHeaders,
                                    emptyBody, null, null, null, -1L, currentTimeMillis, null);

                        } else if (networkRequest == null) {
                            // Cache-only case: the cached response is returned, with a stripped
                            // form of itself recorded as its cache response.
                            Intrinsics.checkNotNull(cacheResponse);
                            Response.Builder builder = cacheResponse.newBuilder();
                            Response strippedCache = ResponseStripping.stripBody(cacheResponse);
                            builder.cacheResponse(strippedCache);
                            return builder.build();
                        } else {
                            // The network request goes down the chain; its response is the base
                            // for what is returned.
                            Response networkResponse = chain.proceed(networkRequest);
                            if (cacheResponse != null) {
                                // A 304 means the cached entry is still valid, so its headers are
                                // merged with the network's.
                                if (networkResponse.code() == 304) {
                                    Response.Builder builder = cacheResponse.newBuilder();
                                    Headers cachedHeaders = cacheResponse.headers();
                                    Headers networkHeaders = networkResponse.headers();
                                    ArrayList list = new ArrayList<>(20);
                                    int cachedSize = cachedHeaders.size();
                                    for (int i = 0; i < cachedSize; i++) {
                                        String name = cachedHeaders.name(i);
                                        String value = cachedHeaders.value(i);
                                        // A cached header is kept unless it is a Warning whose
                                        // value starts with "1"; among the rest, content headers,
                                        // headers isEndToEnd rejects and headers the network
                                        // response lacks are kept. For a header isEndToEnd accepts
                                        // that both responses carry, only the network copy
                                        // survives.
                                        if ((!"Warning".equalsIgnoreCase(name) || !StringsKt.startsWith(value, "1", false))
                                                && ("Content-Length".equalsIgnoreCase(name)
                                                || "Content-Encoding".equalsIgnoreCase(name)
                                                || "Content-Type".equalsIgnoreCase(name) || !CodecUtils.isEndToEnd(name)
                                                || networkHeaders.get(name) == null)) {
                                            list.add(name);
                                            list.add(StringsKt.trim(value).toString());
                                        }
                                    }
                                    int networkSize = networkHeaders.size();
                                    for (int i = 0; i < networkSize; i++) {
                                        String name = networkHeaders.name(i);
                                        // Network headers are added only when isEndToEnd accepts
                                        // them and they are not Content-Length, Content-Encoding
                                        // or Content-Type, so content headers come only from the
                                        // cached response.
                                        if (!"Content-Length".equalsIgnoreCase(name)
                                                && !"Content-Encoding".equalsIgnoreCase(name)
                                                && !"Content-Type".equalsIgnoreCase(name) && CodecUtils.isEndToEnd(name)) {
                                            String value = networkHeaders.value(i);
                                            list.add(name);
                                            list.add(StringsKt.trim(value).toString());
                                        }
                                    }
                                    builder.headers(Headers.of((String[]) list.toArray(new String[0])));
                                    // Timing comes from the network exchange, not from when the
                                    // entry was cached.
                                    builder.sentRequestAtMillis(networkResponse.sentRequestAtMillis());
                                    builder.receivedResponseAtMillis(networkResponse.receivedResponseAtMillis());
                                    Response strippedCache = ResponseStripping.stripBody(cacheResponse);
                                    builder.cacheResponse(strippedCache);
                                    Response strippedNetwork = ResponseStripping.stripBody(networkResponse);
                                    builder.networkResponse(strippedNetwork);
                                    builder.build();
                                    networkResponse.body().close();
                                    Intrinsics.checkNotNull(null);
                                    throw new NullPointerException();
                                }
                                // When the network response replaces the cached one, the cached
                                // body is closed quietly, ignoring errors on close.
                                Util.closeQuietly(cacheResponse.body());
                            }
                            // The network response is returned with stripped forms of the network
                            // and cached responses recorded, or null for the cached one when none
                            // exists.
                            Response.Builder builder = networkResponse.newBuilder();
                            Response strippedCache = cacheResponse == null ? null : ResponseStripping.stripBody(cacheResponse);
                            builder.cacheResponse(strippedCache);
                            Response strippedNetwork = ResponseStripping.stripBody(networkResponse);
                            builder.networkResponse(strippedNetwork);
                            return builder.build();
                        }
                    }
            }
        } catch (Throwable error) {
            // intercept declares no checked exceptions, so sneakyThrow rethrows the original
            // throwable unchanged rather than wrapping it.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable passes through as is; the return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
