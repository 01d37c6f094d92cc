package app.background

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The app's shared OkHttpClient. Calls to the server's gateway pass through CacheInterceptor kind 0,
 * which reads the envelope and answers with status 200; other calls (image uploads) go straight on.
 */
object NetworkClient {
    val okHttpClient: OkHttpClient by lazy {
        val envelope = CacheInterceptor(0)
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                if (chain.request().url.encodedPath.endsWith(AccountService.GATEWAY)) envelope.intercept(chain)
                else chain.proceed(chain.request())
            }
            .build()
    }
}
