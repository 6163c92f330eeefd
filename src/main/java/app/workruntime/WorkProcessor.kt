/*
 * Turns a spec id into the generational token that Processor needs.
 */
package app.workruntime

import androidx.work.WorkerParameters
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId

/**
 * Starts work by its spec id on the real processor. The processor only runs the spec's current
 * generation, so the token carries the generation stored in the database.
 */
class WorkProcessor(private val processor: Processor, private val workDatabase: WorkDatabase) {
    fun startWork(workSpecId: String, runtimeExtras: WorkerParameters.RuntimeExtras?): Boolean {
        // A spec that is missing from the database falls back to generation 0 instead of failing
        // here.
        val generation = workDatabase.workSpecDao().getWorkSpec(workSpecId)?.generation ?: 0
        // Returns whatever Processor.startWork reports, with the runtime extras passed through
        // unchanged.
        return processor.startWork(StartStopToken(WorkGenerationalId(workSpecId, generation)), runtimeExtras)
    }
}
