/*
 * A single-method interface, so a lambda can receive the end of a run.
 */
package app.workruntime

/**
 * Told when a work run ends, with whether the work has to be scheduled again.
 */
fun interface WorkExecutionListener {
    fun onExecuted(workSpecId: String, needsReschedule: Boolean)
}
