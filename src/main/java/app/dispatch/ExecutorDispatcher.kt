/*
 * Another name for kotlinx's CoroutineDispatcher; it adds no behaviour of its own.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher

typealias ExecutorDispatcher = CoroutineDispatcher
