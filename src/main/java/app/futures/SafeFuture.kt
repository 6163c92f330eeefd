package app.futures

import com.google.common.util.concurrent.ListenableFuture

/**
 * The future handed out for a FutureCompleter; it reads through to delegate, which the completer
 * sets.
 */
class SafeFuture(@JvmField val delegate: SettableResult<Any?>) : ListenableFuture<Any?> by delegate
