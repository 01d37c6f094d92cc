/*
 * Creates Handlers whose messages are asynchronous where the platform allows, so sync barriers do
 * not hold them back. The object's initializer builds one such handler for the main looper.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlers {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds the main-looper context once; any failure is swallowed and yields null.
        runCatching {
            HandlerContext(createHandler(Looper.getMainLooper()), false)
        }.getOrNull()
    }

    fun createHandler(looper: Looper): Handler {
        // API 28 added the static Handler.createAsync, which is reached here by reflection. Below
        // that level, the hidden constructor's boolean argument sets the async flag.
        return if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else {
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // A null Callback leaves dispatch to handleMessage, and true requests asynchronous
                // messages.
                constructor.newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                // Constructor absent: fall back to a plain Handler(looper).
                Handler(looper)
            }
        }
    }
}
