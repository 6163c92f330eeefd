/*
 * Runs one of many unrelated jobs from a single Runnable, choosing the job by the integer kind and
 * reading the three untyped slots (target, payload, callback) with casts that depend on that kind.
 * Callers pick the kind and fill the slots through one of the constructors, so a kind paired with
 * the wrong argument types fails with a ClassCastException only when run() executes. Some branches
 * chain work: kind 2 posts a new kind 1 instance to a Handler, and kind 9 reposts itself each
 * animation frame while a scroll continues. Kind 8 queries work status by tag and completes the
 * SettableResult the third constructor creates.
 */
@file:Suppress("UNCHECKED_CAST")

package app.task

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.room.RoomSQLiteQuery
import androidx.work.Data
import androidx.work.impl.WorkDatabase
import androidx.work.ListenableWorker
import androidx.work.Logger
import app.actions.IndexedAction
import app.behavior.HeaderScrollBehavior
import app.binding.SliderBinder
import app.callbacks.SignalsListener
import app.collecting.SignalCollector
import app.collection.CompactMap
import app.consumers.ValueConsumer
import app.deferred.DeferredAction
import app.dispatching.EventDispatcher
import app.events.EventTarget
import app.foreground.ForegroundDispatcher
import app.functions.ValueCallback
import app.futures.SettableResult
import app.gathering.SignalGatherer
import app.payloads.Payload
import app.pending.PendingResult
import app.sampling.SignalSampler
import app.signals.SignalsResult
import app.slider.SliderView
import app.timestamp.QueryHelpers
import app.workmodel.WorkSpecEntry
import app.workmodel.WorkSpecQueries
import app.workmodel.WorkStatusRecord
import app.workruntime.WorkExecutionListener
import app.workruntime.WorkManagerRuntime
import app.workruntime.WorkerRunner
import androidx.room.util.getColumnIndexOrThrow
import app.behavior.AppBarLayout
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import org.json.JSONObject

class TaskRunnable : Runnable {
    /**
     * Selects the branch in run(). Values 0 through 18 have their own branches, and any other
     * value takes the final branch, which reads target as a ValueCallback and payload as a View.
     */
    val kind: Int
    /**
     * What this slot holds depends on kind. For example, it is a Typeface for kind 0, an id string
     * for kinds 3 and 6, and a SliderView for kind 18.
     */
    val target: Any?
    val payload: Any?
    val callback: Any?

    constructor(payload: Any?, callback: Any?, target: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.callback = callback
        this.target = target
    }

    // The trailing argument only tells this overload apart from the one above.
    constructor(callback: Any?, target: Any?, payload: Any?, kind: Int, marker: Int) {
        this.kind = kind
        this.callback = callback
        this.target = target
        this.payload = payload
    }

    /**
     * Fixes kind at 8 and creates a new SettableResult as callback, so running this instance
     * queries by the tag in payload and completes that result. Callers read the outcome from
     * callback.
     */
    constructor(target: WorkManagerRuntime, payload: String) {
        this.kind = 8
        this.target = target
        this.payload = payload
        this.callback = SettableResult<Any?>()
    }

    /**
     * Completes callback with either the query result or whatever the query throws, so a failure
     * reaches the result's listeners instead of leaving run().
     */
    fun deliverStatus() {
        try {
            val result = queryWorkInfosByTag()
            (callback as SettableResult<Any?>).set(result)
        } catch (error: Throwable) {
            (callback as SettableResult<Any?>).setException(error)
        }
    }

    /**
     * Reads every work spec carrying the tag inside one transaction. It attaches to each spec its
     * tags and progress lists, which are fetched in batch between two passes over the cursor, then
     * maps the records through WORK_INFO_MAPPER.
     */
    fun queryWorkInfosByTag(): List<*> {
        val helper: WorkSpecQueries = WorkSpecQueries((target as WorkManagerRuntime).workDatabase)
        val tag = payload as String?
        val query = RoomSQLiteQuery.acquire(argumentCount = 1, query =
                "SELECT id, state, output, run_attempt_count FROM workspec WHERE id IN (SELECT work_spec_id FROM worktag WHERE tag=?)")
        // A null tag binds SQL NULL, and tag=NULL is never true in SQL, so the query returns no
        // rows.
        if (tag == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, tag)
        }
        // This Room check must pass before a blocking transaction is opened on this thread.
        helper.database.assertNotSuspendingTransaction()
        helper.database.beginTransaction()
        val records: ArrayList<WorkStatusRecord>
        try {
            // The finally below closes this cursor and releases the query whether or not reading
            // succeeds.
            val cursorHandle = QueryHelpers.query(helper.database, query, true)
            try {
                val idColumn = getColumnIndexOrThrow(cursorHandle, "id")
                val stateColumn = getColumnIndexOrThrow(cursorHandle, "state")
                val outputColumn = getColumnIndexOrThrow(cursorHandle, "output")
                val runAttemptCountColumn = getColumnIndexOrThrow(cursorHandle, "run_attempt_count")
                // Both maps are handed to fetchTags and fetchProgress after the first pass, and
                // the second pass reads each id's list back from them.
                val tagsById = CompactMap<String, ArrayList<Any?>>()
                val progressById = CompactMap<String, ArrayList<Any?>>()
                // First pass: reserve a relation list for every id.
                while (cursorHandle.moveToNext()) {
                    if (!cursorHandle.isNull(idColumn)) {
                        val id = cursorHandle.getString(idColumn)
                        // A duplicate id keeps the list reserved first, so rows that share an id
                        // also share one list.
                        if (tagsById.getOrDefault(id, null) == null) {
                            tagsById.put(id, ArrayList())
                        }
                    }
                    // Progress gets the same per-id reservation as tags.
                    if (!cursorHandle.isNull(idColumn)) {
                        val id = cursorHandle.getString(idColumn)
                        if (progressById.getOrDefault(id, null) == null) {
                            progressById.put(id, ArrayList())
                        }
                    }
                }
                // Rewinds to before the first row so that the second loop starts again from row 0.
                cursorHandle.moveToPosition(-1)
                helper.fetchTags(tagsById)
                helper.fetchProgress(progressById)
                // The cursor's row count is used as the initial capacity.
                records = ArrayList(cursorHandle.count)
                // Second pass: build a record per row with its relations.
                while (cursorHandle.moveToNext()) {
                    // A null id, or an id the map has no list for, gets an empty list instead of
                    // null.
                    var tags = if (!cursorHandle.isNull(idColumn)) tagsById.getOrDefault(cursorHandle.getString(idColumn), null) else null
                    if (tags == null) {
                        tags = ArrayList()
                    }
                    var progress = if (!cursorHandle.isNull(idColumn)) progressById.getOrDefault(cursorHandle.getString(idColumn), null) else null
                    if (progress == null) {
                        progress = ArrayList()
                    }
                    val record = WorkStatusRecord()
                    record.id = cursorHandle.getString(idColumn)
                    record.state = QueryHelpers.intToState(cursorHandle.getInt(stateColumn))
                    // The output column is stored as a serialized Data blob and is decoded here.
                    record.output = Data.fromByteArray(cursorHandle.getBlob(outputColumn))
                    record.runAttemptCount = cursorHandle.getInt(runAttemptCountColumn)
                    record.tags = tags
                    record.progress = progress
                    records.add(record)
                }
                // This is reached only after every row is read. If anything throws earlier, it is
                // skipped and endTransaction rolls the transaction back.
                helper.database.setTransactionSuccessful()
            } finally {
                cursorHandle.close()
                query.release()
            }
        } finally {
            helper.database.endTransaction()
        }
        // The records are turned into the public result list only after the transaction has ended.
        return WorkSpecEntry.WORK_INFO_MAPPER.apply(records) as List<*>
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 passes the Typeface in target to the adapter's listener. A null listener
                // drops the font without error.
                val holder = callback as FontCallbackAdapter
                val typeface = target as Typeface
                val listener = holder.listener
                if (listener != null) {
                    listener.onFontRetrieved(typeface)
                }
            }
            // Kind 1 hands target to the consumer in callback. Kind 2 creates these instances,
            // with the call's result in target.
            1 -> (callback as ValueConsumer<Any?>).accept(target)
            // Kind 2 runs the Callable in callback on the current thread, then posts the result
            // through the Handler in payload so that the consumer in target receives it on that
            // Handler's thread.
            2 -> {
                var result: Any? = null
                try {
                    result = (callback as Callable<*>).call()
                } catch (error: Exception) {
                    // a failed call hands null to the consumer
                }
                // The new instance uses the first constructor: this runnable as payload, the
                // consumer as callback, the result as target, and kind 1.
                val consumer = target as ValueConsumer<Any?>
                (payload as Handler).post(TaskRunnable(this, consumer, result, 1))
            }
            // Kind 3 waits for the future in payload and reports its Boolean, together with the
            // string in target, to the listener in callback.
            3 -> {
                // an interrupted or failed future keeps the default of true
                var needsReschedule = true
                try {
                    // Only InterruptedException and ExecutionException are caught here. Any other
                    // throwable escapes run(), including the failed cast of a null or non-Boolean
                    // value.
                    needsReschedule = (payload as PendingResult<*>).get() as Boolean
                } catch (error: InterruptedException) {
                } catch (error: ExecutionException) {
                }
                (callback as WorkExecutionListener).onExecuted(target as String, needsReschedule)
            }
            // Kind 4 waits on the future in callback and then starts the worker of the
            // WorkerRunner in payload. The SettableResult in target follows the worker's future.
            // Any failure, including one from the awaited future, is set as target's exception
            // instead.
            4 -> {
                try {
                    (callback as PendingResult<*>).get()
                    Logger.get().debug(WorkerRunner.TAG, String.format("Starting work for %s", (payload as WorkerRunner).workSpec.workerClassName))
                    val runner = payload as WorkerRunner
                    // The worker's future is stored on the runner before it is forwarded, so the
                    // runner keeps its own handle to it.
                    runner.innerFuture = runner.worker.startWork()
                    (target as SettableResult<Any?>).setFuture((payload as WorkerRunner).innerFuture)
                } catch (error: Throwable) {
                    (target as SettableResult<Any?>).setException(error)
                }
            }
            // Kind 5 reads the worker's result from the future in callback and stores it on the
            // runner in payload, using the string in target only for log messages. The finally
            // makes onWorkFinished run on every path.
            5 -> {
                try {
                    try {
                        val result = (callback as SettableResult<*>).get() as ListenableWorker.Result?
                        if (result == null) {
                            Logger.get().error(WorkerRunner.TAG,
                                    String.format("%s returned a null result. Treating it as a failure.",
                                            (payload as WorkerRunner).workSpec.workerClassName))
                        } else {
                            Logger.get().debug(WorkerRunner.TAG, String.format("%s returned a %s result.", (payload as WorkerRunner).workSpec.workerClassName, result))
                            (payload as WorkerRunner).result = result
                        }
                    } catch (error: CancellationException) {
                        // Cancellation is logged at info level, and interruption and execution
                        // failure at error level. None of these three leaves run().
                        Logger.get().info(WorkerRunner.TAG, String.format("%s was cancelled", target as String), error)
                    } catch (error: InterruptedException) {
                        Logger.get().error(WorkerRunner.TAG, String.format("%s failed because it threw an exception/error", target as String),
                                error)
                    } catch (error: ExecutionException) {
                        Logger.get().error(WorkerRunner.TAG, String.format("%s failed because it threw an exception/error", target as String),
                                error)
                    }
                } finally {
                    (payload as WorkerRunner).onWorkFinished()
                }
            }
            // Kind 6 loads the spec for the id in target from the WorkDatabase in callback. It
            // registers the spec with the ForegroundDispatcher in payload only when the spec
            // exists and has constraints.
            6 -> {
                val workSpec = (callback as WorkDatabase).workSpecDao().getWorkSpec(target as String)
                if (workSpec != null && workSpec.hasConstraints()) {
                    val dispatcher = payload as ForegroundDispatcher
                    // Holding dispatcher.lock keeps these three updates together with respect to
                    // any other code that takes the same lock.
                    synchronized(dispatcher.lock) {
                        dispatcher.workSpecById.put(target as String, workSpec)
                        dispatcher.trackedWorkSpecs.add(workSpec)
                        // The tracker receives the whole tracked collection, not just the newly
                        // added spec.
                        dispatcher.constraintsTracker.replace(dispatcher.trackedWorkSpecs)
                    }
                }
            }
            // Kind 7 starts work for the id in target through the runtime's processor, passing
            // payload as runtime extras, which may be null.
            7 -> (callback as WorkManagerRuntime).processor.startWork(target as String, payload as androidx.work.WorkerParameters.RuntimeExtras?)
            // Kind 8 is the kind the third constructor sets.
            8 -> deliverStatus()
            // Kind 9 is one fling step. Callback is the CoordinatorLayout, target is the header
            // view, and payload is the behavior that owns the scroller.
            9 -> {
                // A null target ends the branch, so the frame-by-frame loop stops.
                if (target as View? != null) {
                    val scroller: OverScroller? = (payload as HeaderScrollBehavior).scroller
                    if (scroller != null) {
                        if (scroller.computeScrollOffset()) {
                            val behavior = payload as HeaderScrollBehavior
                            behavior.setHeaderOffset(callback as CoordinatorLayout, target as View, behavior.scroller.currY)
                            // Reposting this same instance repeats the branch on the next
                            // animation frame until computeScrollOffset reports that the fling has
                            // finished.
                            ViewCompat.postOnAnimation(target as View, this)
                        } else {
                            val coordinator = callback as CoordinatorLayout
                            val child = target as View
                            // Payload must be both a HeaderScrollBehavior and an
                            // AppBarLayout.BaseBehavior, because this branch casts it to each.
                            val behavior = payload as AppBarLayout.BaseBehavior<AppBarLayout>
                            val layout = child as AppBarLayout
                            behavior.snapToChildIfNeeded(coordinator, layout)
                            // Only bars with lift-on-scroll enabled have their lifted state
                            // recomputed once the fling ends.
                            if (layout.isLiftOnScroll) {
                                layout.setLifted(layout.shouldLift(AppBarLayout.BaseBehavior.findFirstScrollingChild(coordinator)))
                            }
                        }
                    }
                }
            }
            // Kind 10 reports the outcome to the listener in callback. Non-empty signals are sent
            // as a JSON string. With no signals, a null error message yields an empty string to
            // onSignalsCollected, and a non-null message goes to onSignalsCollectionFailed.
            10 -> {
                val signals = (target as SignalsResult).signals
                if (signals.size > 0) {
                    val json = JSONObject(signals)
                    (callback as SignalsListener).onSignalsCollected(json.toString())
                } else {
                    val errorMessage = (target as SignalsResult).errorMessage
                    if (errorMessage == null) {
                        (callback as SignalsListener).onSignalsCollected("")
                    } else {
                        (callback as SignalsListener).onSignalsCollectionFailed(errorMessage)
                    }
                }
            }
            // Kinds 11 to 16 each hand this instance to the executor held in callback, wrapped in
            // an action built with a fixed code that depends on the kind.
            11 -> (callback as SignalGatherer).execute(DeferredAction(this, 17))
            12 -> (callback as SignalGatherer).execute(IndexedAction(this, 18))
            13 -> (callback as SignalCollector).execute(IndexedAction(this, 19))
            14 -> (callback as SignalCollector).execute(DeferredAction(this, 19))
            15 -> (callback as SignalSampler).execute(DeferredAction(this, 20))
            16 -> (callback as SignalSampler).execute(IndexedAction(this, 21))
            // Kind 17 dispatches the value inside the Payload in target to the EventTarget in
            // payload, using the dispatcher in callback.
            17 -> {
                val dispatcher = callback as EventDispatcher
                val value = (target as Payload).value
                dispatcher.dispatch(payload as EventTarget, value)
            }
            // Kind 18 flags overlapping ticks when the wider tick drawable's width times the value
            // range exceeds the slider width. For example, 4 px ticks with min 0, max 100 and
            // width 300 give 4 × 100 = 400 > 300, so the error is recorded.
            18 -> {
                val slider = target as SliderView
                if (slider.activeTickMarkDrawable != null || slider.inactiveTickMarkDrawable != null) {
                    val range = slider.maxValue - slider.minValue
                    val activeTickMarkDrawable: Drawable? = slider.activeTickMarkDrawable
                    // A missing drawable counts as width 0.
                    val activeWidth = activeTickMarkDrawable?.intrinsicWidth ?: 0
                    val inactiveTickMarkDrawable: Drawable? = slider.inactiveTickMarkDrawable
                    if (Math.max(activeWidth, inactiveTickMarkDrawable?.intrinsicWidth ?: 0) * range > slider.width) {
                        val errorCollector = (payload as SliderBinder).errorCollector
                        if (errorCollector != null) {
                            // report the overlap only once
                            var alreadyReported = false
                            // A match on the exact message text is what counts as already
                            // reported, so the error is added at most once per collector.
                            val iterator = errorCollector.errors.listIterator()
                            while (iterator.hasNext()) {
                                if ((iterator.next() as Throwable).message == "Slider ticks overlap each other.") {
                                    alreadyReported = true
                                }
                            }
                            if (!alreadyReported) {
                                val collector = (payload as SliderBinder).errorCollector
                                if (collector != null) {
                                    // notifyChanged follows the add so that observers of the
                                    // collector see the new error.
                                    val error = Throwable("Slider ticks overlap each other.")
                                    collector.errors.add(error)
                                    collector.notifyChanged()
                                }
                            }
                        }
                    }
                }
            }
            else -> (target as ValueCallback).invoke((payload as View).width)
        }
    }
}
