/*
 * Checks that ObserverFunctionWrapper's equality and hash code depend only on the wrapped
 * function, not on the number passed with it.
 */
package app.content

import androidx.lifecycle.Observer
import org.junit.*
import org.junit.Assert.*

class ObserverFunctionWrapperTest {
    @Test
    fun equalByWrappedFunction() {
        val callback: (Any?) -> Unit = {}
        val first = ObserverFunctionWrapper(0, callback)
        val second = ObserverFunctionWrapper(1, callback)
        assertEquals(first, second)
        assertEquals(first.hashCode(), second.hashCode())
        assertNotEquals(first, ObserverFunctionWrapper(0) {})
        // A plain Observer that calls the same function is still not equal to the wrapper.
        assertNotEquals(first, Observer<Any?> { callback(it) })
    }
}
