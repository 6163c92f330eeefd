package app.ui.bind

import java.io.Closeable

/**
 * An open store; s() closes it once, later calls do nothing.
 */
class StoreHandle(private val resource: Closeable) {
    var isClosed: Boolean = false
        private set

    fun s() {
        if (!isClosed) {
            isClosed = true
            resource.close()
        }
    }
}
