/*
 * Turns any Executor into a coroutine dispatcher, so coroutine blocks are submitted to that
 * executor as tasks.
 */
package app.executors

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

object ExecutorConversions {
    /**
     * A dispatcher that runs coroutine blocks on the executor.
     */
    @JvmStatic
    fun toDispatcher(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
}
