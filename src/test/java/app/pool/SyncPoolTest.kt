/*
 * Releases 200 objects from eight threads into a pool of capacity 50, then drains it, expecting
 * exactly 50 distinct objects and then null from the empty pool.
 */
package app.pool

import java.util.Collections
import java.util.concurrent.*
import org.junit.*
import org.junit.Assert.*

class SyncPoolTest {
    @Test
    fun capacityAcrossThreads() {
        val pool = SyncPool(50)
        val threads = Executors.newFixedThreadPool(8)
        repeat(200) { threads.execute { pool.release(Any()) } }
        threads.shutdown()
        threads.awaitTermination(10, TimeUnit.SECONDS)
        val taken = Collections.newSetFromMap(java.util.IdentityHashMap<Any, Boolean>())
        while (true) taken.add(pool.acquire() ?: break)
        assertEquals(50, taken.size)
        assertNull(pool.acquire())
    }
}
