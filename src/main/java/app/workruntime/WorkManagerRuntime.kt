package app.workruntime

import androidx.work.impl.WorkDatabase

/**
 * The parts of a running WorkManager that the tasks use: its database and its processor.
 */
class WorkManagerRuntime(val workDatabase: WorkDatabase, val processor: WorkProcessor)
