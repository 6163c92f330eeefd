/*
 * Another name for a kotlinx Deferred of any result type.
 */
package app.coroutines

import kotlinx.coroutines.Deferred

typealias DeferredValue = Deferred<*>
