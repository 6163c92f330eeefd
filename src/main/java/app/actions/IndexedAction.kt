package app.actions

/**
 * Same as DeferredAction: runs the wrapped TaskRunnable's fields as the given kind on the thread
 * that executes it.
 */
typealias IndexedAction = app.deferred.DeferredAction
