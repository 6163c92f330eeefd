/*
 * Re-runs a TaskRunnable under another kind by building a fresh copy on each run.
 */
package app.deferred

import app.task.TaskRunnable

/**
 * Runs the fields of the wrapped TaskRunnable as the given kind, on whatever thread executes
 * this action.
 */
class DeferredAction(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        // target must be a TaskRunnable; only the kind differs in the copy.
        val task = target as TaskRunnable
        TaskRunnable(task.payload, task.callback, task.target, kind).run()
    }
}
