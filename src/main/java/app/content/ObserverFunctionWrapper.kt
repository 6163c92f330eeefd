/*
 * Adapts a Kotlin function to a LiveData Observer, forwarding each value unchanged whatever the
 * action code.
 */
package app.content

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionWrapper(
    private val action: Int,
    private val callback: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?): Unit = when (action) {
        0 -> callback(value)
        else -> callback(value)
    }

    /**
     * Equality and hash follow only the wrapped callback, so two wrappers around the same function
     * count as the same observer regardless of action code.
     */
    override fun equals(other: Any?): Boolean = when (action) {
        0 -> other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
        else -> other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = callback

    override fun hashCode(): Int = when (action) {
        0 -> callback.hashCode()
        else -> callback.hashCode()
    }
}
