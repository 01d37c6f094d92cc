package app.dispatch

import android.os.Handler

// Stand-in for kotlinx-coroutines-android's internal HandlerContext: MainHandlers only builds one.
class HandlerContext(val handler: Handler, val invokeImmediately: Boolean)
