/*
 * Exposes the protected completion methods of AndroidX's AbstractResolvableFuture to outside
 * callers.
 */
package app.futures

import androidx.concurrent.futures.AbstractResolvableFuture
import com.google.common.util.concurrent.ListenableFuture

/**
 * A future completed from outside: by a value, a failure, or by following another future.
 * Only the first completion counts; the setters return false once it is done.
 */
class SettableResult<V> : AbstractResolvableFuture<V>() {
    /**
     * Each override only makes the method public; all behaviour is the base class's.
     */
    public override fun set(value: V?): Boolean = super.set(value)

    public override fun setException(throwable: Throwable): Boolean = super.setException(throwable)

    public override fun setFuture(future: ListenableFuture<out V>): Boolean = super.setFuture(future)
}
