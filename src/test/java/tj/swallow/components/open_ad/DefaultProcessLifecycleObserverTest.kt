/*
 * Checks that DefaultProcessLifecycleObserver runs its ForegroundHandler each time the observed
 * lifecycle is started.
 */
package tj.swallow.components.open_ad

import androidx.lifecycle.*
import androidx.lifecycle.Lifecycle.State.*
import callbacks.ForegroundHandler
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultProcessLifecycleObserverTest {
    @Test
    fun actionOnEachForeground() {
        var runs = 0
        // LifecycleRegistry holds its owner weakly: keep the owner reachable to the end
        val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this) }
        val lifecycle = owner.lifecycle
        lifecycle.addObserver(DefaultProcessLifecycleObserver(ForegroundHandler { runs++ }))
        // Moving from CREATED to RESUMED passes through ON_START and counts once; dropping back to
        // CREATED and starting again counts a second time, and DESTROYED adds nothing.
        val counts = listOf(CREATED, RESUMED, CREATED, STARTED, DESTROYED).map { lifecycle.currentState = it; runs }
        assertEquals(listOf(0, 1, 1, 2, 2), counts)
        java.lang.ref.Reference.reachabilityFence(owner)
    }
}
