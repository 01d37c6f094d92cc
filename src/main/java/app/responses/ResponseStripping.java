package app.responses;

import okhttp3.Response;

/** OkHttp's cache keeps this private: a copy of a response without its body. */
public final class ResponseStripping {
    private ResponseStripping() {
    }

    public static Response stripBody(Response response) {
        return response != null && response.body() != null ? response.newBuilder().body(null).build() : response;
    }
}
