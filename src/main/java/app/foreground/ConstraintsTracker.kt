/*
 * Keeps the current list of constrained work ids, replaced whole rather than edited.
 */
package app.foreground

import androidx.work.impl.model.WorkSpec

/**
 * Keeps the ids of the work specs whose constraints are watched. replace swaps the whole set;
 * specs without constraints are left out.
 */
class ConstraintsTracker {
    /**
     * Volatile so that readers on other threads see the newest list.
     */
    @Volatile
    var trackedIds: List<String> = emptyList()
        private set

    fun replace(workSpecs: Iterable<WorkSpec>) {
        trackedIds = workSpecs.filter { it.hasConstraints() }.map { it.id }
    }
}
