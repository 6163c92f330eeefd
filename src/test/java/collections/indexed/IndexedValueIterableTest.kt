/*
 * Checks that IndexedValueIterable walks its source's indices in order, yielding valueAt with mode
 * 0 and entryAt with 7, and that its iterator does not support remove.
 */
package collections.indexed

import org.junit.*
import org.junit.Assert.*

class IndexedValueIterableTest {
    private val source = object : IndexedSource {
        override fun size() = 3
        override fun valueAt(index: Int) = "v$index"
        override fun entryAt(index: Int) = "e$index"
    }

    @Test
    fun valuesOrEntriesInOrder() {
        assertEquals(listOf("v0", "v1", "v2"), IndexedValueIterable(source, 0).toList())
        assertEquals(listOf("e0", "e1", "e2"), IndexedValueIterable(source, 7).toList())
        assertThrows(UnsupportedOperationException::class.java) { IndexedValueIterator(source, 0).remove() }
    }
}
