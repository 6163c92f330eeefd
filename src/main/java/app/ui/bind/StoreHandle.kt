/*
 * Wraps a Closeable so that closing it more than once has no further effect.
 */
package app.ui.bind

import java.io.Closeable

/**
 * An open store; close() closes it once, later calls do nothing.
 */
class StoreHandle(private val resource: Closeable) {
    var isClosed: Boolean = false
        private set

    fun close() {
        if (!isClosed) {
            // The flag is set before closing, so a close that throws is not retried.
            isClosed = true
            resource.close()
        }
    }
}
