package app.background;

import app.builders.BuilderUtils;
import app.cache.TaggedPair;
import app.chain.InterceptorChain;
import app.checks.NullChecks;
import app.core.LazyValue;
import app.core.Pair;
import app.crypto.CodecUtils;
import app.http.BufferedBody;
import app.http.CachePolicy;
import app.http.ContentType;
import app.http.HeaderList;
import app.http.HttpInterceptor;
import app.http.HttpProtocol;
import app.http.HttpResponse;
import app.http.RequestContent;
import app.http.ResponseBuilder;
import app.http.ResponseContent;
import app.http.TrailersSource;
import app.httputil.HttpUtil;
import app.info.ClientHolder;
import app.io.DataBuffer;
import app.io.PeekSource;
import app.json.JsonParsing;
import app.media.CharsetSelection;
import app.reflect.TypeToken;
import app.request.HttpRequest;
import app.responses.ResponseStripping;
import app.serialization.GsonProvider;
import app.text.Indents;
import app.text.StringMatching;
import app.text.StringOps;
import app.text.TextCharsets;

import com.google.gson.j_2;

import java.io.EOFException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

public final class CacheInterceptor implements HttpInterceptor {
    public final int kind;

    public CacheInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public final HttpResponse intercept(InterceptorChain chain) {
        try {
            switch (this.kind) {
                case 0:
                    {
                        // Builds a decoded summary of the request and response, then rebuilds the response with code 200.
                        HttpRequest request = chain.request;
                        // The request goes on to the rest of the chain first; everything below
                        // works on its response.
                        HttpResponse response = chain.proceed(request);
                        ResponseContent body = response.body;
                        // Reads through a peek of the body source rather than the source itself.
                        PeekSource source = body.source().peek();
                        DataBuffer buffer = new DataBuffer();
                        // Asks for the whole body to be buffered, so buffer.size below is the full
                        // body length.
                        source.request(Long.MAX_VALUE);
                        long read;
                        // Copies exactly the buffered byte count; a -1 read before that means the
                        // body ended early and throws EOFException.
                        for (long remaining = Math.min(Long.MAX_VALUE, source.buffer.size); remaining > 0L; remaining -= read) {
                            read = source.read(buffer, remaining);
                            if (read == -1L) {
                                throw new EOFException();
                            }
                        }
                        BufferedBody emptyBody = ResponseContent.EMPTY;
                        ContentType contentType = body.contentType();
                        long size = buffer.size;
                        String bodyText = new BufferedBody(contentType, size, buffer).string();
                        RequestContent requestBody = (RequestContent) request.body;
                        String requestText;
                        if (requestBody != null) {
                            DataBuffer requestBuffer = new DataBuffer();
                            requestBody.writeTo(requestBuffer);
                            requestText = requestBuffer.readUtf8();
                        } else {
                            requestText = null;
                        }
                        LazyValue lazyClient = ClientHolder.lazyClient;
                        com.google.gson.e_2 gson = GsonProvider.get();
                        TypeToken typeToken = new HashMapTypeToken();
                        // The request body is read as a JSON object; a null request body gives
                        // null text and the five lookups below fall back to "".
                        HashMap map = (HashMap) gson.c(requestText, new TypeToken<>(typeToken.type));
                        Object emptyValue = "";
                        Object codecValue;
                        String codecType;
                        // A missing map, missing key or null value all give "", and "" is what is
                        // then decoded.
                        if (map == null || (codecValue = map.getOrDefault("codec_type", "")) == null
                                || (codecType = codecValue.toString()) == null) {
                            codecType = "";
                        }
                        AccountService service = AccountService.INSTANCE;
                        String decodedCodec = CodecUtils.decode(codecType);
                        j_2 json = null;
                        try {
                            // A parse failure is swallowed and leaves json null, so ReqBody
                            // becomes "".
                            json = JsonParsing.parse(decodedCodec).e();
                        } catch (Exception ignored) {}
                        j_2 packet;
                        j_2 bundle;
                        j_2 sleeve;
                        // sleeve is only taken when both packet and packet.bundle exist; any
                        // missing level gives null.
                        if (json != null && (packet = json.k("packet")) != null && (bundle = packet.k("bundle")) != null) {
                            sleeve = bundle.k("sleeve");
                        } else {
                            sleeve = null;
                        }
                        Object durationValue;
                        String clipDuration;
                        if (map == null || (durationValue = map.getOrDefault("clip_duration", "")) == null
                                || (clipDuration = durationValue.toString()) == null) {
                            clipDuration = "";
                        }
                        AccountService sameService = AccountService.INSTANCE;
                        // Each decoded request field fills one summary line, in the order ReqPath,
                        // ReqMethod, ReqHeader, ReqQuery.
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
                        Object reqBody = sleeve != null ? sleeve : emptyValue;
                        String decodedBody = CodecUtils.decode(bodyText);
                        // When decoding gives a blank result, a fixed prefix is joined to the raw
                        // body text, so the raw text is still there.
                        String decryptedResponse = StringOps.isBlank(decodedBody) ? "\u89e3\u5bc6\u5931\u8d25\uff0c\u539f\u6587\uff1a".concat(bodyText) : decodedBody;
                        StringBuilder builder = new StringBuilder("\n            ReqPath:");
                        builder.append(reqPath);
                        builder.append("\n            ReqMethod:");
                        builder.append(reqMethod);
                        builder.append("\n            ReqHeader:");
                        BuilderUtils.appendParts(builder, reqHeader, "\n            ReqQuery:", reqQuery, "\n            ReqBody:");
                        // trimIndent strips the common leading spaces, so each line starts at
                        // "ReqPath:", "ReqMethod:" and so on.
                        NullChecks.checkParameter(Indents.trimIndent(builder.append(reqBody).append("\n            DecryptResp:").append((Object) decryptedResponse)
                                .append("\n        ").toString()), "<this>");
                        ResponseBuilder responseBuilder = response.newBuilder();
                        // The rebuilt response always reports status 200, whatever the upstream
                        // code was.
                        responseBuilder.code = 200;
                        BufferedBody emptyResponseBody = ResponseContent.EMPTY;
                        // Picks the charset and content type for the new body from the original
                        // content type.
                        Pair charsetAndType = CharsetSelection.choose(body != null ? body.contentType() : null);
                        Charset charset = (Charset) charsetAndType.first;
                        ContentType finalType = (ContentType) charsetAndType.second;
                        DataBuffer output = new DataBuffer();
                        NullChecks.checkParameter(charset, "charset");
                        int length = bodyText.length();
                        if (length < 0) {
                            String message = androidx.activity.m_2.o("endIndex < beginIndex: ", length, " < 0");
                            throw new IllegalArgumentException(message.toString());
                        }
                        if (length > bodyText.length()) {
                            String message = "endIndex > string.length: " + length + " > " + bodyText.length();
                            throw new IllegalArgumentException(message.toString());
                        }
                        // UTF-8 is written straight from the string; other charsets are encoded to
                        // bytes first.
                        if (charset.equals(TextCharsets.UTF_8)) {
                            output.writeUtf8(0, length, bodyText);
                        } else {
                            String part = bodyText.substring(0, length);
                            NullChecks.checkExpression(part, "substring(...)");
                            byte[] bytes = part.getBytes(charset);
                            NullChecks.checkExpression(bytes, "getBytes(...)");
                            output.write(bytes, bytes.length);
                        }
                        long outputSize = output.size;
                        // The body length passed on is the encoded byte count, which can differ
                        // from bodyText.length() for multi-byte characters.
                        responseBuilder.body = new BufferedBody(finalType, outputSize, output);
                        return responseBuilder.build();
                    }
                default:
                    {
                        System.currentTimeMillis();
                        HttpRequest request = chain.request;
                        // strategy.first is read as the network request and strategy.second as the
                        // cached response.
                        TaggedPair strategy = new TaggedPair(request, 12, null);
                        CachePolicy cacheControl = (CachePolicy) request.cacheControl;
                        // The parsed policy is stored on the request, so headers are parsed at
                        // most once per request.
                        if (cacheControl == null) {
                            // Parses the Cache-Control and Pragma headers of the request.
                            int unspecified = CachePolicy.UNSPECIFIED;
                            HeaderList headers = (HeaderList) request.headers;
                            NullChecks.checkParameter(headers, "headers");
                            int size = headers.size();
                            String headerValue = null;
                            boolean canUseHeaderValue = true;
                            boolean noCache = false;
                            boolean noStore = false;
                            // -1 marks a time directive that is absent or has no usable value.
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
                                // Splits the header into directives: "max-age=60, no-cache" gives
                                // "max-age" with parameter "60", then "no-cache" with a null
                                // parameter.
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
                                        if (StringOps.containsChar("=,;", value.charAt(tokenEnd))) {
                                            break;
                                        }
                                        tokenEnd++;
                                    }
                                    String directiveText = value.substring(pos, tokenEnd);
                                    NullChecks.checkExpression(directiveText, "substring(...)");
                                    String directive = StringOps.trim(directiveText).toString();
                                    String parameter;
                                    // Only '=' introduces a parameter; ',' or ';' ends the
                                    // directive at once.
                                    if (tokenEnd != value.length() && value.charAt(tokenEnd) != ',' && value.charAt(tokenEnd) != ';') {
                                        tokenEnd++;
                                        byte[] emptyBytes = HttpUtil.EMPTY_BYTES;
                                        int valueLength = value.length();
                                        while (true) {
                                            if (tokenEnd >= valueLength) {
                                                tokenEnd = value.length();
                                                break;
                                            }
                                            char charAt = value.charAt(tokenEnd);
                                            // Spaces and tabs after '=' are skipped before the
                                            // parameter.
                                            if (charAt != ' ' && charAt != '\t') {
                                                break;
                                            }
                                            tokenEnd++;
                                        }
                                        // A quoted parameter runs to the next '"', so commas
                                        // inside the quotes do not split it.
                                        if (tokenEnd < value.length() && value.charAt(tokenEnd) == '"') {
                                            tokenEnd++;
                                            int closingQuote = StringOps.indexOf(value, '"', tokenEnd, 4);
                                            parameter = value.substring(tokenEnd, closingQuote);
                                            NullChecks.checkExpression(parameter, "substring(...)");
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
                                                if (StringOps.containsChar(",;", value.charAt(pos))) {
                                                    break;
                                                }
                                                pos++;
                                            }
                                            String parameterText = value.substring(tokenEnd, pos);
                                            NullChecks.checkExpression(parameterText, "substring(...)");
                                            parameter = StringOps.trim(parameterText).toString();
                                        }
                                    } else {
                                        // Steps past the ',' or ';' so the next directive starts
                                        // after it.
                                        tokenEnd++;
                                        pos = tokenEnd;
                                        parameter = null;
                                    }
                                    // Directive names match case-insensitively; unknown directives
                                    // are skipped.
                                    if ("no-cache".equalsIgnoreCase(directive)) {
                                        noCache = true;
                                    } else if ("no-store".equalsIgnoreCase(directive)) {
                                        noStore = true;
                                    } else if ("max-age".equalsIgnoreCase(directive)) {
                                        maxAgeSeconds = HttpUtil.toNonNegativeInt(parameter, -1);
                                    } else if ("s-maxage".equalsIgnoreCase(directive)) {
                                        sMaxAgeSeconds = HttpUtil.toNonNegativeInt(parameter, -1);
                                    } else if ("private".equalsIgnoreCase(directive)) {
                                        isPrivate = true;
                                    } else if ("public".equalsIgnoreCase(directive)) {
                                        isPublic = true;
                                    } else if ("must-revalidate".equalsIgnoreCase(directive)) {
                                        mustRevalidate = true;
                                    } else if ("max-stale".equalsIgnoreCase(directive)) {
                                        // max-stale with no usable parameter falls back to
                                        // Integer.MAX_VALUE, not -1.
                                        maxStaleSeconds = HttpUtil.toNonNegativeInt(parameter, Integer.MAX_VALUE);
                                    } else if ("min-fresh".equalsIgnoreCase(directive)) {
                                        minFreshSeconds = HttpUtil.toNonNegativeInt(parameter, -1);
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
                            cacheControl = new CachePolicy(noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic,
                                    mustRevalidate, maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable, headerValue);
                            request.cacheControl = cacheControl;
                        }
                        // only-if-cached drops the network request, so only a cached response
                        // could serve this request.
                        if (cacheControl.onlyIfCached) {
                            strategy = new TaggedPair(null, 12, null);
                        }
                        HttpRequest networkRequest = (HttpRequest) strategy.first;
                        HttpResponse cacheResponse = (HttpResponse) strategy.second;
                        // With neither network nor cache available, the result is a 504 with no
                        // headers and an empty body, and no network call is made.
                        if (networkRequest == null && cacheResponse == null) {
                            BufferedBody emptyBody = ResponseContent.EMPTY;
                            ArrayList list = new ArrayList<>(20);
                            long currentTimeMillis = System.currentTimeMillis();
                            HeaderList emptyHeaders = new HeaderList((String[]) list.toArray(new String[0]));
                            return new HttpResponse(request, HttpProtocol.HTTP_1_1, "Unsatisfiable Request (only-if-cached)", 504, null, emptyHeaders,
                                    emptyBody, null, null, null, null, -1L, currentTimeMillis, null, TrailersSource.NONE);

                        } else if (networkRequest == null) {
                            // Cache-only path: the cached response is returned with a
                            // body-stripped copy of itself attached.
                            NullChecks.checkNotNull(cacheResponse);
                            ResponseBuilder builder = cacheResponse.newBuilder();
                            HttpResponse strippedCache = ResponseStripping.stripBody(cacheResponse);
                            ResponseBuilder.checkSupportResponse("cacheResponse", strippedCache);
                            builder.cacheResponse = strippedCache;
                            return builder.build();
                        } else {
                            // The network is used whenever a network request exists, even if a
                            // cached response is also present.
                            HttpResponse networkResponse = chain.proceed(networkRequest);
                            if (cacheResponse != null) {
                                // A 304 means the cached copy is still valid, so its headers are
                                // merged with the fresh ones.
                                if (networkResponse.code == 304) {
                                    ResponseBuilder builder = cacheResponse.newBuilder();
                                    HeaderList cachedHeaders = cacheResponse.headers;
                                    HeaderList networkHeaders = networkResponse.headers;
                                    ArrayList list = new ArrayList<>(20);
                                    int cachedSize = cachedHeaders.size();
                                    for (int i = 0; i < cachedSize; i++) {
                                        String name = cachedHeaders.name(i);
                                        String value = cachedHeaders.value(i);
                                        // A cached header is kept unless it is a Warning starting
                                        // with "1"; content headers, non-end-to-end headers, and
                                        // headers the 304 lacks are kept.
                                        if ((!"Warning".equalsIgnoreCase(name) || !StringMatching.startsWith(value, "1", false))
                                                && ("Content-Length".equalsIgnoreCase(name)
                                                || "Content-Encoding".equalsIgnoreCase(name)
                                                || "Content-Type".equalsIgnoreCase(name) || !CodecUtils.isEndToEnd(name)
                                                || networkHeaders.get(name) == null)) {
                                            list.add(name);
                                            list.add(StringOps.trim(value).toString());
                                        }
                                    }
                                    int networkSize = networkHeaders.size();
                                    // End-to-end headers from the 304 are then appended, except
                                    // the three content headers, which stay from the cache.
                                    for (int i = 0; i < networkSize; i++) {
                                        String name = networkHeaders.name(i);
                                        if (!"Content-Length".equalsIgnoreCase(name)
                                                && !"Content-Encoding".equalsIgnoreCase(name)
                                                && !"Content-Type".equalsIgnoreCase(name) && CodecUtils.isEndToEnd(name)) {
                                            String value = networkHeaders.value(i);
                                            list.add(name);
                                            list.add(StringOps.trim(value).toString());
                                        }
                                    }
                                    // Header order is cached headers first, then network headers.
                                    builder.headers = new HeaderList((String[]) list.toArray(new String[0])).toBuilder();
                                    // Send and receive times come from the 304 exchange, not the
                                    // original cached one.
                                    builder.sentAtMillis = networkResponse.sentAtMillis;
                                    builder.receivedAtMillis = networkResponse.receivedAtMillis;
                                    HttpResponse strippedCache = ResponseStripping.stripBody(cacheResponse);
                                    ResponseBuilder.checkSupportResponse("cacheResponse", strippedCache);
                                    builder.cacheResponse = strippedCache;
                                    HttpResponse strippedNetwork = ResponseStripping.stripBody(networkResponse);
                                    ResponseBuilder.checkSupportResponse("networkResponse", strippedNetwork);
                                    builder.networkResponse = strippedNetwork;
                                    builder.build();
                                    networkResponse.body.close();
                                    NullChecks.checkNotNull(null);
                                    throw new NullPointerException();
                                }
                                // When the network answer is not a 304, the cached body is closed,
                                // since only the network response is returned.
                                HttpUtil.closeQuietly(cacheResponse.body);
                            }
                            // Both attached responses are body-stripped copies, so only the
                            // returned response carries a body.
                            ResponseBuilder builder = networkResponse.newBuilder();
                            HttpResponse strippedCache = cacheResponse == null ? null : ResponseStripping.stripBody(cacheResponse);
                            ResponseBuilder.checkSupportResponse("cacheResponse", strippedCache);
                            builder.cacheResponse = strippedCache;
                            HttpResponse strippedNetwork = ResponseStripping.stripBody(networkResponse);
                            ResponseBuilder.checkSupportResponse("networkResponse", strippedNetwork);
                            builder.networkResponse = strippedNetwork;
                            return builder.build();
                        }
                    }
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
