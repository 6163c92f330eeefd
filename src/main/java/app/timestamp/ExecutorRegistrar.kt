/*
 * Supplies ExecutorDispatcher instances to a component container: each factory looks up one
 * qualified Executor, chosen by its kind, and converts it with ExecutorConversions.toDispatcher.
 * The companion holds one shared factory per kind.
 */
package app.timestamp

import com.google.firebase.components.ComponentContainer
import app.components.InstanceFactory
import app.components.QualifiedKey
import app.dispatch.ExecutorDispatcher
import app.executors.ExecutorConversions
import app.qualifiers.BackgroundPool
import app.qualifiers.BlockingPool
import app.qualifiers.LightweightPool
import app.qualifiers.UiThreadPool
import java.util.concurrent.Executor

class ExecutorRegistrar(val kind: Int) : InstanceFactory {

    /**
     * The container calls create, which just forwards to createExecutor.
     */
    override fun create(component: ComponentContainer): Any? = this.createExecutor(component)

    /**
     * Kind 0 resolves BackgroundPool, 1 resolves LightweightPool and 2 resolves BlockingPool. Any
     * other value, including 3, resolves UiThreadPool. Each call looks the executor up in the
     * container again.
     */
    fun createExecutor(component: ComponentContainer): ExecutorDispatcher =
            when (this.kind) {
                0 -> {
                    ExecutorConversions.toDispatcher(component.get(QualifiedKey(BackgroundPool::class.java, Executor::class.java)) as Executor)
                }
                1 -> {
                    ExecutorConversions.toDispatcher(component.get(QualifiedKey(LightweightPool::class.java, Executor::class.java)) as Executor)
                }
                2 -> {
                    ExecutorConversions.toDispatcher(component.get(QualifiedKey(BlockingPool::class.java, Executor::class.java)) as Executor)
                }
                else -> {
                    ExecutorConversions.toDispatcher(component.get(QualifiedKey(UiThreadPool::class.java, Executor::class.java)) as Executor)
                }
            }

    /**
     * These four instances cover kinds 0 to 3, so callers can share them instead of building new
     * factories.
     */
    companion object {
        @JvmField
        val BACKGROUND = ExecutorRegistrar(0)

        @JvmField
        val LIGHTWEIGHT = ExecutorRegistrar(1)

        @JvmField
        val BLOCKING = ExecutorRegistrar(2)

        @JvmField
        val UI_THREAD = ExecutorRegistrar(3)
    }
}
