/*
 * A shared holder of foreground work state for code that locks on lock.
 */
package app.foreground

import androidx.work.impl.model.WorkSpec

/**
 * Tracks the work specs running in the foreground: by id, in the order they came, and in the
 * constraints tracker. Changes to the three are made while holding lock.
 */
class ForegroundDispatcher(@JvmField val constraintsTracker: ConstraintsTracker) {
    /**
     * Nothing in this class takes the lock; every caller that changes the collections must
     * synchronize on it.
     */
    @JvmField
    val lock = Any()

    @JvmField
    val workSpecById: MutableMap<String, WorkSpec> = LinkedHashMap()

    @JvmField
    val trackedWorkSpecs: MutableSet<WorkSpec> = LinkedHashSet()
}
