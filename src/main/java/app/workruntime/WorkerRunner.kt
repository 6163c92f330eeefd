/*
 * Holds the state of one worker run and passes its result to the callback given at construction.
 */
package app.workruntime

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import com.google.common.util.concurrent.ListenableFuture

/**
 * One run of a worker: the spec it runs, the worker, the future the worker returned, and the
 * result once known. onWorkFinished hands the result (null when none came) to onFinished.
 */
class WorkerRunner(
    @JvmField val workSpec: WorkSpec,
    @JvmField val worker: ListenableWorker,
    private val onFinished: (ListenableWorker.Result?) -> Unit,
) {
    /**
     * Set after construction, once the worker's future exists; reading it before then throws.
     */
    lateinit var innerFuture: ListenableFuture<ListenableWorker.Result>

    var result: ListenableWorker.Result? = null

    /**
     * Passes on whatever result holds at this moment, so result must be set before the call.
     */
    fun onWorkFinished() {
        onFinished(result)
    }

    companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("WorkerWrapper")
    }
}
