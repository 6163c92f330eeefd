/*
 * Builds one WorkInfo for each status record, keeping the records' order.
 */
package app.workmodel

import androidx.arch.core.util.Function
import androidx.work.Data
import androidx.work.WorkInfo
import java.util.UUID

/**
 * An id that is not a UUID string makes UUID.fromString throw and fails the whole list; a tag that
 * is not a String fails its cast.
 */
object WorkSpecEntry {
    /**
     * Turns status records into WorkInfo. A record's first progress entry is its progress; with
     * none, the progress is empty.
     */
    @JvmField
    val WORK_INFO_MAPPER = Function<List<WorkStatusRecord>, List<WorkInfo>> { records ->
        records.map { record ->
            WorkInfo(
                UUID.fromString(record.id),
                record.state,
                record.tags.map { it as String }.toHashSet(),
                record.output,
                record.progress.firstOrNull() as Data? ?: Data.EMPTY,
                record.runAttemptCount,
            )
        }
    }
}
