/*
 * A mutable holder that a query fills. Each lateinit field throws if it is read before it is set.
 */
package app.workmodel

import androidx.work.Data
import androidx.work.WorkInfo

/**
 * One row of a work status query with its relations: tags (String) and progress (Data).
 */
class WorkStatusRecord {
    lateinit var id: String
    lateinit var state: WorkInfo.State
    lateinit var output: Data
    var runAttemptCount: Int = 0
    var tags: List<Any?> = emptyList()
    var progress: List<Any?> = emptyList()
}
