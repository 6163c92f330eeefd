/*
 * A coroutine dispatcher that queues every block on a Handler.
 */
package app.dispatch

import android.os.Handler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Runs coroutine blocks on the handler's thread.
 */
class HandlerDispatcher(@JvmField val handler: Handler) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // Blocks are always queued, never run inline, even on the handler's own thread.
        handler.post(block)
    }
}
