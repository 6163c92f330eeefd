/*
 * Checks that each ExecutorRegistrar builds a coroutine dispatcher that runs blocks on the
 * executor registered under its Firebase qualifier.
 */
package app.timestamp

import com.google.firebase.annotations.concurrent.*
import com.google.firebase.components.*
import com.google.firebase.inject.*
import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import org.junit.Assert.*
import org.junit.Test

class ExecutorRegistrarTest {
    @Test
    fun dispatcherPerQualifier() {
        val ran = ArrayList<String>()
        // Every qualifier maps to an executor that records the qualifier's simple name and then
        // runs the block inline.
        val executors = listOf(Background::class.java, Lightweight::class.java, Blocking::class.java, UiThread::class.java)
            .associate { Qualified.qualified(it, Executor::class.java) to Executor { block -> ran.add(it.simpleName); block.run() } }
        val container = object : ComponentContainer {
            // Only getProvider answers; the other lookups throw if called, so the registrars must
            // need nothing else.
            override fun <T> getProvider(qualified: Qualified<T>) = Provider { executors[qualified as Qualified<*>] as T }
            override fun <T> getDeferred(qualified: Qualified<T>): Deferred<T> = TODO()
            override fun <T> setOfProvider(qualified: Qualified<T>): Provider<Set<T>> = TODO()
        }
        for (registrar in ExecutorRegistrar.run { listOf(BACKGROUND, LIGHTWEIGHT, BLOCKING, ExecutorRegistrar(7)) }) {
            (registrar.create(container) as CoroutineDispatcher).dispatch(EmptyCoroutineContext) {}
        }
        // The order follows the registrar list, with the directly constructed registrar last and
        // dispatching through the UiThread executor.
        assertEquals(listOf("Background", "Lightweight", "Blocking", "UiThread"), ran)
    }
}
