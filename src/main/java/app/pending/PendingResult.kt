/*
 * Another name for Guava's ListenableFuture, a future that accepts completion listeners.
 */
package app.pending

import com.google.common.util.concurrent.ListenableFuture

typealias PendingResult<T> = ListenableFuture<T>
