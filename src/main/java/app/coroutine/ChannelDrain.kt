package app.coroutine

import kotlinx.coroutines.channels.Channel

/** Closes the queue and hands each element still buffered to the handler, with the cause. */
fun drainUndelivered(queue: Channel<Any?>, cause: Throwable?, handler: (Any?, Throwable?) -> Any?) {
    queue.close(cause)
    while (true) {
        val element = queue.tryReceive().getOrNull() ?: return
        handler(element, cause)
    }
}
