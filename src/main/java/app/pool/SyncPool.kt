/*
 * Wraps ObjectPool's acquire and release in one shared monitor, so only one thread at a time
 * touches the pool's state.
 */
package app.pool

import app.util.ObjectPool

class SyncPool(capacity: Int) : ObjectPool<Any>(capacity) {
    @JvmField
    val lock = Any()

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
